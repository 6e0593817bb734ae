// Stand-in for the Facebook Audience Network SDK's click outcomes: which ones end a tracking session.
package com.facebook.ads.internal.a;

public enum a_2 {
    CANNOT_OPEN,
    CANNOT_TRACK;

    /** True when the outcome ends the session at once (the user never left the app). */
    public static boolean a(a_2 outcome) {
        return outcome == CANNOT_OPEN || outcome == CANNOT_TRACK;
    }
}
