/*
 * A slider that selects saturation. Its color gradient runs from saturation 0 to 1 at the current
 * hue and value, and the slider fraction is the saturation itself.
 */
package com.github.caltavik.simpledroidcolorpicker.pickers.linear;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import shared.graphics.color.util.hsv.ColorUtils;

/**
 * a linear color picker with a specific hue and only saturation to select
 */
public class SaturationLinearColorPicker extends LinearColorPicker {

    @Override
    public Shader createBaseShader() {
        // A fixed white-to-red gradient that does not depend on the current hue.
        return new LinearGradient(trackRect.left, trackRect.centerY(), trackRect.right, trackRect.centerY(),
                Color.WHITE, Color.RED, Shader.TileMode.CLAMP);
    }

    @Override
    public Shader createColorShader() {
        // The endpoints are the current hue and value at saturation 0 and at saturation 1, so the
        // track previews every color this slider can produce.
        return new LinearGradient(trackRect.left, trackRect.centerY(), trackRect.right, trackRect.centerY(),
                ColorUtils.hsvToColor(hue, 0, value), ColorUtils.hsvToColor(hue, 1, value), Shader.TileMode.CLAMP);
    }

    @Override
    public float getFractionFromColor() {
        // Saturation is already a 0 to 1 fraction, so no scaling is needed; for example,
        // saturation 0.3 is fraction 0.3.
        return saturation;
    }

    @Override
    public void setColorFromFraction(float percentage) {
        // Stores the fraction unchanged, so a fraction of 0.75 sets saturation to 0.75.
        saturation = percentage;
    }

    public SaturationLinearColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SaturationLinearColorPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
