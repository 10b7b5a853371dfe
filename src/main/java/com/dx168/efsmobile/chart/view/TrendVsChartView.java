/*
 * Plain multi-line chart that uses the base class drawing, with the left axis right label and the
 * centre dash line turned off. `drawExtra` draws nothing and `showHighlight` does nothing, and no
 * gesture listener is registered here. Base gestures therefore have no visible effect, and
 * `shouldDraw` requires at least one line.
 */
package com.dx168.efsmobile.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nortevio.chart.interfaces.IGestureObserver;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.LineChartData;

public class TrendVsChartView extends BaseChartView<LineChartData<DataEntry>> implements IGestureObserver {

    public TrendVsChartView(Context context) {
        this(context, null);
    }

    public TrendVsChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendVsChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs after the base constructor, so the left renderer already exists.
     */
    protected void initView() {
        setLeftAxisDrawRightLabel(false);
        setLeftAxisDrawCenterDashLine(false);
    }

    @Override
    protected void drawExtra(Canvas canvas) {

    }

    @Override
    protected boolean shouldDraw() {
        // Requires non-null data with a non-empty line list; otherwise the empty chart is drawn.
        return data != null && data.getLines() != null && !data.getLines().isEmpty();
    }

    @Override
    public void showHighlight(MotionEvent e) {
    }
}
