package app.callbacks;

import com.selvolio.supercamera.activity.TakePictureActivity;

public class TakePictureRateTask implements Runnable {
    public final TakePictureActivity activity;

    public TakePictureRateTask(TakePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Fills the current cell with the shot just taken, then picks the next cell. Mode 1
            // returns to savedRate.
            activity.collageView.loadImage(activity.currentRate, activity.resultPath);
            activity.collageView.selectCells(false, activity.currentRate);
            if (activity.mode == 1) {
                activity.currentRate = activity.savedRate;
            } else {
                activity.currentRate = activity.collageView.getNextRate();
            }
            // Runs after currentRate changes, so the crop frame follows the new cell.
            TakePictureActivity.updateCropFrameFor(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
