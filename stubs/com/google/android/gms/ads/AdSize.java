// Stand-in for Google Mobile Ads: the banner size constant the app sets on its AdView.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize m = new AdSize();

    private AdSize() {
    }
}
