// Stand-in for the Google Mobile Ads SDK's media format: read back from a parcel.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public class zzfs {
    public final String id;
    public final String sampleMimeType;

    public zzfs(Parcel in) {
        id = in.readString();
        sampleMimeType = in.readString();
    }
}
