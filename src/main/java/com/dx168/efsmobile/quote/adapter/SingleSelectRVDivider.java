/*
 * Draws a 1 dp red vertical line along the left edge of every laid-out child after the first. A
 * single paint is configured once in the constructor and reused for every draw. The lines separate
 * neighbouring items of a horizontal single-select row.
 */
package com.dx168.efsmobile.quote.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nortevio.tools.DensityUtil;
import com.dx168.efsmobile.application.DxApplication;

public class SingleSelectRVDivider extends RecyclerView.ItemDecoration {

    private final Paint mLinePaint;

    public SingleSelectRVDivider() {
        mLinePaint = new Paint();
        mLinePaint.setColor(Color.parseColor("#F0082C"));
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setStrokeWidth(DensityUtil.dp2px(DxApplication.getApplication().getResources(), 1));
        mLinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Vertical separator at the left edge of every child except the first
        int count = parent.getChildCount();
        // Starting at 1 skips the first visible child; with 4 children, lines are drawn at
        // children 1, 2 and 3. getX and getY include translation, so the lines follow children
        // while they animate.
        for (int i = 1; i < count; i++) {
            View child = parent.getChildAt(i);

            float startX = child.getX();
            float startY = child.getY();

            float stopY = startY + child.getHeight();
            float stopX = startX;

            c.drawLine(startX, startY, stopX, stopY, mLinePaint);
        }

    }
}
