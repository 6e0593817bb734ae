package app.ads.formats;

// A type TrackOutput takes; no members are used.
public interface SampleData {
}
