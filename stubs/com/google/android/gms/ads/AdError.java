// Stand-in for Google Mobile Ads: an ad error, as passed to the rewarded ad callback.
package com.google.android.gms.ads;

public class AdError {
}
