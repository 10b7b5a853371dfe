/*
 * Embeds AlarmBlockChart as a compact plate-alarm preview. It hides the chart's top bar and volume
 * chart, turns off alarm selection, and makes the whole chart open StockAbnormalActivity at index
 * 0. The chart subscribes to alarms when the view is created and has removeListener called when
 * the view is destroyed. Alarms reported by the chart go to an optional IBlockAlarmSelectListener,
 * and updateSelectAlarm passes a selected alarm back to the chart.
 */
package com.dx168.efsmobile.quote.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.view.AvgVolumeChartView;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chart.AlarmBlockChart;
import com.dx168.efsmobile.chart.IBlockAlarmSelectListener;
import com.dx168.efsmobile.home.StockAbnormalActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.alvelor.quote.Sysalarm;

@NBSInstrumented
public class AlarmPlateFragment extends BaseFragment {


    /**
     * Null until onCreateView runs, hence the null checks in onDestroyView and updateSelectAlarm.
     */
    private AlarmBlockChart alarmBlockChart;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_alarm_plate, container, false);
        alarmBlockChart = (AlarmBlockChart) inflate.findViewById(R.id.alarmBlockChart);
        View top = alarmBlockChart.findViewById(R.id.ll_top_bar);
        AvgVolumeChartView bottom = (AvgVolumeChartView) alarmBlockChart.findViewById(R.id.avgVolumeChartView);
        ViewUtils.setVisibility(top, View.GONE);
        ViewUtils.setVisibility(bottom, View.GONE);
        alarmBlockChart.enableAlarmSelect(false);
        // selectListener is read when each alarm arrives, so a listener set after view creation
        // still receives later alarms. With none set, alarms are ignored.
        alarmBlockChart.setChartAlarmListener(alarmInfo -> {
            if (selectListener != null) {
                selectListener.onUpdate(alarmInfo);
            }
        });
        ViewUtils.setOnClickListener(alarmBlockChart, v -> {
            SensorsAnalyticsData.sensorsCommonClick(getContext(), "mket_platemove_picture");
            // Index 0 opens the full alarm screen on its plate tab.
            StockAbnormalActivity.startStockAbnormal(v.getContext(), 0);
        });
        // Subscribes once per view creation, and onDestroyView calls removeListener on this chart.
        alarmBlockChart.subscribeAlarm();
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (alarmBlockChart != null) {
            alarmBlockChart.removeListener();
        }
    }

    /**
     * Does nothing before the view is created.
     */
    public void updateSelectAlarm(Sysalarm.SysAlarm selectAlarm) {
        if (alarmBlockChart != null) {
            alarmBlockChart.updateSelectAlarm(selectAlarm);
        }
    }

    /**
     * Optional and may stay null. It can be set or replaced at any time through
     * setChartAlarmListener.
     */
    protected IBlockAlarmSelectListener selectListener;

    public void setChartAlarmListener(IBlockAlarmSelectListener chartAlarmListener) {
        this.selectListener = chartAlarmListener;
    }
}
