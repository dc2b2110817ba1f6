/*
 * Robolectric tests for CriarActivity against a server replacement started fresh for each test.
 * Each test opens the screen with a "frase" extra, then drives its buttons and dialogs and checks
 * the result. The checks cover the shown text and colours, the saved image and where it lands, the
 * permission request, the seal, and the crop of a picked background. The started intents,
 * permission requests, toasts and content-resolver inserts are read back through Robolectric
 * shadows.
 */
package com.galnetra.frasesdograu.grauecorte;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.galnetra.frasesdograu.grauecorte.views.activities.CriarActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.InformacoesActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.SalvoActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import server.FrasesServer;

/** Making an image from a phrase (CriarActivity, opened with the "frase" extra as the app does). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CriarActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new server per test, so tokens and state from one test never reach another.
     */
    private FrasesServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds and fully starts the screen with the same "frase" extra the app passes.
     */
    private CriarActivity open() {
        return Robolectric.buildActivity(CriarActivity.class,
                new Intent(app, CriarActivity.class).putExtra("frase", "Quem tem fé não desiste")).setup().get();
    }

    private static TextView text(Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void editsThePhraseAndSavesTheImage() throws Exception {
        // Permission is granted before the screen opens, so saving writes the image instead of
        // asking.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        CriarActivity a = open();
        assertEquals("Quem tem fé não desiste", text(a, R.id.fraseTexto).getText().toString());
        a.findViewById(R.id.btn_frase).performClick();
        // The edit dialog is the latest dialog shown after the tap.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_frase)).setText("Foco no corre");
        dialog.findViewById(R.id.btn_aplicar).performClick();
        assertEquals("Foco no corre", text(a, R.id.fraseTexto).getText().toString());

        // A save that succeeds starts SalvoActivity with the saved image's Uri string in "imagem".
        a.findViewById(R.id.btn_baixar).performClick();
        Intent salvo = shadowOf(app).getNextStartedActivity();
        assertEquals(SalvoActivity.class.getName(), salvo.getComponent().getClassName());
        Uri image = Uri.parse(salvo.getStringExtra("imagem"));
        // The image is saved through MediaStore, so the Uri sits under the external images
        // collection.
        assertTrue(image.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        // Not closed: closing a ParcelFileDescriptor here needs java.io opened to Robolectric.
        Bitmap jpeg = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(image));
        View card = a.findViewById(R.id.rl_imagem);
        // The decoded JPEG's size equals the card's laid-out pixel size, which shows the card is
        // captured at its on-screen size.
        assertEquals(card.getWidth(), jpeg.getWidth());
        assertEquals(card.getHeight(), jpeg.getHeight());
    }

    @Test
    public void belowAndroid10TheImageIsSavedInsidePictures() {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // A device on Android 9 (ShadowBuild's reset puts the real level back after the test),
        // with Pictures inside the storage root and the FileProvider's roots read again from it.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Sets the storage root to the parent of Pictures, so Pictures lies inside the root the
        // app writes under.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        // FileProvider caches its roots. Clearing the cache makes it read them again from the new
        // storage root.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        open().findViewById(R.id.btn_baixar).performClick();
        Uri image = Uri.parse(shadowOf(app).getNextStartedActivity().getStringExtra("imagem"));
        // The file must sit in "Frases do Grau" under Pictures, named like the Uri's last segment.
        // File.length is 0 for a missing file, so this also checks that it exists.
        assertTrue(new File(pictures, "Frases do Grau/" + image.getLastPathSegment()).length() > 0);
    }

    @Test
    public void nameTapOpensInformacoesAndTheCardShowsTheSavedName() {
        ActivityController<CriarActivity> c = Robolectric.buildActivity(CriarActivity.class,
                new Intent(app, CriarActivity.class).putExtra("frase", "Quem tem fé não desiste")).setup();
        // Tapping the name opens InformacoesActivity.
        c.get().findViewById(R.id.textoNome).performClick();
        assertEquals(InformacoesActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The screen is paused and stopped before the preferences change, as if
        // InformacoesActivity were in front.
        c.pause().stop();
        App.getPreferencias().putString("infos_nome", "João Pedro");
        App.getPreferencias().putString("infos_usuario", "@joao.pedro");
        // Coming back must pick up the new infos_nome and infos_usuario values without the screen
        // being rebuilt.
        c.restart().resume();
        assertEquals("João Pedro", text(c.get(), R.id.textoNome).getText().toString());
        assertEquals("@joao.pedro", text(c.get(), R.id.textoUsuario).getText().toString());
    }

    @Test
    public void saveWithoutPermissionAsksAndWritesNothing() {
        // No permission is granted, so saving must ask instead of writing.
        CriarActivity a = open();
        a.findViewById(R.id.btn_baixar).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        // 300 is the request code the app uses for this permission request.
        assertEquals(300, request.requestCode);
        assertEquals(WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // No content-resolver insert happened, so nothing was written.
        assertTrue(shadowOf(a.getContentResolver()).getInsertStatements().isEmpty());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        // After the permission request, no second activity (such as SalvoActivity) was started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void emptyPhraseIsRefusedAndThemesColourTheCard() {
        CriarActivity a = open();
        // Tapping the phrase text opens the same edit dialog as btn_frase.
        a.findViewById(R.id.fraseTexto).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Applying with the field left empty is refused with a toast, and the old phrase stays.
        dialog.findViewById(R.id.btn_aplicar).performClick();
        assertEquals(a.getString(R.string.frase_vazia), ShadowToast.getTextOfLatestToast());
        assertEquals("Quem tem fé não desiste", text(a, R.id.fraseTexto).getText().toString());

        CardView card = a.findViewById(R.id.cardview_frase);
        // Item 1 is chosen first and item 0 second, so the second pass checks that the default
        // colours come back after a switch.
        for (int item : new int[]{1, 0}) {
            a.findViewById(R.id.btn_escuro).performClick();
            ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // performItemClick needs a row view, which is taken from the list's own adapter.
            list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
            // Item 1 gives fixed light-text and dark-background colours. Item 0 gives the app's
            // color_nome and color_fundo_trans resources.
            int frase = item == 1 ? Color.parseColor("#f4f9fd") : a.getColor(R.color.color_nome);
            int fundo = item == 1 ? Color.parseColor("#dd16202a") : a.getColor(R.color.color_fundo_trans);
            assertEquals(frase, text(a, R.id.fraseTexto).getCurrentTextColor());
            assertEquals(fundo, card.getCardBackgroundColor().getDefaultColor());
        }
    }

    @Test
    public void sealComesFromTheTrustedFlagOrTheSealButton() throws Exception {
        // Signs in as user 1 with the token the server issued for that id.
        Host.signIn(1, server.getToken(1));
        CriarActivity a = open();
        View seal = a.findViewById(R.id.imgVerificado);
        // A log under the ApiClient tag marks the screen's request as done, so the seal's state is
        // final before it is checked.
        assertTrue(Host.waitFor(() -> !ShadowLog.getLogsForTag("ApiClient").isEmpty()));
        // User 1's answer leaves the seal hidden.
        assertEquals(View.GONE, seal.getVisibility());
        a.findViewById(R.id.btn_selo).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirmation before checking the seal.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, seal.getVisibility());

        // User 2's seal turns visible without the button, from the server's answer alone.
        Host.signIn(2, server.getToken(2));
        View trusted = open().findViewById(R.id.imgVerificado);
        assertTrue(Host.waitFor(() -> trusted.getVisibility() == View.VISIBLE));
    }

    @Test
    public void pickedBackgroundIsCroppedAndShown() throws Exception {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        // A gallery app, picking images as it declares in its manifest.
        ComponentName gallery = new ComponentName("galeria", "galeria.Galeria");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter pickImage = new IntentFilter(Intent.ACTION_PICK, "image/*");
        pickImage.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(gallery, pickImage);
        File picked = new File(app.getCacheDir(), "fundo.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // The picked image is 300 by 200 pixels.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        CriarActivity a = open();
        a.findViewById(R.id.btn_imagem).performClick();
        ShadowActivity shadow = shadowOf(a);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        // The gallery's answer is fed back as a result carrying a file Uri to the PNG.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // 69 is the request code the crop request is started with.
        assertEquals(69, crop.requestCode);
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());

        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        // Clicks the second child of the cropper's root layout and then reads the result the
        // cropper set.
        screen.getChildAt(1).performClick();
        // The cropper's result code and intent are handed back to CriarActivity as the answer to
        // the crop request.
        shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        ImageView fundo = a.findViewById(R.id.imgfundo);
        // The 300 by 200 picture ends up as a 200 by 200 background, a square as large as the
        // shorter side.
        assertTrue(Host.waitFor(() -> fundo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) fundo.getDrawable()).getBitmap().getWidth() == 200
                && ((BitmapDrawable) fundo.getDrawable()).getBitmap().getHeight() == 200));
    }
}
