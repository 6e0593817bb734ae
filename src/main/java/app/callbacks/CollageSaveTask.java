package app.callbacks;

import a.b.d.e.a.AppStorage;

import android.graphics.Bitmap;

import app.ads.formats.BitmapUtils;

import com.selvolio.supercamera.activity.Collage2Activity;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import java.io.File;

/**
 * Renders the collage to a file, closes this screen and opens the editor on that file path; when
 * the file can't be written, the screen stays.
 */
public class CollageSaveTask implements Runnable {
    public final Collage2Activity activity;

    public CollageSaveTask(Collage2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        File file = AppStorage.newPictureFile(Collage2Activity.getActivityContext(activity));
        try {
            Bitmap bitmap = BitmapUtils.renderView(activity.collageView);
            BitmapUtils.saveJpeg(bitmap, file);
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing was saved: the screen stays open for another try.
            return;
        }
        activity.finish();
        AppStorage.logSaved(file.getAbsolutePath());
        EditImageActivity.start(activity, file.getAbsolutePath(), file.getAbsolutePath(), 1003);
    }
}
