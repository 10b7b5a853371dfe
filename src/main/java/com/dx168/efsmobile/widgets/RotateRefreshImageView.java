/*
 * Turns an image into a refresh button: a click starts an endless spin and notifies the
 * RotateRefreshListener, and finishRefresh stops it. isRefreshing follows the animation's start
 * and end callbacks, and clicks do nothing while it is true.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class RotateRefreshImageView extends AppCompatImageView {
    private RotateAnimation rotateAnim;
    private boolean isRefreshing;
    private RotateRefreshListener listener;

    /**
     * Both shorter constructors chain to the three-argument one, so initAnim runs once per
     * instance.
     */
    public RotateRefreshImageView(Context context) {
        this(context, null);
    }

    public RotateRefreshImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateRefreshImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnim();
    }

    private void initAnim() {
        // One full turn about the view's centre, with both pivots at half its own size; with the
        // linear interpolator and 750 ms duration the spin speed is constant.
        rotateAnim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnim.setInterpolator(lin);
        rotateAnim.setDuration(750);//设置动画持续周期
        rotateAnim.setRepeatCount(-1);//设置重复次数，-1表示不停止
        rotateAnim.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        rotateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isRefreshing = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isRefreshing = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Installed here, so a later setOnClickListener call on this view replaces the refresh
        // behaviour.
        setOnClickListener(view -> {
            if (isRefreshing) {
                return;
            }
            startAnimation(rotateAnim);
            if (listener != null) {
                listener.onRotateRefresh();
            }
        });
    }

    /**
     * Removes the running rotation; isRefreshing is reset only from onAnimationEnd, not here.
     */
    public void finishRefresh() {
        clearAnimation();
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    public void setRefreshListener(RotateRefreshListener listener) {
        this.listener = listener;
    }

    public interface RotateRefreshListener {
        void onRotateRefresh();
    }
}
