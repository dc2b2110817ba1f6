/*
 * Checks one Populares card as signed-in user 2: liking, following its author, downloading twice,
 * then opening the image and the author's profile. setUp signs the user in with the server's
 * token, and the test fills the list field that card and text read. Every check goes through
 * waitFor because each action's answer arrives from the server off the main thread.
 */
package com.galnetra.frasesdograu.grauecorte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnetra.frasesdograu.grauecorte.views.activities.ImagemActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.MainActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.UsuarioActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.FrasesServer;

/**
 * A card of the Populares list as a user acts on it: like, follow, download, open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCardTest {

    private FrasesServer server;
    /**
     * Set inside the test once Populares is shown; card() needs it before any call.
     */
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = Host.start();
        Host.grantStorage();
        Host.signIn(2, server.getToken(2));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Row 2: phrase 17 by user 3, whom user 2 doesn't follow (row 0 is an ad). */
    private View card() {
        // The holder is looked up again on every call, so a row rebound after a server answer is
        // read fresh.
        return list.findViewHolderForAdapterPosition(2).itemView;
    }

    private String text(int id) {
        return ((TextView) card().findViewById(id)).getText().toString();
    }

    @Test
    public void cardLikesFollowsDownloadsOnceAndOpens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.img_populares).performClick();
        // Runs the tab switch so the Populares list exists before findViewById.
        shadowOf(Looper.getMainLooper()).idle();
        list = main.findViewById(R.id.recycler_view_popular_fragment);
        // More than 2 items are needed so that position 2 exists.
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() > 2));
        // Scrolling lays out row 2 so that it gets an attached holder.
        list.scrollToPosition(2);
        assertTrue(Host.waitFor(() -> list.findViewHolderForAdapterPosition(2) != null));

        card().findViewById(R.id.btn_curtir).performClick();
        // Both the server's count and the card's text must reach 93, so the card is shown to
        // update from the answer.
        assertTrue(Host.waitFor(() -> server.getCount(17, "likes") == 93 && text(R.id.txt_curtidas).equals("93")));

        card().findViewById(R.id.tv_seguir).performClick();
        assertTrue(Host.waitFor(() -> text(R.id.tv_seguir).equals(main.getString(R.string.deixar_de_seguir))));

        // The card is downloaded twice, yet the server count is read once afterwards at 62, so
        // only one of the two downloads is counted.
        for (int i = 0; i < 2; i++) {
            card().findViewById(R.id.imgBaixar).performClick();
            assertTrue(Host.waitFor(() -> main.getString(R.string.imagem_salva).equals(ShadowToast.getTextOfLatestToast())
                    && card().findViewById(R.id.rvProgresso).getVisibility() == View.GONE));
            // Clearing the toast keeps the second round from passing on the first round's message.
            ShadowToast.reset();
        }
        assertEquals(62, server.getCount(17, "downloads"));

        card().performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagemActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(17, open.getIntExtra("id", 0));
        // The like extra is the count after the earlier like, so the card passes its updated
        // value.
        assertEquals(93, open.getIntExtra("like", 0));
        card().findViewById(R.id.tvUsuario).performClick();
        Intent user = shadowOf(main).getNextStartedActivity();
        assertEquals(UsuarioActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(3, user.getIntExtra("id", 0));
    }
}
