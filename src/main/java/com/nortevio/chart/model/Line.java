/*
 * One chart series: an ordered list of data entries plus a color, a Label tag, a fill flag and the
 * y axis it is plotted against.
 */
package com.nortevio.chart.model;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public class Line<T extends DataEntry> {

    private List<T> points = new ArrayList<>();
    private int color;
    private Label label;
    private boolean fillPath;

    /**
     * Defaults to the left axis; LineChartData sorts its lines into left and right groups by this
     * value.
     */
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;

    public Line() {
    }

    /**
     * A null points list becomes an empty one; label has no setter, so it is fixed here, and the
     * no-argument constructor leaves it null.
     */
    public Line(List<T> points, Label label) {
        if (points == null) {
            this.points = new ArrayList<>();
        } else {
            this.points = points;
        }
        this.label = label;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public List<T> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Label getLabel() {
        return label;
    }

    public boolean isFillPath() {
        return fillPath;
    }

    public void setFillPath(boolean fillPath) {
        this.fillPath = fillPath;
    }
}
