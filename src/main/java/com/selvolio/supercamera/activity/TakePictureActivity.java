/*
 * Drives a camera screen that shoots photos into the cells of a chosen collage layout. onCreate
 * reads the mode, layout type and cell index from the launch extras, fills the layout list and
 * wires the views, then resetCollage and updateCropFrame pick the current cell and size the
 * on-screen frame to that cell's shape. A capture click either shoots at once on the shared
 * executor or starts a 3 or 10 count timer, and the callback objects from app.callbacks reach back
 * into this activity through its public fields and static accessors. Finishing either opens
 * Collage2Activity with the temp files (mode 0) or returns the cell index and result path to the
 * caller.
 */
package com.selvolio.supercamera.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ViewFlipper;

import app.callbacks.PhotoCaptureTask;
import app.callbacks.TakePictureCameraListener;
import app.callbacks.TakePictureCaptureListener;
import app.callbacks.TakePictureRateTask;
import app.callbacks.TakePictureRefreshTask;
import app.callbacks.TakePictureStartTask;
import app.callbacks.TakePictureTimerListener;

import app.sdk.AppConstants;
import app.util.AppUtils;
import app.camera.core.adapter.RatioListAdapter;
import app.camera.core.model.CollageRatioItem;

import com.selvolio.supercamera.activity.base.BaseActivity;
import com.selvolio.supercamera.weight.CenterArea;
import com.selvolio.supercamera.weight.SmartCollageView;
import com.selvolio.supercamera.weight.TimerCountTipView;
import com.google.android.cameraview.CameraView;
import com.xinlan.imageeditlibrary.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Camera Action.
 */
public class TakePictureActivity extends BaseActivity {
    public CameraView cameraView;// 相机
    public RecyclerView ratioList;// 比例RecyclerView
    public SmartCollageView collageView;
    public SmartCollageView previewCollage;
    /**
     * Besides choosing the shown top child, this index decides what a capture click does in
     * onCaptureClick: 0 shoots at once, 1 starts a 3 count and 2 a 10 count.
     */
    public int flipIndex;// 上方切换View索引
    public ViewFlipper topFlipper;// 上方ViewFlipper
    public ViewFlipper controlFlipper;
    /**
     * Paths of photos taken in this session; resetCollage deletes each file and empties the list,
     * and in mode 0 the finish button hands the list to Collage2Activity.
     */
    public ArrayList<String> tempFiles = new ArrayList<>();
    public Handler uiHandler = new Handler();
    public RatioListAdapter ratioAdapter;// 比例Adapter
    /**
     * Read from the launch extras with a default of 0; 0 builds a new collage, while 1 retakes the
     * single cell given by savedCellIndex and returns the result to the caller.
     */
    public int mode;
    public int savedCellIndex, savedShowType;
    public TimerCountTipView timerTip;
    /**
     * Sent back with savedCellIndex when a non-zero mode finishes.
     */
    public String resultPath;
    public CenterArea cropArea;// 选取框
    /**
     * Created once per activity with this activity as its target and handed out through
     * getAnimatePanelsTask.
     */
    public final Runnable animatePanelsTask = new TakePictureStartTask(this);
    // 相机事件回调
    public final CameraView.Callback cameraCallback = new TakePictureCameraListener(this);

