/*
 * A data entry that also carries its own lineColor for drawing.
 */
package com.nortevio.chart.model;

public class VolumeDataEntry extends DataEntry {

    public int lineColor;

    public VolumeDataEntry(long xValue, float yValue) {
        super(xValue, yValue);
    }
}
