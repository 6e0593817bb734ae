/*
 * Robolectric tests for the home screen (MainActivity) and the recent-pictures slideshow
 * (RecentActivity and its InOutImageView). pic() writes solid-colour PNGs with chosen modification
 * times into the app's pictures folder; other test classes use it too. click() finds where each
 * home button leads, and recent() builds the slideshow, optionally as if started for a result. The
 * slideshow's timer keeps running, so stop() halts it after each test.
 */
package com.selvolio.supercamera.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.sdk.AppConstants;

import com.obrevel.pipcollage.activity.CollageActivity;
import com.selvolio.supercamera.R;
import com.selvolio.supercamera.weight.InOutImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeAndRecentTest {
    /**
     * Set by recent() so that stop() can halt the slideshow timer after the test.
     */
    RecentActivity recent;

    /** A solid picture in the app's pictures folder, modified at time s seconds. */
    public static String pic(String name, int color, long s) throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        File f = new File(c.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        // The pictures folder may not exist yet in a fresh test environment.
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream os = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // setLastModified takes milliseconds, so s = 3000 becomes 3,000,000 ms. The slideshow
        // tests rely on these times putting the newest picture first.
        f.setLastModified(s * 1000);
        return f.getAbsolutePath();
    }

    static int shown(InOutImageView v, int i) {
        // (20, 20) is the centre of the 40x40 pictures made by pic().
        return ((BitmapDrawable) ((ImageView) v.getChildAt(i)).getDrawable()).getBitmap().getPixel(20, 20);
    }

    Intent click(int id) {
        // Each call builds a fresh home screen, so the result reflects one button press only.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the recent button is expected to close the home screen as well.
        if (id == R.id.main_recent) assertTrue(a.isFinishing());
        return shadowOf(a).getNextStartedActivity();
    }

    InOutImageView recent(boolean forResult) {
        recent = Robolectric.buildActivity(RecentActivity.class).setup().get();
        // Setting a calling activity makes RecentActivity behave as if CollageActivity started it
        // for a result, which is what enables picking by tap.
        if (forResult) shadowOf(recent).setCallingActivity(new ComponentName(recent, CollageActivity.class));
        return recent.imageView;
    }

    @After
    public void stop() {
        // stopAutoSwitch is called on the activity's view so its timer stops after the test.
        if (recent != null) recent.imageView.stopAutoSwitch();
    }

    @Test
    public void homeAsksForTheCameraUntilGranted() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without the permission, the first launch asks for CAMERA. After it is granted, a new
        // launch asks for nothing.
        assertEquals(Manifest.permission.CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(a).getLastRequestedPermission());
    }

    @Test
    public void cameraOpensTakePictureInMode0() {
        Intent i = click(R.id.main_camera);
        assertEquals(TakePictureActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(0, i.getIntExtra(AppConstants.EXTRA_MODE, -1));
    }

    @Test
    public void collageOpensCollageWithPicturesFolder() {
        Intent i = click(R.id.main_collage);
        assertEquals(CollageActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(),
                i.getStringExtra(AppConstants.placementId));
    }

    @Test
    public void recentOpensRecentAndClosesHome() {
        assertEquals(RecentActivity.class.getName(), click(R.id.main_recent).getComponent().getClassName());
    }

    @Test
    public void slideshowShowsNewestFirstAndSwitchesAfter5s() throws Exception {
        // red is modified later (3000 s) than blue (1000 s), so red must be shown first and blue's
        // child hidden.
        pic("b.png", Color.BLUE, 1000);
        pic("a.png", Color.RED, 3000);
        InOutImageView v = recent(false);
        TakePictureActivityTest.waitFor(() -> ((ImageView) v.getChildAt(0)).getDrawable() != null, 4000);
        assertEquals(Color.RED, shown(v, 0));
        assertEquals(View.GONE, v.getChildAt(1).getVisibility());
        long end = System.currentTimeMillis() + 20000;
        // The switch is driven by a timer, not the looper. The test sleeps in real time, up to 20
        // seconds, and idles so the posted UI change can run.
        while (v.currentIndex == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 700 ms of looper time lets the switch's transition finish before visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(1, v.currentIndex);
        assertEquals(View.VISIBLE, v.getChildAt(1).getVisibility());
        assertEquals(View.GONE, v.getChildAt(0).getVisibility());
        // A hidden picture loads once it is shown and has a size.
        TakePictureActivityTest.waitFor(() -> ((ImageView) v.getChildAt(1)).getDrawable() != null, 4000);
        assertEquals(Color.BLUE, shown(v, 1));
    }

    @Test
    public void tapForResultReturnsShownPicture() throws Exception {
        pic("c.png", Color.BLUE, 1000);
        String second = pic("a.png", Color.GREEN, 2000);
        pic("b.png", Color.RED, 3000);
        InOutImageView v = recent(true);
        // Running the task once moves from the newest picture (red, 3000 s) to the next (green,
        // 2000 s), whose path must come back as imgPath.
        v.autoSwitchTask.run();
        v.performClick();
        assertTrue(recent.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recent).getResultCode());
        assertEquals(second, shadowOf(recent).getResultIntent().getStringExtra("imgPath"));
    }

    @Test
    public void tapDoesNothingWithoutPicturesOrWhenNotForResult() throws Exception {
        // With no pictures, a tap does nothing and no slideshow timer is created.
        recent(true).performClick();
        assertFalse(recent.isFinishing());
        assertNull(shadowOf(recent).getResultIntent());
        assertNull(recent.imageView.timer);
        pic("a.png", Color.RED, 1000);
        // A picture now exists, but the activity was not started for a result, so a tap is still
        // ignored.
        recent(false).performClick();
        assertFalse(recent.isFinishing());
    }

    @Test
    public void switchWrapsHidesExitedChildAndKeepsOneTimer() throws Exception {
        pic("a.png", Color.RED, 1000);
        pic("b.png", Color.BLUE, 2000);
        pic("c.png", Color.GREEN, 3000);
        InOutImageView v = recent(false);
        Timer first = v.timer;
        TimerTask task = v.timerTask;
        v.startAutoSwitch();
        // A second startAutoSwitch must replace the timer. cancel() returns false because the old
        // task is already cancelled.
        assertNotSame(first, v.timer);
        assertFalse(task.cancel());
        try {
            // Scheduling on a cancelled Timer throws IllegalStateException, which proves the old
            // timer was shut down.
            first.schedule(new TimerTask() { public void run() { } }, 1);
            fail("first timer still alive");
        } catch (IllegalStateException expected) {
        }
        // With the timer stopped, each manual run advances one picture: 0 to 1, then 1 to 2, and
        // after 700 ms the exited child 1 is hidden.
        v.stopAutoSwitch();
        v.autoSwitchTask.run();
        v.autoSwitchTask.run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(View.GONE, v.getChildAt(1).getVisibility());
        // From index 2, the third run wraps to 0. Child 2 stays visible while it exits, until 700
        // ms later only child 0 remains.
        v.autoSwitchTask.run();
        assertEquals(0, v.currentIndex);
        assertEquals(View.VISIBLE, v.getChildAt(2).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(View.VISIBLE, v.getChildAt(0).getVisibility());
        assertEquals(View.GONE, v.getChildAt(2).getVisibility());
    }
}
