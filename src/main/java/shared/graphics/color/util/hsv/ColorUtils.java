package shared.graphics.color.util.hsv;

import android.graphics.Color;

public class ColorUtils {

    /**
     * Hue in degrees (wrapped into 0 to 360), saturation and value in 0 to 1.
     */
    public static int hsvToColor(float h, float s, float v) {
        // Java's % keeps the sign, so 360 is added before the second %. For example, -60 gives
        // (-60 + 360) % 360 = 300, which is sector 5 (magenta), and 720 gives 0.
        h = (h % 360f + 360f) % 360f / 60f;
        int sector = (int) h;
        float f = h - sector;
        float p = v * (1 - s), q = v * (1 - s * f), t = v * (1 - s * (1 - f));
        float r, g, b;
        switch (sector) {
            case 0: r = v; g = t; b = p; break;
            case 1: r = q; g = v; b = p; break;
            case 2: r = p; g = v; b = t; break;
            case 3: r = p; g = q; b = v; break;
            case 4: r = t; g = p; b = v; break;
            default: r = v; g = p; b = q; break;
        }
        return Color.rgb(Math.round(r * 255), Math.round(g * 255), Math.round(b * 255));
    }

    /**
     * count colors evenly spaced around the hue circle, from red at 0 degrees back to red at 360.
     */
    public static int[] getHueColors(int count, float s, float v) {
        int[] colors = new int[count];
        for (int i = 0; i < count; i++) {
            // A count of 1 avoids dividing by zero. A count of 3 gives hues 0, 180 and 360, and
            // 360 wraps back to red. A count of 0 gives an empty array.
            colors[i] = hsvToColor(count == 1 ? 0 : 360f * i / (count - 1), s, v);
        }
        return colors;
    }
}
