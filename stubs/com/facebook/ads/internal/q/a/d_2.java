// Stand-in for the Facebook Audience Network SDK's debug logger.
package com.facebook.ads.internal.q.a;

import android.content.Context;
import android.util.Log;

public class d_2 {

    public static void a(Context context, String message) {
        Log.d("FacebookAds", message);
    }
}
