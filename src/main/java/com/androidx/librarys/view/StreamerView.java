/*
 * A FrameLayout banner that tries the settings items one at a time by index, building an ad view
 * whose kind follows the item's type and whose unit id is drawn at random from the item's list.
 * loadFrom makes one attempt; advanceFrom moves the index on and calls loadFrom again, so a run of
 * skips walks the list until one item is tried or the list ends. adShowing and detached decide
 * whether a new banner may be put in the view, and destroyFrom releases the banner views created
 * so far.
 */
package com.androidx.librarys.view;

import a.b.d.e.a.AppStorage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.ads.StreamerAdMobBannerListener;
import app.ads.StreamerAdMobPublisherListener;
import app.ads.StreamerFacebookBannerListener;
import app.ads.StreamerRefreshTask;
import app.task.AdItem;
import app.task.TaskType;
import app.util.AppUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.List;

/**
 * Banner that walks the settings items by index: start loads a Facebook banner, end an AdMob one,
 * click a Publisher one; a failed load moves to the next item.
 */
public class StreamerView extends FrameLayout {
    /**
     * While true, a new Facebook banner is still loaded but is not added to the view.
     */
    public boolean adShowing;
    /**
     * Set once the view leaves its window and never cleared in this class.
     */
    public boolean detached;
    public AdView googleBannerView;
    public PublisherAdView publisherBannerView;
    public com.facebook.ads.AdView facebookBannerView;
    public AdItem currentConfig;
    /**
     * Position of the next item to try in the settings items; it starts at 0 and is only ever
     * increased.
     */
    public int index;
    /**
     * Bound to the main looper, so posted refreshes run on the thread where views may be changed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public StreamerView(Context context) {
        super(context);
    }

    public StreamerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StreamerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showCurrentAd() {
        loadFrom(this);
    }

    public void scheduleRefresh() {
        // The refresh runs as a posted task after the current message, not inside this call.
        handler.post(new StreamerRefreshTask(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    /**
     * Past the last item nothing loads. The Facebook listener reports only errors, so its banner
     * is put in place before loading, unless a banner already shows or the view is detached.
     */
    public static void loadFrom(StreamerView view) {
        try {
            List<AdItem> items = AppStorage.getStatusData().items;
            // An index at or past the end stops the chain without a load; e.g. with three items,
            // index 3 returns here.
            if (items == null || view.index >= items.size()) return;
            // currentConfig keeps the item being tried.
            AdItem item = view.currentConfig = items.get(view.index);
            // A null or unparseable unitIds gives an empty list, so unitId is null and null is
            // passed on as the unit id.
            String unitId = AppUtils.pickRandom(AppUtils.parseStringArray(item.unitIds));
            Context context = view.getContext();
            if (TaskType.typeStart.equals(item.type)) {
                view.facebookBannerView = new com.facebook.ads.AdView(context, unitId);
                view.facebookBannerView.setAdListener(new StreamerFacebookBannerListener(view));
                if (!view.adShowing && !view.detached) {
                    // Earlier banners are removed so that only the new one is in the view.
                    view.removeAllViews();
                    view.addView(view.facebookBannerView);
                }
                // loadAd runs even when the banner was not added.
                view.facebookBannerView.loadAd();
            } else if (TaskType.typeEnd.equals(item.type)) {
                view.googleBannerView = new AdView(context);
                view.googleBannerView.setAdUnitId(unitId);
                view.googleBannerView.setAdListener(new StreamerAdMobBannerListener(view));
                // The AdMob and Publisher banners are loaded here but are not added to the view by
                // this method.
                view.googleBannerView.loadAd(new AdRequest.Builder().build());
            } else if (TaskType.typeClick.equals(item.type)) {
                view.publisherBannerView = new PublisherAdView(context);
                view.publisherBannerView.setAdUnitId(unitId);
                view.publisherBannerView.setAdListener(new StreamerAdMobPublisherListener(view));
                view.publisherBannerView.loadAd(new PublisherAdRequest.Builder().build());
            } else {
                // An item of an unknown type is skipped by moving straight on to the next one.
                advanceFrom(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls back into loadFrom, so each skipped item adds one level of recursion until an item is
     * tried or the end of the list is reached.
     */
    public static void advanceFrom(StreamerView view) {
        view.index++;
        loadFrom(view);
    }

    public static void destroyFrom(StreamerView view) {
        try {
            // One try covers all three views, so an exception from one destroy skips the destroys
            // after it.
            if (view.facebookBannerView != null) view.facebookBannerView.destroy();
            if (view.googleBannerView != null) view.googleBannerView.destroy();
            if (view.publisherBannerView != null) view.publisherBannerView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
