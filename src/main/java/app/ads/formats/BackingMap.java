package app.ads.formats;

import java.util.LinkedHashMap;

// The map whose entries EntrySet and EntryIterator show, in insertion order.
public class BackingMap<K, V> extends LinkedHashMap<K, V> {
}
