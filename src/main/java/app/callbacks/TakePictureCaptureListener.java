package app.callbacks;

import app.ui.adapter.PictureAdapter.PictureListener;

import com.selvolio.supercamera.activity.TakePictureActivity;

/**
 * Holds the activity for PictureListener callbacks from the adapter.
 */
public class TakePictureCaptureListener implements PictureListener {
    public final TakePictureActivity activity;

    public TakePictureCaptureListener(TakePictureActivity activity) {
        this.activity = activity;
    }

}
