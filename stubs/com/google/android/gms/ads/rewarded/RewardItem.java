// Stand-in for Google Mobile Ads: the reward earned from a rewarded ad.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
