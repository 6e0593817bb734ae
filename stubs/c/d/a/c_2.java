// Stand-in for the image loading library's entry point: hands out request managers for a context or view.
package c.d.a;

import android.content.Context;
import android.widget.ImageView;

public class c_2 {

    public static m c(Context context) {
        return new m(context);
    }

    public static l d(Context context) {
        return new l(context);
    }

    public static l a(ImageView view) {
        return new l(view.getContext());
    }
}
