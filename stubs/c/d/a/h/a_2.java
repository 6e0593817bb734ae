// Stand-in for the image loading library's app version signature: a key made from the app's version.
package c.d.a.h;

import android.content.Context;

import c.d.a.c.f;

import java.util.UUID;

public class a_2 {

    public static f a(Context context) {
        String version;
        try {
            version = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            version = UUID.randomUUID().toString();
        }
        return new f(context.getPackageName() + "-" + version);
    }
}
