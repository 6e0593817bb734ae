/*
 * Puts the AdMob banner into its StreamerView when it loads, and on any failure calls
 * StreamerView.advanceFrom on that view.
 */
package app.ads;

import com.androidx.librarys.view.StreamerView;
import com.google.android.gms.ads.AdListener;

public class StreamerAdMobBannerListener extends AdListener {
    public final StreamerView streamerView;

    public StreamerAdMobBannerListener(StreamerView streamerView) {
        this.streamerView = streamerView;
    }

    @Override
    public void onAdLoaded() {
        try {
            // Skips if a banner is already showing or the view is detached. adShowing is set
            // before the view swap, so a second load returns here and the shown banner is not
            // replaced.
            if (streamerView.adShowing || streamerView.detached) return;
            streamerView.adShowing = true;
            streamerView.removeAllViews();
            streamerView.addView(streamerView.googleBannerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        StreamerView.advanceFrom(streamerView);
    }
}
