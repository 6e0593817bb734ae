/*
 * Common activity base. It caches the context, display metrics and intent extras in onCreate,
 * holds the saving dialog, and forwards pause and resume to the ad lifecycle. Subclasses depend on
 * onCreate having run first, because the context, metrics and extras fields are set there.
 */
package com.obrevel.pipcollage.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;

import com.androidx.librarys.view.StreamerView;
import com.obrevel.pipcollage.R;

import common.ads.sdk.core.lifecycle.internal.AdLifecycle;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public Dialog loadingDialog;

    public Bundle extras;
    public Context context;
    public DisplayMetrics metrics;
    /**
     * Created when the activity instance is constructed, so it is bound to the looper of the
     * constructing thread.
     */
    public Handler handler = new Handler();
    /**
     * Null until a subclass assigns it; onRestart checks for that.
     */
    public StreamerView streamerView;

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showSavingDialog() {
        // Replaces any earlier dialog reference. It uses the context field, so it must run after
        // onCreate.
        loadingDialog = com.xinlan.imageeditlibrary.BaseActivity.getLoadingDialog(context, R.string.saving_image, false);
        loadingDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        metrics = getResources().getDisplayMetrics();

        extras = getIntent().getExtras();
        // Guarantees that extras is non-null, so subclasses can read keys without a null check; a
        // missing key then reads as null.
        if (extras == null)
            extras = new Bundle();

        getSupportFragmentManager();

        getResources();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a saving dialog that is still showing so it does not outlive the activity.
        dismissLoadingDialog();
    }

    /**
     * Empty default so that subclasses can register this activity as a click listener and override
     * only what they handle.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPause() {
        super.onPause();
        AdLifecycle.pause(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        AdLifecycle.resume(context);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (streamerView != null) {
            streamerView.scheduleRefresh();
        }
    }
}