    @Override
    public void onClick(final View v) {
        // Every click runs inside this try, so an exception in any branch is only logged and the
        // screen keeps whatever state it reached.
        try {
            switch (v.getId()) {
                case R.id.image_back:
                    finish();
                    break;
                case R.id.image_capture:
                    onCaptureClick();
                    break;
                case R.id.image_finish:
                    // Retake: resetCollage deletes the shots taken so far and picks the cell
                    // again, the frame is resized to it, the capture controls come back, and the
                    // preview is restarted because an immediate capture stops it.
                    resetCollage();
                    updateCropFrame();

                    try {
                        findViewById(R.id.layout_control_02).setVisibility(View.VISIBLE);
                        findViewById(R.id.image_finish).setVisibility(View.GONE);
                        findViewById(R.id.text_finish).setVisibility(View.GONE);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    cameraView.start();
                    break;
                case R.id.image_facing:// 切换摄像头
                    switchCamera();
                    break;
                case R.id.image_flash:// 闪光灯
                    switchFlash(v);
                    break;
                case R.id.text_next_01:// 比例
                    toggleRatioList();
                    break;
                case R.id.text_finish:
                    // Mode 0 passes the temp files and the selected show type on to
                    // Collage2Activity. Other modes return savedCellIndex and resultPath to the
                    // caller. The receiving side must read the same extra keys.
                    if (mode == 0) {
                        startActivity(new Intent(activityContext, Collage2Activity.class).putExtra(AppConstants.placementId, tempFiles).putExtra(AppConstants.interstitialId, ((CollageRatioItem) ratioAdapter.getSelectedItem()).showType));
                    } else {
                        Intent ret = new Intent();
                        ret.putExtra(AppConstants.placementId, savedCellIndex);
                        ret.putExtra(AppConstants.interstitialId, resultPath);
                        setResult(RESULT_OK, ret);
                    }

                    finish();
                    break;
                case R.id.image_timer://取消计时
                    timerTip.stop();
                    controlFlipper.setDisplayedChild(0);
                    break;
                case R.id.view_flipper_top:// 上方切换
                    // Cycles the top flipper; with three children the index runs 0, 1, 2, 0.
                    flipIndex++;

                    if (flipIndex >= topFlipper.getChildCount()) {
                        flipIndex = 0;
                    }

                    topFlipper.setDisplayedChild(flipIndex);
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // extras comes from the base class; missing keys give mode 0, show type 0 and cell index
        // -1, the value updateCropFrame treats as no cell.
        mode = extras.getInt(AppConstants.EXTRA_MODE, 0);
        savedShowType = extras.getInt(AppConstants.EXTRA_TYPE, 0);
        savedCellIndex = extras.getInt(AppConstants.EXTRA_INDEX, -1);
        setContentView(R.layout.activity_take_picture);
        topFlipper = (ViewFlipper) findViewById(R.id.view_flipper_top);
        timerTip = (TimerCountTipView) findViewById(R.id.view_timer_tip);
        timerTip.setListener(new TakePictureTimerListener(this));
        controlFlipper = (ViewFlipper) findViewById(R.id.layout_control_02);
        cropArea = (CenterArea) findViewById(R.id.view_frame);
        collageView = (SmartCollageView) findViewById(R.id.view_collage_source);
        // The small collage view only shows progress, so touches are off; it is drawn as a 50 dp
        // square with accent-coloured normal cells and white selected cells.
        collageView.setTouchEnabled(false);
        int size = AppUtils.dpToPx(activityContext, 50f);
        collageView.setSize(size, size);
        collageView.setNormalColors(new int[]{Color.TRANSPARENT, getResources().getColor(R.color.colorAccent)});
        collageView.setSelectedColors(new int[]{Color.WHITE, Color.WHITE});
        previewCollage = (SmartCollageView) findViewById(R.id.view_collage_preview);
        // The preview collage is sized to the full screen, so its cell sizes are in screen pixels
        // and updateCropFrame can scale the frame from them directly.
        previewCollage.setSize(displayMetrics.widthPixels, displayMetrics.heightPixels);
        cameraView = (CameraView) findViewById(R.id.camera_view);
        cameraView.addCallback(cameraCallback);
        findViewById(R.id.image_capture).setOnClickListener(this);
        findViewById(R.id.image_finish).setOnClickListener(this);
        findViewById(R.id.text_finish).setOnClickListener(this);
        findViewById(R.id.image_back).setOnClickListener(this);
        findViewById(R.id.image_flash).setOnClickListener(this);
        findViewById(R.id.text_next_01).setOnClickListener(this);
        findViewById(R.id.image_facing).setOnClickListener(this);
        findViewById(R.id.image_timer).setOnClickListener(this);
        ratioList = (RecyclerView) findViewById(2131230889);
        // Seven columns lay the fourteen layout items built below out in two rows of seven.
        ratioList.setLayoutManager(new GridLayoutManager(activityContext, 7));
        ratioList.setAdapter(ratioAdapter = new RatioListAdapter(activityContext));
        ratioAdapter.listener = new TakePictureCaptureListener(this);

        try {
            ratioAdapter.items.clear();
            // Each item is an eighth of the screen width, e.g. 1080 / 8 = 135 px square.
            int itemSize = displayMetrics.widthPixels / 8;
            CollageRatioItem item = null;

            // Show types 11 to 13 each take one photo and are added first, so they sit at
            // positions 0 to 2 of the list.
            for (int i = 11; i <= 13; i++) {
                item = new CollageRatioItem();
                item.width = itemSize;
                item.height = itemSize;
                item.showType = i;
                item.photoCount = 1;
                ratioAdapter.items.add(item);
            }

            // Show types 0 to 10 follow at positions 3 to 13, each with the photo count its layout
            // needs, e.g. type 3 takes 4 photos and types 6 and 7 take 6.
            for (int i = 0; i <= 10; i++) {
                item = new CollageRatioItem();

                switch (i) {
                    case 3:
                        item.photoCount = 4;
                        break;
                    case 0:
                    case 1:
                    case 2:
                        item.photoCount = 2;
                        break;
                    case 4:
                    case 5:
                    case 10:
                        item.photoCount = 3;
                        break;
                    case 6:
                    case 7:
                        item.photoCount = 6;
                        break;
                    case 8:
                    case 9:
                        item.photoCount = 5;
                        break;
                }

                item.showType = i;
                item.width = itemSize;
                item.height = itemSize;
                ratioAdapter.items.add(item);
            }

            ratioAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Only mode 0 may change the layout, so the ratio toggle is hidden in every other mode.
        findViewById(R.id.text_next_01).setVisibility(mode == 0 ? View.VISIBLE : View.GONE);

        if (mode == 1) {
            // In mode 1 the list selection is moved to the item whose show type matches the one
            // passed in; if none matches, selectedIndex keeps the adapter's own value.
            int itemCount = (null == ratioAdapter.items) ? 0 : ratioAdapter.items.size();

            for (int i = 0; i < itemCount; i++) {
                if (((CollageRatioItem) ratioAdapter.getItem(i)).showType == savedShowType) {
                    ratioAdapter.selectedIndex = i;
                    break;
                }
            }
        }

        // This must come after the adapter is filled and the selection is set, because
        // resetCollage reads the selected item. updateCropFrame then uses the currentCellIndex that
        // resetCollage set.
        resetCollage();
        updateCropFrame();
        topFlipper.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        // The camera is stopped while paused and started again in onResume; a failure in either is
        // only logged.
        super.onPause();

        try {
            cameraView.stop();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            cameraView.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 切换闪光模式
     *
     * @param ctrlFlash 闪光灯View
     */
    private void switchFlash(final View ctrlFlash) {
        // Flash toggles between 0 and 2: from 0 it goes to 2, and from any other value back to 0.
        if (cameraView.getFlash() == 0) {
            cameraView.setFlash(2);
        } else {
            cameraView.setFlash(0);
        }

        // The button's activated state follows the value the camera reports after the change.
        ctrlFlash.setActivated(cameraView.getFlash() != 0);
    }

    /**
     * 切换摄像头
     */
    private void switchCamera() {
        // Facing toggles between 0 and 1; any value other than 0 goes back to 0.
        if (cameraView.getFacing() == 0) {
            cameraView.setFacing(1);
        } else {
            cameraView.setFacing(0);
        }
    }

    /**
     * 拍摄事件
     */
    private void onCaptureClick() {
        // An immediate shot pulses the mask, stops the preview, shows control panel 0 and runs
        // PhotoCaptureTask on the shared executor; timed shots start the countdown and switch the
        // panel to child 1, and the image_timer click cancels back to child 0.
        switch (flipIndex) {
            case 0:
                flashPreview();
                cameraView.stop();
                controlFlipper.setDisplayedChild(0);
                AppConstants.executor.submit(new PhotoCaptureTask(this));
                break;
            case 1:
                timerTip.setCount(3).start();
                controlFlipper.setDisplayedChild(1);
                break;
            case 2:
                timerTip.setCount(10).start();
                controlFlipper.setDisplayedChild(1);
                break;
            default:
                break;
        }
    }

    /**
     * 拍摄预览
     */
    public final void flashPreview() {
        try {
            View viewMask = findViewById(R.id.view_mask);
            // The mask's alpha rises to 0.2 and falls back to 0 over 200 ms, so the screen blinks
            // once as a shutter cue.
            ObjectAnimator animator = ObjectAnimator.ofFloat(viewMask, "alpha", 0f, 0.2f, 0f);
            animator.setDuration(200);
            animator.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 重置Collage
     */
    public final void resetCollage() {
        try {
            // Each path is removed before its file is deleted, so a failed delete is logged and
            // the loop still moves on; the list always ends empty.
            while (!tempFiles.isEmpty()) {
                try {
                    String s = tempFiles.remove(0);
                    new File(s).delete();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            tempFiles.clear();
            CollageRatioItem item = (CollageRatioItem) ratioAdapter.getSelectedItem();
            // Both collage views take the selected layout so the thumbnail and the full-screen
            // cell sizes agree.
            collageView.setShowType(item.showType);
            previewCollage.setShowType(item.showType);
            // The thumbnail only appears for layouts with more than one photo, where it shows
            // which cell is next.
            collageView.setVisibility(item.photoCount > 1 ? View.VISIBLE : View.GONE);

            // Mode 1 pins the frame to the cell index given in the extras. Otherwise the collage
            // view supplies the next one.
            if (mode == 1) {
                currentCellIndex = savedCellIndex;
            } else {
                currentCellIndex = collageView.getNextCellIndex();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 选取框变换
     */
    public final void updateCropFrame() {
        // -1 means there is no cell to frame. It is the initial value and the default for
        // savedCellIndex.
        if (currentCellIndex == -1) {
            return;
        }

        // A null cell means the preview has no cell at that index, and the frame is left as it is.
        SmartCollageView.Cell cell = previewCollage.getCell(currentCellIndex);

        if (null == cell) {
            return;
        }

        // The frame keeps the cell's aspect ratio and fills the screen along the cell's longer
        // side, e.g. a 300 x 200 cell on a 1080 x 1920 screen gives ratio 1.5 and a 1080 x 720
        // frame.
        int w = cell.width, h = cell.height;
        float ratio = 1.0f * w / h;
        int frameW = 0, frameH = 0;

        if (w >= h) {
            frameW = displayMetrics.widthPixels;
            frameH = (int) (frameW / ratio);
        } else {
            frameH = displayMetrics.heightPixels;
            frameW = (int) (frameH * ratio);
        }

        // The two clamps cover a tall cell that is still wider than the screen's shape, e.g. 900 x
        // 1000 gives ratio 0.9 and 1728 x 1920, which is cut to 1080 x 1200.
        if (frameW > displayMetrics.widthPixels) {
            frameW = displayMetrics.widthPixels;
            frameH = (int) (frameW / ratio);
        }

        if (frameH > displayMetrics.heightPixels) {
            frameH = displayMetrics.heightPixels;
            frameW = (int) (frameH * ratio);
        }

        cropArea.animateSize(frameW, frameH);
    }

    /**
     * 底部面板动画
     */
    public final void animatePanels() {
        try {
            // Swaps the capture controls for the finish buttons: the retake image slides left and
            // the finish text right, both fading in over 200 ms.
            final View finishImage = findViewById(R.id.image_finish), finishText = findViewById(R.id.text_finish);
            findViewById(R.id.layout_control_02).setVisibility(View.GONE);
            finishImage.setVisibility(View.VISIBLE);
            finishText.setVisibility(View.VISIBLE);
            // The offset is a third of the screen width in integer pixels, e.g. 1080 / 3 = 360.
            ObjectAnimator tAnim = ObjectAnimator.ofFloat(finishImage, "translationX", 0f, -displayMetrics.widthPixels / 3);
            ObjectAnimator aAnim = ObjectAnimator.ofFloat(finishImage, "alpha", 0f, 1.0f);
            ObjectAnimator tAnim2 = ObjectAnimator.ofFloat(finishText, "translationX", 0f, displayMetrics.widthPixels / 3);
            ObjectAnimator aAnim2 = ObjectAnimator.ofFloat(finishText, "alpha", 0f, 1.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(aAnim, tAnim, aAnim2, tAnim2);
            animatorSet.setDuration(200);
            animatorSet.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 切换比例列表显示与隐藏
     */
    public final void toggleRatioList() {
        try {
            // The current visibility decides the direction, so each call reverses the one before.
            boolean showList = ratioList.getVisibility() != View.VISIBLE;
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator slideAnim = null;

            if (showList) {
                ratioList.setVisibility(View.VISIBLE);
                // The list slides 100 px up into place when shown and 100 px down when hidden; on
                // hiding it is set GONE first, so only the arrow's turn shows.
                slideAnim = ObjectAnimator.ofFloat(ratioList, "translationY", 100, 0);
            } else {
                ratioList.setVisibility(View.GONE);
                slideAnim = ObjectAnimator.ofFloat(ratioList, "translationY", 0, 100);
            }

            // The toggle view turns 180 degrees while the list is open and back to 0 when it
            // closes.
            ObjectAnimator imageAnim = ObjectAnimator.ofFloat(findViewById(R.id.text_next_01), "rotation",
                    showList ? new float[]{0, 180f} : new float[]{180f, 0});
            animatorSet.playTogether(imageAnim, slideAnim);
            animatorSet.setDuration(100);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Index of the cell the next shot fills; -1 until resetCollage sets it from savedCellIndex in
     * mode 1 or from the collage view's next free cell otherwise.
     */
    public int currentCellIndex = -1;
    /**
     * These tasks, like animatePanelsTask, are built once per activity and reached from the
     * callback classes through the static getters below.
     */
    public final Runnable fillCellTask = new TakePictureRateTask(this);
    public final Runnable restartPreviewTask = new TakePictureRefreshTask(this);

    /**
     * Static accessors give the callback classes in app.callbacks the context and display metrics
     * from the base class, the shared tasks, and a way to run updateCropFrame and animatePanels on
     * a given activity.
     */
    public static Context getContextOf(TakePictureActivity activity) { return activity.activityContext; }
    public static DisplayMetrics getDisplayMetricsOf(TakePictureActivity activity) { return activity.displayMetrics; }
    public static Runnable getFillCellTask(TakePictureActivity activity) { return activity.fillCellTask; }
    public static Runnable getRestartPreviewTask(TakePictureActivity activity) { return activity.restartPreviewTask; }
    public static Runnable getAnimatePanelsTask(TakePictureActivity activity) { return activity.animatePanelsTask; }
    public static void updateCropFrameFor(TakePictureActivity activity) { activity.updateCropFrame(); }
    public static void animatePanelsFor(TakePictureActivity activity) { activity.animatePanels(); }

}
