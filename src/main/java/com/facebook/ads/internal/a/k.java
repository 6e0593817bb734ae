/*
 * Fallback click action that opens its whole URI through q.c.g and logs the URI as a warning
 * first. Failures are only logged, and no click outcome is recorded.
 */
package com.facebook.ads.internal.a;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

public class k extends b_2 {

    public static final String d = "k";

    public final Uri e;

    public k(Context context, com.facebook.ads.internal.m.c_2 adModel,
                          String placementId, Uri uri) {
        super(context, adModel, placementId);
        this.e = uri;
    }

    @Override
    public void b() {
        try {
            Log.w("REDIRECTACTION: ", this.e.toString());
            com.facebook.ads.internal.q.c.g.a(new com.facebook.ads.internal.q.c.g(), a, this.e, c_4);
        } catch (Exception e) {
            Log.d(d, "Failed to open link url: " + this.e.toString(), e);
        }
    }

    @Override
    public com.facebook.ads.internal.j.a_2.a_3 a() {
        return com.facebook.ads.internal.j.a_2.a_3.OPEN_LINK;
    }
}
