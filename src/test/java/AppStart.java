/*
 * Launches the main activity with the main/launcher intent and checks that three of its views are
 * visible. It then renders the whole window to a PNG file, so the first screen can be looked at
 * after the run.
 */
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import app.ads.formats.BitmapUtils;

import com.selvolio.supercamera.R;
import com.selvolio.supercamera.activity.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as the launcher does and writes the home screen to target/screens/main.png. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void startsOnTheHomeScreen() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.selvolio.supercamera", MainActivity.class.getName());
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views are laid out as on a real launch.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        for (int id : new int[]{R.id.main_camera, R.id.main_collage, R.id.main_recent}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        View root = activity.getWindow().getDecorView();
        Bitmap screen = BitmapUtils.renderView(root);
        File out = new File("target/screens/main.png");
        // FileOutputStream fails if the directory does not exist, so it is created first; the path
        // is relative to the working directory.
        out.getParentFile().mkdirs();
        try (java.io.FileOutputStream os = new java.io.FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
