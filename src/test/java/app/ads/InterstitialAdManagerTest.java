/*
 * Exercises InterstitialAdManager over AdItem lists kept in AppStorage's status data. Each test
 * sets items and timing fields and starts a walk, either with loadNextAd or through activity
 * lifecycle calls. It then runs the main looper and checks the index the walk stopped at, which
 * interstitial field it filled and whether that one was shown. The status data is a shared static,
 * so it is cleared before and after every test.
 */
package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import a.b.d.e.a.AppStorage;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import app.task.AdItem;
import app.task.state.StatusData;
import com.google.android.gms.ads.MobileAds;
import com.selvolio.supercamera.activity.MainActivity;
import com.selvolio.supercamera.activity.base.BaseActivity;
import common.ads.sdk.core.lifecycle.internal.AdLifecycle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    Context ctx = RuntimeEnvironment.getApplication();

    @Before @After
    public void reset() {
        AppStorage.statusData = null;
    }

    /**
     * Public and static so StreamerViewTest can build items too; unitIds takes the unit list as
     * text, such as "[\"a\"]" or "[]".
     */
    public static AdItem item(String type, String appId, String units, int weight) {
        AdItem i = new AdItem();
        i.type = type;
        i.appId = appId;
        i.unitIds = units;
        i.weight = weight;
        return i;
    }

    /**
     * Puts the items into a new ArrayList, since the fixed-size list from Arrays.asList cannot be
     * added to or removed from.
     */
    static StatusData items(AdItem... list) {
        StatusData d = AppStorage.getStatusData();
        d.items = new ArrayList<>(Arrays.asList(list));
        return d;
    }

    /**
     * Starts one walk from a new manager and returns without running the main looper.
     */
    InterstitialAdManager walk() {
        InterstitialAdManager m = new InterstitialAdManager(ctx, true);
        m.loadNextAd();
        return m;
    }

    /**
     * Work posted to Robolectric's paused main looper waits until idle() runs it, so queued loads
     * and shows happen only here.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resumingAScreenShowsTheFirstLoadableItemsInterstitial() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        idle();
        // The manager is looked up by activity. The first resume is expected to show one of the
        // two placement ids with no adMob interstitial, and to set startTime within the last
        // minute while endTime stays 0.
        InterstitialAdManager m = AdLifecycle.managers.get(c.get());
        List<String> ids = Arrays.asList("000000000000000_100000000000001", "000000000000000_100000000000002");
        assertTrue(ids.contains(m.facebookInterstitial.placementId));
        assertTrue(m.facebookInterstitial.shown);
        assertNull(m.adMobInterstitial);
        StatusData d = AppStorage.getStatusData();
        assertTrue(System.currentTimeMillis() - d.startTime < 60000);
        assertEquals(0, d.endTime);
        // A second resume is expected to move on to the adMob item, show it and set endTime.
        c.pause().resume();
        idle();
        m = AdLifecycle.managers.get(c.get());
        assertNull(m.facebookInterstitial);
        assertEquals("ca-app-pub-0000000000000000/1000000001", m.adMobInterstitial.adUnitId);
        assertTrue(m.adMobInterstitial.shown);
        assertTrue(d.endTime > 0);
    }

    @Test
    public void itemsThatCannotLoadAreSkipped() {
        // The test expects the walk to pass over the first nine items, which include empty or null
        // unit lists, a null app id and weights 0 and -1. It should stop at index 9 and take
        // MobileAds.applicationId from that item.
        items(item("start", null, "[]", 1), item("start", null, "[\"f\"]", 0), item("show", null, "[\"s\"]", 1),
                item("close", null, "[\"c\"]", 1), item("end", null, "[\"a\"]", 1), item("end", "app", null, 1),
                item("end", "app", "[\"a\"]", -1), item("click", null, "[]", 1), item("click", null, "[\"p\"]", 0),
                item("end", "app2", "[\"a2\"]", 1));
        InterstitialAdManager m = walk();
        assertEquals(9, m.adIndex);
        assertNull(m.facebookInterstitial);
        assertNull(m.publisherInterstitial);
        assertEquals("a2", m.adMobInterstitial.adUnitId);
        assertEquals("app2", MobileAds.applicationId);
    }

    @Test
    public void typesLoadedWithinShowLimitAreSkippedAndPriorityOneLoadsNothing() {
        StatusData d = items(item("start", null, "[\"f\"]", 1), item("end", "app", "[\"a\"]", 1), item("click", null, "[\"p\"]", 1));
        long now = System.currentTimeMillis();
        // Worked numbers: with a 120 s limit, startTime 119 s ago and endTime now fall inside the
        // window, while lastShowTime 121 s ago falls outside. So the start and end items are
        // expected to be skipped, and only the click item's publisher interstitial loads.
        d.showLimit = 120;
        d.startTime = now - 119000;
        d.endTime = now;
        d.lastShowTime = now - 121000;
        InterstitialAdManager m = walk();
        assertNull(m.facebookInterstitial);
        assertNull(m.adMobInterstitial);
        assertEquals("p", m.publisherInterstitial.adUnitId);
        // Cleared times with priority 1 are expected to load nothing and leave adIndex at 0.
        d.lastShowTime = d.startTime = d.endTime = 0;
        d.priority = 1;
        m = walk();
        assertNull(m.facebookInterstitial);
        assertEquals(0, m.adIndex);
    }

    @Test
    public void aFailedLoadMovesOnAndTheLoadedOneShows() {
        StatusData d = items(item("end", "app", "[\"a\"]", 1), item("click", null, "[\"p\"]", 1));
        InterstitialAdManager m = walk();
        m.adMobInterstitial.adUnitId = "";
        // Once queued work runs, the adMob item is expected not to show and the click item's
        // interstitial to show instead. endTime should stay 0 and lastShowTime should be set.
        idle();
        assertFalse(m.adMobInterstitial.shown);
        assertTrue(m.publisherInterstitial.shown);
        assertEquals(0, d.endTime);
        assertTrue(d.lastShowTime > 0);
    }

    @Test
    public void pausingTheScreenClosesItsWalkSoNothingShows() {
        // Stops at resume without setup()'s visible step. Pausing before the looper runs is
        // expected to let the load finish but prevent the show.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        InterstitialAdManager m = AdLifecycle.managers.get(c.get());
        c.pause();
        idle();
        assertTrue(m.facebookInterstitial.isAdLoaded());
        assertFalse(m.facebookInterstitial.shown);
    }

    /**
     * Records what BaseActivity hands to a and b, so the test can see how permission results are
     * split.
     */
    static class Screen extends BaseActivity {
        List<String> granted, denied;

        public void a(int code, List<String> perms) {
            granted = perms;
        }

        public void b(int code, List<String> perms) {
            denied = perms;
        }
    }

    @Test
    public void permissionResultsAreSplitIntoGrantedAndDenied() {
        Screen s = Robolectric.buildActivity(Screen.class).get();
        // Results 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED; both
        // expected lists keep the request order.
        s.onRequestPermissionsResult(7, new String[]{"cam", "mic", "disk"}, new int[]{0, -1, 0});
        assertEquals(Arrays.asList("cam", "disk"), s.granted);
        assertEquals(Arrays.asList("mic"), s.denied);
    }
}
