/*
 * Robolectric tests that drive a SmartCollageView inside a freshly started Collage2Activity, using
 * helpers from other test classes. They check that taps select one cell at a time without
 * launching another activity, and that image paths land in cells by list position.
 */
package com.selvolio.supercamera.weight;

import static com.selvolio.supercamera.activity.Collage2ActivityTest.start;
import static com.selvolio.supercamera.activity.Collage2ActivityTest.tap;
import static com.selvolio.supercamera.activity.HomeAndRecentTest.pic;
import static com.selvolio.supercamera.activity.TakePictureActivityTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.selvolio.supercamera.activity.Collage2Activity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmartCollageViewTouchTest {

    /**
     * Reads the selection flag straight from the view's cell object at pos.
     */
    static boolean sel(SmartCollageView v, int pos) {
        return v.getCell(pos).selected;
    }

    @Test
    public void tapSelectsMovesAndClearsWithoutOpening() throws Exception {
        Collage2Activity a = start();
        SmartCollageView v = a.collageView;
        tap(a, v, 0);
        assertTrue(sel(v, 0));
        tap(a, v, 1);
        assertFalse(sel(v, 0));
        assertTrue(sel(v, 1));
        tap(a, v, -1);
        assertFalse(sel(v, 0) || sel(v, 1));
        // With touch disabled, two taps on cell 0 must leave it unselected, so neither tap selects
        // it nor toggles it.
        v.setTouchEnabled(false);
        tap(a, v, 0);
        tap(a, v, 0);
        assertFalse(sel(v, 0));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void pathsLoadIntoCellsByIndex() throws Exception {
        String red = pic("1.png", Color.RED, 1), blue = pic("2.png", Color.BLUE, 2);
        Collage2Activity a = start(red);
        SmartCollageView v = a.collageView;
        assertEquals(Color.RED, v.getCell(0).bitmap.getPixel(1, 1));
        assertNull(v.getCell(1).bitmap);
        v.loadImages(Arrays.asList(blue, red, blue));
        // Loading finishes later, so the test polls until cell 1 is filled and cell 0 has turned
        // blue.
        waitFor(() -> v.getCell(1).bitmap != null && v.getCell(0).bitmap.getPixel(1, 1) == Color.BLUE, 5000);
        assertEquals(Color.BLUE, v.getCell(0).bitmap.getPixel(1, 1));
        assertEquals(Color.RED, v.getCell(1).bitmap.getPixel(1, 1));
        Bitmap kept = v.getCell(1).bitmap;
        // A path that fails to load leaves cell 1's existing bitmap in place.
        v.loadImage(1, red + ".missing");
        assertSame(kept, v.getCell(1).bitmap);
    }
}
