package common.ads.sdk.core.lifecycle.internal;

import android.content.Context;

import app.ads.InterstitialAdManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * One interstitial walk per resumed screen; pausing the screen closes it so nothing shows later.
 */
public class AdLifecycle {
    /**
     * The keys are weak, so this map alone doesn't keep a screen's context reachable.
     */
    public static final Map<Context, InterstitialAdManager> managers = new WeakHashMap<>();

    public static void resume(Context context) {
        InterstitialAdManager manager = new InterstitialAdManager(context, true);
        managers.put(context, manager);
        manager.loadNextAd();
    }

    public static void pause(Context context) {
        InterstitialAdManager manager = managers.remove(context);
        // A pause with no earlier resume finds no manager and does nothing.
        if (manager != null) {
            manager.closed = true;
        }
    }
}
