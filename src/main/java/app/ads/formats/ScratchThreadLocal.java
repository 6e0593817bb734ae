/*
 * Gives each thread its own ScratchBuffer, created on that thread's first get.
 */
package app.ads.formats;

public final class ScratchThreadLocal extends ThreadLocal {
    public ScratchThreadLocal() {
    }

    @Override
    public final Object initialValue() {
        return ScratchBuffer.create();
    }
}
