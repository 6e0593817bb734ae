/*
 * Opens RecentActivity and then finishes MainActivity; if startActivity throws, the exception is
 * printed and finish is skipped, so the main screen stays.
 */
package app.callbacks;

import android.content.Intent;

import com.selvolio.supercamera.activity.MainActivity;
import com.selvolio.supercamera.activity.RecentActivity;

public class MainOpenRecentTask implements Runnable {
    public final MainActivity activity;

    public MainOpenRecentTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.startActivity(new Intent(MainActivity.getHostContext(activity), RecentActivity.class));
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
