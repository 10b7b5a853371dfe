/*
 * Tab view with a background image and an icon image from a fixed layout; the icon spins while the
 * tab is not selected. The constructor reads three resource attributes, then init builds the
 * rotation animator and applies the background and unselected icon. The spin does not start on
 * construction, only on a deselection or a resume call.
 */
package com.nortevio.tools.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nortevio.tools.R;

/**
 * <p>描述：自定义带有持续旋转动画的Tab布局</p>
 */
public class CustomRotatedAnimationTab extends FrameLayout {


    private ImageView tabBgIv;
    private ImageView tabSrcIv;
    private ObjectAnimator rotateResetAnimator;
    /**
     * Stays 0 when the attribute or attrs is absent; init skips setting an image for 0.
     */
    private int tabSelectedSrcRes;
    private int tabNormalSrcRes;
    private int tabBgRes;

    public CustomRotatedAnimationTab(@NonNull Context context) {
        this(context, null);
    }

    public CustomRotatedAnimationTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRotatedAnimationTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_custom_rotated_tab, this, true);

        if (attrs != null) {
            // Attributes come only from the XML, with no default style; recycle runs in finally
            // even if a read throws.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomRotatedAnimationTab, 0, 0);
            try {
                if (ta.hasValue(R.styleable.CustomRotatedAnimationTab_tabBg)) {
                    tabBgRes = ta.getResourceId(R.styleable.CustomRotatedAnimationTab_tabBg, 0);
                }
                if (ta.hasValue(R.styleable.CustomRotatedAnimationTab_tabNormalSrc)) {
                    tabNormalSrcRes = ta.getResourceId(R.styleable.CustomRotatedAnimationTab_tabNormalSrc, 0);
                }
                if (ta.hasValue(R.styleable.CustomRotatedAnimationTab_tabSelectedSrc)) {
                    tabSelectedSrcRes = ta.getResourceId(R.styleable.CustomRotatedAnimationTab_tabSelectedSrc, 0);
                }
            } finally {
                ta.recycle();
            }
        }
        init();
    }

    private void init() {
        initView();
        // One 360-degree turn per 1200 ms, easing out each turn; since 360 looks like 0, each
        // repeat restarts without a visible jump.
        rotateResetAnimator = ObjectAnimator.ofFloat(tabSrcIv, "rotation", 0f, 360f).setDuration(1200);
        rotateResetAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateResetAnimator.setInterpolator(new DecelerateInterpolator());

        if (tabBgRes != 0) {
            tabBgIv.setImageResource(tabBgRes);
        }
        if (tabNormalSrcRes != 0) {
            tabSrcIv.setImageResource(tabNormalSrcRes);
        }
    }

    private void initView() {
        tabBgIv = (ImageView) findViewById(R.id.iv_tab_bg);
        tabSrcIv = (ImageView) findViewById(R.id.iv_tab_src);
    }


    @Override
    public void setSelected(boolean selected) {
        // Read before super changes it, so icon and animation change only on a real transition;
        // repeated equal calls do nothing.
        boolean lastSelected = isSelected();
        super.setSelected(selected);
        if (selected != lastSelected) {
            if (selected) {
                // Stops further repeats instead of calling cancel, which would freeze the icon at
                // its current angle.
                rotateResetAnimator.setRepeatCount(0);
                tabSrcIv.setImageResource(tabSelectedSrcRes);
            } else {
                // Infinite repeats are restored before start, since selection set them to 0.
                rotateResetAnimator.setRepeatCount(ValueAnimator.INFINITE);
                tabSrcIv.setImageResource(tabNormalSrcRes);
                rotateResetAnimator.start();
            }
        }
    }

    public void pause() {
        // Leaves the icon at whatever angle it had reached.
        rotateResetAnimator.cancel();
    }

    public void resume() {
        // A selected tab stays still, so only an unselected one spins again.
        if (!isSelected()) {
            rotateResetAnimator.start();
        }
    }
}
