/*
 * Feeds data maps straight into the messaging service's onMessageReceived and reads the results
 * from the shadow notification manager. post() checks what every notification shares: its id, its
 * channel, that the channel exists, and its title. target() unwraps the pending intent into the
 * intent it would open. That leaves each test to check only what its own type adds. A new service
 * is built for each test, and image URLs point at the images path on the same host as api_url.
 */
package com.galnetra.frasesdograu.grauecorte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.galnetra.frasesdograu.grauecorte.servicos.NotifFirebaseMessagingService;
import com.galnetra.frasesdograu.grauecorte.views.activities.ImagemActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.Map;

import server.FrasesServer;

/** Push messages turned into notifications, one kind for each "type". */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private FrasesServer server;
    private NotifFirebaseMessagingService service;
    private NotificationManager manager;
    private ShadowNotificationManager notifications;
    private String images;

    @Before
    public void setUp() throws Exception {
        server = Host.start();
        service = Robolectric.buildService(NotifFirebaseMessagingService.class).create().get();
        manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        notifications = shadowOf(manager);
        // Replaces "api/" with "images/" in api_url, so a URL ending in ".../api/" plus
        // "status/1.jpg" becomes ".../images/status/1.jpg".
        images = RuntimeEnvironment.getApplication().getString(R.string.api_url).replace("api/", "images/");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Arguments go in pairs: an even index is a key, the next one its value.
     * ("type","link","id","7") gives {type=link, id=7}. An odd count throws
     * ArrayIndexOutOfBoundsException at the last key.
     */
    private static Map<String, String> message(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) data.put(keysAndValues[i], keysAndValues[i + 1]);
        return data;
    }

    /** Posts the message and gives the notification with that id, checking its channel and title. */
    private Notification post(Map<String, String> data, int id, String channel) {
        service.onMessageReceived(new RemoteMessage(data));
        // The lookup id comes from the message's "id" for link, status and user (7, 5 and 2). The
        // phrase types always use 1.
        Notification notification = notifications.getNotification(id);
        assertNotNull(notification);
        assertEquals(channel, notification.getChannelId());
        // The channel must exist on the manager, not just be named on the notification.
        assertNotNull(manager.getNotificationChannel(channel));
        assertEquals(data.get("title"), notification.extras.getString(Notification.EXTRA_TITLE));
        return notification;
    }

    /** The intent the notification opens (the last of its task stack). */
    private static Intent target(Notification notification) {
        // A pending intent can carry a whole task stack. The last saved intent is the one that
        // opens; the earlier ones only build the back stack.
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    @Test
    public void linkOpensThePageWithItsPicture() {
        Notification n = post(message("type", "link", "id", "7", "title", "Novidade", "message", "Veja",
                "link", "https://example.org/novidade", "image", images + "status/1.jpg"), 7, "cana_url");
        Intent intent = target(n);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/novidade", intent.getDataString());
        // The image URL was turned into a big picture on the notification.
        assertNotNull(n.extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void phraseTypesOpenTheSplashWithTheirType() throws InterruptedException {
        // All three phrase types share id 1 and channel canal_dia, so each post replaces the one
        // before.
        for (String type : new String[]{"frases", "dia", "populares"}) {
            // Each intent's action is the time in ms: notifications in the same ms share one.
            Thread.sleep(2);
            Intent intent = target(post(message("type", type, "title", "T " + type), 1, "canal_dia"));
            // Phrase types open the splash, not MainActivity; LaunchTest shows the splash passing
            // "type" on as "tipo".
            assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(type, intent.getStringExtra("type"));
            assertEquals("notification", intent.getStringExtra("from"));
        }
    }

    @Test
    public void statusOpensTheImage() {
        // Numbers arrive as strings and must come out as typed extras: "3" becomes 3 downloads,
        // "9" views, "1" userid and "4" likes, and "true" becomes the boolean review.
        Intent intent = target(post(message("type", "status", "id", "5", "title", "Aprovada", "kind", "image",
                "status_review", "true", "status_downloads", "3", "status_views", "9", "status_user", "Ana",
                "status_userid", "1", "status_font", "2", "status_like", "4",
                "status_original", images + "status/5.jpg"), 5, "canal_imagens"));
        assertEquals(ImagemActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(5, intent.getIntExtra("id", 0));
        assertTrue(intent.getBooleanExtra("review", false));
        assertEquals(3, intent.getIntExtra("downloads", 0));
        assertEquals(9, intent.getIntExtra("views", 0));
        assertEquals(1, intent.getIntExtra("userid", 0));
        assertEquals(4, intent.getIntExtra("like", 0));
        assertEquals("Ana", intent.getStringExtra("user"));
        assertEquals(images + "status/5.jpg", intent.getStringExtra("original"));
    }

    @Test
    public void userOpensTheSplashForThatProfileWithoutPicture() {
        Notification n = post(message("type", "user", "id", "2", "title", "Novo seguidor",
                "name_user", "Bruno", "image_user", images + "user/2.jpg"), 2, "canal_usuario");
        Intent intent = target(n);
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("id", 0));
        assertEquals("Bruno", intent.getStringExtra("name"));
        // The user image only travels as an extra for the profile screen; it is not drawn on the
        // notification.
        assertEquals(images + "user/2.jpg", intent.getStringExtra("image"));
        assertEquals("notification", intent.getStringExtra("from"));
        assertFalse(n.extras.containsKey(Notification.EXTRA_PICTURE));
    }

    @Test
    public void unknownOrAbsentTypePostsNothing() {
        // An unknown type and a missing type both post nothing. A size of 0 covers every id, not
        // only 3.
        service.onMessageReceived(new RemoteMessage(message("type", "outro", "id", "3", "title", "x")));
        service.onMessageReceived(new RemoteMessage(message("id", "3", "title", "x")));
        assertEquals(0, notifications.size());
        assertNull(notifications.getNotification(3));
    }
}
