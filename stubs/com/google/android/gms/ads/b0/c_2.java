// Stand-in for Google Mobile Ads: the callback of a shown rewarded ad.
package com.google.android.gms.ads.b0;

public class c_2 {

    /** The ad was closed. */
    public void a() {
    }

    /** The ad was opened. */
    public void d() {
    }

    /** The ad failed to show. */
    public void c(com.google.android.gms.ads.a error) {
    }

    /** The user earned the reward. */
    public void e(a reward) {
    }
}
