// Stand-in for Google Mobile Ads: the video controller of a native ad. Only a loaded ad has one,
// and no ad ever loads here.
package com.google.android.gms.ads;

public abstract class s {

    /** Whether the ad holds a video. */
    public abstract boolean a();

    /** Sets the callbacks of the video's lifecycle. */
    public abstract void b(a callbacks);

    public static class a {
        /** Called when the video ends. */
        public void a() {
        }
    }
}
