// Stand-in for the Facebook Audience Network SDK's ad event logger: keeps the events it is given.
package com.facebook.ads.internal.m;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class c_2 {

    public static class Event {
        public final String name, placementId;
        public final Map<String, String> data;
        public final e priority;

        public Event(String name, String placementId, Map<String, String> data, e priority) {
            this.name = name;
            this.placementId = placementId;
            this.data = data == null ? null : new HashMap<>(data);
            this.priority = priority;
        }
    }

    public final List<Event> events = new ArrayList<>();

    /** A store click. */
    public void h(String placementId, Map<String, String> data) {
        events.add(new Event("store_click", placementId, data, null));
    }

    /** A click. */
    public void c(String placementId, Map<String, String> data) {
        events.add(new Event("click", placementId, data, null));
    }

    /** A leave-and-back report. */
    public void j(String placementId, Map<String, String> data) {
        events.add(new Event("tracking", placementId, data, null));
    }

    /** An event of the given type and priority. */
    public void a(String placementId, Map<String, String> data, String type, e priority) {
        events.add(new Event(type, placementId, data, priority));
    }
}
