// Stand-in for the image loading library's request builder: decodes the model with BitmapFactory on the calling thread.
package c.d.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import c.d.a.g.g;
import c.d.a.g.h;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class k {
    public Context A;
    public Object F;
    public List<g> G;
    public boolean L;

    public k(Context context) {
        this.A = context;
    }

    // No cache here, so the options (a signature) change nothing.
    public k a(h options) {
        return this;
    }

    public void a(ImageView view) {
        load(0, 0, view);
    }

    public Bitmap c(int width, int height) {
        return load(width, height, null);
    }

    public Bitmap h() {
        return load(0, 0, null);
    }

    // A size of 0 or less keeps the image's own size; otherwise it is fitted inside width x height.
    private Bitmap load(int width, int height, ImageView view) {
        if (!L) {
            throw new IllegalArgumentException("No model set");
        }
        Bitmap bitmap = null;
        Exception error = null;
        try {
            bitmap = decode();
            if (bitmap == null) {
                throw new IOException("Cannot decode " + F);
            }
            if (width > 0 && height > 0) {
                float scale = Math.min(1f * width / bitmap.getWidth(), 1f * height / bitmap.getHeight());
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
        } catch (Exception e) {
            error = e;
            bitmap = null;
        }
        boolean handled = false;
        if (G != null) {
            for (g listener : G) {
                handled |= error == null ? listener.a(bitmap, F) : listener.a(error, F);
            }
        }
        if (view != null && !handled) {
            view.setImageBitmap(bitmap);
        }
        return bitmap;
    }

    private Bitmap decode() throws IOException {
        Object model = F;
        if (model instanceof Integer) {
            int id = (Integer) model;
            Bitmap bitmap = BitmapFactory.decodeResource(A.getResources(), id);
            if (bitmap != null) {
                return bitmap;
            }
            // Not a bitmap file (e.g. a shape): draw the drawable at its own size.
            Drawable drawable = A.getDrawable(id);
            bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
            return bitmap;
        }
        if (model instanceof File) {
            return BitmapFactory.decodeFile(((File) model).getAbsolutePath());
        }
        if (model instanceof String) {
            if (!((String) model).contains("://")) {
                return BitmapFactory.decodeFile((String) model);
            }
            model = Uri.parse((String) model);
        }
        if (model instanceof Uri) {
            Uri uri = (Uri) model;
            if ("file".equals(uri.getScheme())) {
                return BitmapFactory.decodeFile(uri.getPath());
            }
            try (InputStream in = A.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
        throw new IOException("Unsupported model " + model);
    }
}
