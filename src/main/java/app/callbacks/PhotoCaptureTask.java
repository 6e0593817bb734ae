/*
 * Saves the current camera frame as a JPEG for the selected collage cell, then posts follow-up
 * work to the activity's uiHandler. It reserves a new picture file and records its path in
 * resultPath and tempFiles. It then crops the TextureView bitmap around its centre to the crop
 * frame's last size and writes the crop. Whatever happens, it posts the cell-fill task, then
 * either the preview restart or the panel animation.
 */
package app.callbacks;

import a.b.d.e.a.AppStorage;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.TextureView;

import app.camera.core.model.CollageRatioItem;

import app.ads.formats.BitmapUtils;

import com.selvolio.supercamera.activity.TakePictureActivity;

import java.io.File;

public class PhotoCaptureTask implements Runnable {
    public final TakePictureActivity activity;

    public PhotoCaptureTask(TakePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            File output = AppStorage.newPictureFile(TakePictureActivity.getContextOf(activity));
            // The path is recorded before any capture, so tempFiles grows even when no cell is
            // selected or the save fails; the photoCount check below counts these entries.
            activity.tempFiles.add(activity.resultPath = output.getAbsolutePath());
            // -1 means no cell is selected; the file is reserved but nothing is written to it.
            if (activity.currentCellIndex != -1) {
                if (activity.previewCollage.getCell(activity.currentCellIndex) != null) {
                    TextureView textureView = (TextureView) activity.cameraView.getChildAt(0);
                    Bitmap bitmap = textureView.getBitmap();
                    int bitmapW = bitmap.getWidth();
                    int bitmapH = bitmap.getHeight();
                    DisplayMetrics metrics = TakePictureActivity.getDisplayMetricsOf(activity);
                    // The frame is clamped to the screen size because the crop is centred in the
                    // visible area.
                    int visibleW = (bitmapW > metrics.widthPixels) ? metrics.widthPixels : bitmapW;
                    int visibleH = (bitmapH > metrics.heightPixels) ? metrics.heightPixels : bitmapH;
                    int cropW = activity.cropArea.getLastW();
                    int cropH = activity.cropArea.getLastH();
                    // For example, a 1080×1920 frame with a 900×900 crop starts at (90, 510). A
                    // crop larger than the visible size gives a negative offset, which
                    // createBitmap rejects, and the catch leaves the file unwritten.
                    Bitmap cropBitmap = Bitmap.createBitmap(bitmap, (visibleW - cropW) / 2, (visibleH - cropH) / 2, cropW, cropH);
                    BitmapUtils.saveJpeg(cropBitmap, output);
                    cropBitmap.recycle();
                    bitmap.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted outside the try, so the UI steps still run after a failed capture.
        activity.uiHandler.post(TakePictureActivity.getFillCellTask(activity));
        // In mode 0, until the selected ratio's photoCount is reached, the preview restart task is
        // posted; otherwise the finish panels are animated in.
        if (activity.tempFiles.size() < ((CollageRatioItem) activity.ratioAdapter.getSelectedItem()).photoCount && activity.mode == 0) {
            activity.uiHandler.post(TakePictureActivity.getRestartPreviewTask(activity));
        } else {
            activity.uiHandler.post(TakePictureActivity.getAnimatePanelsTask(activity));
        }
    }
}
