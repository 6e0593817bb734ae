package app.ads.formats;

public final class TextValues {
    // The value a line of text holds: the text without surrounding blanks; null stays null.
    public static String parseValue(String text) {
        // trim strips every leading and trailing char up to space, tabs and line ends included.
        return text == null ? null : text.trim();
    }
}
