// Stand-in for MPAndroidChart 3.0.x (not served): a small working replacement that computes data ranges, maps values to pixels and draws plainly.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * Declares only part of MPAndroidChart's IDataSet: methods such as adding or removing entries,
 * getColors and the legend form are absent, so implementations need fewer members.
 */
public interface IDataSet<T extends Entry> {
    float getYMin();
    float getYMax();
    float getXMin();
    float getXMax();
    void calcMinMax();
    int getEntryCount();
    T getEntryForIndex(int index);
    T getEntryForXValue(float xValue, float closestToY);
    int getEntryIndex(T e);
    String getLabel();
    void setLabel(String label);
    int getColor();
    int getColor(int index);
    YAxis.AxisDependency getAxisDependency();
    void setAxisDependency(YAxis.AxisDependency dependency);
    boolean isHighlightEnabled();
    void setHighlightEnabled(boolean enabled);
    IValueFormatter getValueFormatter();
    void setValueFormatter(IValueFormatter f);
    int getValueTextColor();
    int getValueTextColor(int index);
    float getValueTextSize();
    Typeface getValueTypeface();
    void setValueTextColor(int color);
    void setValueTextColors(List<Integer> colors);
    void setValueTextSize(float size);
    void setValueTypeface(Typeface tf);
    boolean isDrawValuesEnabled();
    void setDrawValues(boolean enabled);
    boolean isVisible();
    MPPointF getIconsOffset();
    int getHighLightColor();
}
