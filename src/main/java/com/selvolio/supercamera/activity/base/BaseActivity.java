/*
 * A base activity that prepares shared state for subclasses and forwards lifecycle events.
 * onCreate stores the activity as activityContext, caches the display metrics and makes sure
 * extras is a Bundle. onPause and onResume pass that context to AdLifecycle, so they depend on
 * onCreate having run first.
 */
package com.selvolio.supercamera.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;

import app.ads.formats.AdMobLifecycle;

import com.androidx.librarys.view.StreamerView;

import common.ads.sdk.core.lifecycle.internal.AdLifecycle;

import d.a.a.c_2;

import java.util.List;

/**
 * Base activity that passes permission results to AdMobLifecycle and pause/resume to AdLifecycle.
 * a and b do nothing here.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, c_2 {
    /**
     * Assigned in onCreate, so it is null before then, and pause and resume both rely on it being
     * set.
     */
    public Context activityContext;
    public DisplayMetrics displayMetrics;
    public StreamerView streamerView;
    public Bundle extras;
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        getSupportFragmentManager();
        displayMetrics = getResources().getDisplayMetrics();

        // An intent with no extras falls back to an empty Bundle, so subclasses can read keys from
        // extras without checking for null.
        extras = getIntent().getExtras();
        if (extras == null)
            extras = new Bundle();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code, permissions and grant results go to AdMobLifecycle together with this
        // activity.
        AdMobLifecycle.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void onClick(View v) {
    }

    public void onPause() {
        super.onPause();
        AdLifecycle.pause(activityContext);
    }

    public void onRestart() {
        super.onRestart();
        // streamerView is never assigned here, so the refresh happens only in subclasses that set
        // it.
        if (streamerView != null) {
            streamerView.scheduleRefresh();
        }
    }

    public void onResume() {
        super.onResume();
        AdLifecycle.resume(activityContext);
    }

    public void a(int requestCode, List<String> perms) {
    }

    public void b(int requestCode, List<String> perms) {
    }

}
