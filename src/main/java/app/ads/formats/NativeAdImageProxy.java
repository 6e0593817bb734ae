/*
 * The client side of the image interface. Each getter has transact tag a data parcel with the
 * interface token, send it to the remote binder under the getter's call code, and then reads one
 * value from the reply. transact recycles the data parcel itself and hands the reply to the
 * getter, which recycles it in its own finally block once the value is read.
 */
package app.ads.formats;

import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.vendor.platform.services.wrapper.Wrapped;
import app.vendor.platform.services.wrapper.Wrapper;

// Calls a NativeAdImage in another process: codes 1 (drawable), 2 (uri) and 3 (scale).
public final class NativeAdImageProxy implements NativeAdImageApi {
    public final IBinder remote;

    public NativeAdImageProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    // Sends the call and returns the reply with its exception header read; the caller recycles it.
    private Parcel transact(int code) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
            this.remote.transact(code, data, reply, 0);
            // Rethrows any exception the remote side wrote, before any value is read from the
            // reply.
            reply.readException();
        } finally {
            data.recycle();
        }
        return reply;
    }

    @Override
    public final Wrapped getWrappedDrawable() throws RemoteException {
        Parcel reply = transact(1);
        try {
            final IBinder binder = reply.readStrongBinder();
            // A null binder from the remote side becomes a null Wrapped.
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(Wrapper.DESCRIPTOR);
            // A binder from this process gives back the Wrapped object itself; a binder from
            // another process is wrapped in a lambda whose asBinder returns that binder.
            return local instanceof Wrapped ? (Wrapped) local : () -> binder;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public final Uri getUri() throws RemoteException {
        Parcel reply = transact(2);
        try {
            // The leading int says whether a Uri follows; 0 means null.
            return reply.readInt() == 0 ? null : Uri.CREATOR.createFromParcel(reply);
        } finally {
            reply.recycle();
        }
    }

    @Override
    public final double getScale() throws RemoteException {
        Parcel reply = transact(3);
        try {
            // The scale is the only value in the reply, so it is read right after the exception
            // header.
            return reply.readDouble();
        } finally {
            reply.recycle();
        }
    }
}
