// Stand-in for the Facebook Audience Network SDK's clock: the current time in milliseconds.
package com.facebook.ads.internal.q.a;

public class a_2 {

    public static long a() {
        return System.currentTimeMillis();
    }
}
