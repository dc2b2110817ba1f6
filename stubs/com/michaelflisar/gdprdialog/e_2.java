// Stand-in for the GDPR consent dialog library: the user's consent, as reported to the app.
package com.michaelflisar.gdprdialog;

public class e_2 {

    private final d_2 state;

    e_2(d_2 state) {
        this.state = state;
    }

    public d_2 a() {
        return state;
    }
}
