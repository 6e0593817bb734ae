package app.vendor.platform.services.wrapper;

import app.ads.formats.BinderStub;

// Wraps a local object in a binder; in the same process the binder is this wrapper.
public final class Wrapper<T> extends BinderStub implements Wrapped {
    /**
     * NativeAdImageProxy looks this up to get the local Wrapped back within the same process.
     */
    public static final String DESCRIPTOR = "app.vendor.platform.services.wrapper.Wrapped";
    public final T wrapped;

    public Wrapper(T wrapped) {
        super(DESCRIPTOR);
        this.wrapped = wrapped;
    }
}
