package com.nortevio.chart.base.animation;

/**
 * Animation phases; charts here are drawn without animation, so both stay at 1.
 */
public class ChartAnimator {
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public float getPhaseX() { return mPhaseX; }
    public float getPhaseY() { return mPhaseY; }
}
