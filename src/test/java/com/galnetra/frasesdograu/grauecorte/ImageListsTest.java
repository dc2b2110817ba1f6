/*
 * Checks the three image lists of MainActivity, Recentes, Populares and Seguindo, against
 * FrasesServer. The shared pages helper runs each list through its first page, a refresh racing
 * the next page, scrolling to the second page, a refresh with the server down and a retry.
 * Expected rows are built by rows from the server's per-phrase download counts, and shown binds
 * every adapter position to read them back. The Seguindo test also opens a followed user's profile
 * and swaps in a server answering HTTP 500.
 */
package com.galnetra.frasesdograu.grauecorte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galnetra.frasesdograu.grauecorte.views.activities.EntrarActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.MainActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.UsuarioActivity;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.FrasesServer;

/**
 * The image lists of MainActivity: Recentes (the default tab), Populares and Seguindo (the top
 * icons), against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageListsTest {

    /**
     * Not final: pages stops it and starts a new one on the same port, and tearDown stops
     * whichever is current.
     */
    private FrasesServer server;
    /** A server answering HTTP 500 in its place, when a test starts one. */
    private HttpServer failing;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Host.start();
        Host.grantStorage();
    }

    @After
    public void tearDown() {
        server.stop();
        // Only set by tests that start the failing server.
        if (failing != null) failing.stop(0);
    }

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void recentesPagesRefreshesAndRecoversFromServerDown() throws Exception {
        open();
        // Recentes lists phrases by descending id in pages of eight, with an ad before each run of
        // five cards, so ads continue across the page boundary.
        pages(R.id.rvRecentes, R.id.swipeRecentes, R.id.llErro,
                rows(0, 23, 22, 21, 20, 19, 0, 18, 17, 16), rows(15, 14, 0, 13, 12, 11, 10, 9, 0, 8));
    }

    @Test
    public void popularesPagesByDownloads() throws Exception {
        open();
        main.findViewById(R.id.img_populares).performClick();
        // The order comes from the server's download ranking. Each page again holds eight cards
        // and two ads in the same rhythm as Recentes.
        pages(R.id.recycler_view_popular_fragment, R.id.swipe_refreshl_popular_fragment, R.id.linear_layout_page_error,
                rows(0, 21, 17, 13, 9, 5, 0, 1, 22, 18), rows(14, 10, 0, 6, 2, 23, 19, 15, 0, 11));
    }

    @Test
    public void seguindoShowsFollowedUsersThenTheirFeed() throws Exception {
        Host.signIn(1, server.getToken(1));
        open();
        main.findViewById(R.id.img_seguindo).performClick();
        // User 1's feed holds nine rows. The followed-users row is added in front, which makes
        // ten, the same size as the other first pages.
        List<String> first = rows(23, 22, 20, 19, 17, 0, 16, 14, 13);
        first.add(0, "Bruno Lima Carla Dias");
        pages(R.id.recycle_view_follow_fragment, R.id.swipe_refreshl_follow_fragment, R.id.linear_layout_page_error,
                first, rows(12, 10, 0, 9, 7, 5, 6, 3, 0, 2));
        RecyclerView list = main.findViewById(R.id.recycle_view_follow_fragment);
        assertTrue(Host.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        ((ViewGroup) ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0))
                .getChildAt(1).performClick();
        Intent user = shadowOf(main).getNextStartedActivity();
        assertEquals(UsuarioActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(3, user.getIntExtra("id", 0));

        // A server error on a refresh's first request shows the error layout and stops the spinner.
        server.stop();
        // Binds the port the stopped server freed, so the app's next request gets a 500 instead of
        // a refused connection.
        failing = Host.failing();
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refreshl_follow_fragment);
        Host.pull(swipe);
        assertTrue(Host.waitFor(() -> !swipe.isRefreshing()
                && main.findViewById(R.id.linear_layout_page_error).getVisibility() == View.VISIBLE));
    }

    @Test
    public void seguindoSignedOutAsksToSignIn() {
        open();
        main.findViewById(R.id.img_seguindo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Signed out, the list's layout stays hidden and the sign-in button is shown instead.
        assertEquals(View.GONE, main.findViewById(R.id.relative_layout_follow_fragment).getVisibility());
        main.findViewById(R.id.button_login_nav_follow_fragment).performClick();
        assertEquals(EntrarActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Back returns to a tab whose fragment keeps its rows while its view is made again. */
    @Test
    public void backToATabShowsItsListOnce() throws Exception {
        open();
        // Built before navigating away, while the server counts still match the first page.
        List<String> recentes = rows(0, 23, 22, 21, 20, 19, 0, 18, 17, 16);
        assertTrue(Host.waitFor(() -> ((RecyclerView) main.findViewById(R.id.rvRecentes)).getAdapter().getItemCount() == 10));
        main.findViewById(R.id.categorias).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int grau = ((RecyclerView) main.findViewById(R.id.recycleview_frases)).getAdapter().getItemCount();
        main.findViewById(R.id.img_populares).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The Categorias list must keep its row count after back, not show its rows twice.
        assertEquals(grau, ((RecyclerView) main.findViewById(R.id.recycleview_frases)).getAdapter().getItemCount());
        main.getOnBackPressedDispatcher().onBackPressed();
        // The wait's result is ignored, so the assertEquals after it reports the two lists when
        // they differ.
        Host.waitFor(() -> recentes.equals(shown(main.findViewById(R.id.rvRecentes))));
        assertEquals(recentes, shown(main.findViewById(R.id.rvRecentes)));
    }

    /**
     * First page; a refresh while the next page is on its way lists the first page alone; the next
     * one on scrolling to the end, then with the server down a refresh shows the error layout, and
     * once it is back its retry button loads the first page again.
     */
    private void pages(int listId, int swipeId, int errorId, List<String> first, List<String> second)
            throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(listId);
        SwipeRefreshLayout swipe = main.findViewById(swipeId);
        View error = main.findViewById(errorId);
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == first.size()));
        assertEquals(first, shown(list));
        // Scrolling to the end asks for the next page. Scrolling back and pulling then starts a
        // refresh while that page is still in flight, and the list must end with the first page
        // alone.
        list.scrollBy(0, 100000);
        Thread.sleep(500); // the next page's answer waits on the main thread
        list.scrollBy(0, -100000);
        Host.pull(swipe);
        assertTrue(Host.waitFor(() -> !swipe.isRefreshing() && list.getAdapter().getItemCount() == first.size()));
        assertEquals(first, shown(list));
        // Pulling the list to the end again now loads the second page, which is compared as the
        // slice after the first page.
        list.scrollBy(0, 100000);
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == first.size() + second.size()));
        assertEquals(second, shown(list).subList(first.size(), first.size() + second.size()));

        list.scrollBy(0, -100000);
        // SwipeRefreshLayout only starts a pull when the list cannot scroll up, so the list must
        // be back at its top first.
        assertTrue(Host.waitFor(() -> !list.canScrollVertically(-1)));
        server.stop();
        Host.pull(swipe);
        assertTrue(Host.waitFor(() -> error.getVisibility() == View.VISIBLE));
        // The new server replaces the field, so tearDown stops it. It is back on the same port
        // before retry is pressed.
        server = FrasesServer.start(Uri.parse(main.getString(R.string.api_url)).getPort());
        error.findViewById(R.id.button_try_again).performClick();
        assertTrue(Host.waitFor(() -> error.getVisibility() == View.GONE && list.getVisibility() == View.VISIBLE
                && list.getAdapter().getItemCount() == first.size()));
        assertEquals(first, shown(list));
    }

    /** A card shows its downloads, which tell the seeded phrases apart; 0 is an ad row. */
    private List<String> rows(int... ids) {
        List<String> rows = new ArrayList<>();
        // Each seeded phrase has its own download count, so the count identifies the phrase on the
        // card. Id 0 stands for an ad row.
        for (int id : ids) rows.add(id == 0 ? "ad" : String.valueOf(server.getCount(id, "downloads")));
        return rows;
    }

    /** Each row as the list binds it: "ad", a card's downloads, or the names in the users' row. */
    @SuppressWarnings("unchecked")
    private static List<String> shown(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, type);
            adapter.bindViewHolder(holder, i);
            TextView downloads = holder.itemView.findViewById(R.id.tvDownloads);
            if (downloads != null) {
                rows.add(downloads.getText().toString());
            } else if (type == 4) {
                rows.add("ad");
            } else {
                ViewGroup users = (ViewGroup) ((ViewGroup) holder.itemView).getChildAt(0);
                StringBuilder names = new StringBuilder();
                for (int u = 0; u < users.getChildCount(); u++) {
                    // Names are joined with single spaces in the order the users appear.
                    names.append(u > 0 ? " " : "").append(((TextView) users.getChildAt(u).findViewById(R.id.row_nome)).getText());
                }
                rows.add(names.toString());
            }
        }
        return rows;
    }
}
