package com.github.caltavik.simpledroidcolorpicker.pickers;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import common.colorpicker.library.core.listener.OnColorChangedListener;

/**
 * Base of the pickers: the current color as hue (degrees, 0 to 360), saturation and value (0 to 1).
 */
public class ColorPicker extends View {

    /**
     * The hue circle at full saturation and value, red to red.
     */
    public static final int[] HUE_COLORS = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};

    /**
     * The color starts as red: hue 0 with full saturation and value.
     */
    public float hue = 0f;
    public float saturation = 1f;
    public float value = 1f;

    /**
     * This may stay null; the touch handler checks it before reporting a change.
     */
    public OnColorChangedListener colorChangedListener;

    public void setOnColorChangedListener(OnColorChangedListener colorChangedListener) {
        this.colorChangedListener = colorChangedListener;
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
