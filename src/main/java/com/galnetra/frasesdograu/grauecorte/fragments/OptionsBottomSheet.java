/*
 * Bottom sheet with three rows, each wired in onCreateView to a handler that leaves for another
 * screen. One opens the creation screen. One opens the image-sending screen or the sign-in screen,
 * depending on the stored "LOGGED" value. One opens a web page through Analytics.openUrl. The
 * activity and preferences are captured in onCreate, before the view and its click handlers exist.
 * Two of the three handlers log an analytics event before navigating.
 */
package com.galnetra.frasesdograu.grauecorte.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galnetra.frasesdograu.grauecorte.App;
import com.galnetra.frasesdograu.grauecorte.R;
import com.galnetra.frasesdograu.grauecorte.binding.MaisBinding;
import com.galnetra.frasesdograu.grauecorte.storage.Analytics;
import com.galnetra.frasesdograu.grauecorte.storage.PreferencesManager;
import com.galnetra.frasesdograu.grauecorte.views.activities.CriarActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.EntrarActivity;
import com.galnetra.frasesdograu.grauecorte.views.activities.EnviarImagemActivity;

public class OptionsBottomSheet extends BottomSheetDialogFragment {
    private Activity activity;
    private MaisBinding binding;
    private PreferencesManager preferences;

    /**
     * Starts CriarActivity from the host activity with the app's own enter/exit animations, and
     * logs no event.
     */
    private void onCriarClick(View view) {
        Intent intent = new Intent(this.activity, CriarActivity.class);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.enter, R.anim.exit);

    }

    private void onEnviarImagemClick(View view) {
        Analytics.logEvent("enviar_imagem_bottom");
        // Only a stored "TRUE", in any letter case, counts as logged in. An unset key gives ""
        // from getStringPref and so leads to EntrarActivity.
        Intent intent = "TRUE".equalsIgnoreCase(preferences.getStringPref("LOGGED")) ?
                new Intent(this.activity, EnviarImagemActivity.class) :
                new Intent(this.activity, EntrarActivity.class);
        // Started through the fragment, while the fade transition is applied to the host activity.
        startActivity(intent);
        this.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

    /**
     * Logs the event, then hands the fixed address to Analytics.openUrl with the host activity.
     */
    private void onInstaClick(View view) {
        Analytics.logEvent("insta_bottom");
        Analytics.openUrl(activity, "https://site.example/");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Shared PreferencesManager instance supplied by App.
        preferences = App.getPreferencias();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MaisBinding.inflate(inflater, container, false);
        binding.llCriar.setOnClickListener(this::onCriarClick);
        binding.llEnviar.setOnClickListener(this::onEnviarImagemClick);
        // The llPolitica row is bound to the same handler that opens the web page.
        binding.llPolitica.setOnClickListener(this::onInstaClick);
        return binding.getRoot();
    }
}
