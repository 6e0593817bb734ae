package com.selvolio.supercamera.weight;

/**
 * Moves to the next image, back to the first after the last, and plays the transition.
 */
public class InOutImageViewSwitchRunnable implements Runnable {
    public final InOutImageView view;

    public InOutImageViewSwitchRunnable(InOutImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        int count = view.getChildCount();
        // With no children nothing switches, and the modulo below never divides by zero.
        if (count == 0) return;
        // With 3 children, index 2 wraps to 0.
        view.currentIndex = (view.currentIndex + 1) % count;
        view.playTransition(view.currentIndex);
    }
}
