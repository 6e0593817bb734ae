// Stand-in for the Facebook Audience Network SDK's link opener: opens a uri with an ACTION_VIEW intent.
package com.facebook.ads.internal.q.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class g {

    public static void a(g opener, Context context, Uri uri, String placementId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
