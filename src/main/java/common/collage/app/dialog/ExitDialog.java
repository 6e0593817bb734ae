package common.collage.app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.obrevel.pipcollage.R;

/**
 * Asks whether to save the collage before leaving: the positive button saves, the negative leaves.
 */
public class ExitDialog extends AlertDialog {

    public ExitDialog(Context context, DialogInterface.OnClickListener listener) {
        // Both buttons get the same listener, which tells them apart by the which argument.
        super(context);
        setMessage(context.getString(R.string.collage_exit_message));
        setButton(BUTTON_POSITIVE, context.getString(R.string.collage_exit_save), listener);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.collage_exit_leave), listener);
    }
}
