// Stand-in for an image cropping library: builds the Intent of the crop screen
// (CropImageActivity) and reads its result.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {

    static final String EXTRA_PADDING = "crop_padding";
    static final String EXTRA_RATIO_X = "crop_ratio_x";
    static final String EXTRA_RATIO_Y = "crop_ratio_y";

    private CropImage() {
    }

    /** Starts building a crop of the image at source. */
    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    /** The crop screen's result, or null when it returned no data. */
    public static CropImageView.CropResult getActivityResult(Intent data) {
        return data == null ? null : new CropImageView.CropResult(data.getData());
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private float padding;
        private int ratioX, ratioY;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        /** Share of the width and height left out on each side of the crop (0 for none). */
        public ActivityBuilder setInitialCropWindowPaddingRatio(float padding) {
            this.padding = padding;
            return this;
        }

        /** Aspect ratio of the crop, width to height. */
        public ActivityBuilder setAspectRatio(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
            return this;
        }

        public Intent getIntent(Activity activity) {
            return new Intent(activity, CropImageActivity.class)
                    .setData(source)
                    .putExtra(EXTRA_PADDING, padding)
                    .putExtra(EXTRA_RATIO_X, ratioX)
                    .putExtra(EXTRA_RATIO_Y, ratioY);
        }
    }
}
