/*
 * A round colour picker drawn as a hue sweep gradient under a radial white overlay, with a thumb
 * ring at the current hue and saturation. onSizeChanged sets the centre, radius and shaders;
 * onDraw turns the hue into an angle and the saturation into a fraction of the radius;
 * onTouchEvent does the reverse and reports the HSV colour, leaving value as it was.
 */
package com.github.caltavik.simpledroidcolorpicker.pickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;

import shared.graphics.color.util.hsv.ColorUtils;

/**
 * A hue/saturation wheel: the angle around the centre is the hue (0 at the right, growing
 * clockwise like the sweep gradient), the distance from the centre the saturation.
 */
public class CircleColorPicker extends ColorPicker {

    public Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float centerX, centerY, radius;

    public CircleColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(3f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
        // The wheel fits the shorter side; e.g. a 300x200 view gives a centre of 150,100 and a
        // radius of 100.
        radius = Math.min(w, h) / 2f;
        // A zero size keeps the old shaders, because RadialGradient needs a positive radius.
        if (radius <= 0)
            return;
        huePaint.setShader(new SweepGradient(centerX, centerY, HUE_COLORS, null));
        // White at the centre fading out at the rim, so saturation grows with the distance.
        whitePaint.setShader(new RadialGradient(centerX, centerY, radius, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radius, huePaint);
        canvas.drawCircle(centerX, centerY, radius, whitePaint);
        double angle = Math.toRadians(hue);
        // cos and sin of the hue angle scaled by saturation times radius; e.g. hue 90 with
        // saturation 0.5 puts the thumb half the radius straight below the centre.
        float x = centerX + (float) Math.cos(angle) * saturation * radius;
        float y = centerY + (float) Math.sin(angle) * saturation * radius;
        // A black ring on bright colours and a white one on dark colours keeps the thumb visible.
        thumbPaint.setColor(value > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(x, y, radius / 12f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // No touch is handled before the first sizing, which also keeps the division by radius
        // from using zero.
        if (radius <= 0)
            return false;
        float dx = event.getX() - centerX, dy = event.getY() - centerY;
        // atan2 gives -180 to 180 degrees with y pointing down, which matches the clockwise sweep;
        // adding 360 and taking the remainder maps it to 0 to 360, e.g. -90 (straight up) becomes
        // 270.
        hue = ((float) Math.toDegrees(Math.atan2(dy, dx)) + 360f) % 360f;
        // A touch outside the wheel picks its rim.
        saturation = Math.min(1f, (float) Math.hypot(dx, dy) / radius);
        invalidate();
        if (colorChangedListener != null) {
            colorChangedListener.onColorChanged(ColorUtils.hsvToColor(hue, saturation, value));
        }
        // Taking every touch keeps the move events coming after ACTION_DOWN, so dragging updates
        // the colour.
        return true;
    }
}
