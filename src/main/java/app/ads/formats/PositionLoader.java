package app.ads.formats;

/**
 * Callers must test for Long.MIN_VALUE before treating a position as a time.
 */
public interface PositionLoader {
    // The position of the next load, or Long.MIN_VALUE when nothing is left to load.
    long nextLoadPosition();

    // Loads on from positionUs; true if anything was loaded.
    boolean continueLoading(long positionUs);
}
