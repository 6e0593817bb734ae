// Stand-in for the Facebook Audience Network SDK's action types.
package com.facebook.ads.internal.j;

public class a_2 {

    public enum a_3 {
        OPEN_STORE,
        OPEN_LINK
    }
}
