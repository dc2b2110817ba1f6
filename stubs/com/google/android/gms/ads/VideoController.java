// Stand-in for Google Mobile Ads: the video controller of a native ad. Only a loaded ad has one,
// and no ad ever loads here.
package com.google.android.gms.ads;

public abstract class VideoController {

    /** Whether the ad holds a video. */
    public abstract boolean hasVideoContent();

    /** Sets the callbacks of the video's lifecycle. */
    public abstract void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    public static class VideoLifecycleCallbacks {
        /** Called when the video ends. */
        public void onVideoEnd() {
        }
    }
}
