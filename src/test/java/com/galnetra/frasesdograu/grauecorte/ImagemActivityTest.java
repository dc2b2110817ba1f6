/*
 * Checks ImagemActivity opened with the extras a card passes: like and unlike, counted views and
 * downloads, share, report, and the author header's follow and profile buttons. It also checks
 * that ImagemActivity and UsuarioActivity format counts the same way. open builds the intent from
 * the server's current counts, so the screen starts in step with the server. The server restarts
 * for every test, so counts such as 40 likes and 53 downloads hold at each test's start.
 */
package com.galnetra.frasesdograu.grauecorte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galnetra.frasesdograu.grauecorte.views.activities.EntrarActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.ImagemActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.UsuarioActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.FrasesServer;

/** An image's detail screen (ImagemActivity, opened with the extras a card passes). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagemActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private FrasesServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.start();
        Host.grantStorage();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Phrase 1 ("Cabeça erguida" by user 2, 40 likes, 53 downloads) or 2 (by user 3), as its card opens it. */
    private ImagemActivity open(int id, int author) {
        // Image addresses sit beside the API path, so replacing "api/" with "images/" in api_url
        // gives their base. The author's picture is user/<author>.png and the image is
        // status/<id>.jpg under it.
        String images = app.getString(R.string.api_url).replace("api/", "images/");
        Intent intent = new Intent(app, ImagemActivity.class).putExtra("id", id).putExtra("title", "Imagem " + id)
                .putExtra("userid", author).putExtra("user", "Autor").putExtra("userimage", images + "user/" + author + ".png")
                .putExtra("original", images + "status/" + id + ".jpg")
                .putExtra("downloads", server.getCount(id, "downloads")).putExtra("like", server.getCount(id, "likes"));
        return Robolectric.buildActivity(ImagemActivity.class, intent).setup().get();
    }

    private static String text(ImagemActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void likeAndUnlikeChangeTheCount() throws Exception {
        ImagemActivity a = open(1, 2);
        assertEquals("40", text(a, R.id.txt_curtidas));
        a.findViewById(R.id.btn_curtir).performClick();
        // The first tap likes and takes the count from 40 to 41. The second tap unlikes and
        // returns it to 40, on the server and on screen.
        assertTrue(Host.waitFor(() -> server.getCount(1, "likes") == 41 && text(a, R.id.txt_curtidas).equals("41")));
        a.findViewById(R.id.btn_curtir).performClick();
        assertTrue(Host.waitFor(() -> server.getCount(1, "likes") == 40 && text(a, R.id.txt_curtidas).equals("40")));
    }

    @Test
    public void downloadAndShareSaveTheImageAndCountOncePerImage() throws Exception {
        ImagemActivity a = open(1, 2);
        // Opening records a view, and waiting for 138 makes sure it has been counted before the
        // later checks.
        assertTrue(Host.waitFor(() -> server.getCount(1, "views") == 138));
        View progress = a.findViewById(R.id.relative_layout_progress_activity_image);
        a.findViewById(R.id.like_button_download_activity_image).performClick();
        // The download is counted once, from 53 to 54, and the progress overlay hides when it
        // finishes.
        assertTrue(Host.waitFor(() -> server.getCount(1, "downloads") == 54 && progress.getVisibility() == View.GONE));

        a.findViewById(R.id.like_botton_share_activity_image).performClick();
        assertTrue(Host.waitFor(() -> progress.getVisibility() == View.GONE
                && shadowOf(app).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The EXTRA_STREAM uri must open and decode as a bitmap, which shows that sharing saved a
        // real image.
        Uri saved = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertNotNull(BitmapFactory.decodeStream(app.getContentResolver().openInputStream(saved)));

        ImagemActivity again = open(1, 2);
        // The followers text is filled only after the screen's loading has run, so reopening can
        // be checked afterwards. The reopened screen leaves downloads at 54 and views at 138, so
        // each count grows only once for an image.
        assertTrue(Host.waitFor(() -> !text(again, R.id.txt_seguidores).isEmpty()));
        assertEquals(54, server.getCount(1, "downloads"));
        assertEquals(138, server.getCount(1, "views"));
    }

    @Test
    public void reportIsSent() throws Exception {
        ImagemActivity a = open(1, 2);
        a.findViewById(R.id.imgdenunciar).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text_feed_back)).setText("Conteúdo ofensivo");
        dialog.findViewById(R.id.buttun_send_report).performClick();
        String sent = a.getString(R.string.message_sended);
        // Success means the sent toast is shown and the dialog is dismissed.
        assertTrue(Host.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()) && !dialog.isShowing()));
    }

    @Test
    public void authorHeaderFollowsAndOpensTheProfile() throws Exception {
        Host.signIn(2, server.getToken(2));
        ImagemActivity own = open(1, 2);
        assertTrue(Host.waitFor(() -> !text(own, R.id.txt_seguidores).isEmpty()));
        // On the signed-in user's own image, the follow button is hidden.
        assertEquals(View.GONE, own.findViewById(R.id.btn_seguir).getVisibility());
        ImagemActivity a = open(2, 3);
        TextView follow = a.findViewById(R.id.btn_seguir);
        assertEquals(View.VISIBLE, follow.getVisibility());
        // Follow starts disabled until the author's follow state arrives, so the wait also needs
        // it enabled.
        assertTrue(Host.waitFor(() -> follow.isEnabled() && follow.getText().toString().equals("Seguir")));
        follow.performClick();
        assertTrue(Host.waitFor(() -> follow.getText().toString().equals("Deixar de seguir")));
        follow.performClick();
        assertTrue(Host.waitFor(() -> follow.isEnabled() && follow.getText().toString().equals("Seguir")));

        // Setting LOGGED to FALSE is enough to count as signed out, so follow sends the user to
        // EntrarActivity.
        App.getPreferencias().putString("LOGGED", "FALSE");
        follow.performClick();
        assertEquals(EntrarActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.relative_layout_dialog_top).performClick();
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(UsuarioActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(3, profile.getIntExtra("id", 0));
    }

    @Test
    public void formatCountRoundsToOneDecimalBelowTenUnits() {
        long[] values = {0, 999, 1000, 1050, 1500, 12345, 999999, 1_000_000, 1_250_000, -1500, Long.MIN_VALUE, Long.MAX_VALUE};
        // The expected values drop digits rather than round up: 1050 gives 1k, 999999 gives 999k
        // and 1250000 gives 1.2M. One decimal appears only below ten units, so 12345 gives 12k.
        // The sign is kept, and the long extremes show in the E unit.
        String[] shown = {"0", "999", "1k", "1k", "1.5k", "12k", "999k", "1M", "1.2M", "-1.5k", "-9.2E", "9.2E"};
        for (int i = 0; i < values.length; i++) {
            assertEquals(shown[i], ImagemActivity.formatCount(values[i]));
            assertEquals(shown[i], UsuarioActivity.formatCount(values[i]));
        }
    }
}
