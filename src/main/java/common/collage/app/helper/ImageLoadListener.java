package common.collage.app.helper;

import android.graphics.Bitmap;
import android.widget.ImageView;

import c.d.a.g.g;

import com.obrevel.pipcollage.activity.CollageActivity;

/**
 * Fills a grid cell's image view with the loaded picture; a failed load (an empty cell) leaves it
 * empty, so the add sign under it shows.
 */
public class ImageLoadListener implements g {
    public final CollageActivity activity;
    public final ImageView imageView;

    public ImageLoadListener(CollageActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public boolean a(Exception e, Object model) {
        imageView.setImageDrawable(null);
        return true;
    }

    @Override
    public boolean a(Bitmap resource, Object model) {
        imageView.setImageBitmap(resource);
        return true;
    }
}
