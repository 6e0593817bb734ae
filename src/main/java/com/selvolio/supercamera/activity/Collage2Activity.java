/*
 * Shows the picture paths passed in the extras as a square collage and saves it in the background.
 * onCreate reads the paths and the layout type, sizes and configures the collage view, and routes
 * the save button to onClick. Saving clears the selection, then hands a CollageSaveTask to the
 * shared executor. A result with request code 1001 reloads one cell from the returned index and
 * path.
 */
package com.selvolio.supercamera.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.callbacks.CollageListenerAdapter;
import app.callbacks.CollageSaveTask;
import app.sdk.AppConstants;

import com.selvolio.supercamera.R;
import com.selvolio.supercamera.activity.base.BaseActivity;
import com.selvolio.supercamera.weight.SmartCollageView;

import java.util.ArrayList;

/**
 * Shows the shots of the camera in their collage layout; a cell can be retaken and the whole
 * collage saved.
 */
public class Collage2Activity extends BaseActivity {
    public SmartCollageView collageView;
    public int collageType;

    /**
     * Static accessor for the activityContext field inherited from BaseActivity, so code outside
     * the activity can reach it.
     */
    public static Context getActivityContext(Collage2Activity activity) {
        return activity.activityContext;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_collage2);
        ArrayList<String> files = extras.getStringArrayList(AppConstants.placementId);
        // When the extras hold no layout type, type 0 is used.
        collageType = extras.getInt(AppConstants.interstitialId, 0);
        collageView = (SmartCollageView) findViewById(R.id.collage2_view);
        // A square as wide as the screen.
        collageView.setSize(displayMetrics.widthPixels, displayMetrics.widthPixels);
        collageView.setShowType(collageType);
        collageView.setOverlayEnabled(true);
        collageView.addListener(new CollageListenerAdapter(this));
        collageView.loadImages(files);
        findViewById(R.id.collage2_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.collage2_save) {
                // The selection is cleared on the main thread before the task is queued, so the
                // task, which runs later on the executor, sees no selected cell.
                collageView.clearSelection();
                AppConstants.executor.submit(new CollageSaveTask(this));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera in mode 1 returns the cell index and the new picture's path.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            // When the index extra is missing, -1 is passed as the index. The selection is cleared
            // only after the new picture has been handed to the view.
            collageView.loadImage(data.getIntExtra(AppConstants.placementId, -1), data.getStringExtra(AppConstants.interstitialId));
            collageView.clearSelection();
        }
    }
}
