/*
 * Holds the x labels, one string per x index, the label spacing and whether the axis sits at the
 * top or bottom. The constructor sets a vertical offset of 4, overriding the base default.
 */
package com.nortevio.chart.base.components;

import java.util.ArrayList;
import java.util.List;

/**
 * The x axis shows the chart's x values; empty ones are not drawn.
 */
public class XAxis extends AxisBase {
    protected List<String> mValues = new ArrayList<>();
    protected int mSpaceBetweenLabels = 4;
    protected XAxisPosition mPosition = XAxisPosition.TOP;

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    public XAxis() {
        mYOffset = 4f;
    }

    public void setPosition(XAxisPosition pos) { mPosition = pos; }
    public XAxisPosition getPosition() { return mPosition; }
    public void setSpaceBetweenLabels(int spaceCharacters) { mSpaceBetweenLabels = spaceCharacters; }
    /**
     * The given list is kept as is, not copied.
     */
    public void setValues(List<String> values) { mValues = values; }
    public List<String> getValues() { return mValues; }
}
