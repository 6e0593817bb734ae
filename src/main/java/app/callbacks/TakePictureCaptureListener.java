/*
 * Handles a ratio pick by resetting the activity's collage and then updating its crop frame; the
 * picked position itself is not used here.
 */
package app.callbacks;

import app.camera.core.adapter.RatioListAdapter.PictureListener;

import com.selvolio.supercamera.activity.TakePictureActivity;

public class TakePictureCaptureListener implements PictureListener {
    public final TakePictureActivity activity;

    public TakePictureCaptureListener(TakePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureSelected(int position) {
        activity.resetCollage();
        activity.updateCropFrame();
    }

}
