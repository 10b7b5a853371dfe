/*
 * Keeps one list of GoldBsData records and answers size, emptiness and first or last trade-day
 * queries over it. setQuoteDataList replaces the list wholesale and clearData resets it to null,
 * while preAppend and append insert into that same list at the front or back. The package-private
 * constructor keeps creation inside this package, where GoldBsProviderFactory caches one per key.
 */
package com.nortevio.chart.dataProvider;

import com.nortevio.data.quote.GoldBsData;

import java.util.List;

public class GoldBsDataProvider {

    /**
     * volatile, so a list reassigned by one thread is seen by readers on other threads.
     */
    protected volatile List<GoldBsData> goldBsDataList;
    GoldBsDataProvider(){}

    public void clearData(){
        goldBsDataList = null;
    }

    public boolean isDataInitial() {
        if(goldBsDataList == null || goldBsDataList.isEmpty()) {
            return false;
        }
        return true;
    }

    public List<GoldBsData> getGoldBsList(){ return goldBsDataList;}
    public boolean isEmpty() {return goldBsDataList == null || goldBsDataList.isEmpty(); }

    public int getDataSize() {
        if(goldBsDataList == null) return 0;
        return goldBsDataList.size();
    }

    public GoldBsData getFirstData(){
        if(isEmpty()) return null;
        return goldBsDataList.get(0);
    }

    /**
     * Returns 0 when the list is null or empty, otherwise the first record's TradeDay.
     */
    public long getFirstDataTimeShort() {
        GoldBsData goldBsData = isEmpty() ? null : goldBsDataList.get(0);
        if (goldBsData == null)
            return 0;

        return goldBsData.TradeDay;
    }

    public long getLastDataTimeShort() {
        GoldBsData goldBsData = isEmpty() ? null : goldBsDataList.get(goldBsDataList.size()-1);
        if (goldBsData == null)
            return 0;

        return goldBsData.TradeDay;
    }

    public void setQuoteDataList(List<GoldBsData> quoteDatas){
        goldBsDataList = quoteDatas;
    }

    public void preAppend(List<GoldBsData> goldBsDatas){
        // Needs a prior setQuoteDataList with a modifiable list; with a null list this throws
        // NullPointerException.
        goldBsDataList.addAll(0, goldBsDatas);
    }

    public void append(List<GoldBsData> goldBsData){
        goldBsDataList.addAll(goldBsData);
    }

    public void subList(int from, int to){
        if(isEmpty()){
            return;
        }
        // Keeps a List.subList view of the old list, not a copy; the bounds must satisfy 0 <= from
        // <= to <= size, so subList(2,5) on 10 items leaves 3.
        goldBsDataList = goldBsDataList.subList(from,to);
    }
}
