/*
 * Wraps one private SharedPreferences file, "criador_maloka". Its typed getters supply defaults,
 * and its setters write synchronously with commit. A single Editor, created in the constructor, is
 * reused by every setter and by removePref. It also builds ad requests whose "npa" extra depends
 * on the stored "gdprstatus" value. PhraseOfDayFragment keeps the daily phrase's date, text and
 * index here.
 */
package com.galnetra.frasesdograu.grauecorte.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

public class PreferencesManager {
    private android.content.SharedPreferences prefs;
    private android.content.SharedPreferences.Editor editor;

    public PreferencesManager(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        this.prefs = context.getSharedPreferences("criador_maloka", Context.MODE_PRIVATE);
        this.editor = prefs.edit();
        this.editor.apply();
    }

    private Bundle buildNpaBundle(final String npa) {

        final Bundle extras = new Bundle();
        extras.putString("npa", npa);
        return extras;
    }

    /**
     * Example: a stored "non_personalized" puts "npa" = "1". Any other value gives "0", including
     * the "personalized" default returned when nothing is stored.
     */
    public AdRequest buildAdRequest() {
        final String gdprStatus = getStringPref("gdprstatus");
        AdRequest.Builder builder;
        if ("non_personalized".equals(gdprStatus)) {
            builder = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, buildNpaBundle("1"));
        } else {
            builder = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, buildNpaBundle("0"));
        }
        return builder.build();
    }

    public String getData() {
        // "" when never set, which PhraseOfDayFragment treats as no phrase stored yet.
        return this.prefs.getString("data", "");
    }

    public String getFraseDoDia() {
        // This fixed phrase is returned until setFraseDoDia stores one.
        return this.prefs.getString("frasedodia", "Eu sonhei até virar realidade. Acreditei que o impossível ia se tornar verdade! ");
    }

    /**
     * Starts at 0 and is raised only by incrementIdFrase.
     */
    public int getIdFrase() {
        return this.prefs.getInt("id_frase", 0);
    }

    public int getIntPref(String key) {
        return this.prefs.getInt(key, 0);
    }

    /**
     * Returns the stored value when the exact key exists. Otherwise five keys have fixed defaults
     * and every other key gives "". The lookup is case-sensitive but the defaults ignore case, so
     * an unset "GDPRSTATUS" still yields "personalized".
     */
    public String getStringPref(String key) {

        if (prefs.contains(key)) return this.prefs.getString(key, null);
        else {
            if ("infos_nome".equalsIgnoreCase(key)) {
                return "Frases do Grau";
            } else if ("infos_usuario".equalsIgnoreCase(key)) {
                return "@sampleprofile";
            } else if ("LANGUAGE_DEFAULT".equalsIgnoreCase(key)) {
                return "0";
            } else if ("ORDER_DEFAULT_IMAGE".equalsIgnoreCase(key)) {
                return "created";
            } else if ("gdprstatus".equalsIgnoreCase(key)) {
                return "personalized";
            } else return "";
        }
    }

    public void removePref(String key) {
        // Commits only when the key is present; removing an absent key writes nothing.
        if (prefs.contains(key)) {
            this.editor.remove(key);
            this.editor.commit();
        }
    }

    public void setData(String val) {
        this.editor.putString("data", val);
        // commit writes before returning, so an immediate getData sees the new value.
        this.editor.commit();
    }

    public void setFraseDoDia(String val) {
        this.editor.putString("frasedodia", val);
        this.editor.commit();
    }

    public void incrementIdFrase() {
        // Reads the current value and writes it plus one, for example 0 becomes 1.
        this.editor.putInt("id_frase", getIdFrase() + 1);
        this.editor.commit();
    }

    /**
     * Generic int setter. Keys written here are read back through getIntPref, which defaults to 0.
     */
    public void putInt(String key, int val) {
        this.editor.putInt(key, val);
        this.editor.commit();
    }

    /**
     * Generic string setter. Keys written here are read back through getStringPref, where a stored
     * value wins over its defaults.
     */
    public void putString(String key, String val) {
        this.editor.putString(key, val);
        this.editor.commit();
    }
}
