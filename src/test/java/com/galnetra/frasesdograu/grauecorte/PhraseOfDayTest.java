/*
 * Reads the "dia" list from the app's own asset, so the expected texts come from the same data the
 * screen shows. It then opens the frases tab three times. The first open shows entry 0. Storing a
 * past date makes the next open count as a new day, and the index moves to entry 1. A further open
 * on the same day keeps entry 1. Clicking the card must pass that same phrase on to the image
 * maker.
 */
package com.galnetra.frasesdograu.grauecorte;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galnetra.frasesdograu.grauecorte.views.activities.CriarActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import server.FrasesServer;

/**
 * The phrase of the day (PhraseOfDayFragment, the frases tab): "dia" entry 0 on the first day, the
 * next entry on a new day, the same phrase again on the same day; the card makes an image of it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhraseOfDayTest {

    private FrasesServer server;
    /**
     * Assigned inside the test, before openTab() first reads from it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Host.start();
        Host.grantStorage();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String openTab() {
        main.findViewById(R.id.frases).performClick();
        // Idles the looper so the fragment is attached and its text filled in before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) main.findViewById(R.id.txtFraseDia)).getText().toString();
    }

    @Test
    public void showsOnePhrasePerDayAndMakesAnImageOfIt() throws Exception {
        JSONArray dia;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        try (InputStream in = main.getAssets().open("frases_dia.json")) {
            // The whole asset is decoded as UTF-8, and "dia" is an array in its root object.
            dia = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("dia");
        }
        assertEquals(dia.getString(0), openTab());
        // Setting a date in the past makes the next open count as a new day, so it advances one
        // entry.
        App.getPreferencias().setData("01/01/2000");
        assertEquals(dia.getString(1), openTab());
        // Opening again on the same day must not advance.
        assertEquals(dia.getString(1), openTab());

        main.findViewById(R.id.cardDia).performClick();
        Intent criar = shadowOf(main).getNextStartedActivity();
        assertEquals(CriarActivity.class.getName(), criar.getComponent().getClassName());
        // The card passes the phrase currently shown as the "frase" extra.
        assertEquals(dia.getString(1), criar.getStringExtra("frase"));
    }
}
