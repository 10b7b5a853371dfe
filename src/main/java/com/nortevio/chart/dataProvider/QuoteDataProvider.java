/*
 * Holds the chart's quote series for one instrument and line type, along with its previous price
 * and its trading-day list. Data enters through setQuoteDataList, which swaps the contents in
 * place, or through preAppend and append, which grow the series at the front or the back; the
 * first and last accessors then read its ends. The storage is a CopyOnWriteArrayList, so a reader
 * iterating it sees a snapshot while each write copies the array.
 */
package com.nortevio.chart.dataProvider;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.joda.time.DateTime;

public class QuoteDataProvider {

    private List<Long> tradingDays;
    private CopyOnWriteArrayList<QuoteData> quoteDataList;
    private float prePrice;

    public QuoteDataProvider(){
        quoteDataList = new CopyOnWriteArrayList<>();
    }

    public float getPrePrice() {
        return prePrice;
    }

    public void setPrePrice(float prePrice) {
        this.prePrice = prePrice;
    }

    public List<Long> getTradingDays() {
        return tradingDays;
    }

    public void setTradingDays(List<Long> tradingDays) {
        this.tradingDays = tradingDays;
    }

    public List<QuoteData> getQuoteDataList(){ return quoteDataList;}
    public void setQuoteDataList(List<QuoteData> quoteDatas){
        // Null or empty input is ignored and the current series is kept, so this method cannot be
        // used to empty the provider.
        if(ArrayUtils.isEmpty(quoteDatas)){
            return;
        }
        // The existing instance is refilled rather than replaced, so a list obtained earlier from
        // getQuoteDataList shows the new contents.
        if (quoteDataList != null) {
            quoteDataList.clear();
            quoteDataList.addAll(quoteDatas);
        }
    }
    public boolean isEmpty() {return quoteDataList == null || quoteDataList.isEmpty(); }

    public int getDataSize() {
        if(quoteDataList == null) return 0;
        return quoteDataList.size();
    }

    public QuoteData getFirstData(){
        if(isEmpty()) return null;
        return quoteDataList.get(0);
    }

    public DateTime getFirstDataTime() {
        QuoteData quoteData = isEmpty() ? null : quoteDataList.get(0);
        if (quoteData == null)
            return null;

        return quoteData.getTime();
    }

    public long getFirstDataTimeShort(LineType lineType) {
        QuoteData quoteData = isEmpty() ? null : quoteDataList.get(0);
        if (quoteData == null)
            return 0;

        // Day and longer line types report the trading day instead of the bar time, and a null
        // lineType counts as intraday; a type whose minutesOfAdjacentData equals that of k1d takes
        // getTradingDay.
        boolean isDayLine = lineType != null && lineType.minutesOfAdjacentData >= LineType.k1d.minutesOfAdjacentData;
        DateTime dateTime = isDayLine ? quoteData.getTradingDay() : quoteData.getTime();
        // Integer division turns epoch milliseconds into whole seconds, so 1,700,000,000,123 ms
        // gives 1,700,000,000.
        return  dateTime.getMillis() / 1000;
    }

    public long getFirstDataTimeLong() {
        QuoteData quoteData = isEmpty() ? null : quoteDataList.get(0);
        if (quoteData == null)
            return 0;

        // Unlike the Short variant, this ignores the line type and returns the bar time in
        // milliseconds.
        return quoteData.getTime().getMillis();
    }

    public QuoteData getLastData(){
        if(isEmpty()) return null;
        return quoteDataList.get(quoteDataList.size()-1);
    }

    public DateTime getLastDataTime() {
        QuoteData quoteData = isEmpty() ? null : quoteDataList.get(quoteDataList.size()-1);
        if (quoteData == null)
            return null;

        return quoteData.getTime();
    }

    public long getLastDataTimeShort(LineType lineType) {
        QuoteData quoteData = isEmpty() ? null : quoteDataList.get(quoteDataList.size()-1);
        if (quoteData == null)
            return 0;

        boolean isDayLine = lineType != null && lineType.minutesOfAdjacentData >= LineType.k1d.minutesOfAdjacentData;
        DateTime dateTime = isDayLine ? quoteData.getTradingDay() : quoteData.getTime();
        return  dateTime.getMillis() / 1000;
    }

    public long getLastDataTimeLong() {
        QuoteData quoteData = isEmpty() ? null : quoteDataList.get(quoteDataList.size()-1);
        if (quoteData == null)
            return 0;

        return quoteData.getTime().getMillis();
    }

    public void preAppend(List<QuoteData> quoteDatas){
        // The whole batch goes before the current first element in its own order, so [a,b] added
        // in front of [c] gives [a,b,c].
        quoteDataList.addAll(0, quoteDatas);
    }

    public void append(List<QuoteData> quoteDatas){
        quoteDataList.addAll(quoteDatas);
    }

    public void removeLastData(){
        if(isEmpty()){
            return;
        }
        quoteDataList.remove(quoteDataList.size()-1);
    }

    public void subList(int from, int to){
        if(isEmpty()){
            return;
        }
        // Copying the view gives a standalone list; because the field now holds a new instance, a
        // list obtained earlier from getQuoteDataList no longer follows this provider.
        quoteDataList = new CopyOnWriteArrayList<>(quoteDataList.subList(from,to));
    }

    public List<QuoteData> getCyqData(int index){
        if(isEmpty()){
            return null;
        }

        // Returns up to 120 elements before index, with index itself excluded and both ends
        // clamped: index 50 gives elements 0 to 49, and index 200 on 300 items gives 80 to 199.
        return new CopyOnWriteArrayList<>(quoteDataList.subList(Math.max(0,index-120),Math.min(getDataSize(),index)));
    }
}
