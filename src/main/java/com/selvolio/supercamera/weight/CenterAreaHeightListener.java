/*
 * Animator update listener that writes each animated Integer into the height of a
 * LinearLayout.LayoutParams and sets the params on the view again, so a new layout is requested.
 */
package com.selvolio.supercamera.weight;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Puts the animated height into the shared layout params of the centre view.
 */
public class CenterAreaHeightListener implements ValueAnimator.AnimatorUpdateListener {
    public final CenterArea area;
    public final LinearLayout.LayoutParams lp;
    public final View view;

    public CenterAreaHeightListener(CenterArea area, LinearLayout.LayoutParams lp, View view) {
        this.area = area;
        this.lp = lp;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, for example from ValueAnimator.ofInt. Float
        // values throw ClassCastException here.
        lp.height = (Integer) animation.getAnimatedValue();
        view.setLayoutParams(lp);
    }
}
