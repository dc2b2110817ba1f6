/*
 * Keeps the Application object and one shared PreferencesManager in static fields that are filled
 * in onCreate. Both getters return null until this onCreate has run, so adapters and ApiClient
 * that read them depend on the application having started first.
 */
package com.galnetra.frasesdograu.grauecorte;

import android.app.Application;

import com.galnetra.frasesdograu.grauecorte.storage.PreferencesManager;

/**
 * The application: one instance and one PreferencesManager for every screen.
 */
public class App extends Application {

    private static App instance;
    private static PreferencesManager preferencias;

    public static App getInstance() {
        return instance;
    }

    public static PreferencesManager getPreferencias() {
        return preferencias;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferencias = new PreferencesManager(this);
        com.michaelflisar.gdprdialog.GDPR.getInstance().init(this);
    }
}
