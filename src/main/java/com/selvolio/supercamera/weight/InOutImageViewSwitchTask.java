package com.selvolio.supercamera.weight;

import java.util.TimerTask;

/**
 * Runs on the Timer thread and hands the switch to the view's thread.
 */
public class InOutImageViewSwitchTask extends TimerTask {
    public final InOutImageView view;

    public InOutImageViewSwitchTask(InOutImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // A view is changed on its own thread, so the switch is posted there rather than run on
        // the Timer thread.
        view.post(view.autoSwitchTask);
    }
}
