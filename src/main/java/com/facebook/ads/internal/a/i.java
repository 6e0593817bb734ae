/*
 * Click action that opens the URL in its URI's "link" query parameter through q.c.g. It then logs
 * the click via h.a with the merged data map.
 */
package com.facebook.ads.internal.a;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.util.Map;

public class i extends h {

    public static final String e = "i";

    public final Uri f;
    public final Map<String, String> g_3;

    public i(
            Context context,
            com.facebook.ads.internal.m.c_2 adModel,
            String placementId,
            Uri uri,
            Map<String, String> data,
            l tracker) {
        super(context, adModel, placementId, tracker);
        this.f = uri;
        this.g_3 = data;
    }

    @Override
    public void e() {
        // A null outcome means the link opened. Any exception from parsing or opening it becomes
        // CANNOT_OPEN.
        a_2 outcome = null;
        try {
            com.facebook.ads.internal.q.c.g.a(new com.facebook.ads.internal.q.c.g(), a,
                    Uri.parse(f.getQueryParameter("link")), c_4);
        } catch (Exception e) {
            Log.d(i.e, "Failed to open link url: " + f.toString(), e);
            outcome = a_2.CANNOT_OPEN;
        }

        // Logged in both cases, so a failed open still counts as a click.
        a(g_3, outcome);
    }

    @Override
    public com.facebook.ads.internal.j.a_2.a_3 a() {
        return com.facebook.ads.internal.j.a_2.a_3.OPEN_LINK;
    }

}
