/*
 * Click action that opens nothing. b() hands the placement, the merged data map, the URI's "type"
 * parameter and a priority to the c_2 model.
 */
package com.facebook.ads.internal.a;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

public class j extends b_2 {

    public static final String d = "j";

    public final Uri e_3;
    public final Map<String, String> f;

    public j(Context context, com.facebook.ads.internal.m.c_2 adModel,
            String placementId, Uri uri, Map<String, String> data) {
        super(context, adModel, placementId);
        this.e_3 = uri;
        this.f = data;
    }

    @Override
    public void b() {
        com.facebook.ads.internal.m.e priority = com.facebook.ads.internal.m.e.IMMEDIATE;
        String priorityString = e_3.getQueryParameter("priority");
        if (!TextUtils.isEmpty(priorityString)) {
            try {
                // The parameter is an ordinal, so "1" selects the second e constant. Text that is
                // not a number, or an index out of range, keeps IMMEDIATE.
                priority = com.facebook.ads.internal.m.e.values()[Integer.valueOf(priorityString)];
            } catch (Exception ignored) {}
        }

        b.a(c_4, f, e_3.getQueryParameter("type"), priority);
    }

    @Override
    public com.facebook.ads.internal.j.a_2.a_3 a() {
        // No a_3 kind is reported for this action.
        return null;
    }

}
