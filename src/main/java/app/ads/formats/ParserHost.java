package app.ads.formats;

// The owner a StreamParser is made for.
public interface ParserHost {
}
