/*
 * Writes nullable values to a parcel: a presence flag before a Parcelable, and a null binder for a
 * null interface.
 */
package app.ads.formats;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtil {
    // A 0 for null, else a 1 and the value.
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Flags 0 are passed, so the value is written as a plain parcel field rather than as a
            // return value.
            value.writeToParcel(parcel, 0);
        }
    }

    public static void writeBinder(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
