// Stand-in for Google Mobile Ads: a rewarded ad. No ad ever loads, so a() (is loaded) answers
// false and neither callback is ever called.
package com.google.android.gms.ads.b0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class b {

    private final Context context;
    private final String adUnitId;

    public b(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** Whether an ad is loaded; none ever is. */
    public boolean a() {
        return false;
    }

    /** No ad is served here: the request is dropped and loadCallback is not called. */
    public void b(AdRequest request, d_2 loadCallback) {
    }

    /** Shows the loaded ad; there is none, so nothing is shown. */
    public void c(Activity activity, c_2 callback) {
    }
}
