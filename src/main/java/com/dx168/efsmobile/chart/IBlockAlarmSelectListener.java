/*
 * Declares one callback that receives a list of alarm block data wrappers.
 */
package com.dx168.efsmobile.chart;

import com.dx168.efsmobile.chart.view.AlarmBlockChartView;

import java.util.List;

public interface IBlockAlarmSelectListener {

    void onUpdate(List<AlarmBlockChartView.AlarmDataWrapper> alarmBlockList);
}
