/*
 * A RecyclerView that refuses every touch event, so its items are shown but cannot be scrolled or
 * tapped.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class RiskItemRecyclerView extends RecyclerView {

    public RiskItemRecyclerView(Context context) {
        super(context);
    }

    public RiskItemRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RiskItemRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning false without calling super means no event reaches the list or its children, and
     * the parent may handle the touch instead.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //禁掉里面的滚动条
        return false;
    }
}
