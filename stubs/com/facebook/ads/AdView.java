// Stand-in for the Facebook Audience Network SDK's banner AdView: a load reports to the listener on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public final String placementId;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public AbstractAdListener adListener;
    public boolean loaded, destroyed;

    public AdView(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AbstractAdListener adListener) {
        this.adListener = adListener;
    }

    // Loaded for a non-empty placement id, an error otherwise; nothing is reported after destroy().
    public void loadAd() {
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // No request is made; unlike the SDK, any non-empty id loads.
                loaded = !TextUtils.isEmpty(placementId);
                if (adListener == null) return;
                if (loaded) {
                    adListener.onAdLoaded(AdView.this);
                } else {
                    adListener.onError(AdView.this, new AdError(1001, "No placement id"));
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
