/*
 * Home screen. onCreate sends the clicks of three buttons to onClick and asks for the camera
 * permission when it is not yet granted. onClick starts the camera screen in mode 0, or starts
 * CollageActivity with the folder that new pictures are written to, or posts MainOpenRecentTask to
 * the handler. Any exception thrown while doing so is printed and the click has no further effect.
 */
package com.selvolio.supercamera.activity;

import a.b.d.e.a.AppStorage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import app.callbacks.MainOpenRecentTask;
import app.sdk.AppConstants;

import com.obrevel.pipcollage.activity.CollageActivity;
import com.selvolio.supercamera.R;
import com.selvolio.supercamera.activity.base.BaseActivity;

/**
 * Home screen: opens the camera, the grid collage and the recent pictures.
 */
public class MainActivity extends BaseActivity {

    /**
     * Static accessor for the activityContext field inherited from BaseActivity, so code outside
     * the activity can reach it.
     */
    public static Context getHostContext(MainActivity activity) {
        return activity.activityContext;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        findViewById(R.id.main_camera).setOnClickListener(this);
        findViewById(R.id.main_collage).setOnClickListener(this);
        findViewById(R.id.main_recent).setOnClickListener(this);
        // The camera screen needs it; the result comes back through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 marks this request in the permission callback.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.main_camera:
                    // The mode goes in the EXTRA_MODE extra, and no result is asked for.
                    startActivity(new Intent(activityContext, TakePictureActivity.class).putExtra(AppConstants.EXTRA_MODE, 0));
                    break;
                case R.id.main_collage:
                    // The folder the camera and the collages save their pictures in.
                    String dir = AppStorage.newPictureFile(activityContext).getParentFile().getAbsolutePath();
                    startActivity(new Intent(activityContext, CollageActivity.class).putExtra(AppConstants.placementId, dir));
                    break;
                case R.id.main_recent:
                    // Posting defers the task until after this click callback has returned.
                    handler.post(new MainOpenRecentTask(this));
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
