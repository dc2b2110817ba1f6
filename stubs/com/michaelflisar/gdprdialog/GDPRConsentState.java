// Stand-in for the GDPR consent dialog library: the user's consent, as reported to the app.
package com.michaelflisar.gdprdialog;

public class GDPRConsentState {

    private final GDPRConsent state;

    GDPRConsentState(GDPRConsent state) {
        this.state = state;
    }

    public GDPRConsent getConsent() {
        return state;
    }
}
