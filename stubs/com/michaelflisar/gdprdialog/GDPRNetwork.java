// Stand-in for the GDPR consent dialog library: the ad networks a setup names.
package com.michaelflisar.gdprdialog;

public enum GDPRNetwork {
    a,
    b,
    c
}
