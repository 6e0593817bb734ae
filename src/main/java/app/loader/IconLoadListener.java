/*
 * A Glide listener that stores a loaded bitmap as the collage view's icon and schedules a redraw;
 * a failed load only prints its trace and leaves the previous icon in place.
 */
package app.loader;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.selvolio.supercamera.weight.SmartCollageView;

/**
 * Keeps the loaded edit icon that the collage draws on a selected cell.
 */
public class IconLoadListener implements RequestListener<Bitmap> {
    public final SmartCollageView view;

    public IconLoadListener(SmartCollageView view) {
        this.view = view;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        e.printStackTrace();
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource,
            boolean isFirstResource) {
        view.icon = resource;
        view.postInvalidate();
        // False leaves Glide to deliver the bitmap to its target as usual.
        return false;
    }
}
