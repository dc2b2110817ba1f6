/*
 * Asks for ad consent through the GDPR dialog library, stores the outcome under the "gdprstatus"
 * preference as "personalized" or "non_personalized", and then forwards to SplashActivity.
 * onCreate copies the incoming id, name and image extras into fields and opens the splash at once
 * if the saved consent is a real consent. It then configures gdprSetup and calls
 * checkIfNeedsToBeShown. The library answers through the IGDPRCallback methods:
 * onConsentNeedsToBeRequested shows the dialog, and onConsentInfoUpdate records the choice and
 * usually calls openSplash.
 */
package com.galnetra.frasesdograu.grauecorte.views.activities;

import android.content.Intent;
import android.os.Bundle;

import com.michaelflisar.gdprdialog.GDPRSetup;
import com.michaelflisar.gdprdialog.GDPRConsent;
import com.michaelflisar.gdprdialog.GDPRConsentState;
import com.michaelflisar.gdprdialog.GDPRNetwork;
import com.michaelflisar.gdprdialog.helper.GDPRPreperationData;
import com.galnetra.frasesdograu.grauecorte.App;
import com.galnetra.frasesdograu.grauecorte.R;
import com.galnetra.frasesdograu.grauecorte.storage.Analytics;
import com.galnetra.frasesdograu.grauecorte.storage.PreferencesManager;

public class ConsentActivity extends androidx.appcompat.app.AppCompatActivity implements com.michaelflisar.gdprdialog.GDPR.IGDPRCallback {

    private PreferencesManager preferences;
    /**
     * Created with three GDPRNetwork constants. onCreate adds the remaining settings, and both
     * checkIfNeedsToBeShown and showDialog receive this same object.
     */
    private final GDPRSetup gdprSetup = new GDPRSetup(GDPRNetwork.a, GDPRNetwork.b, GDPRNetwork.c);
    /**
     * These three fields hold the extras read in onCreate so that openSplash can pass them on.
     * With no extras they keep 0 and null.
     */
    private int extraId;
    private String extraName;
    private String extraImage;

    /**
     * Every call forwards the same stored values, and "from" is always "notification" whatever the
     * launching intent carried.
     */
    private void openSplash() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("id", extraId);
        intent.putExtra("name", extraName);
        intent.putExtra("image", extraImage);
        intent.putExtra("from", "notification");
        startActivity(intent);
        finish();
    }

    /**
     * Only PERSONAL_CONSENT stores "personalized"; every other consent stores "non_personalized".
     * The flag changes only UNKNOWN and NO_CONSENT. When it is true, those two are stored and
     * logged but openSplash is not called, so this screen stays. When it is false, they also go on
     * to the splash. Example: flag true with NO_CONSENT writes "non_personalized", logs
     * "consent_no_ou_unknown" and stays here.
     */
    @Override
    public void onConsentInfoUpdate(GDPRConsentState consentResponse, boolean useNonPersonalizedAdsIfPossible) {
        if (useNonPersonalizedAdsIfPossible) {
            switch (consentResponse.getConsent()) {
                case UNKNOWN:
                case NO_CONSENT:
                    preferences.putString("gdprstatus", "non_personalized");
                    Analytics.logEvent("consent_no_ou_unknown");
                    break;

                case NON_PERSONAL_CONSENT_ONLY:
                    preferences.putString("gdprstatus", "non_personalized");
                    openSplash();
                    break;

                case PERSONAL_CONSENT:
                    preferences.putString("gdprstatus", "personalized");
                    openSplash();
                    break;
            }
        } else {
            switch (consentResponse.getConsent()) {
                case UNKNOWN:
                case NO_CONSENT:
                    Analytics.logEvent("consent_no_ou_unknown");
                    preferences.putString("gdprstatus", "non_personalized");
                    openSplash();
                    break;

                case NON_PERSONAL_CONSENT_ONLY:
                    preferences.putString("gdprstatus", "non_personalized");
                    openSplash();
                    break;

                case PERSONAL_CONSENT:
                    preferences.putString("gdprstatus", "personalized");
                    openSplash();
                    break;
            }
        }
    }

    /**
     * Hands the dialog result to GDPR.getInstance().showDialog together with the same gdprSetup
     * that onCreate configured.
     */
    @Override
    public void onConsentNeedsToBeRequested(GDPRPreperationData consentDialogResult) {
        com.michaelflisar.gdprdialog.GDPR.getInstance().showDialog(this, gdprSetup, consentDialogResult.getLocation());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Assigned before the consent check because onConsentInfoUpdate writes through this field.
        preferences = App.getPreferencias();

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            extra.getString("from");
            extraId = extra.getInt("id");
            extraName = extra.getString("name");
            extraImage = extra.getString("image");
        }

        // The saved state is read twice. Any value other than UNKNOWN and NO_CONSENT opens the
        // splash, and execution then still continues to the setup below.
        if (com.michaelflisar.gdprdialog.GDPR.getInstance().getConsentState().getConsent() != GDPRConsent.UNKNOWN && com.michaelflisar.gdprdialog.GDPR.getInstance().getConsentState().getConsent() != GDPRConsent.NO_CONSENT) {
            // Caso possua consentimento ou Já tenha consentido anteriormente, entra no splash.
            openSplash();
        }

        // These setters must run before GDPR.getInstance().checkIfNeedsToBeShown on the last line,
        // which is given this gdprSetup.
        gdprSetup.withPrivacyPolicy("https://privacy-policy.example/");
        gdprSetup.A(true);
        gdprSetup.withCustomDialogTheme(R.style.Theme_GDPR);
        gdprSetup.withLoadAdMobNetworks("pub-XXXXXXXXXXXXXXXX");

        com.michaelflisar.gdprdialog.GDPR.getInstance().checkIfNeedsToBeShown(this, gdprSetup);
    }
}
