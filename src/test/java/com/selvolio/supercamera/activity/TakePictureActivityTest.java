/*
 * Robolectric tests for TakePictureActivity: choosing a collage layout, shooting into its cells,
 * timed shots, flash and facing, retaking a single cell, and the geometry of SmartCollageView
 * cells and the crop frame. shoot() records the crop frame before pressing capture, then waits for
 * the background save. Saved pictures are checked against that frame's exact size. waitFor() polls
 * in real time while idling the main looper; other test classes use it to wait for asynchronously
 * loaded pictures.
 */
package com.selvolio.supercamera.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.camera.core.model.CollageRatioItem;
import app.camera.core.timer.CountdownTask;
import app.sdk.AppConstants;

import com.google.android.cameraview.CameraView;
import com.selvolio.supercamera.R;
import com.selvolio.supercamera.weight.SmartCollageView;
import com.selvolio.supercamera.weight.TimerCountTipView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TakePictureActivityTest {
    static TakePictureActivity start(Intent i) {
        // An empty intent starts the normal camera; the retake test passes mode, type and index
        // extras instead.
        return Robolectric.buildActivity(TakePictureActivity.class, i).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static int vis(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    // Opens the ratio list and taps the layout at adapter position pos.
    static void pick(TakePictureActivity a, int pos) {
        // This button opens the list of 14 layouts; a layout is picked by its adapter position.
        click(a, R.id.text_next_01);
        assertEquals(View.VISIBLE, a.ratioList.getVisibility());
        assertEquals(14, a.ratioList.getAdapter().getItemCount());
        a.ratioList.findViewHolderForAdapterPosition(pos).itemView.performClick();
        idle();
    }

    // Shoots and returns the crop frame's size at the moment of the shot.
    static int[] shoot(TakePictureActivity a) throws Exception {
        // The frame is read before the shot because the saved picture must match the size it had
        // at that moment.
        int[] frame = {a.cropArea.getLastW(), a.cropArea.getLastH()};
        a.findViewById(R.id.image_capture).performClick();
        // Blocking on an empty executor task lets the queued save finish, and the idle then runs
        // its main-thread follow-up.
        AppConstants.executor.submit(() -> { }).get();
        idle();
        return frame;
    }

    static void assertPicture(String path, int[] size) {
        Bitmap b = BitmapFactory.decodeFile(path);
        // Both width and height must match exactly, so any scaling of the saved picture fails the
        // test.
        assertArrayEquals(size, new int[]{b.getWidth(), b.getHeight()});
    }

    /** Idles the main thread until done holds (or ms pass): pictures load on background threads. */
    public static void waitFor(java.util.function.BooleanSupplier done, long ms) throws Exception {
        // On timeout this returns without failing, so the caller's next assertion reports the
        // problem. The 50 ms sleeps give background threads real time to work.
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void multiShotCollageOpensCollage2WithTheShots() throws Exception {
        TakePictureActivity a = start(new Intent());
        // Adapter position 13 is the layout with show type 10 and three cells.
        pick(a, 13);
        assertEquals(10, ((CollageRatioItem) a.ratioAdapter.getSelectedItem()).showType);
        assertEquals(View.VISIBLE, a.collageView.getVisibility());
        assertEquals(3, a.collageView.cells.size());
        List<int[]> frames = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Finish stays hidden until every cell has been shot.
            assertEquals(View.GONE, vis(a, R.id.text_finish));
            frames.add(shoot(a));
            SmartCollageView.Cell shot = a.collageView.getCell(i);
            waitFor(() -> shot.bitmap != null, 5000);
            assertNotNull(shot.bitmap);
            assertTrue(a.collageView.getCell(i).selected);
        }
        // Each frame follows its cell's shape: cell 0 gives 320 by 157 and cell 1 is square at 320
        // by 320.
        assertArrayEquals(new int[]{320, 157}, frames.get(0));
        assertArrayEquals(new int[]{320, 320}, frames.get(1));
        // After the last shot, the finish icon shows and the control row hides.
        assertEquals(View.VISIBLE, vis(a, R.id.image_finish));
        assertEquals(View.GONE, vis(a, R.id.layout_control_02));
        click(a, R.id.text_finish);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Collage2Activity.class.getName(), next.getComponent().getClassName());
        // Collage2Activity receives the show type under interstitialId and the shot paths under
        // placementId, matching Collage2ActivityTest.start.
        assertEquals(10, next.getIntExtra(AppConstants.interstitialId, -1));
        ArrayList<String> files = next.getStringArrayListExtra(AppConstants.placementId);
        assertEquals(3, files.size());
        for (int i = 0; i < 3; i++) assertPicture(files.get(i), frames.get(i));
        assertTrue(a.isFinishing());
    }

    @Test
    public void timerShotCountsDownAndCancelStopsIt() throws Exception {
        TakePictureActivity a = start(new Intent());
        TimerCountTipView tip = a.timerTip;
        // One tap on the top flipper picks child 1, and with it capture starts a 3-second
        // countdown instead of shooting.
        click(a, R.id.view_flipper_top);
        assertEquals(1, a.topFlipper.getDisplayedChild());
        click(a, R.id.image_capture);
        assertEquals(1, a.controlFlipper.getDisplayedChild());
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(3, tip.count);
        Bitmap drawn = Bitmap.createBitmap(tip.getWidth(), tip.getHeight(), Bitmap.Config.ARGB_8888);
        tip.draw(new Canvas(drawn));
        // The digit stands at the view's vertical centre.
        int top = -1, bottom = -1;
        // The rows holding the first and last opaque white pixels bound the drawn digit.
        for (int y = 0; y < drawn.getHeight(); y++) for (int x = 0; x < drawn.getWidth(); x++) {
            if (drawn.getPixel(x, y) == 0xFFFFFFFF) { if (top < 0) top = y; bottom = y; }
        }
        assertTrue(top >= 0);
        // The digit's middle row must fall within 3 px of half the view's height.
        assertEquals(tip.getHeight() / 2, (top + bottom) / 2, 3);
        // Waiting until the count drops proves the countdown is running before image_timer cancels
        // it.
        waitFor(() -> tip.count < 3, 5000);
        click(a, R.id.image_timer);
        assertEquals(View.GONE, tip.getVisibility());
        assertEquals(0, a.controlFlipper.getDisplayedChild());
        // A wait that can never succeed just idles for 3 real seconds. The count must not have
        // reached 0, and no shot may have been taken.
        waitFor(() -> false, 3000);
        assertTrue(tip.count > 0);
        assertTrue(a.tempFiles.isEmpty());

        // The next flipper step gives a 10-second countdown. The step after that wraps back to
        // child 0.
        click(a, R.id.view_flipper_top);
        click(a, R.id.image_capture);
        assertEquals(10, tip.count);
        click(a, R.id.image_timer);
        click(a, R.id.view_flipper_top);
        assertEquals(0, a.topFlipper.getDisplayedChild());
        // Back on the 3-second timer, this countdown is left to run out. The shot is taken once
        // the tip hides.
        click(a, R.id.view_flipper_top);
        int[] frame = {a.cropArea.getLastW(), a.cropArea.getLastH()};
        click(a, R.id.image_capture);
        waitFor(() -> tip.getVisibility() == View.GONE, 10000);
        AppConstants.executor.submit(() -> { }).get();
        idle();
        assertEquals(0, tip.count);
        assertEquals(1, a.tempFiles.size());
        assertPicture(a.tempFiles.get(0), frame);
        assertEquals(View.VISIBLE, vis(a, R.id.text_finish));
    }

    @Test
    public void flashAndFacingToggle() {
        TakePictureActivity a = start(new Intent());
        View flash = a.findViewById(R.id.image_flash);
        click(a, R.id.image_flash);
        // Flash alternates between 2 and 0, with the button's activated state following it.
        assertEquals(2, a.cameraView.getFlash());
        assertTrue(flash.isActivated());
        click(a, R.id.image_flash);
        assertEquals(0, a.cameraView.getFlash());
        assertFalse(flash.isActivated());
        click(a, R.id.image_facing);
        // Facing alternates between 1 and 0.
        assertEquals(1, a.cameraView.getFacing());
        click(a, R.id.image_facing);
        assertEquals(0, a.cameraView.getFacing());
    }

    @Test
    public void retakeOfOneCellReturnsIndexAndPath() throws Exception {
        // Mode 1 retakes one cell: show type 3, cell index 2.
        TakePictureActivity a = start(new Intent().putExtra(AppConstants.EXTRA_MODE, 1)
                .putExtra(AppConstants.EXTRA_TYPE, 3).putExtra(AppConstants.EXTRA_INDEX, 2));
        // The layout chooser is hidden during a retake.
        assertEquals(View.GONE, vis(a, R.id.text_next_01));
        assertEquals(3, ((CollageRatioItem) a.ratioAdapter.getSelectedItem()).showType);
        int[] frame = shoot(a);
        assertArrayEquals(new int[]{320, 320}, frame);
        assertEquals(View.VISIBLE, vis(a, R.id.text_finish));
        click(a, R.id.text_finish);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent ret = shadowOf(a).getResultIntent();
        // The result carries the cell index under placementId and the shot path under
        // interstitialId, the keys Collage2Activity reads.
        assertEquals(2, ret.getIntExtra(AppConstants.placementId, -1));
        String path = ret.getStringExtra(AppConstants.interstitialId);
        assertEquals(a.tempFiles.get(0), path);
        assertPicture(path, frame);
        assertTrue(a.isFinishing());
    }

    @Test
    public void retakeDeletesShotsAndEmptiesTheCollage() throws Exception {
        TakePictureActivity a = start(new Intent());
        // An array lets the anonymous callback increment the count.
        int[] opened = {0};
        a.cameraView.addCallback(new CameraView.Callback() {
            @Override
            public void onCameraOpened(CameraView v) {
                opened[0]++;
            }
        });
        // The layout at position 3 is taken twice before image_finish is tapped to start over.
        pick(a, 3);
        shoot(a);
        shoot(a);
        List<String> shots = new ArrayList<>(a.tempFiles);
        assertEquals(2, shots.size());
        assertEquals(View.VISIBLE, vis(a, R.id.image_finish));
        int before = opened[0];
        click(a, R.id.image_finish);
        // Starting over deletes the shot files, empties every cell, resets the index to 0 and
        // restores the controls.
        for (String s : shots) assertFalse(new File(s).exists());
        assertTrue(a.tempFiles.isEmpty());
        for (SmartCollageView.Cell c : a.collageView.cells) {
            assertNull(c.bitmap);
            assertFalse(c.selected);
        }
        assertEquals(0, a.currentCellIndex);
        assertEquals(View.VISIBLE, vis(a, R.id.layout_control_02));
        assertEquals(View.GONE, vis(a, R.id.image_finish));
        assertEquals(View.GONE, vis(a, R.id.text_finish));
        // Starting over reopens the camera exactly once.
        assertEquals(before + 1, opened[0]);
    }

    // Every layout has as many cells as shots, inside its bounds (the preview's within the screen), none overlapping.
    @Test
    public void cellsOfEachShowType() {
        TakePictureActivity a = start(new Intent());
        // Both the preview collage and the main collage are checked for every layout in the
        // adapter.
        for (SmartCollageView v : new SmartCollageView[]{a.previewCollage, a.collageView}) {
            for (Object o : a.ratioAdapter.items) {
                CollageRatioItem item = (CollageRatioItem) o;
                v.setShowType(item.showType);
                // The message names the show type and view width, so a failure shows which layout
                // broke.
                String t = "type " + item.showType + " size " + v.width;
                assertEquals(t, item.photoCount, v.cells.size());
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                // Only the preview's layout size must fit within its width and height; the main
                // collage is exempt from this check.
                assertTrue(t, v == a.collageView || lp.width <= v.width && lp.height <= v.height);
                int g = v.gapWidth;
                for (SmartCollageView.Cell c : v.cells) {
                    assertTrue(t, c.width > 0 && c.height > 0 && c.left >= 0 && c.top >= 0);
                    // A cell plus a gap on each side must fit inside the laid-out size. For g = 4,
                    // a cell at left 10 and 300 wide needs lp.width of at least 318.
                    assertTrue(t, c.left + c.width + 2 * g <= lp.width && c.top + c.height + 2 * g <= lp.height);
                    for (SmartCollageView.Cell d : v.cells) {
                        // Two rectangles do not overlap when one lies entirely left of, right of,
                        // above or below the other. Shared edges pass.
                        assertTrue(t, c == d || c.left + c.width <= d.left || d.left + d.width <= c.left
                                || c.top + c.height <= d.top || d.top + d.height <= c.top);
                    }
                }
            }
        }
    }

    // The frame fills the screen along one side with the cell's ratio; no cell leaves it as it was.
    @Test
    public void cropFrameSize() {
        TakePictureActivity a = start(new Intent());
        int sw = a.displayMetrics.widthPixels, sh = a.displayMetrics.heightPixels;
        for (Object o : a.ratioAdapter.items) {
            a.previewCollage.setShowType(((CollageRatioItem) o).showType);
            for (int i = 0; i < a.previewCollage.cells.size(); i++) {
                SmartCollageView.Cell c = a.previewCollage.cells.get(i);
                // Each cell of each layout becomes the current cell in turn before the frame is
                // recomputed.
                a.currentCellIndex = i;
                a.updateCropFrame();
                int w = a.cropArea.getLastW(), h = a.cropArea.getLastH();
                // The frame fits the screen and touches it along at least one side.
                assertTrue(w <= sw && h <= sh && (w == sw || h == sh));
                // Ratios are compared by cross-multiplying in long arithmetic. A cell 200 by 100
                // accepts a frame 320 by 160 (difference 0) or 320 by 159 (difference 200, equal
                // to the tolerance).
                assertTrue(Math.abs((long) w * c.height - (long) h * c.width) <= Math.max(c.width, c.height));
            }
        }
        int[] last = {a.cropArea.getLastW(), a.cropArea.getLastH()};
        // Indices outside the cell list, -1 and 99, must leave the last frame as it was.
        for (int rate : new int[]{-1, 99}) {
            a.currentCellIndex = rate;
            a.updateCropFrame();
            assertArrayEquals(last, new int[]{a.cropArea.getLastW(), a.cropArea.getLastH()});
        }
    }

    // The next cell is the first one not yet shot, -1 when all are; a reset starts again at 0.
    @Test
    public void nextCell() {
        TakePictureActivity a = start(new Intent());
        SmartCollageView v = a.collageView;
        v.setShowType(3);
        // After the call naming cells 0 and 2, the first unshot cell is 1. After the call naming 1
        // and 3, none is left and the result is -1.
        v.selectCells(false, 0, 2);
        assertEquals(1, v.getNextCellIndex());
        v.selectCells(false, 1, 3);
        assertEquals(-1, v.getNextCellIndex());
        a.resetCollage();
        // resetCollage also sets the activity's own index back to 0.
        assertEquals(0, a.currentCellIndex);
        assertEquals(0, a.collageView.getNextCellIndex());
    }

    // At 0 the countdown stops the view and tells its listener once on the main thread; a countdown
    // stopped before that post runs takes no shot.
    @Test
    public void countdownEnd() {
        TakePictureActivity a = start(new Intent());
        TimerCountTipView tip = a.timerTip;
        int[] calls = {0};
        tip.setListener(() -> calls[0]++);
        tip.setVisibility(View.VISIBLE);
        tip.setCount(2);
        // The task is run by hand, without its timer, so each countdown step is taken under test
        // control.
        CountdownTask task = new CountdownTask(tip);
        tip.timerTask = task;
        // The first run counts from 2 down to 1 without calling the listener.
        task.run();
        idle();
        assertEquals(1, tip.count);
        assertEquals(0, calls[0]);
        task.run();
        // Reaching 0 posts the listener call, so nothing has run before the idle.
        assertEquals(0, calls[0]);
        idle();
        assertEquals(1, calls[0]);
        assertEquals(View.GONE, tip.getVisibility());
        // Finishing the countdown clears the view's task reference.
        assertNull(tip.timerTask);
        tip.setCount(1);
        tip.timerTask = task = new CountdownTask(tip);
        task.run();
        // Stopping the view after its count reaches 0, but before the posted call runs, must keep
        // the listener from firing a second time.
        tip.stop();
        idle();
        assertEquals(1, calls[0]);
    }
}
