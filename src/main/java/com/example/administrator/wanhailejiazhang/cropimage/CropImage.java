/*
 * Static entry point to the crop screen. activity(uri) returns a builder that holds the source Uri
 * and a guidelines setting, which defaults to ON. start packs both, plus the parsed aspect ratio,
 * into the Intent. The extra keys below are the contract between this class and the crop screen,
 * and getActivityResult unpacks the two result keys into an ActivityResult.
 */
package com.example.administrator.wanhailejiazhang.cropimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 图片剪裁入口: CropImage.activity(uri).start(activity, aspectRatio) opens CropImageActivity for
 * result CROP_IMAGE_ACTIVITY_REQUEST_CODE; it answers RESULT_OK with the cropped file's Uri, or
 * CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error. getActivityResult reads either from the
 * result Intent.
 */
public final class CropImage {
    /**
     * Callers match the requestCode in onActivityResult against this value; 204 is a resultCode,
     * not a request code.
     */
    static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_GUIDELINES = "CROP_IMAGE_EXTRA_GUIDELINES";
    static final String EXTRA_ASPECT_RATIO = "CROP_IMAGE_EXTRA_ASPECT_RATIO";
    static final String EXTRA_RESULT_URI = "CROP_IMAGE_EXTRA_RESULT_URI";
    static final String EXTRA_RESULT_ERROR = "CROP_IMAGE_EXTRA_RESULT_ERROR";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /**
     * The image a pick or camera Intent returned: the picked content Uri, or, when the result
     * carries none (camera), the file the camera wrote: pickImageResult.jpeg in the cache dir.
     */
    public static Uri getPickImageResultUri(Context context, Intent data) {
        if (data != null && data.getData() != null) {
            return data.getData();
        }
        // Uri.fromFile does not check that the file exists, so this path is returned even when
        // nothing was written there.
        return Uri.fromFile(new File(context.getCacheDir(), "pickImageResult.jpeg"));
    }

    public static ActivityResult getActivityResult(Intent data) {
        // A null Intent gives null instead of an ActivityResult, so callers must check before
        // reading it.
        if (data == null) {
            return null;
        }
        // A missing extra comes back as null, so callers test getUri or getError for null.
        return new ActivityResult((Uri) data.getParcelableExtra(EXTRA_RESULT_URI),
                (Exception) data.getSerializableExtra(EXTRA_RESULT_ERROR));
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        /**
         * Starts the crop screen; aspectRatio is width/height of the crop, "1" for a square.
         */
        public void start(Activity activity, String aspectRatio) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_GUIDELINES, guidelines);
            // Parsed here, so a value that isn't a float, like "16:9", throws
            // NumberFormatException before the screen starts; "1.5" gives 1.5f.
            intent.putExtra(EXTRA_ASPECT_RATIO, Float.parseFloat(aspectRatio));
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
