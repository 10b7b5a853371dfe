/*
 * Fans highlight show and hide events out to registered IGestureObserver instances through a
 * nested android.database.Observable subclass, in registration order. Hiding also posts
 * GUESTURE_CODE_COMMON_SINGLE_TAP to an optional Handler. Double taps are ignored.
 */
package com.nortevio.chart.listener;

import android.database.Observable;
import android.os.Handler;
import android.view.MotionEvent;

import com.nortevio.chart.interfaces.IChartGestureListener;
import com.nortevio.chart.interfaces.IGestureObserver;

public class CommonChartGestureListener implements IChartGestureListener {
    /**
     * Same value that AvgChartGestureListener posts when a highlight is hidden.
     */
    public static final int GUESTURE_CODE_COMMON_SINGLE_TAP = 202;

    /**
     * Optional. When null, hideHighlight only notifies the observers.
     */
    private Handler handler;

    private final GestureObservable observable = new GestureObservable();

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void showHighlight(MotionEvent event) {
        observable.showHighlight(event);
    }

    @Override
    public void hideHighlight() {
        observable.hideHighlight();
        if (handler != null) {
            handler.sendEmptyMessage(GUESTURE_CODE_COMMON_SINGLE_TAP);
        }
    }

    /**
     * The base registerObserver throws for null or for an observer already registered.
     */
    public void registerObserver(IGestureObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterObserver(IGestureObserver observer) {
        observable.unregisterObserver(observer);
    }

    /**
     * Empty, so a double tap produces neither a message nor an observer call.
     */
    @Override
    public void onDoubleClick() {

    }

    public final class GestureObservable extends Observable<IGestureObserver> {

        public void showHighlight(MotionEvent e) {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).showHighlight(e);
            }
        }

        public void hideHighlight() {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).hideHighlight();
            }
        }

        /**
         * The base class throws for a null or unknown observer; this override returns silently
         * instead.
         */
        @Override
        public void unregisterObserver(IGestureObserver observer) {
            if (observer == null) {
                return;
            }
            synchronized (mObservers) {
                int index = mObservers.indexOf(observer);
                if (index == -1) {
                    return;
                }
                mObservers.remove(index);
            }
        }
    }
}
