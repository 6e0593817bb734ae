package app.ads.formats;

public final class ProtoSupport {
    // Guards the lazy one-time set-up of the messages' shared empty arrays.
    public static final Object initLock = new Object();
}
