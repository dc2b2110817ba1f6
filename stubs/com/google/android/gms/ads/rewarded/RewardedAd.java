// Stand-in for Google Mobile Ads: a rewarded ad. No ad ever loads, so isLoaded() answers
// false and neither callback is ever called.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {

    private final Context context;
    private final String adUnitId;

    public RewardedAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** Whether an ad is loaded; none ever is. */
    public boolean isLoaded() {
        return false;
    }

    /** No ad is served here: the request is dropped and loadCallback is not called. */
    public void loadAd(AdRequest request, RewardedAdLoadCallback loadCallback) {
    }

    /** Shows the loaded ad; there is none, so nothing is shown. */
    public void show(Activity activity, RewardedAdCallback callback) {
    }
}
