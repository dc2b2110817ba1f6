// Stand-in for the GDPR consent dialog library: the ad networks a setup names.
package com.michaelflisar.gdprdialog;

public enum f_2 {
    a,
    b,
    c
}
