/*
 * On a cell tap, records the cell in activity.selectedIndex. It then opens RecentActivity on
 * activity.imageDir with request code 1, so the chosen path comes back through the activity's
 * onActivityResult.
 */
package common.collage.app.helper;

import android.content.Intent;

import com.obrevel.pipcollage.activity.CollageActivity;
import com.selvolio.supercamera.activity.RecentActivity;

import app.sdk.AppConstants;
import common.collage.app.callback.ExchangeCallback;

/**
 * Remembers the tapped cell and opens the picture list for result 1 (onActivityResult fills it).
 */
public class CollageExchangeCallback implements ExchangeCallback {
    public final CollageActivity activity;

    public CollageExchangeCallback(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExchange(int index) {
        try {
            // Set before the screen starts, because the result from RecentActivity carries only
            // the path ("imgPath"), not the cell.
            activity.selectedIndex = index;
            Intent intent = new Intent(activity, RecentActivity.class);
            intent.putExtra(AppConstants.placementId, activity.imageDir);
            activity.startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
