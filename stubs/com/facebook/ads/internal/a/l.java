// Stand-in for the Facebook Audience Network SDK's click tracker: keeps the leave time and outcome, reports them on a().
package com.facebook.ads.internal.a;

import java.util.HashMap;
import java.util.Map;

public class l {
    public final com.facebook.ads.internal.m.c_2 model;
    public final long leaveTime;
    public String placementId;
    public a_2 outcome;

    public l(com.facebook.ads.internal.m.c_2 model, long leaveTime) {
        this.model = model;
        this.leaveTime = leaveTime;
    }

    public static l a(com.facebook.ads.internal.m.c_2 model, long leaveTime) {
        return new l(model, leaveTime);
    }

    public void a(String placementId) {
        this.placementId = placementId;
    }

    public void a(a_2 outcome) {
        this.outcome = outcome;
    }

    /** Ends the session: leave time, back time (now) and outcome go to the model. */
    public void a() {
        Map<String, String> data = new HashMap<>();
        data.put("leave_time", Long.toString(leaveTime));
        data.put("back_time", Long.toString(com.facebook.ads.internal.q.a.a_2.a()));
        data.put("outcome", String.valueOf(outcome));
        model.j(placementId, data);
    }
}
