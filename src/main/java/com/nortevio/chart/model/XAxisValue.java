/*
 * X-axis label whose value is text and whose position is a DateTime.
 */
package com.nortevio.chart.model;

import org.joda.time.DateTime;

public class XAxisValue extends AxisValue<String, DateTime> {

    public XAxisValue(String value) {
        super(value);
    }

    /**
     * Sets position directly after the one-argument super constructor, which gives the same result
     * as the parent's (value, position) constructor, including the default label color.
     */
    public XAxisValue(String value, DateTime position) {
        super(value);
        this.position = position;
    }

    @Override
    public DateTime getPosition() {
        return position;
    }

    @Override
    public void setPosition(DateTime position) {
        this.position = position;
    }
}
