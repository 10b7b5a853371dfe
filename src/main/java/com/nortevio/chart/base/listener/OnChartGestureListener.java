package com.nortevio.chart.base.listener;

import android.view.MotionEvent;

import com.nortevio.chart.base.charts.BarLineChartBase;

/**
 * Touch callbacks of a chart. tapArea is the chart tag of the tapped chart.
 */
public interface OnChartGestureListener {
    void onDown(MotionEvent e);

    void onUp(MotionEvent e);

    void onChartLongPressed(MotionEvent me);

    void onChartDoubleTapped(MotionEvent me);

    void onChartSingleTapped(MotionEvent me, int tapArea);

    void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

    void onChartScale(float scaleX, float scaleY, BarLineChartBase chart);

    void onChartDragging(MotionEvent me, BarLineChartBase chart);
}
