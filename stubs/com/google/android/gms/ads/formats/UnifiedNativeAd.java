// Stand-in for Google Mobile Ads: a loaded native ad and its assets. No ad ever loads here, so
// nothing implements it.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

public interface UnifiedNativeAd {

    /** Releases the ad. */
    void destroy();

    String getAdvertiser();

    String getBody();

    String getHeadline();

    Image getIcon();

    String getPrice();

    Double getStarRating();

    String getStore();

    VideoController getVideoController();

    interface Image {
        Drawable getDrawable();
    }

    /** Told of each native ad loaded (see AdLoader.Builder.forUnifiedNativeAd). */
    interface OnLoadedListener {
        void onLoaded(UnifiedNativeAd ad);
    }
}
