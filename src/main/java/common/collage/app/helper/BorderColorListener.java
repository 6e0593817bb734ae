/*
 * Stores each color a picker reports as the collage activity's backgroundColor, then calls
 * CollageActivity.refreshBorder for that activity.
 */
package common.collage.app.helper;

import com.obrevel.pipcollage.activity.CollageActivity;

import common.colorpicker.library.core.listener.OnColorChangedListener;

public class BorderColorListener implements OnColorChangedListener {
    public final CollageActivity activity;

    public BorderColorListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(int color) {
        activity.backgroundColor = color;
        CollageActivity.refreshBorder(activity);
    }
}
