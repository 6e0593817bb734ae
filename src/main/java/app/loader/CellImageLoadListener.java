package app.loader;

import android.graphics.Bitmap;

import c.d.a.g.g;

import com.selvolio.supercamera.weight.SmartCollageView;

/**
 * Puts a loaded picture into its cell of the collage and redraws it.
 */
public class CellImageLoadListener implements g {
    public final SmartCollageView view;
    public final int cellPos;

    public CellImageLoadListener(SmartCollageView view, int cellPos) {
        this.view = view;
        this.cellPos = cellPos;
    }

    @Override
    public boolean a(Exception e, Object model) {
        e.printStackTrace();
        return false;
    }

    @Override
    public boolean a(Bitmap resource, Object model) {
        try {
            SmartCollageView.Cell cell = view.getCell(cellPos);
            if (cell != null) {
                cell.bitmap = resource;
            }
            view.postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
