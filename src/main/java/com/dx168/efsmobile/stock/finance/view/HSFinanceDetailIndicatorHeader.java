/*
 * Builds a header row of equal-width title cells. setIndexNum rebuilds the cells inside an inner
 * row and keeps them in a list, and setHeaderTitle later fills in one cell's title text and color
 * by its position.
 */
package com.dx168.efsmobile.stock.finance.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dx168.efsmobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 财务详情指标表头，按数量平分宽度排列各项标题
 */

public class HSFinanceDetailIndicatorHeader extends LinearLayout {


    /**
     * Inner row that holds the cells; the constructor adds it as this view's child, filling it in
     * both directions.
     */
    private LinearLayout container;
    /**
     * Cells in position order, matching the tag set on each cell; it stays null until setIndexNum
     * gets a positive count, so that call must come before setHeaderTitle.
     */
    private List<View> headerViews = null;

    public HSFinanceDetailIndicatorHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setIndexNum(int indexNum) {
        // A count of zero or less leaves the current cells and list as they are.
        if (indexNum > 0) {
            headerViews = new ArrayList<>();
            container.removeAllViews();
            for (int i = 0; i < indexNum; i++) {
                // Inflated without a parent so that the weighted params passed to addView below
                // alone decide the cell's size.
                View headerItem = LayoutInflater.from(getContext())
                        .inflate(R.layout.finance_detail_hs_horizontal_scroll_indictor_header, null, false);
                headerItem.setTag(i);
                headerViews.add(headerItem);
                // Width 0 with weight 1 gives every cell an equal share of the row; with 4 cells,
                // each gets a quarter.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT,
                        1.0f);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                container.addView(headerItem, layoutParams);
            }
            container.requestLayout();
        }
    }

    public void setHeaderTitle(int index, String title) {
        // Positions outside 0 to size-1 are ignored.
        if (index >= 0 && index <= headerViews.size() - 1) {
            View headerView = headerViews.get(index);
            if (headerView != null) {
                TextView tvTitle = (TextView) headerView.findViewById(R.id.da_pan_header_title_text);
                tvTitle.setText(title);
                tvTitle.setTextColor(ContextCompat
                        .getColor(getContext(), R.color.finance_detail_list_content_color));
            }
        }
    }

}
