/*
 * Runnable wrapper around TakePictureActivity.animatePanelsFor, so the panel animation can be
 * posted to a handler for that activity.
 */
package app.callbacks;

import com.selvolio.supercamera.activity.TakePictureActivity;

public class TakePictureStartTask implements Runnable {
    public final TakePictureActivity activity;

    public TakePictureStartTask(TakePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TakePictureActivity.animatePanelsFor(activity);
    }
}
