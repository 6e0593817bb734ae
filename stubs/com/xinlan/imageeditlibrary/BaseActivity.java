// Stand-in for the image editor library's base activity: builds its loading dialog.
package com.xinlan.imageeditlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class BaseActivity extends Activity {

    public static Dialog getLoadingDialog(Context context, int titleId, boolean canCancel) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(canCancel);
        dialog.setMessage(context.getString(titleId));
        return dialog;
    }
}
