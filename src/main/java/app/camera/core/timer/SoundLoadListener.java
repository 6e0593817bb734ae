/*
 * Starts a sample as soon as SoundPool has loaded it, at full volume on both channels and at
 * normal rate.
 */
package app.camera.core.timer;

import android.media.SoundPool;

import com.selvolio.supercamera.weight.TimerCountTipView;

/**
 * Plays a sample once it has loaded, with the loop count given to playSound.
 */
public class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final TimerCountTipView view;
    public final int loop;

    public SoundLoadListener(TimerCountTipView view, int loop) {
        this.view = view;
        this.loop = loop;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        try {
            // A nonzero status means the load failed, so nothing plays.
            if (status == 0) {
                // loop is SoundPool's repeat count: 0 plays once and -1 repeats forever.
                soundPool.play(sampleId, 1f, 1f, 1, loop, 1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
