/*
 * Holds a Collage2Activity as a SmartCollageView cell-click listener but declares no handler
 * methods of its own.
 */
package app.callbacks;

import com.selvolio.supercamera.activity.Collage2Activity;
import com.selvolio.supercamera.weight.SmartCollageView;

public class CollageListenerAdapter implements SmartCollageView.OnCellClickListener {
    public final Collage2Activity activity;

    public CollageListenerAdapter(Collage2Activity activity) {
        this.activity = activity;
    }

}
