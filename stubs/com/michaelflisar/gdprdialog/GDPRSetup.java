// Stand-in for the GDPR consent dialog library: the settings of the consent dialog.
package com.michaelflisar.gdprdialog;

public class GDPRSetup {

    final f_2[] networks;
    String policyUrl;
    boolean useNonPersonalizedAdsIfPossible;
    int theme;
    String publisherId;

    public GDPRSetup(f_2... networks) {
        this.networks = networks;
    }

    /** Privacy policy link shown in the dialog. */
    public GDPRSetup D(String policyUrl) {
        this.policyUrl = policyUrl;
        return this;
    }

    /** Flag handed back with the answer, see c_2.c_3.f. */
    public GDPRSetup A(boolean useNonPersonalizedAdsIfPossible) {
        this.useNonPersonalizedAdsIfPossible = useNonPersonalizedAdsIfPossible;
        return this;
    }

    /** Style of the dialog. */
    public GDPRSetup B(int theme) {
        this.theme = theme;
        return this;
    }

    public GDPRSetup C(String publisherId) {
        this.publisherId = publisherId;
        return this;
    }
}
