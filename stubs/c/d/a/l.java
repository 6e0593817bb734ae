// Stand-in for the image loading library's request manager: starts new request builders.
package c.d.a;

import android.content.Context;

public class l {
    public final Context context;

    public l(Context context) {
        this.context = context;
    }

    public k a() {
        return new k(context);
    }

    public k b() {
        return new k(context);
    }
}
