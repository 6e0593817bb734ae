/*
 * Copies each seek bar progress into the collage activity's padding and refreshes the border.
 * Changes made by code and by the user are handled alike, and the start and stop touch callbacks
 * do nothing.
 */
package common.collage.app.helper;

import android.widget.SeekBar;

import com.obrevel.pipcollage.activity.CollageActivity;

public class BorderSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final CollageActivity activity;

    public BorderSeekBarListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.padding = progress;
        CollageActivity.refreshBorder(activity);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
