/*
 * Passes a permission request result on to a receiver by sorting the permissions into granted and
 * denied lists.
 */
package app.ads.formats;

import android.content.pm.PackageManager;

import d.a.a.c_2;

import java.util.ArrayList;
import java.util.List;

public class AdMobLifecycle {
    /**
     * Splits the results: granted permissions go to receiver.a, denied ones to receiver.b.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, c_2 receiver) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Each permission is paired with the result at the same index, and any result other than
        // granted counts as denied.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Both callbacks always run, a first and then b, even when a list is empty.
        receiver.a(requestCode, granted);
        receiver.b(requestCode, denied);
    }
}
