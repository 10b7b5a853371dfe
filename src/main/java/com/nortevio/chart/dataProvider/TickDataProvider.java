/*
 * Holds the tick-by-tick trade list for one subscription and fills the generic provider's list
 * hooks, while the single-item getData and setData do nothing. setDatas stores the list by
 * reference; preAppend and append insert into that list, removeLastData trims its tail, and
 * getDatas hands back a copy, so callers cannot change the stored list through it.
 */
package com.nortevio.chart.dataProvider;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.entity.QuoteTradeData;

import java.util.ArrayList;
import java.util.List;

public class TickDataProvider extends ExtraDataProvider<QuoteTradeData> {
    private List<QuoteTradeData> tickList;

    public TickDataProvider() {
    }

    public boolean isEmpty() {
        return tickList == null || tickList.isEmpty();
    }

    public int getDataSize() {
        if(tickList == null) return 0;
        return tickList.size();
    }

    public QuoteTradeData getFirstData(){
        if(isEmpty()) return null;
        return tickList.get(0);
    }

    public QuoteTradeData getLastData(){
        if(isEmpty()) return null;
        return tickList.get(tickList.size()-1);
    }

    @Override
    public void preAppend(List<QuoteTradeData> infoDatas) {
        // Needs setDatas first with a modifiable list: there is no lazy creation here, unlike
        // AlarmDataProvider.append, so a null list throws NullPointerException.
        tickList.addAll(0, infoDatas);
    }

    @Override
    public void append(List<QuoteTradeData> infoDatas) {
        tickList.addAll(infoDatas);
    }

    public void removeLastData(){
        if(isEmpty()){
            return;
        }
        // Removes by index, dropping the newest trade at the tail.
        tickList.remove(tickList.size()-1);
    }

    @Override
    public List<QuoteTradeData> getDatas() {
        if (ArrayUtils.isEmpty(tickList)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(tickList);
    }

    @Override
    public void setDatas(List<QuoteTradeData> infoDatas) {
        this.tickList = infoDatas;
    }

    @Override
    public QuoteTradeData getData() {
        // Ticks are served only as a list, so the single-item accessor yields null.
        return null;
    }

    @Override
    public void setData(QuoteTradeData data) {
    }

}
