/*
 * A ViewPager whose paging stays off until setScrollable(true) is called; while off, it neither
 * intercepts nor consumes touches, so they go to its children.
 */
package com.dx168.efsmobile.me.gesturelock;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * func:控制手势与activity分离
 */
public class GestureViewPager extends ViewPager {
    private boolean scrollable = false;//true时 才处理和拦截触摸事件

    public GestureViewPager(Context context) {
        super(context);
    }

    public GestureViewPager(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    public void setScrollable(boolean flag){
        this.scrollable = flag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0){
        if(!scrollable){
            return false;
        }
        return super.onTouchEvent(arg0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // Returning false here leaves every event for the child views, so a gesture drawn on a
        // page is not taken over as a swipe.
        if(!scrollable){
            return false;
        }
        return super.onInterceptTouchEvent(arg0);
    }
}
