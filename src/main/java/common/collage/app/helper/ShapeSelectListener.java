/*
 * Passes the drawable id of the chosen shape to CollageActivity.selectShape. The item is cast to
 * Integer, so any other item type throws.
 */
package common.collage.app.helper;

import com.obrevel.pipcollage.activity.CollageActivity;

import common.collage.app.adapter.ShapeAdapter;

public class ShapeSelectListener implements ShapeAdapter.OnItemSelectedListener {
    public final CollageActivity activity;

    public ShapeSelectListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, Object item) {
        CollageActivity.selectShape(activity, ((Integer) item).intValue());
    }
}
