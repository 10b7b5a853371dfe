/*
 * Chart model holding a list of lines, a decimal digit count and a start position, with queries
 * that split the lines by y-axis dependency or find one by Label. Each split query builds a new
 * list, so callers can change what they get back without touching the stored list.
 */
package com.nortevio.chart.model;

import com.nortevio.base.utils.ArrayUtils;
import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public class LineChartData<T extends DataEntry> extends ChartData {

    private List<Line<T>> lines;
    private int startPosition;
    private int decimalDigits;

    public LineChartData(List<Line<T>> lines, int decimalDigits) {
        this.lines = lines;
        this.decimalDigits = decimalDigits;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getDecimalDigits() {
        return decimalDigits;
    }

    public List<Line<T>> getLines() {
        // The stored list may be null; an empty list is returned instead, so callers can iterate
        // without a null check.
        if (lines == null) return new ArrayList<>();
        return lines;
    }

    public List<Line<T>> getLinesOfLeftAxis() {
        List<Line<T>> lefts = new ArrayList<>();
        if (ArrayUtils.isEmpty(lines)) return lefts;

        for (Line<T> line : lines) {
            // Lines are compared by identity against the enum constant; a line set to RIGHT never
            // appears in this result.
            if (line.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                lefts.add(line);
            }
        }
        return lefts;
    }

    public List<Line<T>> getLinesOfRightAxis() {
        List<Line<T>> rights = new ArrayList<>();
        if (ArrayUtils.isEmpty(lines)) return rights;

        for (Line<T> line : lines) {
            if (line.getAxisDependency() == YAxis.AxisDependency.RIGHT) {
                rights.add(line);
            }
        }
        return rights;
    }

    /**
     * Returns the first line whose label matches, or null when none does; passing null matches a
     * line built with the no-argument constructor.
     */
    public Line<T> getLineByLabel(Label label) {
        for (Line<T> line : getLines()) {
            if (line.getLabel() == label) {
                return line;
            }
        }
        return null;
    }
}
