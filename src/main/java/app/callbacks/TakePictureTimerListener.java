/*
 * When the countdown ends, flashes the preview, stops the camera and switches controlFlipper to
 * its first child. It then hands the frame capture to a PhotoCaptureTask on AppConstants.executor,
 * which posts its UI steps back through uiHandler.
 */
package app.callbacks;

import app.sdk.AppConstants;

import com.selvolio.supercamera.activity.TakePictureActivity;
import com.selvolio.supercamera.weight.TimerCountTipView;

public class TakePictureTimerListener implements TimerCountTipView.TimerCountTipListener {
    public final TakePictureActivity activity;

    public TakePictureTimerListener(TakePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountdownFinished() {
        activity.flashPreview();
        activity.cameraView.stop();
        activity.controlFlipper.setDisplayedChild(0);
        AppConstants.executor.submit(new PhotoCaptureTask(activity));
    }

}
