/*
 * Gson target for a stock rank response: the "Datas" page of StockRankBean rows plus the
 * "StockTotal" count.
 */
package com.nortevio.data.javabean.quote;

import com.nortevio.data.javabean.StockRankBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllStockRankRsult {
    @SerializedName("Datas")
    public List<StockRankBean> Datas;

    @SerializedName("StockTotal")
    public int StockTotal;
}
