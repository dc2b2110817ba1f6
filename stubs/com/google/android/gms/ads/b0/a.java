// Stand-in for Google Mobile Ads: the reward earned from a rewarded ad.
package com.google.android.gms.ads.b0;

public class a {
}
