/*
 * Base for tracked click actions. b() reports the placement to the optional l tracker, then runs
 * the subclass's e(). Subclasses call a(Map, a_2) afterwards to log the click and pass on its
 * outcome.
 */
package com.facebook.ads.internal.a;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class h extends b_2 {

    public final l d;

    public h(Context context, com.facebook.ads.internal.m.c_2 adModel,
            String placementId, l tracker) {
        super(context, adModel, placementId);
        this.d = tracker;
    }

    @Override
    public final void b() {
        if (d != null) {
            d.a(c_4);
        }
        e();
    }

    public abstract void e();

    public final void a(Map<String, String> extraData,
            a_2 outcome) {
        // With an empty placement, nothing is logged to the model; only the debug message runs.
        if (!TextUtils.isEmpty(c_4)) {
            if (this instanceof f) {
                b.h(c_4, extraData);
            } else {
                b.c(c_4, extraData);
            }
            boolean isTrackEndOfSession = a_2.a(outcome);
            // Without a tracker, a j() event with -1 times and CANNOT_TRACK is recorded instead.
            if (d == null) {
                Map<String, String> data = new HashMap<>();
                data.put("leave_time", Long.toString(-1));
                data.put("back_time", Long.toString(-1));
                data.put("outcome", a_2.CANNOT_TRACK.name());
                b.j(c_4, data);
            } else {
                d.a(outcome);
                // The tracker's end call runs only when a_2.a accepts the outcome.
                if (isTrackEndOfSession) {
                    d.a();
                }
            }
        }
        com.facebook.ads.internal.q.a.d_2.a(a, "Click logged");
    }
}
