// Stand-in for Google Mobile Ads: the load callback of a rewarded ad.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public class RewardedAdLoadCallback {

    /** The ad failed to load. */
    public void onRewardedAdFailedToLoad(LoadAdError error) {
    }

    /** The ad loaded. */
    public void onRewardedAdLoaded() {
    }
}
