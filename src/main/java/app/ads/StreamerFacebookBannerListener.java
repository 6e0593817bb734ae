/*
 * Passes Facebook banner errors for a StreamerView to StreamerView.advanceFrom; no load callback
 * is overridden, so a successful load does nothing here.
 */
package app.ads;

import com.androidx.librarys.view.StreamerView;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

public class StreamerFacebookBannerListener extends AbstractAdListener {
    public final StreamerView streamerView;

    public StreamerFacebookBannerListener(StreamerView streamerView) {
        this.streamerView = streamerView;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        StreamerView.advanceFrom(streamerView);
    }
}
