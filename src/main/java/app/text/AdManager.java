package app.text;

import android.graphics.Paint;
import android.graphics.Rect;

public class AdManager {
    /**
     * The width and height of the text's bounds drawn with this paint.
     */
    public static int[] measureText(Paint paint, String text) {
        Rect bounds = new Rect();
        // These are the bounds of the drawn glyphs, which differ from the advance width
        // measureText returns.
        paint.getTextBounds(text, 0, text.length(), bounds);
        return new int[]{bounds.width(), bounds.height()};
    }
}
