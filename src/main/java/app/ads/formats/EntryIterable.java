/*
 * Entry set view over a BackingMap whose iterator method returns a fresh EntryIterator over that
 * map on each call.
 */
package app.ads.formats;

import java.util.Iterator;

public final class EntryIterable extends EntrySet {
    public final BackingMap map;

    public EntryIterable(BackingMap map, MapAccess access) {
        super(map, null);
        this.map = map;
    }

    @Override
    public final Iterator iterator() {
        return new EntryIterator(this.map, null);
    }
}
