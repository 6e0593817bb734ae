/*
 * Checks how StreamerView picks and attaches banners from the status data items. It covers
 * CollageActivity, a view built directly with chosen items, a detached view, and restarts with
 * different batchSize values. Status data is cleared around each test, and
 * InterstitialAdManagerTest.item builds the entries.
 */
package com.androidx.librarys.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import a.b.d.e.a.AppStorage;
import android.content.Intent;
import android.os.Looper;
import app.ads.InterstitialAdManagerTest;
import app.sdk.AppConstants;
import app.task.state.StatusData;
import com.google.android.gms.ads.AdView;
import com.obrevel.pipcollage.R;
import com.obrevel.pipcollage.activity.CollageActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StreamerViewTest {
    @Before @After
    public void reset() {
        AppStorage.statusData = null;
    }

    /**
     * Takes type and unit-list pairs, so the argument count must be even. Every item gets app id
     * "app" and weight 1, and the existing list is cleared in place.
     */
    static StatusData items(String... typeAndUnits) {
        StatusData d = AppStorage.getStatusData();
        d.items.clear();
        for (int i = 0; i < typeAndUnits.length; i += 2) {
            d.items.add(InterstitialAdManagerTest.item(typeAndUnits[i], "app", typeAndUnits[i + 1], 1));
        }
        return d;
    }

    /**
     * Idles the main looper after showCurrentAd, so work it posted has run before the caller
     * inspects the view.
     */
    static StreamerView shown(StreamerView v) {
        v.showCurrentAd();
        shadowOf(Looper.getMainLooper()).idle();
        return v;
    }

    @Test
    public void theGridCollageShowsTheFirstItemsBanner() {
        // Starts CollageActivity with the app's files directory path under
        // AppConstants.placementId.
        Intent in = new Intent().putExtra(AppConstants.placementId, RuntimeEnvironment.getApplication().getFilesDir().getPath());
        CollageActivity a = Robolectric.buildActivity(CollageActivity.class, in).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StreamerView v = a.findViewById(R.id.streamerView);
        assertSame(v, a.streamerView);
        assertEquals(1, v.getChildCount());
        assertSame(v.facebookBannerView, v.getChildAt(0));
        assertTrue(v.facebookBannerView.loaded);
        assertTrue(v.facebookBannerView.placementId.matches("000000000000000_10000000000000[12]"));
    }

    @Test
    public void aFailedBannerMovesOnAndOnlyTheFirstLoadWhileAttachedIsAdded() {
        items("start", "[]", "show", "[\"s\"]", "end", "[]", "click", "[\"p\"]");
        StreamerView v = shown(new StreamerView(RuntimeEnvironment.getApplication()));
        // Items with empty unit lists and the show item are expected to be passed over. The walk
        // should end at the click item at index 3, whose publisher banner is the only child.
        assertEquals(3, v.index);
        assertEquals(1, v.getChildCount());
        assertSame(v.publisherBannerView, v.getChildAt(0));
        assertTrue(v.adShowing);
        items("end", "[\"a\"]");
        StreamerView w = new StreamerView(RuntimeEnvironment.getApplication());
        // A detached view is expected to add nothing even when its banner loads.
        w.detached = true;
        assertEquals(0, shown(w).getChildCount());
        // Rerunning v from the first item loads the google banner, yet the publisher banner is
        // expected to stay the only child.
        v.index = 0;
        assertSame(v.publisherBannerView, shown(v).getChildAt(0));
        assertTrue(v.googleBannerView.loaded);
    }

    @Test
    public void aRestartReloadsTheBannerOnlyWithBatchSize3() {
        StatusData d = items("end", "[\"a\"]");
        Intent in = new Intent().putExtra(AppConstants.placementId, RuntimeEnvironment.getApplication().getFilesDir().getPath());
        ActivityController<CollageActivity> c = Robolectric.buildActivity(CollageActivity.class, in).setup();
        shadowOf(Looper.getMainLooper()).idle();
        StreamerView v = c.get().streamerView;
        AdView first = v.googleBannerView;
        // With batchSize 2 a restart is expected to keep the first banner; with 3 it is destroyed,
        // and a freshly loaded one takes its place.
        d.batchSize = 2;
        c.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, v.getChildAt(0));
        assertFalse(first.destroyed);
        d.batchSize = 3;
        c.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.destroyed);
        assertNotSame(first, v.googleBannerView);
        assertSame(v.googleBannerView, v.getChildAt(0));
        assertTrue(v.googleBannerView.loaded);
    }
}
