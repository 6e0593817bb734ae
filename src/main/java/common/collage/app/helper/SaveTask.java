package common.collage.app.helper;

import a.b.d.e.a.AppStorage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.FileProvider;

import app.ads.formats.BitmapUtils;

import com.obrevel.pipcollage.R;
import com.obrevel.pipcollage.activity.CollageActivity;

import java.io.File;

/**
 * Runs twice: on the executor it draws the grid to a new picture file, then it posts itself to the
 * main thread, where it dismisses the saving dialog and shares the file or finishes the screen;
 * when the file can't be written, it does neither.
 */
public class SaveTask implements Runnable {
    public final CollageActivity activity;
    public final boolean share;
    public File file;
    public boolean saved;

    public SaveTask(CollageActivity activity, boolean share) {
        this.activity = activity;
        this.share = share;
    }

    @Override
    public void run() {
        // The saved flag tells the two runs apart: false on the executor, true on the main thread.
        if (!saved) {
            try {
                file = AppStorage.newPictureFile(activity.context);
                Bitmap bitmap = BitmapUtils.renderView(activity.gridLayout);
                BitmapUtils.saveJpeg(bitmap, file);
                AppStorage.logSaved(file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                // A null file tells the second run that the save failed.
                file = null;
            }
            saved = true;
            // This is posted even after a failure, so the saving dialog is always dismissed.
            activity.handler.post(this);
            return;
        }
        try {
            activity.dismissLoadingDialog();
            if (file == null) {
                // Nothing was saved: the screen stays open for another try.
                return;
            }
            if (share) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                // The authority is the package name plus ".fileprovider".
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
                // Lets the receiving app read the file through the content uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.collage_share)));
            } else {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
