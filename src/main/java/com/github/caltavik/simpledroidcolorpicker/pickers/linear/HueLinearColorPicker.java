/*
 * A slider that selects hue. Its track shows the hue spectrum, and the slider fraction maps
 * linearly onto 0 to 360 degrees. trackRect, hue, saturation and value come from
 * LinearColorPicker.
 */
package com.github.caltavik.simpledroidcolorpicker.pickers.linear;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.github.caltavik.simpledroidcolorpicker.pickers.ColorPicker;

import shared.graphics.color.util.hsv.ColorUtils;

/**
 * a linear color picker which selects the hue
 */
public class HueLinearColorPicker extends LinearColorPicker {

    @Override
    public Shader createBaseShader() {
        // The gradient runs horizontally along the track's vertical center; null positions space
        // the colors evenly, and CLAMP repeats the end colors outside the track.
        return new LinearGradient(trackRect.left, trackRect.centerY(), trackRect.right, trackRect.centerY(),
                ColorPicker.HUE_COLORS, null, Shader.TileMode.CLAMP);
    }

    @Override
    public Shader createColorShader() {
        // Requests 7 evenly spaced hue colors at the current saturation and value, so the track
        // reflects the other two components.
        return new LinearGradient(trackRect.left, trackRect.centerY(), trackRect.right, trackRect.centerY(),
                ColorUtils.getHueColors(7, saturation, value), null, Shader.TileMode.CLAMP);
    }

    @Override
    public float getFractionFromColor() {
        // Maps degrees to a track fraction; for example, hue 180 gives 0.5.
        return hue / 360f;
    }

    @Override
    public void setColorFromFraction(float percentage) {
        // The inverse mapping; for example, a fraction of 0.25 gives a hue of 90 degrees.
        hue = percentage * 360f;
    }

    public HueLinearColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HueLinearColorPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
