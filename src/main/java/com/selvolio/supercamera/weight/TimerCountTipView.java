/*
 * Countdown overlay that draws the current count as large white text centred in the view. start()
 * shows the view and schedules a CountdownTask on a java.util.Timer, first after one second and
 * then every second. stop() cancels both and hides the view. Detaching from the window stops the
 * countdown and releases the SoundPool. Each playSound call builds a new single-stream pool and
 * registers a SoundLoadListener for its load.
 */
package com.selvolio.supercamera.weight;

import app.text.AdManager;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.view.View;

import app.util.AppUtils;

import app.camera.core.timer.SoundLoadListener;
import app.camera.core.timer.CountdownTask;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：倒计时提示view
 */
public class TimerCountTipView extends View {

    /**
     * 120 sp converted to pixels in init().
     */
    public int textSize;

    public Timer timer;
    public TimerTask timerTask;
    /**
     * The number drawn; set through setCount.
     */
    public int count;
    public Paint paint = new Paint();
    /**
     * One sound slot; 0 means no sound is loaded in the current pool.
     */
    public int[] soundIds = new int[1];
    public SoundPool soundPool;
    public TimerCountTipListener listener;
    public Context context;
    /**
     * Set on detach and never cleared in this class.
     */
    public boolean detached;

    public interface TimerCountTipListener {
        void onCountdownFinished();
    }

    public TimerCountTipView(Context context) {
        super(context);
        init();
    }

    public TimerCountTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimerCountTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init(){
        context = getContext();
        textSize =  AppUtils.spToPx(context, 120f);
        initPaint();
        // Hidden until start() is called.
        setVisibility(View.GONE);
    }

    public TimerCountTipView setListener(TimerCountTipListener listener){
        this.listener = listener;
        return this;
    }

    public TimerCountTipView setCount(int count) {
        this.count = count;
        return this;
    }

    public final void initPaint(){
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(0xffffffff);
        paint.setTextSize(textSize);
    }

    public final void start(){
        // Cancelling first keeps a repeated start from leaving an earlier timer running.
        stop();
        setVisibility(View.VISIBLE);
        try {
            timer = new Timer();
            timerTask = new CountdownTask(this);
            // The task runs on the Timer's own thread, not the UI thread.
            timer.schedule(timerTask, 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stop(){
        try {
            if (timer != null) {
                timer.cancel();
            }
            if (timerTask!= null){
                timerTask.cancel();
            }
            timerTask = null;
            timer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        setVisibility(GONE);
    }

    /**
     * Timer threads outlive the view, so the countdown is cancelled and the sound pool released
     * once the view leaves its window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        stop();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
            soundIds[0] = 0;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // Resetting each draw restores colour and size even if the paint was changed
            // elsewhere.
            initPaint();
            String text = String.valueOf(count);
            int[] size = AdManager.measureText(paint, text);
            // Offsets from the measured width and height; a 1080 px wide view and 200 px wide text
            // give x = 440. y is the baseline, half the text height below the centre line.
            int x = (getWidth() - size[0]) / 2;
            int y = (getHeight() + size[1]) / 2;
            canvas.drawText(text, x, y, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playSound(final AssetFileDescriptor fileDescriptor, final int loop){
        try {
            // This plays the sound loaded on the previous call, then frees that pool, so this
            // method only loads the file passed now and does not play it.
            if (soundIds[0] != 0) {
                soundPool.play(soundIds[0], 100, 100, 1, loop, 1);
            }
            try {
                if (soundPool != null) {
                    soundPool.release();
                    soundPool = null;
                    soundIds[0] = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 100);
            soundPool.setOnLoadCompleteListener(new SoundLoadListener(this, loop));
            // load returns a non-zero ID. Loading finishes later, when the listener is notified.
            soundIds[0] = soundPool.load(fileDescriptor, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
