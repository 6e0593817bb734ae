/*
 * Listener for one child's exit animator. When the animator ends, including after cancel(), the
 * child is set to GONE, so it neither draws nor takes up layout space.
 */
package com.selvolio.supercamera.weight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the image that left once its exit animation ends.
 */
public class InOutImageViewExitListener extends AnimatorListenerAdapter {
    public final InOutImageView view;
    public final View child;

    public InOutImageViewExitListener(InOutImageView view, View child) {
        this.view = view;
        this.child = child;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        child.setVisibility(View.GONE);
    }
}
