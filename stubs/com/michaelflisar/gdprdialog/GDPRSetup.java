// Stand-in for the GDPR consent dialog library: the settings of the consent dialog.
package com.michaelflisar.gdprdialog;

public class GDPRSetup {

    final GDPRNetwork[] networks;
    String policyUrl;
    boolean useNonPersonalizedAdsIfPossible;
    int theme;
    String publisherId;

    public GDPRSetup(GDPRNetwork... networks) {
        this.networks = networks;
    }

    /** Privacy policy link shown in the dialog. */
    public GDPRSetup withPrivacyPolicy(String policyUrl) {
        this.policyUrl = policyUrl;
        return this;
    }

    /** Flag handed back with the answer, see GDPR.IGDPRCallback.onConsentInfoUpdate. */
    public GDPRSetup A(boolean useNonPersonalizedAdsIfPossible) {
        this.useNonPersonalizedAdsIfPossible = useNonPersonalizedAdsIfPossible;
        return this;
    }

    /** Style of the dialog. */
    public GDPRSetup withCustomDialogTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public GDPRSetup withLoadAdMobNetworks(String publisherId) {
        this.publisherId = publisherId;
        return this;
    }
}
