package app.callbacks;

import com.selvolio.supercamera.activity.TakePictureActivity;
import com.selvolio.supercamera.weight.TimerCountTipView;

/**
 * Holds the activity so timer countdown callbacks can reach it.
 */
public class TakePictureTimerListener implements TimerCountTipView.TimerCountTipListener {
    public final TakePictureActivity activity;

    public TakePictureTimerListener(TakePictureActivity activity) {
        this.activity = activity;
    }

}
