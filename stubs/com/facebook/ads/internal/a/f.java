// Stand-in for the Facebook Audience Network SDK's store action: opens the app's store page and reports the click.
package com.facebook.ads.internal.a;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public class f extends h {
    public final Uri uri;
    public final Map<String, String> data;

    public f(Context context, com.facebook.ads.internal.m.c_2 adModel, String placementId, Uri uri,
            Map<String, String> data, l tracker) {
        super(context, adModel, placementId, tracker);
        this.uri = uri;
        this.data = data;
    }

    @Override
    public void e() {
        a_2 outcome = null;
        try {
            com.facebook.ads.internal.q.c.g.a(new com.facebook.ads.internal.q.c.g(), a,
                    Uri.parse("market://details?id=" + uri.getQueryParameter("store_id")), c_4);
        } catch (Exception e) {
            outcome = a_2.CANNOT_OPEN;
        }
        a(data, outcome);
    }

    @Override
    public com.facebook.ads.internal.j.a_2.a_3 a() {
        return com.facebook.ads.internal.j.a_2.a_3.OPEN_STORE;
    }
}
