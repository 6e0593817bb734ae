package app.vendor.platform.services.wrapper;

import android.os.IInterface;

// An object handed across a binder; only its binder travels.
public interface Wrapped extends IInterface {
}
