package app.ads.formats;

import java.util.Iterator;

// Iterates over the map's entries; remove() takes the last entry out of the map.
public final class EntryIterator implements Iterator {
    public final Iterator entries;

    public EntryIterator(BackingMap map, MapAccess access) {
        this.entries = map.entrySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.entries.hasNext();
    }

    @Override
    public final Object next() {
        return this.entries.next();
    }

    @Override
    public final void remove() {
        // Removes the entry last returned by next; throws IllegalStateException if next hasn't
        // been called since.
        this.entries.remove();
    }
}
