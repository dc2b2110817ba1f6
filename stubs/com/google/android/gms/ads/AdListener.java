// Stand-in for Google Mobile Ads: the ad event listener. No ad ever loads here, so only the
// overrides matter; the stand-in never calls them.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
