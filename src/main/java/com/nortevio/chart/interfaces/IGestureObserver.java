/*
 * Receives highlight show and hide events from the gesture listeners.
 */
package com.nortevio.chart.interfaces;

import android.view.MotionEvent;

public interface IGestureObserver {

    void showHighlight(MotionEvent e);

    void hideHighlight();
}
