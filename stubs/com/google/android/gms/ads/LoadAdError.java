// Stand-in for Google Mobile Ads: an ad load error, as passed to the rewarded ad load callback.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
