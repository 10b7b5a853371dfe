/*
 * A RecyclerView whose height is capped: every measure pass replaces the height spec with AT_MOST
 * mMaxHeight, so the list wraps its content up to that limit.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class WrapContentRecycleView extends RecyclerView {

    /**
     * MeasureSpec keeps sizes in 30 bits; MAX_VALUE / 4 is 2^29 − 1, which fits, so the default
     * acts as no cap.
     */
    private int mMaxHeight = Integer.MAX_VALUE / 4;

    public WrapContentRecycleView(Context context) {
        super(context);
    }

    public WrapContentRecycleView(Context context, int maxHeight) {
        super(context);
        mMaxHeight = maxHeight;
    }

    public WrapContentRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxHeight(int maxHeight) {
        if (mMaxHeight != maxHeight) {
            mMaxHeight = maxHeight;
            // A new layout is requested only when the cap actually changes.
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is discarded, so with a parent offering 200px and a cap of
        // 500px the list may measure up to 500px.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST));
    }
}
