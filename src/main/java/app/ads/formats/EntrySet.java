/*
 * A set view of a BackingMap's entries: its size and iteration come straight from the map, so
 * changes on either side show through.
 */
package app.ads.formats;

import java.util.AbstractSet;
import java.util.Iterator;

// A set view of the map's entries.
public class EntrySet extends AbstractSet {
    public final BackingMap backingMap;

    public EntrySet(BackingMap map, MapAccess access) {
        this.backingMap = map;
    }

    @Override
    public Iterator iterator() {
        return new EntryIterator(this.backingMap, null);
    }

    @Override
    public int size() {
        return this.backingMap.size();
    }
}
