/*
 * Fans highlight show and hide events out to registered IGestureObserver instances. It also
 * forwards hide and double-tap events as empty messages to an optional Handler. Observers live in
 * a nested android.database.Observable subclass, whose loops notify them in registration order.
 */
package com.nortevio.chart.listener;

import android.database.Observable;
import android.os.Handler;
import android.view.MotionEvent;

import com.nortevio.chart.interfaces.IChartGestureListener;
import com.nortevio.chart.interfaces.IGestureObserver;

public class AvgChartGestureListener implements IChartGestureListener {

    /**
     * Optional. With no handler set, hides still reach the observers and double taps do nothing.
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

    /**
     * Observers are told first; then message 202 is posted, the same value
     * CommonChartGestureListener names GUESTURE_CODE_COMMON_SINGLE_TAP.
     */
    @Override
    public void hideHighlight() {
        observable.hideHighlight();
        if (handler != null) {
            handler.sendEmptyMessage(202);
        }
    }

    @Override
    public void onDoubleClick() {
        if (handler != null) {
            handler.sendEmptyMessage(201);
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
         * The base class throws for a null or unregistered observer; this override returns quietly
         * instead, so repeated unregister calls are harmless.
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
