// Stand-in for MPAndroidChart 3.0.x (not served): a small working replacement that computes data ranges, maps values to pixels and draws plainly.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {
    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    private float mSliceSpace = 0f;
    private float mShift = 18f;
    private ValuePosition mXValuePosition = ValuePosition.INSIDE_SLICE;
    private ValuePosition mYValuePosition = ValuePosition.INSIDE_SLICE;
    private int mValueLineColor = Color.BLACK;
    private float mValueLineWidth = 1.0f;
    private boolean mValueLineVariableLength = true;
    private float mValueLinePart1OffsetPercentage = 75.f;
    private float mValueLinePart1Length = 0.3f;
    private float mValueLinePart2Length = 0.4f;

    public PieDataSet(List<PieEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setSliceSpace(float spaceDp) { mSliceSpace = Utils.convertDpToPixel(Math.max(0f, Math.min(20f, spaceDp))); }
    @Override public float getSliceSpace() { return mSliceSpace; }
    public void setSelectionShift(float shift) { mShift = Utils.convertDpToPixel(shift); }
    @Override public float getSelectionShift() { return mShift; }
    public void setXValuePosition(ValuePosition position) { mXValuePosition = position; }
    @Override public ValuePosition getXValuePosition() { return mXValuePosition; }
    public void setYValuePosition(ValuePosition position) { mYValuePosition = position; }
    @Override public ValuePosition getYValuePosition() { return mYValuePosition; }
    @Override public int getValueLineColor() { return mValueLineColor; }
    @Override public float getValueLineWidth() { return mValueLineWidth; }
    public void setValueLineVariableLength(boolean variable) { mValueLineVariableLength = variable; }
    @Override public boolean isValueLineVariableLength() { return mValueLineVariableLength; }
    /** Where the value line starts, in percent of the way from the hole (or center) to the edge. */
    public void setValueLinePart1OffsetPercentage(float percent) { mValueLinePart1OffsetPercentage = percent; }
    @Override public float getValueLinePart1OffsetPercentage() { return mValueLinePart1OffsetPercentage; }
    /** Length of the outward part of the value line, relative to the radius. */
    public void setValueLinePart1Length(float length) { mValueLinePart1Length = length; }
    @Override public float getValueLinePart1Length() { return mValueLinePart1Length; }
    /** Length of the horizontal part of the value line, relative to the radius. */
    public void setValueLinePart2Length(float length) { mValueLinePart2Length = length; }
    @Override public float getValueLinePart2Length() { return mValueLinePart2Length; }
}
