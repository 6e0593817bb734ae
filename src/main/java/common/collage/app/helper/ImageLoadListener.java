package common.collage.app.helper;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.obrevel.pipcollage.activity.CollageActivity;

/**
 * Fills a grid cell's image view with the loaded picture; a failed load (an empty cell) leaves it
 * empty, so the add sign under it shows.
 */
public class ImageLoadListener implements RequestListener<Bitmap> {
    public final CollageActivity activity;
    public final ImageView imageView;

    public ImageLoadListener(CollageActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Any earlier picture is cleared, so a reused view shows no stale image.
        imageView.setImageDrawable(null);
        // Returning true means Glide doesn't also report the failure to the target.
        return true;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource,
            boolean isFirstResource) {
        imageView.setImageBitmap(resource);
        // Returning true means Glide doesn't also set the bitmap on the target, since it was set
        // here.
        return true;
    }
}
