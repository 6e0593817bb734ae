package app.ads.formats;

// Marker parameter of the EntrySet and EntryIterator constructors; callers pass null.
public final class MapAccess {
}
