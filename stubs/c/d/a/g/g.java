// Stand-in for the image loading library's request listener: told how each load ended.
package c.d.a.g;

import android.graphics.Bitmap;

public interface g {

    /** The load failed; true means handled, so the target view is left alone. */
    boolean a(Exception e, Object model);

    /** The bitmap was decoded; true means handled, so the target view is not filled. */
    boolean a(Bitmap resource, Object model);
}
