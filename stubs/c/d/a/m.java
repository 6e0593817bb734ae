// Stand-in for the image loading library's request manager retriever: gives the manager of an activity.
package c.d.a;

import android.app.Activity;
import android.content.Context;

public class m {
    public final Context context;

    public m(Context context) {
        this.context = context;
    }

    public l a(Activity activity) {
        return new l(activity);
    }
}
