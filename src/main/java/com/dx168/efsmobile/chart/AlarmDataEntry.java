/*
 * A chart data point that carries a system alarm along with its time and price.
 */
package com.dx168.efsmobile.chart;

import com.nortevio.chart.model.DataEntry;
import com.alvelor.quote.Sysalarm;

public class AlarmDataEntry extends DataEntry {

    public Sysalarm.SysAlarm alarmData;

    AlarmDataEntry(long timemills, float price) {
        super(timemills, price);
    }
}
