// Stand-in for wildma PictureSelector: selectPicture starts PictureSelectActivity, whose result (extra
// PICTURE_RESULT, a PictureBean) comes back to the caller's onActivityResult with the request code.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;

public class PictureSelector {
    public static final String PICTURE_RESULT = "picture_result";
    private final Activity activity;
    private final int requestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    /** Crops to 200x200 at 1:1 when cropEnabled, as the original does by default. */
    public void selectPicture(boolean cropEnabled) {
        selectPicture(cropEnabled, 200, 200, 1, 1);
    }

    public void selectPicture(boolean cropEnabled, int cropWidth, int cropHeight, int ratioWidth, int ratioHeight) {
        Intent intent = new Intent(activity, PictureSelectActivity.class)
                .putExtra("cropEnabled", cropEnabled)
                .putExtra("cropWidth", cropWidth)
                .putExtra("cropHeight", cropHeight)
                .putExtra("ratioWidth", ratioWidth)
                .putExtra("ratioHeight", ratioHeight);
        activity.startActivityForResult(intent, requestCode);
    }
}
