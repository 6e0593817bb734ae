/*
 * Walks the item list from AppStorage.getStatusData() one index at a time and loads the
 * interstitial that each item's type maps to: start items use Facebook, end items use AdMob, click
 * items use the Publisher ad, and show or close items are passed over. The three listener fields
 * call back into this instance. A failure calls skipToNextAd, which bumps adIndex and re-enters
 * loadNextAd. A success sets adLoaded and calls showAd if showWhenLoaded is set. The walk stops
 * once closed is set, priority is 1, the list is empty or adIndex passes its end.
 */
package app.ads;

import app.task.AdItem;
import app.task.TaskType;
import app.task.state.StatusData;
import app.util.AppUtils;

import a.b.d.e.a.AppStorage;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.AbstractAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import java.util.List;

/**
 * 插屏广告逻辑：按配置列表依次尝试加载 Facebook、AdMob 或 Publisher 插屏广告
 */
public class InterstitialAdManager {
    public AdRequest adRequest;
    public PublisherAdRequest publisherAdRequest;
    /**
     * Set true by a listener on a successful load; nothing here resets it.
     */
    public boolean adLoaded;
    /**
     * Once true, every load method returns at once and showAd does nothing.
     */
    public boolean closed;
    /**
     * When true, the listener that sees a load calls showAd straight away; otherwise the caller
     * checks isReady and calls showAd itself.
     */
    public boolean showWhenLoaded;

    public InterstitialAdManager(Context hostContext, boolean showWhenLoaded) {
        adRequest = new AdRequest.Builder().build();
        publisherAdRequest = new PublisherAdRequest.Builder().build();
        this.context = hostContext;
        this.showWhenLoaded = showWhenLoaded;
    }

    /**
     * Same condition as the guard at the top of showAd.
     */
    public final boolean isReady() {
        return adLoaded && !closed;
    }

    public final void loadNextAd() {
        try {
            if (closed) return;
            final StatusData data = AppStorage.getStatusData();
            // A priority of 1 ends the walk before any item is read.
            if (data.priority == 1) {
                return;
            }
            // The list is re-read on every call, so adIndex indexes whatever list
            // AppStorage.getStatusData() returns now.
            adList = data.items;
            if (adList == null || adList.isEmpty()) {
                return;
            }
            // Past the end of the list the walk stops quietly with nothing loaded.
            if (adIndex >= adList.size()) return;
            currentAd = adList.get(adIndex);
            long currentTime = System.currentTimeMillis();
            if (TaskType.typeStart.equals(currentAd.type)) {
                // Seconds since startTime. For example, a startTime 30 000 ms ago gives 30, and
                // with a showLimit of 60 this item is skipped.
                long last = (currentTime - data.startTime) / 1000;
                if (last < data.showLimit) {
                    skipToNextAd();
                    return;
                }
                loadFacebookAd();
            } else if (TaskType.typeEnd.equals(currentAd.type)) {
                long last = (currentTime - data.endTime) / 1000;
                if (last < data.showLimit) {
                    skipToNextAd();
                    return;
                }
                loadAdMob();
            } else if (TaskType.typeClick.equals(currentAd.type)) {
                long last = (currentTime - data.lastShowTime) / 1000;
                if (last < data.showLimit) {
                    skipToNextAd();
                    return;
                }
                loadPublisherAd();
            } else if (TaskType.typeShow.equals(currentAd.type)) {
                skipToNextAd();
            } else if (TaskType.typeClose.equals(currentAd.type)) {
                skipToNextAd();
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a failing item ends the walk instead of
            // advancing it.
            e.printStackTrace();
        }
    }

    /**
     * Each skip re-enters loadNextAd, so a run of items that fail their checks is walked in one
     * nested call chain.
     */
    public final void skipToNextAd() {
        adIndex++;
        loadNextAd();
    }

    public List<AdItem> adList;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    public com.google.android.gms.ads.doubleclick.PublisherInterstitialAd publisherInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Starts at 0 and only ever increases, so each manager walks its list at most once.
     */
    public int adIndex;
    /**
     * The item last taken from adList; each listener passes it to AppUtils.saveTaskTime on a load.
     */
    public AdItem currentAd;
    public Context context;

    /**
     * Created once per manager and attached to every ad of that kind the manager builds.
     */
    public final AbstractAdListener facebookListener = new FacebookInterstitialListener(this);
    public final AdListener adMobListener = new AdMobInterstitialListener(this);
    public final AdListener publisherListener = new AdMobInterstitialBackupListener(this);

    /**
     * Needs a non-empty appId, a unit ID picked at random from the item's unitIds and a positive
     * weight; if any is missing, the manager skips to the next item. Weight is only tested, never
     * otherwise used.
     */
    public final void loadAdMob() {
        try {
            if (closed) return;
            if (currentAd == null) return;
            if (TextUtils.isEmpty(currentAd.appId)) {
                skipToNextAd();
                return;
            }
            String adUnitId = AppUtils.pickRandom(AppUtils.parseStringArray(currentAd.unitIds));
            if (TextUtils.isEmpty(adUnitId)) {
                skipToNextAd();
                return;
            }
            int weight = currentAd.weight;
            if (weight <= 0) {
                skipToNextAd();
                return;
            }
            // The SDK is initialized with this item's own appId before each load.
            MobileAds.initialize(context, currentAd.appId, null);
            // A new ad object replaces any earlier one, so showAd only sees the latest.
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
            adMobInterstitial.setAdUnitId(adUnitId);
            adMobInterstitial.setAdListener(adMobListener);
            adMobInterstitial.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same checks as loadAdMob except the appId test; the SDK is initialized with a null app ID.
     */
    public final void loadPublisherAd() {
        try {
            if (closed) return;
            if (currentAd == null) return;
            String adUnitId = AppUtils.pickRandom(AppUtils.parseStringArray(currentAd.unitIds));
            if (TextUtils.isEmpty(adUnitId)) {
                skipToNextAd();
                return;
            }
            int weight = currentAd.weight;
            if (weight <= 0) {
                skipToNextAd();
                return;
            }
            MobileAds.initialize(context, null, null);
            publisherInterstitial = new com.google.android.gms.ads.doubleclick.PublisherInterstitialAd(context);
            publisherInterstitial.setAdUnitId(adUnitId);
            publisherInterstitial.setAdListener(publisherListener);
            publisherInterstitial.loadAd(publisherAdRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same unit ID and weight checks; the unit ID goes into the constructor, and there is no
     * initialize step here.
     */
    public final void loadFacebookAd() {
        try {
            if (closed) return;
            if (currentAd == null) return;
            String adUnitId = AppUtils.pickRandom(AppUtils.parseStringArray(currentAd.unitIds));
            if (TextUtils.isEmpty(adUnitId)) {
                skipToNextAd();
                return;
            }
            int weight = currentAd.weight;
            if (weight <= 0) {
                skipToNextAd();
                return;
            }
            facebookInterstitial = new com.facebook.ads.InterstitialAd(context, adUnitId);
            facebookInterstitial.setAdListener(facebookListener);
            facebookInterstitial.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows each held interstitial whose own SDK reports it loaded, checked in the order Facebook,
     * Publisher, AdMob; more than one can show if several are loaded.
     */
    public final void showAd() {
        try {
            if (!(adLoaded && !closed)) {
                return;
            }
            if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                facebookInterstitial.show();
            }
            if (publisherInterstitial != null && publisherInterstitial.isLoaded()) {
                publisherInterstitial.show();
            }
            if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                adMobInterstitial.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
