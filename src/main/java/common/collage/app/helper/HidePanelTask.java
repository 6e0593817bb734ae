/*
 * Hides the collage activity's effect panel by setting it to GONE. A failure, such as the view not
 * being found, is printed and ignored.
 */
package common.collage.app.helper;

import android.view.View;

import com.obrevel.pipcollage.R;
import com.obrevel.pipcollage.activity.CollageActivity;

public class HidePanelTask implements Runnable {
    public final CollageActivity activity;

    public HidePanelTask(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.findViewById(R.id.effectPanel).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
