/*
 * Extends a stock row with a viewType so one list can mix stock rows, date rows and head rows,
 * each built by a matching constructor.
 */
package com.nortevio.data.quote;

public class StockListDetailData extends StockListData {
    public static final int TYPE_LIST = 0;
    public static final int TYPE_DATE = 1;
    public static final int TYPE_HEAD = 3;
    public boolean sticky;
    public int viewType = TYPE_LIST;
    public boolean collapsed = false;
    public int num;
    public long tradeDay;

    public StockListDetailData() {
    }

    public StockListDetailData(int type) {
        viewType = type;
    }

    public StockListDetailData(int type, String head) {
        viewType = type;
        this.FormType = head;
    }

    /**
     * Always a date row; an int second argument also lands here by widening to long.
     */
    public StockListDetailData(int num, long tradeDay) {
        viewType = TYPE_DATE;
        this.num = num;
        this.tradeDay = tradeDay;
    }

    public StockListDetailData setSticky(boolean sticky) {
        this.sticky = sticky;
        return this;
    }
}
