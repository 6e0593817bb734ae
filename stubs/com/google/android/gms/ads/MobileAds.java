// Stand-in for the Google Mobile Ads SDK's MobileAds: remembers the app id it was last initialized with.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static String applicationId;

    public static void initialize(Context context, String applicationCode, Object settings) {
        applicationId = applicationCode;
    }
}
