/*
 * A LinearLayout that never intercepts touches, so events reach its children through normal
 * dispatch, unlike ObserverHScrollViewIntercept, which takes them all.
 */
package com.dx168.efsmobile.stock.finance.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ObserverHScrollViewIntercept2 extends LinearLayout {

    public ObserverHScrollViewIntercept2(Context context) {
        this(context, null);
    }

    public ObserverHScrollViewIntercept2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObserverHScrollViewIntercept2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * 不拦截事件, 交给子 view 处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because the answer is false for every event, this view handles a gesture itself only
        // when no child consumes it.
        return false;
    }

}
