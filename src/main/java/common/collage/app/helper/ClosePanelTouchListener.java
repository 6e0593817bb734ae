package common.collage.app.helper;

import android.view.MotionEvent;
import android.view.View;

import com.obrevel.pipcollage.activity.CollageActivity;

/**
 * Sees every touch without acting on it.
 */
public class ClosePanelTouchListener implements View.OnTouchListener {
    public final CollageActivity activity;

    public ClosePanelTouchListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Not consumed, so the view's own handling still delivers the click.
        return false;
    }
}
