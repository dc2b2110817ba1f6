/*
 * Opens MainActivity with storage granted, taps btnCriar and clicks each row of the dialog that
 * appears. After each click it reads the intent that click started from the activity's shadow. The
 * send row is tapped twice, before and after a sign-in, so both its branches run on the same open
 * sheet.
 */
package com.galnetra.frasesdograu.grauecorte;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.galnetra.frasesdograu.grauecorte.views.activities.CriarActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.EntrarActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.EnviarImagemActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.FrasesServer;

/**
 * The options sheet of MainActivity's btnCriar: make an image, send an image (signing in first when
 * signed out) and the link.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionsSheetTest {

    private FrasesServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.start();
        // Storage is granted so MainActivity completes setup instead of finishing into the
        // permission screen.
        Host.grantStorage();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sheetOpensCriarEnviarAndTheLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnCriar).performClick();
        // The sheet is shown through work posted to the main looper, so the looper is idled before
        // the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();

        sheet.findViewById(R.id.ll_criar).performClick();
        assertEquals(CriarActivity.class.getName(), next(main).getComponent().getClassName());
        sheet.findViewById(R.id.ll_enviar).performClick();
        // Signed out, the send row starts sign-in instead of the send screen.
        assertEquals(EntrarActivity.class.getName(), next(main).getComponent().getClassName());
        // The sheet stays open after a row is clicked, so the same dialog is used again once
        // signed in.
        Host.signIn(1, server.getToken(1));
        sheet.findViewById(R.id.ll_enviar).performClick();
        assertEquals(EnviarImagemActivity.class.getName(), next(main).getComponent().getClassName());
        sheet.findViewById(R.id.ll_politica).performClick();
        Intent link = next(main);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Only the scheme is checked, so the test does not depend on the exact address.
        assertEquals("https", link.getData().getScheme());
    }

    /**
     * Reads from the activity's shadow, not the application's; each call consumes one started
     * intent.
     */
    private static Intent next(MainActivity main) {
        return shadowOf(main).getNextStartedActivity();
    }
}
