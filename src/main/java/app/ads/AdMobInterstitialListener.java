/*
 * Relays the AdMob interstitial's load results to its InterstitialAdManager: a load marks the ad
 * ready and may show it at once, and a failure moves the manager on to its next configured item.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;

import app.util.AppUtils;

public class AdMobInterstitialListener extends AdListener {
    public final InterstitialAdManager manager;

    public AdMobInterstitialListener(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded() {
        AppUtils.saveTaskTime(manager.currentAd);
        manager.adLoaded = true;
        if (manager.showWhenLoaded) {
            manager.showAd();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        manager.skipToNextAd();
    }

    /**
     * Closing is ignored, so adLoaded stays true and the manager still reports isReady afterwards.
     */
    @Override
    public void onAdClosed() {
    }
}
