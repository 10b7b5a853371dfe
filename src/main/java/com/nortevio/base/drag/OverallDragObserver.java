/*
 * Process-wide singleton that holds the floating image's last position, kept separately for
 * portrait and landscape, plus a drag-disable flag and a bottom value. All five coordinates start
 * at -1, which DrageViewActivity reads as "not set" and replaces with a default. It also offers a
 * lookup of the status bar height.
 */
package com.nortevio.base.drag;

import android.content.Context;

public class OverallDragObserver {

    /**
     * Portrait position in pixels; -1 means unset.
     */
    private int finalLeft = -1;
    private int finalTop = -1;
    /**
     * Landscape position, kept apart so that rotating does not reuse portrait coordinates.
     */
    private int finalLandscapeLeft = -1;
    private int finalLandscapeTop = -1;
    private int bottom = -1;

    private OverallDragObserver() {
    }

    private static OverallDragObserver instance;

    private boolean disableDrag = false;

    public boolean isDisableDrag() {
        return disableDrag;
    }

    public int getFinalLandscapeLeft() {
        return finalLandscapeLeft;
    }

    public void setFinalLandscapeLeft(int finalLandscapeLeft) {
        this.finalLandscapeLeft = finalLandscapeLeft;
    }

    public int getFinalLandscapeTop() {
        return finalLandscapeTop;
    }

    public void setFinalLandscapeTop(int finalLandscapeTop) {
        this.finalLandscapeTop = finalLandscapeTop;
    }

    public void setDisableDrag(boolean disableDrag) {
        this.disableDrag = disableDrag;
    }

    /**
     * Created on first call. The method is synchronized, so concurrent first calls share one
     * instance.
     */
    public synchronized static OverallDragObserver getInstance() {
        if (instance == null) {
            instance = new OverallDragObserver();
        }
        return instance;
    }

    public int getFinalLeft() {
        return finalLeft;
    }

    public void setFinalLeft(int finalLeft) {
        this.finalLeft = finalLeft;
    }

    public int getFinalTop() {
        return finalTop;
    }

    public void setFinalTop(int finalTop) {
        this.finalTop = finalTop;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    /**
     * Reads the system status_bar_height dimension id through reflection and converts it to pixels
     * with the given context's resources. Any failure prints the stack trace and returns 0, so
     * callers then subtract nothing.
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        java.lang.reflect.Field field = null;
        int height = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            height = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return height;
    }
}
