/*
 * Holds the card stack's layout and swipe parameters, which are read by the layout manager and the
 * swipe callback. The constructor is private, so instances come only from the factory method,
 * which overrides some of the defaults.
 */
package com.dx168.efsmobile.widgets.swipecards;

public class SwipeCardConfig {

    private int maxCardCount = 4;
    /**
     * Per-level scale factor: a card at depth n is scaled by cardScale to the power n.
     */
    private float cardScale = 0.95f;
    private float pivotXRatio = 0.5f;
    private float pivotYRatio = 0.5f;

    private int transX = 0;
    private int transY = 0;

    /**
     * When true, the last item is the top card and swiped items are moved to the front of the
     * list.
     */
    private boolean isDataReserve = false;

    // adapter item view 拖动（上下左右）滑动触发
    // onSwipe 的距离阈值
    // [0,1]
    private float thresholdRatio = 0.3f;

    public int getMaxCardCount() {
        return maxCardCount;
    }

    public float getCardScale() {
        return cardScale;
    }

    public int getTransX() {
        return transX;
    }

    public int getTransY() {
        return transY;
    }

    public float getPivotXRatio() {
        return pivotXRatio;
    }

    public float getPivotYRatio() {
        return pivotYRatio;
    }

    public boolean isDataReserve() {
        return isDataReserve;
    }

    public float getThresholdRatio() {
        return thresholdRatio;
    }

    /**
     * 自定义布局参数
     * @return SwipeCardConfig
     */
    public static SwipeCardConfig buildCustomSceneCardConfig() {

        SwipeCardConfig config = new SwipeCardConfig();
        config.maxCardCount = 3;
        config.cardScale = 0.90f;

        config.pivotXRatio = 0.5f;
        // A negative ratio puts the scaling pivot above the card's top edge, so the smaller cards
        // behind are drawn toward that point.
        config.pivotYRatio = -0.28f;

        config.thresholdRatio = 0.20f;

        return config;
    }

    private SwipeCardConfig() {

    }
}
