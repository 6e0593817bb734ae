/*
 * A CameraView.Callback bound to a TakePictureActivity; it overrides no callbacks, so the base
 * class behaviour applies.
 */
package app.callbacks;

import com.selvolio.supercamera.activity.TakePictureActivity;
import com.google.android.cameraview.CameraView;

public class TakePictureCameraListener extends CameraView.Callback {
    public final TakePictureActivity activity;

    public TakePictureCameraListener(TakePictureActivity activity) {
        this.activity = activity;
    }

}
