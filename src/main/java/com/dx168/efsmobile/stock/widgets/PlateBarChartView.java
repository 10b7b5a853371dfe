package com.dx168.efsmobile.stock.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * The plates' main net inflow chart (fragment_main_net_inflow): a BarChartView whose labels are
 * plate names; the screen sets the mode and the value format.
 */
public class PlateBarChartView extends BarChartView {

    public PlateBarChartView(@NonNull Context context) {
        super(context);
    }

    public PlateBarChartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlateBarChartView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
