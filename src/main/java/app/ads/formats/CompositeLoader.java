/*
 * Combines several PositionLoaders into one that reports the earliest pending load position and
 * drives loading from that point.
 */
package app.ads.formats;

public final class CompositeLoader implements PositionLoader {
    public final PositionLoader[] loaders;

    public CompositeLoader(PositionLoader[] loaders) {
        this.loaders = loaders;
    }

    @Override
    public final long nextLoadPosition() {
        long bufferedPositionUs = Long.MAX_VALUE;
        for (PositionLoader loader : this.loaders) {
            long rendererBufferedPositionUs = loader.nextLoadPosition();
            // Long.MIN_VALUE from a loader means it has nothing to load, so it is left out of the
            // minimum; loaders at 100, 200 and MIN_VALUE give 100.
            if (rendererBufferedPositionUs != Long.MIN_VALUE) {
                bufferedPositionUs = Math.min(bufferedPositionUs, rendererBufferedPositionUs);
            }
        }
        // If every loader was left out, or the array is empty, the minimum stays MAX_VALUE and
        // MIN_VALUE is reported instead.
        return bufferedPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : bufferedPositionUs;
    }

    @Override
    public final boolean continueLoading(long positionUs) {
        boolean madeProgressThisIteration;
        boolean madeProgress = false;
        do {
            long loaderBufferedPositionUs = nextLoadPosition();
            if (loaderBufferedPositionUs == Long.MIN_VALUE) {
                return madeProgress;
            }
            madeProgressThisIteration = false;
            for (PositionLoader loader : this.loaders) {
                // Only loaders at the earliest position are advanced; the outer loop repeats until
                // a pass makes no progress or every loader reports MIN_VALUE.
                if (loader.nextLoadPosition() == loaderBufferedPositionUs) {
                    madeProgressThisIteration |= loader.continueLoading(positionUs);
                }
            }
            madeProgress |= madeProgressThisIteration;
        } while (madeProgressThisIteration);
        return madeProgress;
    }
}
