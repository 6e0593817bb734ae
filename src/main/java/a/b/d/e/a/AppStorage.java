/*
 * Keeps process-wide state behind static synchronized methods: picture file names that never
 * repeat, and ad settings parsed once from a classpath JSON resource. getStatusData fills a single
 * StatusData and returns that same instance on every later call, so a caller that changes its
 * fields changes them for every other caller. newPictureFile keeps lastTime, the last timestamp it
 * used, so that names stay unique within the process.
 */
package a.b.d.e.a;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import app.task.AdItem;
import app.task.state.StatusData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class AppStorage {
    public static StatusData statusData;
    public static long lastTime;

    /**
     * A new file named by time in the app's pictures folder; the name is never handed out twice.
     */
    public static synchronized File newPictureFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(context.getFilesDir(), "pictures");
        dir.mkdirs();
        File file;
        do {
            // Taking the larger of lastTime + 1 and the clock makes each name later than the one
            // before, even when two calls fall in the same millisecond or the clock goes back;
            // e.g. lastTime 1000 with the clock at 1000 gives 1001.
            lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
            file = new File(dir, "IMG_" + lastTime + ".jpg");
        } while (file.exists());
        return file;
    }

    public static void logSaved(String path) {
        Log.d("q", "saved " + path);
    }

    /**
     * The ad settings, read once from ad_settings.json on the classpath.
     */
    public static synchronized StatusData getStatusData() {
        if (statusData != null) return statusData;
        // Set before parsing, so a failed read still leaves a cached StatusData that is returned
        // from then on, and the resource is never read again.
        statusData = new StatusData();
        try {
            // A missing resource or bad JSON ends up in the catch, which keeps whatever fields
            // were set up to that point.
            InputStream in = AppStorage.class.getResourceAsStream("/ad_settings.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, which stops the loop.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            in.close();
            JSONObject o = new JSONObject(out.toString("UTF-8"));
            statusData.priority = o.optInt("priority");
            statusData.showLimit = o.optLong("showLimit");
            statusData.batchSize = o.optInt("batchSize");
            JSONArray items = o.optJSONArray("items");
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject j = items.getJSONObject(i);
                AdItem item = new AdItem();
                item.type = j.optString("type", null);
                item.appId = j.optString("appId", null);
                JSONArray ids = j.optJSONArray("unitIds");
                // Kept as the array's JSON text; AppUtils.parseStringArray turns it back into a
                // list.
                item.unitIds = ids == null ? null : ids.toString();
                item.weight = j.optInt("weight");
                statusData.items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusData;
    }
}
