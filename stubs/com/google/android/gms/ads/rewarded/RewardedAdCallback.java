// Stand-in for Google Mobile Ads: the callback of a shown rewarded ad.
package com.google.android.gms.ads.rewarded;

public class RewardedAdCallback {

    /** The ad was closed. */
    public void onRewardedAdClosed() {
    }

    /** The ad was opened. */
    public void onRewardedAdOpened() {
    }

    /** The ad failed to show. */
    public void onRewardedAdFailedToShow(com.google.android.gms.ads.AdError error) {
    }

    /** The user earned the reward. */
    public void onUserEarnedReward(RewardItem reward) {
    }
}
