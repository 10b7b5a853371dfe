/*
 * Holds the alarm records for one subscription and fills the generic provider's list hooks.
 * setDatas keeps the caller's list by reference, append and clear then change that same list, and
 * getDatas returns a fresh copy, so edits to the result leave the stored list alone.
 */
package com.nortevio.chart.dataProvider;

import com.nortevio.base.utils.ArrayUtils;
import com.alvelor.quote.Sysalarm;

import java.util.ArrayList;
import java.util.List;

public class AlarmDataProvider extends ExtraDataProvider<Sysalarm.SysAlarm>{
    private List<Sysalarm.SysAlarm> alarmDataList;

    public boolean isEmpty() {
        return alarmDataList == null || alarmDataList.isEmpty();
    }

    @Override
    public List<Sysalarm.SysAlarm> getDatas() {
        if(ArrayUtils.isEmpty(alarmDataList)){
            return new ArrayList<>();
        }
        return new ArrayList<>(alarmDataList);
    }

    @Override
    public void setDatas(List<Sysalarm.SysAlarm> infoDatas) {
        this.alarmDataList = infoDatas;
    }

    @Override
    public void clear() {
        if (alarmDataList == null)
            return;
        alarmDataList.clear();
    }

    @Override
    public void append(List<Sysalarm.SysAlarm> infoDatas) {
        // The list is created on demand, so append works even before any setDatas call.
        if(alarmDataList ==  null){
            alarmDataList = new ArrayList<>();
        }
        alarmDataList.addAll(infoDatas);
    }
}
