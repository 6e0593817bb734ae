package com.github.caltavik.simpledroidcolorpicker.pickers.linear;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.caltavik.simpledroidcolorpicker.pickers.ColorPicker;

import shared.graphics.color.util.hsv.ColorUtils;

/**
 * A horizontal track for one HSV component; the thumb sits at getFractionFromColor() along it,
 * and a touch sets the component from its fraction of the track (0 at the left, 1 at the right).
 */
public abstract class LinearColorPicker extends ColorPicker {

    public RectF trackRect = new RectF();
    public Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint thumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The track's fixed gradient, drawn in the layout editor's preview.
     */
    public abstract Shader createBaseShader();

    /**
     * The track's gradient for the current hue, saturation and value.
     */
    public abstract Shader createColorShader();

    public abstract float getFractionFromColor();

    public abstract void setColorFromFraction(float percentage);

    public LinearColorPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearColorPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbStrokePaint.setStyle(Paint.Style.STROKE);
        thumbStrokePaint.setStrokeWidth(3f);
        thumbStrokePaint.setColor(Color.DKGRAY);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The track is inset by the thumb radius (half the height), so the thumb fits at both ends.
        float r = h / 2f;
        // For w 400 and h 40, r is 20 and the track runs from (20, 10) to (380, 30), half the
        // view's height and centred.
        trackRect.set(r, r / 2f, w - r, h - r / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first layout, or when the view is no wider than it is tall, the track has no
        // width, so nothing is drawn.
        if (trackRect.width() <= 0)
            return;
        // The shader is rebuilt on every draw, so the gradient follows hue, saturation or value
        // set from outside.
        trackPaint.setShader(isInEditMode() ? createBaseShader() : createColorShader());
        // A corner radius of half the track height gives the track round ends.
        float r = trackRect.height() / 2f;
        canvas.drawRoundRect(trackRect, r, r, trackPaint);
        float x = trackRect.left + getFractionFromColor() * trackRect.width();
        thumbPaint.setColor(ColorUtils.hsvToColor(hue, saturation, value));
        // The radius is 2 px under half the view height, so the 3 px outline stays inside the
        // view.
        canvas.drawCircle(x, trackRect.centerY(), getHeight() / 2f - 2f, thumbPaint);
        // The outline is drawn after the fill, so it stays on top.
        canvas.drawCircle(x, trackRect.centerY(), getHeight() / 2f - 2f, thumbStrokePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false means this gesture's later events don't arrive here.
        if (trackRect.width() <= 0)
            return false;
        float fraction = (event.getX() - trackRect.left) / trackRect.width();
        // A touch past either end is clamped to 0 or 1. On the example track, x 10 gives -0.028,
        // which is set as 0.
        setColorFromFraction(Math.max(0f, Math.min(1f, fraction)));
        invalidate();
        if (colorChangedListener != null) {
            colorChangedListener.onColorChanged(ColorUtils.hsvToColor(hue, saturation, value));
        }
        // Every action of the gesture, including moves, sets the color.
        return true;
    }
}
