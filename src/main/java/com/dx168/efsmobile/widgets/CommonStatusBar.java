package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.nortevio.base.utils.SysUtils;

/**
 * A bar exactly as tall as the system status bar, to sit under it in edge-to-edge screens.
 */
public class CommonStatusBar extends View {

    public CommonStatusBar(Context context) {
        super(context);
    }

    public CommonStatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonStatusBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), SysUtils.getStatusBarHeight(getContext()));
    }
}
