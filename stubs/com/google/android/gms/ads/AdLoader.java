// Stand-in for Google Mobile Ads: the native ad loader. No ad ever loads, so the listener given
// to forUnifiedNativeAd is never called.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {

    private AdLoader() {
    }

    /** No ad is served here: the request is dropped. */
    public void loadAds(AdRequest request, int count) {
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private UnifiedNativeAd.OnLoadedListener onLoadedListener;
        private NativeAdOptions options;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnLoadedListener listener) {
            this.onLoadedListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        /**
         * The listener, options and ad unit collected by this Builder are ignored and the loader
         * is built empty, whereas the library's builder wires them into the AdLoader it returns.
         */
        public AdLoader build() {
            return new AdLoader();
        }
    }
}
