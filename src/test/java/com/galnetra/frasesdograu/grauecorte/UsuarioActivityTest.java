/*
 * Robolectric tests of UsuarioActivity, opened with the "id", "name" and "image" extras against a
 * FrasesServer that Host.start runs for each test. The static helpers open, text, shown and
 * reviewMarks are shared with SignInAndAccountTest. Tests read the header counts and icons, the
 * follow button, the phrase RecyclerView with its review marks and ad rows, the follower dialogs
 * and the intents the screen starts, waiting with Host.waitFor for every server answer. Some tests
 * stop the server or put the failing HttpServer in its place to reach the error, retry and paging
 * paths. tearDown stops whichever of the two is running.
 */
package com.galnetra.frasesdograu.grauecorte;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galnetra.frasesdograu.grauecorte.views.activities.EditarActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.EntrarActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.UsuarioActivity;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.FrasesServer;

/**
 * The profile screen as the app opens it (PhraseAdapter, UsuarioAdapter, MainActivity: "id",
 * "name", "image"), against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class UsuarioActivityTest {

    /**
     * Reassigned when a test restarts the server, so tearDown always stops the latest one.
     */
    private FrasesServer server;
    /** A server answering HTTP 500 in its place, when a test starts one. */
    private HttpServer failing;

    @Before
    public void setUp() throws Exception {
        server = Host.start();
    }

    @After
    public void tearDown() {
        server.stop();
        // failing stays null unless a test starts it; stop(0) closes it without waiting for open
        // exchanges.
        if (failing != null) failing.stop(0);
    }

    static Activity open(int id, String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UsuarioActivity.class)
                .putExtra("id", id).putExtra("name", name).putExtra("image", "");
        Activity activity = Robolectric.buildActivity(UsuarioActivity.class, intent).setup().get();
        // "0?" matches "" and "0", so the wait ends once the status count shows a real number. A
        // user whose count really is 0 would therefore fail this helper.
        assertTrue(Host.waitFor(() -> !text(activity, R.id.text_view_status_count_activity_user).matches("0?")));
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both give false.
     */
    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** For each row of the profile's phrase list as it shows: marked under review or not; null for ad rows. */
    static List<Boolean> reviewMarks(Activity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recycler_view_search_fragment);
        // Waits for the first page of rows before reading any of them.
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() > 0));
        List<Boolean> marks = new ArrayList<>();
        // The count is read again on each pass, so rows added while the loop scrolls are read too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // RecyclerView binds view holders only for rows near the screen; off-screen positions
            // give null from findViewHolderForAdapterPosition. So each row is scrolled to, and the
            // loop waits until its holder exists.
            list.scrollToPosition(i);
            final int at = i;
            assertTrue(Host.waitFor(() -> list.findViewHolderForAdapterPosition(at) != null));
            View mark = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rvStatus);
            marks.add(mark == null ? null : mark.getVisibility() == View.VISIBLE);
        }
        return marks;
    }

    @Test
    public void showsTheUsersInfoCountsAndPublishedPhrases() throws Exception {
        Activity activity = open(2, "Bruno Lima");

        assertEquals("Bruno Lima", text(activity, R.id.text_view_profile_user_activity));
        // 10 is Bruno's total of published phrases, though the first page lists only 8 of them.
        assertEquals("10", text(activity, R.id.text_view_status_count_activity_user));
        assertEquals("2", text(activity, R.id.text_view_followers_count_user_activity));
        assertEquals("1", text(activity, R.id.text_view_following_count_activity_user));
        assertTrue(shown(activity, R.id.image_view_status_verified));
        assertTrue(shown(activity, R.id.image_view_activity_user_twitter));
        assertTrue(shown(activity, R.id.image_view_activity_user_instagram));
        assertTrue(shown(activity, R.id.image_view_activity_user_email));
        assertFalse(shown(activity, R.id.image_view_activity_user_facebook));
        // Another user's list: the newest 8 published phrases and an ad row, none under review.
        assertEquals(Arrays.asList(false, false, false, false, false, null, false, false, false),
                reviewMarks(activity));
    }

    @Test
    public void followTogglesCountAndLabel() throws Exception {
        // Signed in as user 2 viewing user 3, so the follow button shows instead of edit. It
        // starts unfollowed, with Carla at 1 follower.
        Host.signIn(2, server.getToken(2));
        Activity activity = open(3, "Carla Dias");
        TextView follow = activity.findViewById(R.id.btn_seguir);
        assertTrue(shown(activity, R.id.btn_seguir));
        assertFalse(shown(activity, R.id.button_edit_user_activity));
        assertFalse(shown(activity, R.id.image_view_status_verified));
        assertEquals("Seguir", follow.getText().toString());
        assertEquals("1", text(activity, R.id.text_view_followers_count_user_activity));

        follow.performClick();
        // Each tap is awaited until the label flips, and the count moves by one each way: 1 to 2
        // on follow, back to 1 on unfollow.
        assertTrue(Host.waitFor(() -> follow.getText().toString().equals("Deixar de seguir")));
        assertEquals("2", text(activity, R.id.text_view_followers_count_user_activity));
        follow.performClick();
        assertTrue(Host.waitFor(() -> follow.getText().toString().equals("Seguir")));
        assertEquals("1", text(activity, R.id.text_view_followers_count_user_activity));
        // After two round trips the button ends enabled, ready for another tap.
        assertTrue(follow.isEnabled());
    }

    @Test
    public void followSignedOutOpensSignIn() throws Exception {
        // No Host.signIn here, so tapping follow starts EntrarActivity instead of sending a
        // request.
        Activity activity = open(3, "Carla Dias");
        activity.findViewById(R.id.btn_seguir).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EntrarActivity.class.getName(), next.getComponent().getClassName());
    }

    private static Intent tapFirstRow(Activity activity, int layout, String... names) throws Exception {
        // ShadowDialog is reset so that getLatestDialog can only return the dialog this click
        // opens, not one left from an earlier call.
        ShadowDialog.reset();
        activity.findViewById(layout).performClick();
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView rows = dialog.findViewById(R.id.user_rows);
        // The rows come from the server, so the helper waits until their number matches the
        // expected names, then checks each name in order before clicking the first row.
        assertTrue(Host.waitFor(() -> rows.getChildCount() == names.length));
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) rows.getChildAt(i).findViewById(R.id.row_nome)).getText().toString());
        }
        rows.getChildAt(0).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void followersAndFollowingsListTheServersUsersAndOpenThem() throws Exception {
        Activity activity = open(2, "Bruno Lima");
        // Bruno's two followers match his followers count of 2, and his single following matches
        // the count of 1.
        Intent next = tapFirstRow(activity, R.id.linear_layout_followers, "Ana Souza", "Carla Dias");
        assertEquals(UsuarioActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));
        assertEquals("Ana Souza", next.getStringExtra("name"));

        next = tapFirstRow(activity, R.id.linear_layout_following, "Ana Souza");
        assertEquals(1, next.getIntExtra("id", 0));
    }

    @Test
    public void ownProfileEditsInsteadOfFollowingAndListsPhrasesUnderReview() throws Exception {
        Host.signIn(1, server.getToken(1));
        Activity activity = open(1, "Ana Souza");
        assertTrue(shown(activity, R.id.button_edit_user_activity));
        assertFalse(shown(activity, R.id.btn_seguir));
        // Own list: 4 published phrases and 1 under review (id 26, the newest), plus an ad row.
        assertEquals(Arrays.asList(true, false, false, false, false, null), reviewMarks(activity));

        // Edit passes the profile's own extras on to EditarActivity, including the empty image
        // string.
        activity.findViewById(R.id.button_edit_user_activity).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditarActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));
        assertEquals("Ana Souza", next.getStringExtra("name"));
        assertEquals("", next.getStringExtra("image"));
    }

    @Test
    public void emailIconSendsAnEmail() throws Exception {
        Activity activity = open(2, "Bruno Lima");
        activity.findViewById(R.id.image_view_activity_user_email).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[]{"bruno@example.com"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The selector makes the chooser list only apps that handle mailto:, while the wrapped
        // ACTION_SEND carries the address.
        assertEquals("mailto:", email.getSelector().getData().toString());
    }

    @Test
    public void serverDownShowsRetryThatReloads() throws Exception {
        // With the server stopped before the screen opens, the first load fails, and both the page
        // error layout and a Snackbar action appear.
        server.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UsuarioActivity.class)
                .putExtra("id", 2).putExtra("name", "Bruno Lima").putExtra("image", "");
        Activity activity = Robolectric.buildActivity(UsuarioActivity.class, intent).setup().get();
        assertTrue(Host.waitFor(() -> activity.findViewById(com.google.android.material.R.id.snackbar_action) != null
                && shown(activity, R.id.linear_layout_page_error)));
        // The field is reassigned so that tearDown stops this new server, not the stopped one.
        server = Host.start();
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertTrue(Host.waitFor(() -> text(activity, R.id.text_view_status_count_activity_user).equals("10")));
        View error = activity.findViewById(R.id.linear_layout_page_error);
        RecyclerView list = activity.findViewById(R.id.recycler_view_search_fragment);
        // The list is then reloaded through button_try_again in the page error layout. The error
        // hides and the first page's 9 rows (8 phrases and the ad row) return.
        error.findViewById(R.id.button_try_again).performClick();
        assertTrue(Host.waitFor(() -> error.getVisibility() == View.GONE && list.getAdapter().getItemCount() == 9));
    }

    @Test
    public void countsAreShortened() {
        // The cases are consistent with truncation, not rounding. 999999 gives 999k rather than
        // 1000k or 1M, and 1250000 gives 1.2M. A zero decimal is dropped, so 1050 gives 1k.
        // Negatives keep their sign, even Long.MIN_VALUE, whose magnitude can't be negated in a
        // long; it gives -9.2E (about -9.22×10^18).
        assertEquals("999", UsuarioActivity.formatCount(999));
        assertEquals("1.2k", UsuarioActivity.formatCount(1234));
        assertEquals("1k", UsuarioActivity.formatCount(1050));
        assertEquals("999k", UsuarioActivity.formatCount(999999));
        assertEquals("1.2M", UsuarioActivity.formatCount(1250000));
        assertEquals("-2.5k", UsuarioActivity.formatCount(-2500));
        assertEquals("-9.2E", UsuarioActivity.formatCount(Long.MIN_VALUE));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        Activity activity = open(2, "Bruno Lima");
        RecyclerView list = activity.findViewById(R.id.recycler_view_search_fragment);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refreshl_search_fragment);
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 9));
        // A refresh while the next page is on its way lists the first page alone.
        list.scrollBy(0, 100000);
        Thread.sleep(500); // the next page's answer waits on the main thread
        list.scrollBy(0, -100000);
        Host.pull(swipe);
        // Waits for both the refresh spinner and the page loader to be gone before counting rows.
        assertTrue(Host.waitFor(() -> !swipe.isRefreshing() && !shown(activity, R.id.linear_layout_load_search_fragment)));
        assertEquals(9, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        // Page 2 holds the last 2 of the 10 published phrases; the 10th is followed by an ad row.
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 12));
    }

    @Test
    public void aNextPageTheServerRefusesHidesItsLoader() throws Exception {
        Activity activity = open(2, "Bruno Lima");
        RecyclerView list = activity.findViewById(R.id.recycler_view_search_fragment);
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 9));
        server.stop();
        // The 500 server takes the stopped server's place, so the next page gets an error answer
        // instead of a refused connection.
        failing = Host.failing();
        list.scrollBy(0, 100000);
        // The loader shows at once, during the scroll itself, before any answer arrives.
        assertTrue(shown(activity, R.id.linear_layout_load_search_fragment));
        // The error answer must hide the loader again.
        assertTrue(Host.waitFor(() -> !shown(activity, R.id.linear_layout_load_search_fragment)));
    }

    @Test
    public void unfollowKeepsAnAbbreviatedCount() throws Exception {
        Host.signIn(1, server.getToken(1));
        Activity activity = open(2, "Bruno Lima");
        TextView follow = activity.findViewById(R.id.btn_seguir);
        // Ana is in Bruno's followers list, so the button starts as "Deixar de seguir".
        assertEquals("Deixar de seguir", follow.getText().toString());
        // As shown for a user with 1200 followers.
        TextView count = activity.findViewById(R.id.text_view_followers_count_user_activity);
        // formatCount(1200) gives "1.2k"; after unfollowing, the text must still read 1.2k.
        count.setText(UsuarioActivity.formatCount(1200));
        follow.performClick();
        assertTrue(Host.waitFor(() -> follow.getText().toString().equals("Seguir")));
        assertEquals("1.2k", count.getText().toString());
    }
}
