/*
 * Outer pager that leaves any swipe starting over a nested ViewPager to that inner pager instead
 * of paging itself.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ParentViewPager extends ViewPager {

    public ParentViewPager(@NonNull Context context) {
        super(context);
    }

    public ParentViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Super recurses into children under the touch; a nested pager answers true whatever dx is, so
     * even at its last page the outer one won't take the drag.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        //如果当前滑动的view是ViewPager（而非自己），由当前view自己处理左右滑动事件，不能寻找parents
        if (v != this && v instanceof ViewPager)
            return true;
        return super.canScroll(v, checkV, dx, x, y);
    }
}
