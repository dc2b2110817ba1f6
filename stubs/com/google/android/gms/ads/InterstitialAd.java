// Stand-in for Google Mobile Ads: a full-screen ad. No ad ever loads, so isLoaded()
// answers false, show() shows nothing and the listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** No ad is served here: the request is dropped. */
    public void loadAd(AdRequest request) {
    }

    /** Whether an ad is loaded; none ever is. */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
