// Stand-in for the Facebook Audience Network SDK's event priorities.
package com.facebook.ads.internal.m;

public enum e {
    IMMEDIATE,
    DEFERRED
}
