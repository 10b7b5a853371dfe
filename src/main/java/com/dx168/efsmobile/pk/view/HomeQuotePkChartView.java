/*
 * Uses the home-page chart layout instead of the base one; the base constructors inflate
 * getLayoutResId() before binding views, so this override decides which layout the bound fields
 * come from.
 */
package com.dx168.efsmobile.pk.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dx168.efsmobile.R;

public class HomeQuotePkChartView extends QuotePkChartView {
    public HomeQuotePkChartView(Context context) {
        super(context);
    }

    public HomeQuotePkChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeQuotePkChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.lay_home_quote_pk_chart;
    }
}
