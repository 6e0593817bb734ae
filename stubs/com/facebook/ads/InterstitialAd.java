// Stand-in for the Facebook Audience Network SDK's InterstitialAd: a load reports to the listener on the main thread; show() marks it shown.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd implements Ad {
    public final Context context;
    public final String placementId;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public AbstractAdListener adListener;
    public boolean loaded, shown;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(AbstractAdListener adListener) {
        this.adListener = adListener;
    }

    // Loaded for a non-empty placement id, an error otherwise.
    public void loadAd() {
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = !TextUtils.isEmpty(placementId);
                if (adListener == null) return;
                if (loaded) {
                    adListener.onAdLoaded(InterstitialAd.this);
                } else {
                    adListener.onError(InterstitialAd.this, new AdError(1001, "No placement id"));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Unlike the SDK, nothing is displayed and no activity starts; only the flag changes.
     */
    public boolean show() {
        if (loaded) shown = true;
        return shown;
    }
}
