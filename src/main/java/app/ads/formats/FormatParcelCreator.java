/*
 * Parcelable creator that rebuilds zzfs objects from a Parcel and supplies typed zzfs arrays, as
 * the Android Parcelable contract requires.
 */
package app.ads.formats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzfs;

public final class FormatParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzfs(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzfs[size];
    }
}
