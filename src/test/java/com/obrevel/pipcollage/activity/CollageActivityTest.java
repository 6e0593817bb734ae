/*
 * Robolectric tests that drive CollageActivity the way the home screen opens it, then check the
 * grid it builds, the pictures placed in its cells and how it leaves, saves and shares. start()
 * takes the intent MainActivity really sends, keeps the activity in act and keeps the folder named
 * in that intent in dir. Every later helper and assert reads those two fields, so each test calls
 * start() first. pick() stands in for RecentActivity by writing a small red PNG into dir and
 * feeding it back as a result. saved() and newPicture() compare listings of dir to find the one
 * picture written by a save.
 */
package com.obrevel.pipcollage.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.sdk.AppConstants;
import com.obrevel.pipcollage.R;
import com.selvolio.supercamera.activity.Collage2ActivityTest;
import com.selvolio.supercamera.activity.MainActivity;
import com.selvolio.supercamera.activity.RecentActivity;
import com.selvolio.supercamera.activity.TakePictureActivityTest;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollageActivityTest {
    /**
     * The activity under test, replaced on every start(); the loop in
     * leavingWithAPictureAsksToSaveOrLeave calls start() again for each pass.
     */
    CollageActivity act;
    /**
     * The folder named in the launch intent; pick() writes its picture here, and saved() lists it
     * to detect pictures the activity writes.
     */
    File dir;

    void start() {
        // Launching through MainActivity's collage button, rather than building the intent by
        // hand, means the extras under test are the ones MainActivity actually sends.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_collage).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        act = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        dir = new File(intent.getStringExtra(AppConstants.placementId));
        // Layout and other work posted during setup must run before any test reads the grid.
        idle();
    }

    static void idle() {
        // The main looper is paused under Robolectric, so posted UI work only happens when this
        // drains the queue.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        act.findViewById(id).performClick();
        idle();
    }

    ViewGroup cell(int i) {
        // Each grid child wraps one cell group. assertGrid expects a drawable in the group's child
        // 0 and none in child 1 until a picture is picked, so image() returns child 1.
        return (ViewGroup) ((ViewGroup) act.gridLayout.getChildAt(i)).getChildAt(0);
    }

    ImageView image(int i) {
        return (ImageView) cell(i).getChildAt(1);
    }

    /**
     * For cols 2 and rows 3 this expects 6 children, each with layer 0 drawn and no picture yet.
     */
    void assertGrid(int cols, int rows) {
        assertEquals(cols, act.gridLayout.getColumnCount());
        assertEquals(rows, act.gridLayout.getRowCount());
        assertEquals(cols * rows, act.gridLayout.getChildCount());
        for (int i = 0; i < cols * rows; i++) {
            assertNull(image(i).getDrawable());
            assertNotNull(((ImageView) cell(i).getChildAt(0)).getDrawable());
        }
    }

    void pick(int index) throws Exception {
        image(index).performClick();
        Intent req = shadowOf(act).getNextStartedActivityForResult().intent;
        // A cell tap must ask RecentActivity for a picture and pass the same folder on.
        assertEquals(RecentActivity.class.getName(), req.getComponent().getClassName());
        assertEquals(dir.getAbsolutePath(), req.getStringExtra(AppConstants.placementId));
        File pic = new File(dir, "pick.png");
        // A 4x4 solid red PNG is enough; tappedCellShowsThePickedPictureUntilReset samples its
        // centre pixel.
        Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (FileOutputStream os = new FileOutputStream(pic)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // A cancelled result carrying a valid path must leave the cell empty. Only the RESULT_OK
        // below may fill it.
        shadowOf(act).receiveResult(req, Activity.RESULT_CANCELED, new Intent().putExtra("imgPath", pic.getPath()));
        assertNull(image(index).getDrawable());
        shadowOf(act).receiveResult(req, Activity.RESULT_OK, new Intent().putExtra("imgPath", pic.getPath()));
        // The picture appears asynchronously, so this polls for up to 5 seconds.
        TakePictureActivityTest.waitFor(() -> image(index).getDrawable() != null, 5000);
    }

    Set<String> saved() {
        // The listing is copied into a mutable set so newPicture can subtract an earlier listing
        // from it.
        return new HashSet<>(Arrays.asList(dir.list()));
    }

    File newPicture(Set<String> before) {
        Set<String> now = saved();
        now.removeAll(before);
        // Exactly one file must have appeared since the earlier listing. A second write, or none
        // at all, fails here.
        assertEquals(1, now.size());
        File f = new File(dir, now.iterator().next());
        Bitmap b = BitmapFactory.decodeFile(f.getPath());
        // The saved picture must be as wide as the grid on screen.
        assertEquals(act.gridLayout.getWidth(), b.getWidth());
        return f;
    }

    @Test
    public void shapePanelRebuildsTheGridForEachShape() {
        start();
        assertGrid(1, 1);
        click(R.id.menu_shape);
        assertEquals(View.VISIBLE, act.findViewById(R.id.effectPanel).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.view_shape_panel).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.view_shape_border_panel).getVisibility());
        RecyclerView shapes = act.findViewById(R.id.shapeRecyclerView);
        assertEquals(9, shapes.getAdapter().getItemCount());
        // Adapter positions 0 to 8 map in this order to {columns, rows}. For example, position 6
        // gives 2 columns by 3 rows, which is 6 cells.
        int[][] expected = {{1, 1}, {1, 2}, {1, 3}, {2, 1}, {3, 1}, {2, 2}, {2, 3}, {3, 2}, {3, 3}};
        for (int p = 0; p < 9; p++) {
            shapes.findViewHolderForAdapterPosition(p).itemView.performClick();
            idle();
            assertGrid(expected[p][0], expected[p][1]);
        }
        // A drawable that is not one of the nine shapes leaves the last 3x3 grid in place, yet the
        // activity still records its id in shapeId.
        act.applyShape(R.drawable.main_add_icon);
        assertGrid(3, 3);
        assertEquals(R.drawable.main_add_icon, act.shapeId);
    }

    @Test
    public void borderSeekBarAndColourReachEveryCell() {
        start();
        act.applyShape(R.drawable.shape9);
        click(R.id.menu_border);
        assertEquals(View.VISIBLE, act.findViewById(R.id.view_shape_border_panel).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.view_shape_panel).getVisibility());
        ((SeekBar) act.findViewById(R.id.borderSeekBar)).setProgress(12);
        View picker = act.findViewById(R.id.borderColorPicker);
        long t = SystemClock.uptimeMillis();
        // The test expects a press at the picker's right edge, halfway down, to choose red, which
        // becomes the grid's background colour.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, picker.getWidth(), picker.getHeight() / 2f, 0));
        // Border width and colour must survive rebuilding the grid for two different shapes.
        for (int shape : new int[]{R.drawable.shape9, R.drawable.shape4}) {
            act.applyShape(shape);
            idle();
            assertEquals(Color.RED, ((ColorDrawable) act.gridLayout.getBackground()).getColor());
            for (int i = 0; i < act.gridLayout.getChildCount(); i++) {
                View c = act.gridLayout.getChildAt(i);
                assertEquals(12, c.getPaddingLeft());
                assertEquals(12, c.getPaddingBottom());
                // The picture fills the space inside the border, an equal border on each side.
                View in = cell(i);
                // With 12 px of padding, a cell 100 wide has its inner picture ending at x 88.
                assertEquals(c.getWidth() - 12, in.getRight());
                assertEquals(c.getHeight() - 12, in.getBottom());
            }
        }
    }

    @Test
    public void tappedCellShowsThePickedPictureUntilReset() throws Exception {
        start();
        // shape6 gives the 2x2 grid that restore is later expected to bring back.
        act.applyShape(R.drawable.shape6);
        pick(2);
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) image(2).getDrawable()).getBitmap();
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        assertNull(image(1).getDrawable());
        // Restore empties the cells but keeps the shape. With no picture left, previous finishes
        // at once and shows no dialog.
        click(R.id.restore);
        assertGrid(2, 2);
        click(R.id.previous);
        assertTrue(act.isFinishing());
    }

    @Test
    public void leavingWithAPictureAsksToSaveOrLeave() throws Exception {
        // Each button gets a fresh activity. Negative must leave the folder unchanged, while
        // positive must add exactly one picture.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            start();
            pick(0);
            Set<String> before = saved();
            click(R.id.previous);
            assertTrue(act.exitDialog.isShowing());
            // While the exit dialog is showing, the activity must not have finished yet.
            assertFalse(act.isFinishing());
            act.exitDialog.getButton(button).performClick();
            idle();
            // Blocking on an empty task from the shared executor lets the save queued there finish
            // first. The second idle then runs the main-thread work it posted.
            AppConstants.executor.submit(() -> {}).get();
            idle();
            assertTrue(act.isFinishing());
            if (button == DialogInterface.BUTTON_NEGATIVE) assertEquals(before, saved());
            else newPicture(before);
        }
    }

    @Test
    public void shareWritesTheGridAndOffersIt() throws Exception {
        start();
        pick(0);
        Set<String> before = saved();
        // No idle after the click, so the loading dialog can be observed while the background
        // write is still pending.
        act.findViewById(R.id.next).performClick();
        assertTrue(act.loadingDialog.isShowing());
        AppConstants.executor.submit(() -> {}).get();
        idle();
        assertFalse(act.loadingDialog.isShowing());
        File f = newPicture(before);
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture is offered through a content URI. Its stat size must equal the written
        // file's length, which ties the URI to that file.
        assertEquals("content", uri.getScheme());
        assertEquals(f.length(), act.getContentResolver().openFileDescriptor(uri, "r").getStatSize());
        assertFalse(act.isFinishing());
    }

    @Test
    public void saveOnLeaveThatCannotWriteStaysOpen() throws Exception {
        start();
        pick(0);
        // Replacing the pictures folder with a plain file makes the save fail. The dialog must
        // close while the activity stays open.
        Collage2ActivityTest.blockPictures(act);
        click(R.id.previous);
        act.exitDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        AppConstants.executor.submit(() -> {}).get();
        idle();
        assertFalse(act.loadingDialog.isShowing());
        assertFalse(act.isFinishing());
    }

    @Test
    public void closeControlHidesThePanel() {
        start();
        click(R.id.menu_shape);
        View close = act.findViewById(R.id.close_panel);
        long t = SystemClock.uptimeMillis();
        // A raw down at (5, 5) followed by an up 50 ms later reaches the close view's own touch
        // handling.
        close.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        close.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        // Advancing the looper clock by 150 ms runs any delayed work the close posted before
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(View.GONE, act.findViewById(R.id.effectPanel).getVisibility());
    }
}
