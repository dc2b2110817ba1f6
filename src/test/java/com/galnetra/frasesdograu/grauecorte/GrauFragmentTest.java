/*
 * Checks the Categorias screen against the phrases in the assets' frases_grau.json. It builds the
 * expected row list from the file's "grau" array, with an ad row first and one after every eighth
 * phrase. It binds every adapter position off-screen and compares the rows, then clicks the first
 * phrase row's copy, share and create-image buttons. Each button is checked against the clipboard
 * or the intent it starts.
 */
package com.galnetra.frasesdograu.grauecorte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import java.util.ArrayList;
import java.util.List;

import server.FrasesServer;

/**
 * Categorias (GrauFragment): the "grau" phrases of the assets, an ad row first and after every 8,
 * each row copying, sharing or making an image of its phrase.
 */
@RunWith(RobolectricTestRunner.class)
public class GrauFragmentTest {

    /**
     * Started fresh in setUp for each test and stopped in tearDown, so no state carries over
     * between tests.
     */
    private FrasesServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.start();
        Host.grantStorage();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsGrauPhrasesThatCopyShareAndMakeAnImage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.categorias).performClick();
        // The fragment's list only exists once the click's fragment transaction has run on the
        // main looper, which waitFor drives.
        Host.waitFor(() -> main.findViewById(R.id.recycleview_frases) != null);
        RecyclerView list = main.findViewById(R.id.recycleview_frases);

        JSONArray grau;
        try (InputStream in = main.getAssets().open("frases_grau.json")) {
            grau = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("grau");
        }
        // Example: 20 phrases give ad, p0 to p7, ad, p8 to p15, ad, p16 to p19, which is 23 rows.
        // A count that is a multiple of 8 makes the list end in an ad.
        List<String> expected = new ArrayList<>();
        expected.add("ad");
        for (int i = 0; i < grau.length(); i++) {
            expected.add(grau.getString(i));
            if (i % 8 == 7) expected.add("ad");
        }
        List<String> shown = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creating and binding a holder for every position reads all rows, not only the ones
            // laid out on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView frase = holder.itemView.findViewById(R.id.txtFrase);
            // Only phrase rows have txtFrase, so any row without it counts as an ad.
            shown.add(frase == null ? "ad" : frase.getText().toString());
        }
        assertEquals(expected, shown);

        // Position 1 is the first phrase, because position 0 is always the leading ad.
        assertTrue(Host.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null));
        android.view.View row = list.findViewHolderForAdapterPosition(1).itemView;
        String first = grau.getString(0);
        row.findViewById(R.id.btn_copiar).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(first, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row.findViewById(R.id.btn_compartilhar).performClick();
        // The started activity is a chooser, and the ACTION_SEND intent it wraps sits in its
        // EXTRA_INTENT.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(first, send.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.btn_criarimagem).performClick();
        // Each getNextStartedActivity call consumes one started intent, so this one is the
        // create-image start, not the share.
        Intent criar = shadowOf(main).getNextStartedActivity();
        assertEquals(CriarActivity.class.getName(), criar.getComponent().getClassName());
        assertEquals(first, criar.getStringExtra("frase"));
    }
}
