/*
 * A frame that shows its images as a slideshow. setImages replaces all children with one hidden,
 * center-cropped ImageView per non-null Uri, each loaded by Glide, and then plays the transition
 * for currentIndex. playTransition fades and slides the chosen child in from the right over 600
 * ms. At the same time it fades the previous child out to the left, wrapping to the last child
 * when the index is 0. startAutoSwitch runs a timer task every 5 seconds, but only when there are
 * at least two children. stopAutoSwitch cancels that timer, and it is also called when the view is
 * detached.
 */
package com.selvolio.supercamera.weight;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.Timer;
import java.util.TimerTask;

public class InOutImageView extends FrameLayout {
    /**
     * The child index that setImages plays. It starts at 0.
     */
    public int currentIndex = 0;

    public final Runnable autoSwitchTask = new InOutImageViewSwitchRunnable(this);

    public InOutImageView(Context context) {
        super(context);
        initView();
    }

    public InOutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InOutImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    /**
     * Both stay null while no switching is scheduled, and stopAutoSwitch resets them to null.
     */
    public Timer timer;
    public TimerTask timerTask;



    // 开启定时任务
    public final void startAutoSwitch() {
        try {
            // Stopping first means a repeat call replaces the schedule instead of adding a second
            // timer, and a running timer is stopped even when the count check below returns.
            stopAutoSwitch();
            if (getChildCount() < 2) return;
            timer = new Timer();
            timerTask = new InOutImageViewSwitchTask(this);
            // The first run comes after 5000 ms, so the first image shows its full turn, and later
            // runs follow every 5000 ms, on the Timer's own background thread.
            timer.schedule(timerTask, 5000, 5000); // 每5秒执行一次
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 停止定时任务
    public final void stopAutoSwitch() {
        try {
            if (timer != null) {
                // A Timer thread keeps running until it is cancelled, so the timer is cancelled
                // and dropped here, and then the task is cancelled as well.
                timer.cancel();
                timer = null;
            }
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching cancels the timer, so its background thread does not keep firing for a view
        // that is off screen.
        stopAutoSwitch();
    }

    public final void initView() {
        // 获取屏幕宽高
        try {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final InOutImageView setImages(Uri... uris) {
        // 生成imageView 添加到当前view内
        try {
            // 清除所有子项
            removeAllViews();
            // 添加所有子项
            for (Uri uri : uris) {
                // addImage skips null Uris, so the child count can be lower than the number of
                // Uris passed in.
                addImage(uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 调起一次动画
        playTransition(currentIndex);
        return this;
    }


    public final void addImage(Uri uri) {
        if (uri == null) return;
        try {
            ImageView imageView = new ImageView(getContext());
            // Each image starts hidden, and only playTransition makes a child visible.
            imageView.setVisibility(GONE);
            // 设置父布局为Framelayout，宽高均为match_parent
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            addView(imageView, layoutParams);

            // 设置scale填充满整个图
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(imageView).asDrawable().load(uri).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playTransition(int index) {
        try {
            // 确保索引有效
            if (index >= 0 && index < getChildCount()) {
                // 获取指定索引的子项
                View child = getChildAt(index);

                // 显示子项
                child.setVisibility(View.VISIBLE);
                // 创建一个从完全透明到完全不透明的动画
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(child, "alpha", 0f, 1f);

                // 从右边进入(目标位置是原始位置)
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(child, "translationX", 100f, 0f);


                // 创建一个动画集合并设置动画时间为600毫秒
                AnimatorSet set = new AnimatorSet();
                // The entry and exit sets both last 600 ms and are started one after the other, so
                // the two images cross at the same time.
                set.setDuration(600);

                // 将两个动画添加到集合中
                set.playTogether(animator1, animator2);

                // 开始动画
                set.start();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // The previous index wraps around. With 3 children, index 0 gives 2 and index 2 gives 1.
        int lastIndex = index == 0 ? getChildCount() - 1 : index - 1;
        // 相同时 结束
        if (index == lastIndex) return;
        try {
            // 确保索引有效
            if (lastIndex >= 0 && lastIndex < getChildCount()) {
                // 获取指定索引的子项
                View child = getChildAt(lastIndex);
                // 移出当前子项的动画
                // 从完全不透明到完全透明的动画
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(child, "alpha", 1f, 0f);

                // 从左边移出(向左)
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(child, "translationX", 0f, -100f);

                // 创建一个动画集合并设置动画时间为600毫秒
                AnimatorSet set = new AnimatorSet();
                // The exit listener is given the outgoing child so it can act on that view.
                set.addListener(new InOutImageViewExitListener(this, child));
                set.setDuration(600);

                // 将两个动画添加到集合中
                set.playTogether(animator1, animator2);

                // 开始动画
                set.start();

            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }


}
