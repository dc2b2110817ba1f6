/*
 * Shows a vertical list of phrases parsed from the JSON text that Analytics.readGrauPhrasesJson
 * returns, taken from its "grau" array. onCreate keeps the host activity. onCreateView builds the
 * adapter over the phrases list and attaches it to the RecyclerView. onViewCreated then fills that
 * same list and notifies the adapter, so loadPhrases relies on the adapter already existing.
 * Phrase items use view type 1, with a view type 4 item at the start and another after every
 * eighth phrase.
 */
package com.galnetra.frasesdograu.grauecorte.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnetra.frasesdograu.grauecorte.adapters.FraseAdapter;
import com.galnetra.frasesdograu.grauecorte.binding.CategoriasBinding;
import com.galnetra.frasesdograu.grauecorte.model.Frase;
import com.galnetra.frasesdograu.grauecorte.storage.Analytics;
import com.galnetra.frasesdograu.grauecorte.views.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrauFragment extends Fragment {
    /**
     * Set in onCreate and later used as the context for reading the JSON, for the layout manager
     * and for the adapter.
     */
    private Activity activity;
    private CategoriasBinding binding;
    private FraseAdapter adapter;
    /**
     * The adapter holds this same list object, so it is only cleared and refilled in place, never
     * replaced.
     */
    private final List<Frase> phrases = new ArrayList<>();
    /**
     * Phrases added since the last view type 4 item; it stays between 0 and 7 between loop passes.
     */
    private int counter = 0;

    /**
     * Rebuilds the list from the JSON. For example, 20 phrases give type 4, 8 phrases, type 4, 8
     * phrases, type 4, 4 phrases, which is 23 items. Exactly 16 phrases end the list with a type 4
     * item.
     */
    private void loadPhrases() {
        try {
            JSONObject json = new JSONObject(Analytics.readGrauPhrasesJson(activity));
            JSONArray jFrases = json.getJSONArray("grau");
            // A view made again (Back to this tab) lists the phrases anew.
            phrases.clear();
            // A rebuild starts a fresh group of eight, whatever count the last load ended on.
            counter = 0;
            // The leading type 4 item is added even when "grau" is empty, and is then the only
            // item.
            phrases.add(new Frase().setViewType(4));
            for (int p = 0; p < jFrases.length(); p++) {
                Frase frase = new Frase();
                frase.setFrase(jFrases.getString(p));
                frase.setViewType(1);
                phrases.add(frase);
                counter++;
                // A view type 4 item follows every 8 phrases.
                if (counter == 8) {
                    counter = 0;
                    phrases.add(new Frase().setViewType(4));
                }
            }
            adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so adapter is already set here.
        loadPhrases();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment's container attaches the returned root
        // itself.
        binding = CategoriasBinding.inflate(inflater, container, false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false);

        // The cast requires the host activity to be a MainActivity.
        adapter = new FraseAdapter(phrases, (MainActivity) this.activity);
        // Tells RecyclerView that adapter changes do not alter its own size.
        binding.frasesRecycler.setHasFixedSize(true);
        binding.frasesRecycler.setAdapter(adapter);
        binding.frasesRecycler.setLayoutManager(layoutManager);

        return binding.getRoot();
    }

}
