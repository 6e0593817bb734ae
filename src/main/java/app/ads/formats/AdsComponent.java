package app.ads.formats;

// Marks the ad format classes handed across the binder.
public @interface AdsComponent {
}
