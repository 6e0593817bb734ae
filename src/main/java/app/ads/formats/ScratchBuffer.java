package app.ads.formats;

// A working buffer; ScratchThreadLocal keeps one per thread.
public final class ScratchBuffer {
    public static ScratchBuffer create() {
        // Every call makes a separate buffer; any sharing is up to the caller.
        return new ScratchBuffer();
    }
}
