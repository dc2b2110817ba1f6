// Stand-in for Google Mobile Ads: a loaded native ad and its assets. No ad ever loads here, so
// nothing implements it.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.s;

public interface UnifiedNativeAd {

    /** Releases the ad. */
    void a();

    String b(); // advertiser

    String c(); // body

    String e(); // headline

    Image f(); // icon

    String h(); // price

    Double i(); // star rating

    String j(); // store

    s k(); // video controller

    interface Image {
        Drawable a();
    }

    /** Told of each native ad loaded (see AdLoader.Builder.forUnifiedNativeAd). */
    interface OnLoadedListener {
        void onLoaded(UnifiedNativeAd ad);
    }
}
