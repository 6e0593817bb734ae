/*
 * Calls b() on the activity's CameraView, printing and swallowing any exception so it does not
 * reach the thread that runs the task.
 */
package app.callbacks;

import com.selvolio.supercamera.activity.TakePictureActivity;

public class TakePictureRefreshTask implements Runnable {
    public final TakePictureActivity activity;

    public TakePictureRefreshTask(TakePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.cameraView.b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
