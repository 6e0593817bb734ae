// Stand-in for the CameraView library's camera preview: no camera device; child 0 is a TextureView whose getBitmap() returns a generated frame.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {

    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }
    }

    private final List<Callback> callbacks = new ArrayList<>();
    private boolean opened;
    private int flash, facing;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        Preview preview = new Preview(context);
        // Without a device the texture has nothing to show, so this view draws the frame itself.
        preview.setVisibility(INVISIBLE);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /**
     * Unlike the library, no camera device opens; callbacks are told at once.
     */
    public void start() {
        if (opened) return;
        opened = true;
        for (Callback callback : callbacks) callback.onCameraOpened(this);
        invalidate();
    }

    public void stop() {
        if (!opened) return;
        opened = false;
        for (Callback callback : callbacks) callback.onCameraClosed(this);
    }

    /** Restarts the preview. */
    public void b() {
        stop();
        start();
    }

    public int getFlash() {
        return flash;
    }

    /**
     * Only stored; unlike the library, no camera flash mode changes.
     */
    public void setFlash(int flash) {
        this.flash = flash;
    }

    public int getFacing() {
        return facing;
    }

    public void setFacing(int facing) {
        this.facing = facing;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawFrame(canvas, getWidth(), getHeight());
    }

    // The generated frame: a diagonal gradient whose colours tell the two facings apart.
    void drawFrame(Canvas canvas, int w, int h) {
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, w, h, facing == 0 ? 0xFF305080 : 0xFF805030,
                facing == 0 ? 0xFF70B070 : 0xFFB070B0, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
    }

    class Preview extends TextureView {
        Preview(Context context) {
            super(context);
        }

        // A frame of this view's size, or of the screen while it has no size yet.
        @Override
        public Bitmap getBitmap() {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int w = getWidth() > 0 ? getWidth() : dm.widthPixels;
            int h = getHeight() > 0 ? getHeight() : dm.heightPixels;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawFrame(new Canvas(bitmap), w, h);
            return bitmap;
        }
    }
}
