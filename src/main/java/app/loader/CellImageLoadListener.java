/*
 * A Glide listener that puts a loaded bitmap into one cell of a SmartCollageView, found by
 * position, and then asks for a redraw.
 */
package app.loader;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.selvolio.supercamera.weight.SmartCollageView;

/**
 * Puts a loaded picture into its cell of the collage and redraws it.
 */
public class CellImageLoadListener implements RequestListener<Bitmap> {
    public final SmartCollageView view;
    public final int cellPos;

    public CellImageLoadListener(SmartCollageView view, int cellPos) {
        this.view = view;
        this.cellPos = cellPos;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        e.printStackTrace();
        // Returning false leaves the failure to Glide's usual handling of the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource,
            boolean isFirstResource) {
        try {
            SmartCollageView.Cell cell = view.getCell(cellPos);
            // When the view has no cell at that position, the picture is dropped, but the view is
            // still redrawn.
            if (cell != null) {
                cell.bitmap = resource;
            }
            // postInvalidate can be called from any thread.
            view.postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // False lets Glide also hand the bitmap to its target.
        return false;
    }
}
