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
            // returns to savedCellIndex.
            activity.collageView.loadImage(activity.currentCellIndex, activity.resultPath);
            activity.collageView.selectCells(false, activity.currentCellIndex);
            if (activity.mode == 1) {
                activity.currentCellIndex = activity.savedCellIndex;
            } else {
                activity.currentCellIndex = activity.collageView.getNextCellIndex();
            }
            // Runs after currentCellIndex changes, so the crop frame follows the new cell.
            TakePictureActivity.updateCropFrameFor(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
