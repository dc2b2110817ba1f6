/*
 * Turns Firebase Cloud Messaging data messages into system notifications, chosen by the payload's
 * "type" field. onMessageReceived reads the common fields, logs an analytics event and sends
 * "link", "user", "status" and the three phrase types ("frases", "dia", "populares") to one of
 * four builders; a missing or other type produces nothing. Each builder registers its notification
 * channel on Android O and later, builds a NotificationCompat notification, and wraps the tap
 * intent in a TaskStackBuilder so that Back leads to a parent activity. The link, user and image
 * builders fetch their large icon and big picture with downloadBitmap on the calling thread,
 * falling back to the app logo for the icon.
 */
package com.galnetra.frasesdograu.grauecorte.servicos;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galnetra.frasesdograu.grauecorte.R;
import com.galnetra.frasesdograu.grauecorte.storage.Analytics;
import com.galnetra.frasesdograu.grauecorte.views.activities.ImagemActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.MainActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.SplashActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NotifFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Opens SplashActivity with from="notification" and the message type on channel "canal_dia".
     * The notification id is always 1, so each new phrase notification replaces the one before it.
     */
    private void showFrasesNotification(final String title, final String mensagem, final String type) {

        final Intent intent = new Intent(this, SplashActivity.class);
        // Intent matching for PendingIntents compares the action, so a timestamp action keeps each
        // tap intent distinct from earlier ones and their extras.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("from", "notification");
        intent.putExtra("type", type);

        NotificationManager notificationManager = (NotificationManager) this.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not change the importance, lights or
            // vibration a user or earlier call already set.
            NotificationChannel channel = new NotificationChannel("canal_dia", "Frase do dia", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Frase do dia");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // Vibration pattern values are millisecond durations that alternate off and on,
            // starting with a 100 ms pause.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            channel.setShowBadge(false);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this.getApplicationContext(), "canal_dia")
                .setSmallIcon(R.drawable.ic_notificacao)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(mensagem);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this.getApplicationContext());
        // Puts the parent activities declared for MainActivity in the manifest beneath the splash
        // intent, so that Back from it leads there.
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(intent);

        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT);
        mBuilder.setContentIntent(resultPendingIntent);

        if (notificationManager != null) {
            notificationManager.notify(1, mBuilder.build());
        }
    }

    /**
     * Opens url in whichever app handles ACTION_VIEW. The numeric id becomes the notification id,
     * so a later link with the same id replaces this one. A null or non-numeric id makes
     * Integer.parseInt throw before anything is posted.
     */
    private void showLinkNotification(final String id, final String title, final String imagem, final String icone, final String mensagem, final String url) {

        // Both downloads block until they finish or fail; either result may be null.
        Bitmap bitmap = downloadBitmap(imagem);
        Bitmap icon = downloadBitmap(icone);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        // The logo is decoded up front so it can serve as the large icon when the icon download
        // fails.
        Bitmap base = BitmapFactory.decodeResource(this.getResources(), R.drawable.logo);

        int idNotification = Integer.parseInt(id);

        NotificationManager notificationManager = (NotificationManager) this.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("cana_url", "Links", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Links ut\u00e9is pra voc\u00ea");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 100, 400, 500, 400, 300, 200, 400});
            channel.setShowBadge(false);

            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this.getApplicationContext(), "cana_url")
                .setSmallIcon(R.drawable.ic_notificacao)
                .setContentTitle(title)
                .setContentText(mensagem)
                .setAutoCancel(true);

        // The downloaded icon is preferred and the logo is used only when it is null.
        if (icon != null)
            mBuilder.setLargeIcon(icon);
        else
            mBuilder.setLargeIcon(base);

        // Without a downloaded image, the notification stays in its plain text style.
        if (bitmap != null) {
            NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
            s.bigPicture(bitmap);

            mBuilder.setStyle(s);
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this.getApplicationContext());
        // Uses SplashActivity's declared parents as the back stack under the external view intent.
        stackBuilder.addParentStack(SplashActivity.class);
        stackBuilder.addNextIntent(intent);

        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT);
        mBuilder.setContentIntent(resultPendingIntent);

        if (notificationManager != null) {
            notificationManager.notify(idNotification, mBuilder.build());
        }
    }

    /**
     * Opens SplashActivity with the user's numeric id, nick and avatar as extras. The same id
     * string is parsed twice, once as the "id" extra and once as the notification id, so a null or
     * non-numeric id throws before the notification is built.
     */
    private void showUserNotification(final String id, final String title, final String imagem, final String icone,
                                      final String mensagem, final String nick, final String avatar) {

        Bitmap bitmap = downloadBitmap(imagem);
        Bitmap icon = downloadBitmap(icone);

        Intent intent = new Intent(this, SplashActivity.class);
        intent.setAction(Long.toString(System.currentTimeMillis()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // The id is passed as an int extra, so a receiver has to read it as an int.
        intent.putExtra("id", Integer.parseInt(id));
        intent.putExtra("name", nick);
        intent.putExtra("image", avatar);
        intent.putExtra("from", "notification");

        Bitmap base = BitmapFactory.decodeResource(this.getResources(), R.drawable.logo);

        int idNotification = Integer.parseInt(id);

        NotificationManager notificationManager = (NotificationManager) this.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The escapes only encode accented letters in the channel name and description.
            NotificationChannel channel = new NotificationChannel("canal_usuario", "Usu\u00e1rio", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Informa\u00e7\u00f5es sobre sua conta");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            channel.setShowBadge(false);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this.getApplicationContext(), "canal_usuario")
                .setSmallIcon(R.drawable.ic_notificacao)
                .setContentTitle(title)
                .setContentText(mensagem)
                .setAutoCancel(true);

        if (icon != null)
            mBuilder.setLargeIcon(icon);
        else
            mBuilder.setLargeIcon(base);

        if (bitmap != null) {
            NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
            s.bigPicture(bitmap);

            mBuilder.setStyle(s);
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this.getApplicationContext());
        stackBuilder.addParentStack(SplashActivity.class);
        stackBuilder.addNextIntent(intent);

        // FLAG_UPDATE_CURRENT replaces the extras of any matching PendingIntent; the timestamp
        // action already makes a match unlikely.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);

        if (notificationManager != null) {
            notificationManager.notify(idNotification, mBuilder.build());
        }
    }

    /**
     * Opens ImagemActivity with the status fields turned into typed extras. id, downloads, views,
     * user id, font and like go through Integer.parseInt, so if any of them is missing or not
     * numeric the method throws and nothing is posted. The text fields are passed as received and
     * may be null.
     */
    private void showImageNotification(final String id, final String title, final String imagem, final String icone, final String mensagem,
                                       final String kind, final String statusId, final String statusReview, final String statusDownloads,
                                       final String statusViews, final String statusUser, final String statusUserId, final String statusFont,
                                       final String imageExt, final String imageThumbnail, final String imageOriginal, final String statusColor,
                                       final String statusUserImage, final String statusCreated, final String statusLike) {

        Bitmap bitmap = downloadBitmap(imagem);
        Bitmap icon = downloadBitmap(icone);

        Intent intent = new Intent(this, ImagemActivity.class);
        intent.setAction(Long.toString(System.currentTimeMillis()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("from", "notification");

        intent.putExtra("id", Integer.parseInt(statusId));
        intent.putExtra("kind", kind);

        // The review flag is true only for the exact string "true"; null or any other value gives
        // false.
        if (statusReview != null && statusReview.equals("true"))
            intent.putExtra("review", true);
        else
            intent.putExtra("review", false);

        intent.putExtra("downloads", Integer.parseInt(statusDownloads));
        intent.putExtra("views", Integer.parseInt(statusViews));
        intent.putExtra("user", statusUser);
        intent.putExtra("userid", Integer.parseInt(statusUserId));
        intent.putExtra("font", Integer.parseInt(statusFont));

        intent.putExtra("userimage", statusUserImage);
        intent.putExtra("thumbnail", imageThumbnail);
        intent.putExtra("original", imageOriginal);

        intent.putExtra("extension", imageExt);
        intent.putExtra("color", statusColor);
        intent.putExtra("created", statusCreated);

        intent.putExtra("like", Integer.parseInt(statusLike));

        Bitmap base = BitmapFactory.decodeResource(this.getResources(), R.drawable.logo);

        int idNotification = Integer.parseInt(id);

        NotificationManager notificationManager = (NotificationManager) this.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("canal_imagens", "Imagens", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Novas imagens e etc");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            channel.setShowBadge(false);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this.getApplicationContext(), "canal_imagens")
                .setSmallIcon(R.drawable.ic_notificacao)
                .setContentTitle(title)
                .setContentText(mensagem)
                .setAutoCancel(true);

        if (icon != null)
            mBuilder.setLargeIcon(icon);
        else
            mBuilder.setLargeIcon(base);

        if (bitmap != null) {
            NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
            s.bigPicture(bitmap);

            mBuilder.setStyle(s);
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this.getApplicationContext());
        // This builder uses MainActivity as the parent, while the link and user builders use
        // SplashActivity.
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(intent);

        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT);
        mBuilder.setContentIntent(resultPendingIntent);

        if (notificationManager != null) {
            notificationManager.notify(idNotification, mBuilder.build());
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Every field is read from the data map, and a key that is absent yields null.
        final String tipo = remoteMessage.getData().get("type");

        final String id = remoteMessage.getData().get("id");
        final String titulo = remoteMessage.getData().get("title");
        final String imagem = remoteMessage.getData().get("image");
        final String icone = remoteMessage.getData().get("icon");

        final String mensagem = remoteMessage.getData().get("message");

        // A message without a type is dropped; a type not named in the switch falls through
        // without a notification or an analytics event.
        if (tipo != null) {
            switch (tipo) {
                case "link":
                    final String url = remoteMessage.getData().get("link");

                    // Each case logs its own analytics event before building, so the event is
                    // recorded even if the builder later throws.
                    Analytics.logEvent("notificacao_url");

                    showLinkNotification(id, titulo, imagem, icone, mensagem, url);
                    break;
                case "frases":
                    Analytics.logEvent("notificacao_frases");
                    showFrasesNotification(titulo, mensagem, tipo);
                    break;
                case "dia":
                    Analytics.logEvent("notificacao_dia");
                    showFrasesNotification(titulo, mensagem, tipo);
                    break;
                case "populares":
                    Analytics.logEvent("notificacao_populares");
                    showFrasesNotification(titulo, mensagem, tipo);
                    break;
                case "status":
                    final String kind = remoteMessage.getData().get("kind");

                    // Reads the same "id" key as id, so the status id and the notification id are
                    // always the same number.
                    final String statusId = remoteMessage.getData().get("id");
                    final String statusReview = remoteMessage.getData().get("status_review");
                    final String statusDown = remoteMessage.getData().get("status_downloads");
                    final String statusViews = remoteMessage.getData().get("status_views");
                    final String statusUser = remoteMessage.getData().get("status_user");
                    final String statusUserId = remoteMessage.getData().get("status_userid");
                    final String statusFont = remoteMessage.getData().get("status_font");
                    final String statusUserImage = remoteMessage.getData().get("status_userimage");
                    final String imageExt = remoteMessage.getData().get("status_extension");
                    final String imageThumbnail = remoteMessage.getData().get("status_thumbnail");
                    final String imageOriginal = remoteMessage.getData().get("status_original");
                    final String statusColor = remoteMessage.getData().get("status_color");
                    final String statusCreated = remoteMessage.getData().get("status_created");
                    final String statusLike = remoteMessage.getData().get("status_like");

                    Analytics.logEvent("notificacao_status");

                    showImageNotification(id, titulo, imagem, icone, mensagem, kind, statusId, statusReview, statusDown, statusViews, statusUser, statusUserId, statusFont,
                            imageExt, imageThumbnail, imageOriginal, statusColor, statusUserImage, statusCreated, statusLike);
                    break;
                case "user":
                    final String nick = remoteMessage.getData().get("name_user");
                    final String avatar = remoteMessage.getData().get("image_user");

                    Analytics.logEvent("notificacao_usuario");

                    showUserNotification(id, titulo, imagem, icone, mensagem, nick, avatar);
                    break;
            }

        }
    }

    /**
     * Only hands the token to the superclass; it is not stored or sent anywhere here.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }


    /**
     * Fetches url over HttpURLConnection and decodes the body with BitmapFactory. It returns null
     * for a null url, for any exception while connecting or reading, and when the data cannot be
     * decoded. The call blocks, and here it is used only from the notification builders that run
     * inside onMessageReceived.
     */
    public Bitmap downloadBitmap(String url) {
        if (url != null) {
            try {
                HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                con.setDoInput(true);
                con.connect();

                // The try-with-resources closes the stream before the finally block disconnects,
                // so the connection is released even when decoding fails.
                try (InputStream in = con.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    con.disconnect();
                }

            } catch (Exception e) {
                // The stack trace is printed and null is returned, so callers fall back to the
                // logo or to a notification without a picture.
                e.printStackTrace();
                return null;
            }
        } else
            return null;
    }
}
