/*
 * X-axis model holding a list of XAxisValue labels and an optional formatter that turns a DateTime
 * into label text.
 */
package com.nortevio.chart.model;

import com.nortevio.chart.formatter.XAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class AxisX extends Axis {

    private List<XAxisValue> values = new ArrayList<>();
    private XAxisValueFormatter formatter;

    public AxisX() {
    }

    /**
     * A null list is replaced by an empty one, so getValues returns a list after this constructor;
     * setValues stores whatever it is given, null included.
     */
    public AxisX(List<XAxisValue> values) {
        if (values == null) {
            this.values = new ArrayList<>();
        } else {
            this.values = values;
        }
    }

    public List<XAxisValue> getValues() {
        return values;
    }

    public void setValues(List<XAxisValue> values) {
        this.values = values;
    }

    public void setFormatter(XAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    /**
     * With no formatter set, this returns an empty string rather than failing.
     */
    public String format(DateTime dateTime) {
        if (formatter == null) {
            return "";
        }
        return formatter.format(dateTime);
    }
}
