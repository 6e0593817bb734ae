/*
 * The calls a native ad image answers across processes: its drawable as a wrapped binder, its URI
 * and its scale.
 */
package app.ads.formats;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

import app.vendor.platform.services.wrapper.Wrapped;

public interface NativeAdImageApi extends IInterface {
    Wrapped getWrappedDrawable() throws RemoteException;

    Uri getUri() throws RemoteException;

    double getScale() throws RemoteException;
}
