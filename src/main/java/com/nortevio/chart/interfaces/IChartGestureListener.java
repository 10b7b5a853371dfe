/*
 * Callbacks for showing or hiding a touch highlight and for double taps.
 */
package com.nortevio.chart.interfaces;

import android.view.MotionEvent;

public interface IChartGestureListener {

    void showHighlight(MotionEvent event);

    void hideHighlight();

    void onDoubleClick();
}
