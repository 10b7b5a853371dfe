/*
 * NestedScrollView that lets horizontal swipes pass to its children. When a move goes further
 * sideways than the touch slop and further sideways than vertically, it stops intercepting for the
 * rest of that gesture. Every other event goes to the normal vertical handling.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VerticalNestedScrollView extends NestedScrollView {

    private float startY;
    private float startX;
    private final int mTouchSlop; // 用于辅助判断滑动的阈值
    /**
     * True once the current gesture is judged horizontal; reset on down, up and cancel.
     */
    private boolean mIsDragger;

    public VerticalNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The system's scaled distance a finger must travel before a move counts as a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragger = false; // 当手指拿起或事件取消时，还原初始值
                break;
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY(); // 获取起始Y坐标
                startX = ev.getX(); // 获取起始X坐标
                mIsDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the gesture is judged horizontal, later moves skip the check and stay with
                // the child.
                if (mIsDragger) {
                    return false;
                }

                final float endY = ev.getY(); // 获取移动中的Y坐标
                final float endX = ev.getX(); // 获取移动中的X坐标
                final float distanceX = Math.abs(endX - startX); // X轴移动的距离
                final float distanceY = Math.abs(endY - startY); // Y轴移动的距离

                // 当X轴移动的距离超过阈值且大于Y轴移动的距离时，不拦截事件
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    // With a slop of 8, moving 20 sideways and 5 down sets the flag and leaves the
                    // event to the child, while moving 5 sideways and 30 down falls through to the
                    // parent, which can start a vertical scroll.
                    mIsDragger = true;
                    return false;
                }
        }
        // Down, up and cancel also reach the parent here so it keeps its own touch state.
        return super.onInterceptTouchEvent(ev);
    }
}
