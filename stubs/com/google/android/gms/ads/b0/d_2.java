// Stand-in for Google Mobile Ads: the load callback of a rewarded ad.
package com.google.android.gms.ads.b0;

import com.google.android.gms.ads.l_2;

public class d_2 {

    /** The ad failed to load. */
    public void b(l_2 error) {
    }

    /** The ad loaded. */
    public void c() {
    }
}
