/*
 * Handles both exit dialog buttons. The positive button starts a save without sharing; any other
 * button finishes the collage screen without saving.
 */
package common.collage.app.helper;

import android.content.DialogInterface;

import com.obrevel.pipcollage.activity.CollageActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final CollageActivity activity;

    public ExitDialogListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            CollageActivity.startSave(activity, false);
        } else {
            activity.finish();
        }
    }
}
