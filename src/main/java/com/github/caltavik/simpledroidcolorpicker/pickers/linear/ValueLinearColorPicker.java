/*
 * A slider that selects value (brightness). Its color gradient runs from value 0 to 1 at the
 * current hue and saturation, and the slider fraction is the value itself.
 */
package com.github.caltavik.simpledroidcolorpicker.pickers.linear;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import shared.graphics.color.util.hsv.ColorUtils;

/**
 * a linear color picker with a specific hue and saturation and only value to select
 */
public class ValueLinearColorPicker extends LinearColorPicker {

    @Override
    public Shader createBaseShader() {
        // A fixed black-to-red gradient that does not depend on the current hue or saturation.
        return new LinearGradient(trackRect.left, trackRect.centerY(), trackRect.right, trackRect.centerY(),
                Color.BLACK, Color.RED, Shader.TileMode.CLAMP);
    }

    @Override
    public Shader createColorShader() {
        // The endpoints are the current hue and saturation at value 0, which is black, and at
        // value 1, the full color, so the track previews every reachable brightness.
        return new LinearGradient(trackRect.left, trackRect.centerY(), trackRect.right, trackRect.centerY(),
                ColorUtils.hsvToColor(hue, saturation, 0), ColorUtils.hsvToColor(hue, saturation, 1), Shader.TileMode.CLAMP);
    }

    @Override
    public float getFractionFromColor() {
        // Value is stored as a 0 to 1 fraction and returned unchanged; for example, value 0.5 is
        // the track's midpoint fraction.
        return value;
    }

    @Override
    public void setColorFromFraction(float percentage) {
        // Stores the fraction unchanged, so 0.2 sets value to 0.2.
        value = percentage;
    }

    public ValueLinearColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ValueLinearColorPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
