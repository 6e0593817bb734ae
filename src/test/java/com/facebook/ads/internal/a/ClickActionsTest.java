/*
 * Feeds URIs through c_2.a, calls b() on what comes back, and checks the next activity started,
 * the events in model.events and the changes to the data map. The cases cover an open link with
 * JSON data, a store link, an outside https link, passthrough events with priorities, and bad or
 * missing input.
 */
package com.facebook.ads.internal.a;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import com.facebook.ads.internal.m.c_2.Event;
import com.facebook.ads.internal.m.e;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickActionsTest {
    final com.facebook.ads.internal.m.c_2 model = new com.facebook.ads.internal.m.c_2();
    final Map<String, String> data = new HashMap<>();

    b_2 run(String uri) {
        b_2 a = c_2.a(RuntimeEnvironment.getApplication(), model, "p", Uri.parse(uri), data);
        a.b();
        return a;
    }
    /**
     * Returns null when no activity was started; otherwise it asserts a VIEW intent and returns
     * its data.
     */
    String opened() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (i == null) return null;
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        return i.getDataString();
    }
    /**
     * Checks that the event at position n has the given name and placement p.
     */
    Event ev(int n, String name) {
        Event e = model.events.get(n);
        assertEquals(name, e.name); assertEquals("p", e.placementId);
        return e;
    }

    @Test public void openLinkOpensTheLinkAndReportsTheClick() {
        data.put("k", "old"); data.put("z", "1");
        // Expects the link to be opened and the JSON merged over the map, with numbers turned into
        // strings and other keys kept, plus one click event.
        h a = (h) run("fbad://open_link?link=" + Uri.encode("http://ex.com/a") + "&data=" + Uri.encode("{\"k\":\"v\",\"n\":2}"));
        assertTrue(a instanceof i);
        assertEquals("http://ex.com/a", opened());
        assertEquals("v", data.get("k")); assertEquals("2", data.get("n")); assertEquals("1", data.get("z"));
        assertEquals(1, model.events.size());
        assertEquals("v", ev(0, "click").data.get("k"));
        assertEquals("p", a.d.placementId); assertNull(a.d.outcome);
    }

    @Test public void eachAuthority() {
        h s = (h) run("fbad://store?store_id=com.x");
        assertTrue(s instanceof f); assertNotNull(s.d);
        assertNotNull(opened());
        ev(0, "store_click");
        // A store URI with a video_url, and a null URI, are both expected to give null.
        assertNull(c_2.a(RuntimeEnvironment.getApplication(), model, "p", Uri.parse("fbad://store?store_id=a&video_url=v"), data));
        assertNull(c_2.a(RuntimeEnvironment.getApplication(), model, "p", null, data));
        String o = "https://other.example/x?y=1";
        assertTrue(run(o) instanceof k);
        assertEquals(o, opened());
        // The outside link is opened unchanged but adds no event, so the count stays 1.
        assertEquals(1, model.events.size());
        assertTrue(run("fbad://passthrough?type=imp&priority=1&data=" + Uri.encode("{\"q\":\"w\"}")) instanceof j);
        run("fbad://passthrough?type=t2&priority=9");
        assertNull(opened());
        Event p = ev(1, "imp");
        // Passthrough priority 1 is expected as DEFERRED and 9 as IMMEDIATE, and neither starts an
        // activity.
        assertEquals(e.DEFERRED, p.priority); assertEquals("w", p.data.get("q"));
        assertEquals(e.IMMEDIATE, ev(2, "t2").priority);
        assertTrue(c_2.a("STORE") && c_2.a("open_link") && !c_2.a("passthrough"));
    }

    @Test public void outcomes() {
        // Data that fails to parse is expected to open nothing and leave the map empty. A click
        // should still be logged, followed by a tracking event with outcome CANNOT_OPEN.
        run("fbad://open_link?data=" + Uri.encode("{bad"));
        assertNull(opened());
        assertTrue(data.isEmpty());
        ev(0, "click");
        Map<String, String> t = ev(1, "tracking").data;
        assertEquals("CANNOT_OPEN", t.get("outcome"));
        model.events.clear();
        // With null as the last argument, the link opens but tracking reports CANNOT_TRACK with
        // both times -1.
        new i(RuntimeEnvironment.getApplication(), model, "p", Uri.parse("fbad://open_link?link=http://a"), data, null).b();
        assertEquals("http://a", opened());
        ev(0, "click");
        t = ev(1, "tracking").data;
        assertEquals("CANNOT_TRACK", t.get("outcome")); assertEquals("-1", t.get("leave_time")); assertEquals("-1", t.get("back_time"));
        model.events.clear();
        l tr = new l(model, 5);
        // Given tr and no link, no events are expected and tr gets no outcome.
        new i(RuntimeEnvironment.getApplication(), model, "", Uri.parse("fbad://open_link"), data, tr).b();
        assertTrue(model.events.isEmpty());
        assertNull(tr.outcome); assertEquals("", tr.placementId);
    }
}
