/*
 * Robolectric tests for Collage2Activity: it shows camera shots in a SmartCollageView, retakes one
 * cell through TakePictureActivity and saves the collage for EditImageActivity. start() builds the
 * activity from a list of files and waits for the bitmaps to load. tap() sends real touches
 * through the window, and at() samples a pixel at a cell's centre in a rendered bitmap. save() and
 * blockPictures() are public helpers; CollageActivityTest also uses blockPictures to make writing
 * fail.
 */
package com.selvolio.supercamera.activity;

import static com.selvolio.supercamera.activity.HomeAndRecentTest.pic;
import static com.selvolio.supercamera.activity.TakePictureActivityTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.ads.formats.BitmapUtils;
import app.sdk.AppConstants;
import app.util.AppUtils;

import com.selvolio.supercamera.R;
import com.selvolio.supercamera.weight.SmartCollageView;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class Collage2ActivityTest {

    /** Started as the camera's Done starts it: the shot files and show type 0 (two cells). */
    public static Collage2Activity start(String... files) throws Exception {
        Intent i = new Intent().putExtra(AppConstants.placementId, new ArrayList<>(Arrays.asList(files)))
                .putExtra(AppConstants.interstitialId, 0);
        SmartCollageView v = Robolectric.buildActivity(Collage2Activity.class, i).setup().get().collageView;
        // Bitmaps load off the main thread. This waits until the icon is set and the first
        // files.length cells each hold a bitmap, then returns the activity through the view's
        // context.
        waitFor(() -> v.icon != null && v.cells.stream().limit(files.length).allMatch(c -> c.bitmap != null), 5000);
        return (Collage2Activity) v.getContext();
    }

    /** A tap (down and up) through the window at the centre of cell pos. */
    public static void tap(Activity a, SmartCollageView v, int pos) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        SmartCollageView.Cell c = v.getCell(pos);
        // With no cell at pos, the tap lands on the view's bottom-right pixel; a view 720 wide
        // gets x = 719 plus its window offset.
        float x = at[0] + (c == null ? v.getWidth() - 1 : c.left + c.width / 2);
        float y = at[1] + (c == null ? v.getHeight() - 1 : c.top + c.height / 2);
        long t = SystemClock.uptimeMillis();
        View root = a.getWindow().getDecorView();
        // Touches go through the decor view, so normal dispatch has to route them to the collage
        // view. That is why the view's window location is added to the cell coordinates.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static int at(Bitmap b, SmartCollageView v, int pos) {
        SmartCollageView.Cell c = v.getCell(pos);
        // Cell coordinates exclude the stroke. A cell with left 0, stroke 4 and width 100 is
        // sampled at x 54.
        return b.getPixel((int) (c.left + c.strokeWidth + c.width / 2), (int) (c.top + c.strokeWidth + c.height / 2));
    }

    static boolean near(int want, int got) {
        // The summed red, green and blue differences must stay under 30, and alpha is ignored.
        // This tolerates small colour shifts in a saved picture.
        return Math.abs(Color.red(want) - Color.red(got)) + Math.abs(Color.green(want) - Color.green(got))
                + Math.abs(Color.blue(want) - Color.blue(got)) < 30;
    }

    @Test
    public void showsShotsCellByCellInTheLayout() throws Exception {
        Collage2Activity a = start(pic("1.png", Color.RED, 1), pic("2.png", Color.BLUE, 2));
        SmartCollageView v = a.collageView;
        assertEquals(2, v.cells.size());
        // Cell 1 starts right of cell 0's right edge, so the two cells sit side by side with space
        // between them.
        assertTrue(v.getCell(1).left > v.getCell(0).left + v.getCell(0).width);
        Bitmap screen = BitmapUtils.renderView(v);
        assertEquals(Color.RED, at(screen, v, 0));
        assertEquals(Color.BLUE, at(screen, v, 1));
    }

    @Test
    public void retakeOpensCameraForTheCellAndPutsResultThere() throws Exception {
        Collage2Activity a = start(pic("1.png", Color.RED, 1), pic("2.png", Color.BLUE, 2));
        SmartCollageView v = a.collageView;
        tap(a, v, 1);
        // The first tap on a cell only selects it and starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        // The selected cell shows its edit band, two 50 dp icons high.
        SmartCollageView.Cell c = v.getCell(1);
        // If 50 dp is 100 px, a cell at top 0 with stroke 0 and height 600 is sampled on row 400,
        // two pixels in from its left edge.
        int band = (int) (c.top + c.strokeWidth) + c.height - 2 * AppUtils.dpToPx(a, 50);
        assertEquals(a.getResources().getColor(R.color.colorAccent), BitmapUtils.renderView(v).getPixel((int) (c.left + c.strokeWidth) + 2, band));
        // Tapping the already selected cell opens the camera for it: request code 1001, mode 1,
        // show type 0 and cell index 1.
        tap(a, v, 1);
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1001, r.requestCode);
        assertEquals(TakePictureActivity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(1, r.intent.getIntExtra(AppConstants.EXTRA_MODE, -1));
        assertEquals(0, r.intent.getIntExtra(AppConstants.EXTRA_TYPE, -1));
        assertEquals(1, r.intent.getIntExtra(AppConstants.EXTRA_INDEX, -1));
        // The result carries the cell index under placementId and the new picture's path under
        // interstitialId, the same keys TakePictureActivity returns.
        Intent back = new Intent().putExtra(AppConstants.placementId, 1)
                .putExtra(AppConstants.interstitialId, pic("3.png", Color.GREEN, 3));
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, back);
        // The replacement loads asynchronously, so this waits until cell 1's bitmap turns green.
        waitFor(() -> v.getCell(1).bitmap.getPixel(1, 1) == Color.GREEN, 5000);
        Bitmap screen = BitmapUtils.renderView(v);
        assertEquals(Color.RED, at(screen, v, 0));
        assertEquals(Color.GREEN, at(screen, v, 1));
        // A selection is cleared by the retake and by Save; its overlay stays out of the saved picture.
        tap(a, v, 0);
        Bitmap saved = save(a);
        assertTrue(near(Color.RED, at(saved, v, 0)));
        assertTrue(near(Color.GREEN, at(saved, v, 1)));
    }

    @Test
    public void saveWritesCollageClosesAndOpensEditor() throws Exception {
        Collage2Activity a = start(pic("1.png", Color.RED, 1), pic("2.png", Color.BLUE, 2));
        Bitmap saved = save(a);
        assertEquals(a.collageView.getWidth(), saved.getWidth());
        assertEquals(a.collageView.getHeight(), saved.getHeight());
        assertTrue(near(Color.RED, at(saved, a.collageView, 0)));
        assertTrue(near(Color.BLUE, at(saved, a.collageView, 1)));
    }

    @Test
    public void saveThatCannotWriteKeepsTheScreen() throws Exception {
        Collage2Activity a = start(pic("1.png", Color.RED, 1), pic("2.png", Color.BLUE, 2));
        blockPictures(a);
        a.findViewById(R.id.collage2_save).performClick();
        // Waiting on an empty executor task lets the queued save finish first. The idle then runs
        // its main-thread follow-up.
        AppConstants.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());
        // A failed write starts no editor and leaves the screen in place.
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    /** A file stands where the pictures folder was, so no picture can be written there. */
    public static void blockPictures(Context c) throws Exception {
        File dir = c.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The folder is renamed away, and a plain file takes its path. Both assertTrue calls
        // confirm the setup actually happened.
        assertTrue(dir.renameTo(new File(dir.getPath() + ".old")));
        assertTrue(dir.createNewFile());
    }

    /** Taps Save and returns the picture handed to the editor. */
    static Bitmap save(Collage2Activity a) throws Exception {
        a.findViewById(R.id.collage2_save).performClick();
        AppConstants.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        // A successful save finishes this activity and starts EditImageActivity for a result. The
        // file it is given must not be empty.
        assertTrue(a.isFinishing());
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(EditImageActivity.class.getName(), r.intent.getComponent().getClassName());
        String path = r.intent.getStringExtra(EditImageActivity.FILE_PATH);
        assertNotEquals(0, new File(path).length());
        return BitmapFactory.decodeFile(path);
    }
}
