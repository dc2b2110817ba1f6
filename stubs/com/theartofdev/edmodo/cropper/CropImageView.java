// Stand-in for an image cropping library: the view showing the image to crop, and CropResult,
// the result of a crop.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public static class CropResult {
        private final Uri uri;

        CropResult(Uri uri) {
            this.uri = uri;
        }

        /** Uri of the cropped image (a JPEG file in the app's cache dir). */
        public Uri getUri() {
            return uri;
        }
    }
}
