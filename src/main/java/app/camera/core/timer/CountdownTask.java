package app.camera.core.timer;

import com.selvolio.supercamera.weight.TimerCountTipView;

import java.util.TimerTask;

/**
 * One countdown tick a second; at 0 the view is stopped and its listener told on the main thread.
 */
public class CountdownTask extends TimerTask {
    public final TimerCountTipView view;

    public CountdownTask(TimerCountTipView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // Runs on the Timer thread, so the view is redrawn and finished through posts.
            view.count--;
            view.postInvalidate();
            if (view.count > 0) return;
            // Stops any further ticks of this task.
            cancel();
            view.post(new Runnable() {
                @Override
                public void run() {
                    // A countdown stopped or detached since this post ends without a shot.
                    if (view.detached || view.timerTask != CountdownTask.this) return;
                    view.stop();
                    if (view.listener != null) {
                        view.listener.onCountdownFinished();
                    }
                }
            });
        } catch (Exception e) {
            // Catching everything keeps an exception from ending the Timer's thread and every task
            // on it.
            e.printStackTrace();
        }
    }
}
