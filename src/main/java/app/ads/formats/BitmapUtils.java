package app.ads.formats;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Renders a view to a bitmap and writes bitmaps to picture files.
 */
public class BitmapUtils {
    /**
     * The view as drawn, at its laid-out size.
     */
    public static Bitmap renderView(View view) {
        // The view must be laid out first: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG (the picture files are .jpg) and creates the folder if needed;
     * throws when the file can't be written.
     */
    public static void saveJpeg(Bitmap bitmap, File file) throws IOException {
        FileOutputStream out = null;
        try {
            // The file needs a parent folder; if mkdirs fails, that shows up when the stream
            // opens.
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("Cannot write " + file);
            }
            out.flush();
        } finally {
            try {
                // A failing close is only logged, so a file that was written and flushed counts as
                // saved.
                if (out != null) out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
