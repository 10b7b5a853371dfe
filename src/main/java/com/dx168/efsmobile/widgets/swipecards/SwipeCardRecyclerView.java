/*
 * A RecyclerView that lets touches starting on empty space fall through, and shares each gesture
 * with its parent. On each move it lets the parent intercept when horizontal motion exceeds
 * vertical motion, and otherwise keeps the gesture for itself.
 */
package com.dx168.efsmobile.widgets.swipecards;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SwipeCardRecyclerView extends RecyclerView {

    public SwipeCardRecyclerView(Context context) {
        super(context);
    }

    public SwipeCardRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeCardRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false on a down event with no card under it leaves the gesture unconsumed, so
        // it can reach other views.
        if (e.getAction() == MotionEvent.ACTION_DOWN
                && findChildViewUnder(e.getX(), e.getY()) == null) {
            return false;
        }
        return super.onTouchEvent(e);
    }

    /**
     * Raw screen coordinates from the previous move event.
     */
    int lastX  = -1;
    int lastY = -1;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        // These are reset on every event, so the comparison uses only the motion since the last
        // move; 12 px across and 5 px down lets the parent intercept.
        int dealtX = 0;
        int dealtY = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 保证子View能够接收到Action_move事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                dealtX += Math.abs(x - lastX);
                dealtY += Math.abs(y - lastY);
                // 横向位移大于纵向位移时允许父布局拦截
                getParent().requestDisallowInterceptTouchEvent(dealtX > dealtY ? false : true);
                lastX = x;
                lastY = y;
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                break;

            default:
                break;
        }

        return super.dispatchTouchEvent(event);

    }
}
