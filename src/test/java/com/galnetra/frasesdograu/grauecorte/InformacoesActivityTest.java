/*
 * Drives the profile screen in a Robolectric activity, with a server started for each test. The
 * first test does a full save: the image chosen through the pick intent is resolved to its file
 * path and stored together with the name and the username. The second feeds a table of rejected
 * usernames, each of which must leave the stored defaults untouched and keep the screen open. The
 * third calls the static character filter directly. setUp builds a new activity for every test, so
 * field text and pick results never carry over from one test to another.
 */
package com.galnetra.frasesdograu.grauecorte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.galnetra.frasesdograu.grauecorte.storage.PreferencesManager;
import com.galnetra.frasesdograu.grauecorte.views.activities.InformacoesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.FrasesServer;

/** The local profile shown on the made images (InformacoesActivity, opened from CriarActivity). */
@RunWith(RobolectricTestRunner.class)
public class InformacoesActivityTest {

    /**
     * This is the same application object the activity runs in, so a permission granted on it and
     * its content resolver are exactly what the screen sees.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private FrasesServer server;
    private InformacoesActivity activity;

    @Before
    public void setUp() throws Exception {
        // The server is started before the activity is built, so anything the screen requests
        // while it is created has a server to reach. tearDown stops it.
        server = Host.start();
        activity = Robolectric.buildActivity(InformacoesActivity.class,
                new Intent(app, InformacoesActivity.class)).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The generic findViewById gives an EditText here; an id that points at another view type
     * fails with a ClassCastException at the caller.
     */
    private EditText field(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void savesNameUsernameAndPicture() {
        // Read access to storage is granted before the picture button is clicked, so the whole
        // pick path runs with the permission already in place.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        field(R.id.edit_nome).setText("João Pedro");
        field(R.id.edit_usuario).setText("joao.pedro");
        activity.findViewById(R.id.imagem_editar).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "eu.jpg");
        // The test inserts its own media row and reads back its DATA column, so the expected
        // stored path is whatever the provider assigned rather than a fixed string.
        Uri picked = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        String file;
        try (Cursor c = app.getContentResolver().query(picked, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            file = c.getString(0);
        }
        // An entry the provider no longer has (an empty cursor) leaves the picture unpicked.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 999)));
        // The real entry arrives second, and the saved path must still equal its path, so the
        // earlier unresolvable result neither stuck nor blocked this one.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        activity.findViewById(R.id.btnSalvar).performClick();
        PreferencesManager p = App.getPreferencias();
        assertEquals("João Pedro", p.getStringPref("infos_nome"));
        // The username is typed without a leading @ and must be stored with one.
        assertEquals("@joao.pedro", p.getStringPref("infos_usuario"));
        assertEquals(file, p.getStringPref("infos_imagem"));
        // Only a successful save closes the screen; the rejection test checks the opposite.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesShortSpecialOrBlockedUsernames() {
        field(R.id.edit_nome).setText("Outro nome");
        // Each row pairs an input with the error expected on the username field. Two letters, or
        // only spaces, fail the length check. A space or a # fails the character check. Reserved
        // names get the same character error, even with a leading @ and a capital letter.
        Object[][] cases = {{"ab", R.string.error_short_value}, {"   ", R.string.error_short_value},
                {"ana souza", R.string.error_usuario}, {"ana#1", R.string.error_usuario},
                {"admin", R.string.error_usuario}, {"@Suporte", R.string.error_usuario}};
        for (Object[] c : cases) {
            field(R.id.edit_usuario).setText((String) c[0]);
            activity.findViewById(R.id.btnSalvar).performClick();
            // The input is the assertion message, so a failing row names itself. String.valueOf
            // turns a missing error into "null", which fails the comparison.
            assertEquals((String) c[0], activity.getString((Integer) c[1]),
                    String.valueOf(field(R.id.edit_usuario).getError()));
        }
        // These defaults are still there after six rejected saves, so a failed save writes
        // nothing, not even the valid name.
        assertEquals("Frases do Grau", App.getPreferencias().getStringPref("infos_nome"));
        assertEquals("@sampleprofile", App.getPreferencias().getStringPref("infos_usuario"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void hasNoSpecialCharsAcceptsOnlyLettersDigitsDotUnderscoreAndAt() {
        assertTrue(InformacoesActivity.hasNoSpecialChars("ana.souza_2"));
        assertTrue(InformacoesActivity.hasNoSpecialChars("@ana"));
        // An empty string passes this filter, so length is left to the save's own check, as in the
        // short-value cases above.
        assertTrue(InformacoesActivity.hasNoSpecialChars(""));
        // Space, hyphen, punctuation, slash, tilde and brackets must each fail. The input is the
        // assertion message.
        for (String bad : new String[]{"ana souza", "ana-souza", "ana!", "a/b", "~", "[x]"}) {
            assertFalse(bad, InformacoesActivity.hasNoSpecialChars(bad));
        }
    }
}
