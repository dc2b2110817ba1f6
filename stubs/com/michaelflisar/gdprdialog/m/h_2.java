// Stand-in for the GDPR consent dialog library: the result of the user's location check.
package com.michaelflisar.gdprdialog.m;

public class h_2 {

    private final String country;

    public h_2(String country) {
        this.country = country;
    }

    /** Country code the check found ("" when none). */
    public String a() {
        return country;
    }
}
