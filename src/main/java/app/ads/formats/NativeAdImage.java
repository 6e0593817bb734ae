/*
 * Binder stub that serves a native ad image's drawable, URI and scale to callers in other
 * processes. asInterface picks either a local object or a NativeAdImageProxy for a given binder.
 * dispatchTransaction routes incoming call codes through handleTransaction to the getters, writing
 * each result into the reply parcel.
 */
package app.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.vendor.platform.services.wrapper.Wrapped;
import app.vendor.platform.services.wrapper.Wrapper;

@AdsComponent
public final class NativeAdImage extends BinderStub implements NativeAdImageApi {
    public final Drawable drawable;
    public final Uri imageUri;
    public final double scale;

    public NativeAdImage(Drawable drawable, Uri imageUri, double scale) {
        super("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
        this.drawable = drawable;
        this.imageUri = imageUri;
        this.scale = scale;
    }

    public static NativeAdImageApi asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // A binder in this process yields its own object directly, skipping the proxy and
        // parceling.
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
        if (local instanceof NativeAdImageApi) {
            return (NativeAdImageApi) local;
        }
        return new NativeAdImageProxy(binder);
    }

    @Override
    public final Wrapped getWrappedDrawable() throws RemoteException {
        // The drawable is wrapped so it can travel as a binder; a new Wrapper is made on each
        // call.
        return new Wrapper<>(this.drawable);
    }

    @Override
    public final Uri getUri() throws RemoteException {
        return this.imageUri;
    }

    @Override
    public final double getScale() {
        return this.scale;
    }

    private final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 returns the drawable, 2 the URI and 3 the scale; any other code returns false so
        // the transaction is reported as unhandled. writeNoException precedes each result, as the
        // reply format expects.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    return false;
                }
                reply.writeNoException();
                reply.writeDouble(this.scale);
            } else {
                reply.writeNoException();
                ParcelUtil.writeParcelable(reply, this.imageUri);
            }
        } else {
            Wrapped image = getWrappedDrawable();
            reply.writeNoException();
            ParcelUtil.writeBinder(reply, image);
        }
        return true;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        try {
            return handleTransaction(code, data, reply, flags);
        } catch (Throwable thrown) {
            // Any Throwable, including a checked RemoteException, escapes unchanged through this
            // signature, which declares no exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the cast is never checked and the
        // original throwable propagates; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
