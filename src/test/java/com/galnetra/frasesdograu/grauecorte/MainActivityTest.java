/*
 * Builds MainActivity with storage already granted and drives it through the bottom navigation and
 * the top icons. After each step it checks which fragment fills the content container and what the
 * toolbar title reads. A fragment swap can finish after the click, so tap() polls the fragment
 * manager through Host.waitFor before it reads the title. The profile tab and the
 * missing-permission case check started intents instead. The profile tab opens sign-in or the
 * profile depending on the session. The permission gate relaunches the main screen only once both
 * storage permissions come back granted.
 */
package com.galnetra.frasesdograu.grauecorte;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.galnetra.frasesdograu.grauecorte.fragments.CategoryFragment;
import com.galnetra.frasesdograu.grauecorte.fragments.DownloadsFragment;
import com.galnetra.frasesdograu.grauecorte.fragments.GrauFragment;
import com.galnetra.frasesdograu.grauecorte.fragments.PhraseOfDayFragment;
import com.galnetra.frasesdograu.grauecorte.fragments.UserFragment;
import com.galnetra.frasesdograu.grauecorte.views.activities.EntrarActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.MainActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.PermissoesActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.UsuarioActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import server.FrasesServer;

/** The main screen: its tabs, top icons, profile tab and the storage permission gate. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Read and write, in this order; the gate must request exactly this array, as
     * assertArrayEquals checks.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private App app;
    private FrasesServer server;

    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        server = Host.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainActivity open() {
        // Granted on the application before the build, so onCreate passes its permission check
        // instead of finishing into the gate.
        shadowOf(app).grantPermissions(STORAGE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * An id of 0 means no click: the helper only checks the current screen. This covers the start
     * screen and the top icons, which are not in the bottom bar.
     */
    private void tap(MainActivity activity, int id, Class<?> fragment, int title) throws Exception {
        // The id is looked up inside the bottom navigation view, so it resolves to that menu
        // item's view.
        if (id != 0) activity.findViewById(R.id.bnview).findViewById(id).performClick();
        // The fragment's simple name is the assertion message, so a timeout names the screen that
        // never appeared.
        assertTrue(fragment.getSimpleName(), Host.waitFor(() -> fragment.isInstance(
                activity.getSupportFragmentManager().findFragmentById(R.id.ll_content_container))));
        assertEquals(app.getString(title), ((TextView) activity.findViewById(R.id.titulo_tb)).getText().toString());
    }

    @Test
    public void eachTabAndIconShowsItsScreen() throws Exception {
        MainActivity activity = open();
        // The start screen is CategoryFragment with the "latest" title; the final tap on recentes
        // comes back to it.
        tap(activity, 0, CategoryFragment.class, R.string.menu_latest);
        tap(activity, R.id.categorias, GrauFragment.class, R.string.app_name);
        tap(activity, R.id.frases, PhraseOfDayFragment.class, R.string.frases);
        // The top icons are clicked directly on the activity, so tap() is then called with id 0 to
        // verify only.
        activity.findViewById(R.id.img_seguindo).performClick();
        tap(activity, 0, UserFragment.class, R.string.subscriptons);
        activity.findViewById(R.id.img_populares).performClick();
        tap(activity, 0, DownloadsFragment.class, R.string.menu_popular);
        tap(activity, R.id.recentes, CategoryFragment.class, R.string.menu_latest);
    }

    @Test
    public void backAtTheFirstScreenLeavesTheApp() throws Exception {
        MainActivity activity = open();
        tap(activity, 0, CategoryFragment.class, R.string.menu_latest);
        // Back on the start screen finishes the activity instead of moving to another tab.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void popularesNotificationShowsThePopularesList() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        // With "tipo" set to populares, the popular list opens at once, without a tab click.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("tipo", "populares")).setup().get();
        tap(activity, 0, DownloadsFragment.class, R.string.menu_popular);
        // Nothing else is started, so the list shows in place and no other activity is launched.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void profileTabOpensSignInOrTheSignedInProfile() {
        MainActivity activity = open();
        // Signed out, the tab with id menu_populares starts the sign-in screen instead of swapping
        // a fragment.
        activity.findViewById(R.id.bnview).findViewById(R.id.menu_populares).performClick();
        assertEquals(EntrarActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // After signing in as user 1, the same tab opens the profile screen with id 1.
        Host.signIn(1, server.getToken(1));
        activity.findViewById(R.id.bnview).findViewById(R.id.menu_populares).performClick();
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(UsuarioActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(1, profile.getIntExtra("id", 0));
    }

    @Test
    public void withoutStoragePermissionTheGateAsksUntilGranted() {
        // Android starts no activity that finished in onCreate, so only create() runs.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create();
        // Without storage permission the activity finishes during create().
        assertTrue(main.get().isFinishing());
        Intent gate = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissoesActivity.class.getName(), gate.getComponent().getClassName());

        PermissoesActivity activity = Robolectric.buildActivity(PermissoesActivity.class, gate).setup().get();
        // Clicking the card requests both storage permissions at once.
        activity.findViewById(R.id.card_view_allow_permission).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        shadowOf(app).clearNextStartedActivities(); // the system's permission screen

        int denied = PackageManager.PERMISSION_DENIED, granted = PackageManager.PERMISSION_GRANTED;
        // A result with one permission denied starts nothing and leaves the gate open.
        activity.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{granted, denied});
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Granted on the application as well as reported as granted in the result below, so the
        // gate and the MainActivity it relaunches both see the permissions.
        shadowOf(app).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{granted, granted});
        // With both granted, the gate relaunches MainActivity and finishes.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
