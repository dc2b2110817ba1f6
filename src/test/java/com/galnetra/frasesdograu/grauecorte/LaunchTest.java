/*
 * Exercises the launch chain under Robolectric. The consent activity shows a dialog, writes the
 * answer as "gdprstatus" into the app's shared preferences file and then starts the splash. The
 * splash picks the next screen from its intent extras and the stored session. Started intents are
 * read from the application shadow, and each next() call consumes one, so tests read them in
 * order. A server started for each test answers the splash's account check. Where background work
 * must finish, tests poll with Host.waitFor instead of only idling the looper.
 */
package com.galnetra.frasesdograu.grauecorte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.galnetra.frasesdograu.grauecorte.fragments.PhraseOfDayFragment;
import com.galnetra.frasesdograu.grauecorte.storage.PreferencesManager;
import com.galnetra.frasesdograu.grauecorte.views.activities.ConsentActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.MainActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.SplashActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.UsuarioActivity;
import com.michaelflisar.gdprdialog.GDPR;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.FrasesServer;

/** The launch: consent, splash, and where the splash leads. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private App app;
    private FrasesServer server;
    /**
     * The raw preferences file is read directly rather than through PreferencesManager, so tests
     * see exactly which keys were written or removed.
     */
    private SharedPreferences stored;

    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        server = Host.start();
        stored = app.getSharedPreferences("criador_maloka", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Builds the consent activity and clicks the given dialog button. It then requires the
     * activity to finish and the next started intent to be the splash, and returns that intent so
     * a test can launch the splash with it.
     */
    private Intent answerConsent(int button) {
        ActivityController<ConsentActivity> consent = Robolectric.buildActivity(ConsentActivity.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Runs the work the click posted to the main looper before the finish and the started
        // splash are checked.
        ShadowLooper.idleMainLooper();
        assertTrue(consent.get().isFinishing());
        Intent splash = next();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        return splash;
    }

    @Test
    public void firstLaunchAsksConsentThenSplashOpensMain() throws Exception {
        Intent splash = answerConsent(AlertDialog.BUTTON_POSITIVE);
        // The positive button is stored as "personalized".
        assertEquals("personalized", stored.getString("gdprstatus", null));

        // No ad ever loads, so the splash's 9 s fallback moves on.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, splash).setup();
        // A one-slot array lets the lambda keep the intent it found, because locals captured by a
        // lambda must be effectively final. Calling next() again would consume a second intent.
        Intent[] main = new Intent[1];
        assertTrue(Host.waitFor(() -> (main[0] = next()) != null));
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void otherAnswerIsStoredAndKeptOnTheNextLaunch() {
        answerConsent(AlertDialog.BUTTON_NEGATIVE);
        // The negative button is stored as "non_personalized".
        assertEquals("non_personalized", stored.getString("gdprstatus", null));

        app.onCreate(); // the process starts again over the stored data
        Robolectric.buildActivity(ConsentActivity.class).setup();
        // With an answer already stored, the second consent activity goes straight to the splash.
        assertEquals(SplashActivity.class.getName(), next().getComponent().getClassName());
        // Only the dialog from the first launch was ever shown, so the stored answer kept the
        // second run from asking again.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void consentLeftUnknownIsStoredAsNonPersonalized() {
        ConsentActivity consent = Robolectric.buildActivity(ConsentActivity.class).setup().get();
        consent.onConsentInfoUpdate(GDPR.getInstance().getConsentState(), true); // the dialog's answer while no choice is made
        // A state with no choice made is stored as the non-personalized value.
        assertEquals("non_personalized", stored.getString("gdprstatus", null));
        // The activity does not finish on this callback alone, so the dialog stays up for a real
        // answer.
        assertFalse(consent.isFinishing());
    }

    @Test
    public void disabledAccountIsSignedOutAtTheSplash() throws Exception {
        PreferencesManager prefs = App.getPreferencias();
        // Signs in as user 4 with a token the server issued. The splash's account check then
        // reports this account as disabled.
        Host.signIn(4, server.getToken(4));
        prefs.putString("NAME_USER", "Diego");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        String message = app.getString(R.string.account_disabled);
        // The toast comes after the check returns, so the test polls for its text instead of
        // reading it once.
        assertTrue(Host.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast())));
        // All four session keys must be gone from the file, including NAME_USER, which the test
        // wrote itself. A blanked value would still fail contains().
        for (String key : new String[]{"LOGGED", "ID_USER", "TOKEN_USER", "NAME_USER"}) {
            assertFalse(key, stored.contains(key));
        }
        controller.pause();
    }

    /** The user leaves the splash and comes back: it moves on at once. */
    private Intent splashThenBack(Intent extras) {
        // setClass retargets the intent at the splash and keeps the extras it already carries.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class,
                extras.setClass(app, SplashActivity.class)).setup();
        // Pausing and resuming stands for leaving and coming back. After the return the splash
        // must already be finishing, and the next started intent is its destination.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
        return next();
    }

    @Test
    public void userNotificationOpensThatProfile() {
        Intent usuario = splashThenBack(new Intent().putExtra("from", "notification")
                .putExtra("id", 2).putExtra("name", "Bruno").putExtra("image", "b.png"));
        assertEquals(UsuarioActivity.class.getName(), usuario.getComponent().getClassName());
        // The profile screen gets the notification's id, name and image extras unchanged.
        assertEquals(2, usuario.getIntExtra("id", 0));
        assertEquals("Bruno", usuario.getStringExtra("name"));
        assertEquals("b.png", usuario.getStringExtra("image"));
    }

    @Test
    public void notificationTypeSelectsItsTab() throws Exception {
        Intent main = splashThenBack(new Intent().putExtra("from", "notification").putExtra("type", "dia"));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The notification's "type" reaches MainActivity under the key "tipo".
        assertEquals("dia", main.getStringExtra("tipo"));

        // Without storage access MainActivity finishes into the permission screen, so storage is
        // granted before the forwarded intent is launched.
        Host.grantStorage();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(Host.waitFor(() -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.ll_content_container) instanceof PhraseOfDayFragment));
        // The "dia" type lands on the phrases tab, with that tab's toolbar title.
        assertEquals(app.getString(R.string.frases), ((TextView) activity.findViewById(R.id.titulo_tb)).getText().toString());
    }

    @Test
    public void unsetPreferencesHaveTheirDefaults() {
        PreferencesManager prefs = App.getPreferencias();
        // Unset keys read as their defaults. LOGGED reads as empty when unset.
        assertEquals("personalized", prefs.getStringPref("gdprstatus"));
        assertEquals("created", prefs.getStringPref("ORDER_DEFAULT_IMAGE"));
        assertEquals("0", prefs.getStringPref("LANGUAGE_DEFAULT"));
        assertEquals("", prefs.getStringPref("LOGGED"));
        // A written value takes the place of the default.
        prefs.putString("gdprstatus", "non_personalized");
        assertEquals("non_personalized", prefs.getStringPref("gdprstatus"));
    }
}
