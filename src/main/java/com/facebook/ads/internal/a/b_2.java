/*
 * Base of click actions that keeps the Context, the c_2 model and the placement string for
 * subclasses, which implement b() to act and a() to report an a_3 kind.
 */
package com.facebook.ads.internal.a;

import android.content.Context;

public abstract class b_2 {

    public final Context a;
    public final com.facebook.ads.internal.m.c_2 b;
    public final String c_4;

    public b_2(Context context, com.facebook.ads.internal.m.c_2 adModel, String placementId) {
        this.a = context;
        this.b = adModel;
        this.c_4 = placementId;
    }

    public abstract void b();

    @Deprecated
    public abstract com.facebook.ads.internal.j.a_2.a_3 a();

}
