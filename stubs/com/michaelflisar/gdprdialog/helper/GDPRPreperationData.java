// Stand-in for the GDPR consent dialog library: the result of the user's location check.
package com.michaelflisar.gdprdialog.helper;

public class GDPRPreperationData {

    private final String country;

    public GDPRPreperationData(String country) {
        this.country = country;
    }

    /** Country code the check found ("" when none). */
    public String getLocation() {
        return country;
    }
}
