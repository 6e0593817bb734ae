/*
 * Drives the color pickers with synthetic touches and checks each reported color, which is
 * collected in order in reported. It also checks ColorUtils against fixed colors and
 * Color.HSVToColor. The linear test then draws the picker into a bitmap to check each track's
 * gradient and thumb.
 */
package com.github.caltavik.simpledroidcolorpicker.pickers;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.github.caltavik.simpledroidcolorpicker.pickers.linear.HSVLinearColorPicker;
import com.github.caltavik.simpledroidcolorpicker.pickers.linear.LinearColorPicker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shared.graphics.color.util.hsv.ColorUtils;

@RunWith(RobolectricTestRunner.class)
public class ColorPickersTest {
    final Context context = RuntimeEnvironment.getApplication();
    final List<Integer> reported = new ArrayList<>();

    /**
     * Height 0 means measuring with UNSPECIFIED height, so the view picks its own, and layout then
     * uses it.
     */
    static void layout(View v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                h == 0 ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, v.getMeasuredHeight());
    }

    /**
     * The first x sends DOWN, the last sends UP and any in between send MOVE, all on row y. A
     * single x sends only DOWN.
     */
    static void touch(View v, float y, float... xs) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < xs.length - 1 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, xs[i], y, 0));
        }
    }

    int last() {
        return reported.get(reported.size() - 1);
    }

    @Test
    public void hsvTracksSetTheirComponentAndRecolourTheOthers() {
        HSVLinearColorPicker p = new HSVLinearColorPicker(context, null);
        p.setOnColorChangedListener(reported::add);
        layout(p, 300, 0);
        LinearColorPicker hue = p.huePicker, sat = p.saturationPicker, val = p.valuePicker;
        float mid = hue.getHeight() / 2f;
        // Worked number: x 299 on a 300 px track is expected to give hue 360, which hsvToColor
        // wraps to 0, giving red.
        touch(p, hue.getTop() + mid, 299, 299);
        assertEquals(360f, p.hue, 0.01f);
        assertEquals(Color.RED, last());
        touch(p, hue.getTop() + mid, 0, 0);
        assertEquals(0f, p.hue, 0.01f);
        // Only the last position counts: the touch ends at the track centre, so the hue is 180
        // (cyan), and both other tracks are expected to receive it.
        touch(p, hue.getTop() + mid, 0, 40, hue.trackRect.centerX());
        assertEquals(180f, p.hue, 0.01f);
        assertEquals(Color.CYAN, last());
        assertEquals(180f, sat.hue, 0.01f);
        assertEquals(180f, val.hue, 0.01f);
        // Saturation 0 makes p, q and t all equal v, which is 1 here, so the result is white.
        touch(p, sat.getTop() + mid, 0, 0);
        assertEquals(Color.WHITE, last());
        assertEquals(0f, hue.saturation, 0f);
        assertEquals(0f, val.saturation, 0f);
        touch(p, sat.getTop() + mid, 299, 299);
        touch(p, val.getTop() + mid, 0, 0);
        assertEquals(Color.BLACK, last());
        assertEquals(0f, hue.value, 0f);
        assertEquals(0f, sat.value, 0f);
        touch(p, val.getTop() + mid, val.trackRect.centerX(), val.trackRect.centerX());
        // Hue 180 is sector 3: r = p = 0, while g and b are 0.5, rounded to rgb(0, 128, 128).
        int half = ColorUtils.hsvToColor(180, 1, 0.5f);
        assertEquals(half, last());

        Bitmap b = Bitmap.createBitmap(300, p.getHeight(), Bitmap.Config.ARGB_8888);
        p.draw(new Canvas(b));
        for (LinearColorPicker track : new LinearColorPicker[]{hue, sat, val}) {
            // The x is clamped to right - 1 so that a fraction of 1 stays inside the bitmap. The
            // pixel 10 px below the centre line is expected to show the current color.
            float x = track.trackRect.left + track.getFractionFromColor() * track.trackRect.width();
            assertEquals(half, b.getPixel((int) Math.min(x, track.trackRect.right - 1), (int) (track.getTop() + mid) + 10));
        }
        assertNear(ColorUtils.hsvToColor(180, 0.5f, 0.5f), b.getPixel((int) sat.trackRect.centerX(), (int) (sat.getTop() + mid)));
        assertNear(ColorUtils.hsvToColor(180, 1, 1), b.getPixel((int) val.trackRect.right - 1, (int) (val.getTop() + mid)));
        // At the hue track's left end, hue is 0 and value 0.5, so about rgb(128, 0, 0).
        assertNear(Color.rgb(128, 0, 0), b.getPixel((int) hue.trackRect.left + 1, (int) (hue.getTop() + mid)));
    }

    static void assertNear(int expected, int actual) {
        // Compares the blue, green and red bytes within 8 each and skips alpha, allowing for
        // gradient rounding.
        for (int s = 0; s < 24; s += 8) {
            assertEquals(expected >> s & 0xff, actual >> s & 0xff, 8);
        }
    }

    @Test
    public void circleTouchPicksHueFromAngleAndSaturationFromDistance() {
        CircleColorPicker p = new CircleColorPicker(context, null);
        p.setOnColorChangedListener(reported::add);
        layout(p, 200, 200);
        float[][] points = {{200, 100}, {100, 100}, {100, 150}, {0, 100}, {100, 0}, {400, 100}};
        // Centre (100, 100), radius 100. The hue is expected from the angle, measured from +x with
        // y growing down, and saturation from distance over radius. So (100, 150) is hue 90 at
        // 0.5, giving rgb(191, 255, 128), and (400, 100), beyond the edge, still gives full red.
        int[] colors = {Color.RED, Color.WHITE, Color.rgb(191, 255, 128), Color.CYAN, Color.rgb(128, 0, 255), Color.RED};
        for (int i = 0; i < points.length; i++) {
            touch(p, points[i][1], points[i][0]);
            assertEquals(colors[i], last());
        }
    }

    @Test
    public void hsvToColorAndHueColors() {
        // Worked: -60 wraps to 300, which is sector 5 and gives magenta. 720 with saturation 0
        // gives 0.5 on every channel, rounded to 128.
        float[][] hsv = {{0, 1, 1}, {60, 1, 1}, {120, 1, 1}, {240, 1, 1}, {300, 1, 1}, {360, 1, 1}, {-60, 1, 1}, {720, 0, 0.5f}, {30, 0.5f, 0}};
        int[] rgb = {Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA, Color.RED, Color.MAGENTA, Color.rgb(128, 128, 128), Color.BLACK};
        for (int i = 0; i < hsv.length; i++) {
            assertEquals(rgb[i], ColorUtils.hsvToColor(hsv[i][0], hsv[i][1], hsv[i][2]));
        }
        for (int h = 0; h < 360; h += 7) {
            assertNear(Color.HSVToColor(new float[]{h, 0.6f, 0.8f}), ColorUtils.hsvToColor(h, 0.6f, 0.8f));
        }
        // Count 1 fixes the hue at 0 instead of dividing by count - 1 = 0. Count 3 gives hues 0,
        // 180 and 360, so both ends are red.
        assertArrayEquals(ColorPicker.HUE_COLORS, ColorUtils.getHueColors(7, 1, 1));
        assertArrayEquals(new int[]{Color.RED}, ColorUtils.getHueColors(1, 1, 1));
        assertArrayEquals(new int[]{Color.rgb(128, 0, 0), Color.rgb(0, 128, 128), Color.rgb(128, 0, 0)}, ColorUtils.getHueColors(3, 1, 0.5f));
    }
}
