/*
 * Caps the height a RecyclerView may take when it is measured: a positive limit from the layout
 * attribute or from setMaxHeight turns the height spec into AT_MOST that limit.
 */
package com.dx168.efsmobile.quote.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.dx168.efsmobile.R;

public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * Pixels; 0, or the negative match_parent and wrap_content values, means no cap.
     */
    private int mMaxHeight;

    /**
     * This constructor skips reading attributes, so only setMaxHeight can set a cap.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        try {
            // Reads index 0 of the styleable and keeps the current value, 0, if the attribute is
            // absent.
            mMaxHeight = a.getLayoutDimension(0, mMaxHeight);
        } finally {
            a.recycle();
        }
    }

    /**
     * Takes effect the next time the view is measured.
     */
    public void setMaxHeight(int maxHeight) {
        this.mMaxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mMaxHeight > 0) {
            // The parent's spec is replaced rather than combined: with a cap of 600, content
            // needing 900 measures at 600 and scrolls, while content of 300 stays 300.
            heightSpec = View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
