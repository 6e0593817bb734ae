/*
 * Relays the Facebook interstitial's results to its InterstitialAdManager: any error moves the
 * manager to its next configured item, and a load marks the ad ready, records the current item's
 * time and shows it when showWhenLoaded is set.
 */
package app.ads;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

import app.util.AppUtils;

public class FacebookInterstitialListener extends AbstractAdListener {
    public final InterstitialAdManager manager;

    public FacebookInterstitialListener(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        manager.skipToNextAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        manager.adLoaded = true;
        AppUtils.saveTaskTime(manager.currentAd);
        if (manager.showWhenLoaded) {
            manager.showAd();
        }
    }

    /**
     * Dismissal is ignored, so adLoaded stays true and isReady still reports true.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {

    }
}
