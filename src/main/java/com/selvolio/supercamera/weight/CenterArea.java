/*
 * A frame that inflates a layout resource into itself and animates the size of its center child.
 * animateSize runs a width animator and a height animator together for 200 ms, from the last
 * requested size to the new one. Both animators' listeners get the same layout params object and
 * the center view. lastW and lastH start at 0, so the first call animates up from zero.
 */
package com.selvolio.supercamera.weight;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.ads.R;

public class CenterArea extends FrameLayout {


    /**
     * These hold the target of the latest animateSize call, not the size on screen, and they are
     * updated before the animation starts. A call made mid-animation therefore starts from the
     * previous target.
     */
    public int lastW, lastH;

    public int getLastH() {
        return lastH;
    }

    public int getLastW() {
        return lastW;
    }

    public CenterArea(Context context) {
        super(context);
        initView();
    }

    public CenterArea(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CenterArea(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Every constructor inflates here, so the center child exists before animateSize looks it
        // up.
        LayoutInflater.from(getContext()).inflate(2131361869, this);
    }


    public final void animateSize(int targetW, int targetH) {
        try {
            View view = findViewById(R.id.center);

            // For example, with lastW 0 and targetW 300, the width runs from 0 to 300 over the
            // set's 200 ms.
            ValueAnimator widthAnimator = ValueAnimator.ofInt(lastW, targetW);
            ValueAnimator heightAnimator = ValueAnimator.ofInt(lastH, targetH);
            lastW = targetW;
            lastH = targetH;

            // The width and height listeners share this one params instance, so their updates land
            // on the same object.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            widthAnimator.addUpdateListener(new CenterAreaWidthListener(this, layoutParams, view));
            heightAnimator.addUpdateListener(new CenterAreaHeightListener(this, layoutParams, view));
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(widthAnimator, heightAnimator);
            animatorSet.setDuration(200);

            animatorSet.start();


        } catch (Exception e) {
            // On any exception the trace is printed and no animation runs, but lastW and lastH may
            // already hold the new target.
            e.printStackTrace();
        }

    }



}
