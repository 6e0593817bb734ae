package app.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Intent extra keys shared by the screens, and the executor for background work.
 */
public class AppConstants {
    public static final String placementId = "placementId";
    public static final String interstitialId = "interstitialId";
    public static final String bannerId = "bannerId";
    /**
     * The extra keys reuse the id strings: EXTRA_MODE is the key placementId, so the two can't
     * both be set on one intent.
     */
    public static final String EXTRA_MODE = placementId;
    public static final String EXTRA_TYPE = interstitialId;
    public static final String EXTRA_INDEX = bannerId;
    // One thread, so tasks run in the order they were submitted.
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
