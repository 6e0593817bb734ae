/*
 * Collects the regular files of the folder named in the extras, or of the folder that new pictures
 * go to. It sorts them by modification time and then by name, and gives their file URIs to an
 * auto-switching InOutImageView. The files list and the URI array share one order, so the view's
 * currentIndex maps the picture on screen back to its file when it is tapped.
 */
package com.selvolio.supercamera.activity;

import a.b.d.e.a.AppStorage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.sdk.AppConstants;

import com.selvolio.supercamera.R;
import com.selvolio.supercamera.activity.base.BaseActivity;
import com.selvolio.supercamera.weight.InOutImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Slideshow of the pictures of a folder, newest first. Started for a result, a tap returns the
 * picture shown as "imgPath".
 */
public class RecentActivity extends BaseActivity {
    public InOutImageView imageView;
    /**
     * Filled and sorted once in onCreate. Entry i is the file behind uris[i], so it must keep the
     * order the view was given.
     */
    public List<File> files = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_recent);
        String dir = extras.getString(AppConstants.placementId);
        // Without a folder the app's pictures folder is shown.
        File folder = TextUtils.isEmpty(dir) ? AppStorage.newPictureFile(activityContext).getParentFile() : new File(dir);
        // listFiles returns null when the folder is missing or can't be read. The list then stays
        // empty, and the view gets an empty array.
        File[] list = folder.listFiles();
        if (list != null) {
            for (File f : list) {
                // Subfolders are skipped, and no file type is checked.
                if (f.isFile()) files.add(f);
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Same times fall back to the name, which holds the time for the app's pictures.
                int c = Long.compare(b.lastModified(), a.lastModified());
                // Name order is reversed too, so with equal times "b.jpg" comes before "a.jpg".
                return c != 0 ? c : b.getName().compareTo(a.getName());
            }
        });
        Uri[] uris = new Uri[files.size()];
        for (int i = 0; i < uris.length; i++) {
            uris[i] = Uri.fromFile(files.get(i));
        }
        imageView = (InOutImageView) findViewById(R.id.recent_images);
        imageView.setImages(uris);
        imageView.startAutoSwitch();
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            // Returns early for clicks from other views, when the screen wasn't started for a
            // result (getCallingActivity is null then), or when there is no file to return.
            if (v.getId() != R.id.recent_images || getCallingActivity() == null || files.isEmpty()) return;
            String path = files.get(imageView.currentIndex).getAbsolutePath();
            setResult(RESULT_OK, new Intent().putExtra("imgPath", path));
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
