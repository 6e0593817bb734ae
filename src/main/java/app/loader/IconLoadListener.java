package app.loader;

import android.graphics.Bitmap;

import c.d.a.g.g;

import com.selvolio.supercamera.weight.SmartCollageView;

/**
 * Keeps the loaded edit icon that the collage draws on a selected cell.
 */
public class IconLoadListener implements g {
    public final SmartCollageView view;

    public IconLoadListener(SmartCollageView view) {
        this.view = view;
    }

    @Override
    public boolean a(Exception e, Object model) {
        e.printStackTrace();
        return false;
    }

    @Override
    public boolean a(Bitmap resource, Object model) {
        view.icon = resource;
        view.postInvalidate();
        return false;
    }
}
