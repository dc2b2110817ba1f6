/*
 * Robolectric tests that drive the sign-in, image-upload, profile-editing and saved-image screens
 * against a FrasesServer that Host.start launches before each test and tearDown stops after it.
 * Each test signs in in one of two ways: through EntrarActivity with an account added to the
 * shadow AccountManager, or directly with Host.signIn and a token read from the server. It then
 * clicks views and waits with Host.waitFor until the background work shows on screen. Results are
 * read from App's preferences, toasts, view state and the intents that the shadow application
 * records in start order. Tests that inspect intents therefore drain or pop them in that order.
 */
package com.galnetra.frasesdograu.grauecorte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galnetra.frasesdograu.grauecorte.views.activities.EditarActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.EntrarActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.EnviarImagemActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.MainActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.SalvoActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.UsuarioActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import server.FrasesServer;

/**
 * Signing in, sending an image, editing the profile and the saved-image screen, against the
 * server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInAndAccountTest {

    /**
     * The Robolectric application: its shadow records every activity started, and its
     * AccountManager holds the test accounts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private FrasesServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets the server that Host.start returns, and tearDown stops it, so no server
        // outlives its test.
        server = Host.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity signInWith(String account) throws Exception {
        // The account is added under the "com.google" type; null adds none, which covers the case
        // of a device with no Google account.
        if (account != null) shadowOf(AccountManager.get(app)).addAccount(new Account(account, "com.google"));
        Activity activity = Robolectric.buildActivity(EntrarActivity.class).setup().get();
        activity.findViewById(R.id.btn_google).performClick();
        // The wait ends either on success, when EntrarActivity finishes, or on refusal, when any
        // toast appears. Its result is not asserted, so callers check isFinishing themselves.
        Host.waitFor(() -> activity.isFinishing() || ShadowToast.getLatestToast() != null);
        return activity;
    }

    /**
     * Pops the intents the app started, oldest first; gives null once none are left.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void googleSignInStoresTheUserAndTheProfileTabOpensIt() throws Exception {
        // A successful sign-in finishes EntrarActivity and stores user 1 in preferences, with the
        // very token the server holds for that id.
        assertTrue(signInWith("ana@example.com").isFinishing());
        assertEquals("TRUE", App.getPreferencias().getStringPref("LOGGED"));
        assertEquals("1", App.getPreferencias().getStringPref("ID_USER"));
        assertEquals(server.getToken(1), App.getPreferencias().getStringPref("TOKEN_USER"));
        assertEquals("Ana Souza", App.getPreferencias().getStringPref("NAME_USER"));
        assertEquals("ana", App.getPreferencias().getStringPref("USERN_USER"));
        assertEquals("google", App.getPreferencias().getStringPref("TYPE_USER"));
        // The image is matched by its ending only, so the host part of the URL is left open.
        assertTrue(App.getPreferencias().getStringPref("IMAGE_USER").endsWith("/images/user/1.png"));

        Host.grantStorage();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (next() != null) ;
        // The menu_populares item is expected to open the signed-in user's own profile, with id
        // and name taken from what sign-in stored.
        main.findViewById(R.id.menu_populares).performClick();
        Intent profile = next();
        assertEquals(UsuarioActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(1, profile.getIntExtra("id", 0));
        assertEquals("Ana Souza", profile.getStringExtra("name"));
    }

    @Test
    public void signInWithoutAccountOrWithDisabledOneIsRefused() throws Exception {
        assertFalse(signInWith(null).isFinishing());
        assertEquals(app.getString(R.string.conta_nao_encontrada), ShadowToast.getTextOfLatestToast());
        // The toast is cleared here because signInWith's wait also ends on any toast; without the
        // reset, the second sign-in's wait would end at once on the old toast.
        ShadowToast.reset();

        assertFalse(signInWith("diego@example.com").isFinishing());
        assertEquals("Conta desativada", ShadowToast.getTextOfLatestToast());
        // assertNotEquals accepts either a missing flag or any other value; only "TRUE" fails the
        // test.
        assertNotEquals("TRUE", App.getPreferencias().getStringPref("LOGGED"));
    }

    /**
     * Creates a seven-byte temp file with a .jpg name and clicks the picker button. It checks that
     * an ACTION_PICK was started for result, then answers it with RESULT_OK and the file's Uri, as
     * if the user had chosen it. It returns the activity so the caller can chain on.
     */
    private Activity pickImage(Activity activity, int button) throws Exception {
        File file = File.createTempFile("foto", ".jpg");
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        activity.findViewById(button).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return activity;
    }

    @Test
    public void sentImageIsKeptUnderReviewAndListedOnTheOwnProfile() throws Exception {
        // Signs in as user 1 with the server's token for that user, bypassing EntrarActivity.
        Host.signIn(1, server.getToken(1));
        Activity activity = Robolectric.buildActivity(EnviarImagemActivity.class).setup().get();
        TextView error = activity.findViewById(R.id.texto_erro);
        // Uploading before any image is picked shows the selecione_imagem error in texto_erro and
        // leaves the screen open.
        activity.findViewById(R.id.fab_upload).performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(app.getString(R.string.selecione_imagem), error.getText().toString());

        // After a pick, the upload goes through: the screen finishes and the imagem_enviada toast
        // shows.
        pickImage(activity, R.id.selecionar_imagem).findViewById(R.id.fab_upload).performClick();
        assertTrue(Host.waitFor(activity::isFinishing));
        assertEquals(app.getString(R.string.imagem_enviada), ShadowToast.getTextOfLatestToast());

        // Ana's list went from [review, 4 published, ad] to this. The new upload tops it under
        // review, ahead of the item already under review. The ad row stays after the fifth phrase,
        // which pushes the last published phrase below it.
        Activity profile = UsuarioActivityTest.open(1, "Ana Souza");
        assertEquals(Arrays.asList(true, true, false, false, false, null, false),
                UsuarioActivityTest.reviewMarks(profile));
    }

    @Test
    public void uploadWithWrongTokenShowsTheError() throws Exception {
        // The server rejects this token, so the upload must fail, show texto_erro and keep the
        // screen open.
        Host.signIn(1, "errado");
        Activity activity = pickImage(Robolectric.buildActivity(EnviarImagemActivity.class).setup().get(),
                R.id.selecionar_imagem);
        TextView error = activity.findViewById(R.id.texto_erro);
        activity.findViewById(R.id.fab_upload).performClick();
        // The failure arrives from the asynchronous upload, so the test waits for the error view
        // instead of checking it at once.
        assertTrue(Host.waitFor(() -> error.getVisibility() == View.VISIBLE));
        assertFalse(activity.isFinishing());
    }

    /**
     * Opens EditarActivity for user 1 with an empty image extra. It waits until edit_usuario holds
     * text, which happens only once the profile has loaded.
     */
    private Activity openEditor() throws Exception {
        Host.signIn(1, server.getToken(1));
        Intent intent = new Intent(app, EditarActivity.class).putExtra("id", 1).putExtra("name", "Ana Souza")
                .putExtra("image", "");
        Activity activity = Robolectric.buildActivity(EditarActivity.class, intent).setup().get();
        assertTrue(Host.waitFor(() -> field(activity, R.id.edit_usuario).getText().length() > 0));
        return activity;
    }

    private static EditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void editedNameIsSavedOnTheServer() throws Exception {
        Activity activity = openEditor();
        // The email and Instagram link come with the loaded profile; no extra passed to the editor
        // carries them.
        assertEquals("Ana Souza", field(activity, R.id.edit_input_name).getText().toString());
        assertEquals("ana", field(activity, R.id.edit_usuario).getText().toString());
        assertEquals("ana@example.com", field(activity, R.id.edit_input_email).getText().toString());
        assertEquals("https://instagram.com/ana.souza", field(activity, R.id.edit_input_instragram).getText().toString());

        field(activity, R.id.edit_input_name).setText("Ana Clara");
        activity.findViewById(R.id.edit_button).performClick();
        // Saving finishes the editor and also updates NAME_USER in the preferences.
        assertTrue(Host.waitFor(activity::isFinishing));
        assertEquals("Ana Clara", App.getPreferencias().getStringPref("NAME_USER"));
        // On reopening, the name extra is still "Ana Souza" yet the field shows "Ana Clara", so
        // the field is filled from the loaded profile and not from the extra.
        assertEquals("Ana Clara", field(openEditor(), R.id.edit_input_name).getText().toString());
    }

    @Test
    public void badOrTakenUsernameIsRefused() throws Exception {
        Activity activity = openEditor();
        EditText user = field(activity, R.id.edit_usuario);
        // "ab" and "admin" are checked right after the click with no wait, so both are refused by
        // validation on the main thread before any request is made.
        user.setText("ab");
        activity.findViewById(R.id.edit_button).performClick();
        assertEquals(app.getString(R.string.error_short_value), user.getError().toString());
        user.setText("admin");
        activity.findViewById(R.id.edit_button).performClick();
        assertEquals(app.getString(R.string.error_usuario), user.getError().toString());

        // "bruno" passes local validation. Its refusal (the name is taken) arrives asynchronously,
        // so the test waits for the toast.
        user.setText("bruno");
        activity.findViewById(R.id.edit_button).performClick();
        assertTrue(Host.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("Este nome de usuário já está em uso", ShadowToast.getTextOfLatestToast());
        // A refused username leaves the editor open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void savedImageIsSharedOrSentToAnInstalledApp() throws Exception {
        // A content Uri under the app's provider authority; the test only checks that it reaches
        // each outgoing intent unchanged.
        Uri image = Uri.parse("content://com.galnetra.frasesdograu.grauecorte.provider/imagens/frase.jpg");
        Activity activity = Robolectric.buildActivity(SalvoActivity.class,
                new Intent(app, SalvoActivity.class).putExtra("imagem", image.toString())).setup().get();
        // Sharing starts a chooser that wraps a send intent whose EXTRA_STREAM is the image Uri.
        activity.findViewById(R.id.img_compartilhar).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(image, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        // No activity in the shadow package manager answers the img_facebook target, so the tap
        // only shows app_nao_instalado and starts nothing.
        activity.findViewById(R.id.img_facebook).performClick();
        assertEquals(app.getString(R.string.app_nao_instalado), ShadowToast.getTextOfLatestToast());
        assertNull(next());

        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        // The component must be registered first, because the shadow package manager's
        // addIntentFilterForActivity throws for a component it doesn't know.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        activity.findViewById(R.id.img_whatsapp).performClick();
        Intent sent = next();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(image, sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
