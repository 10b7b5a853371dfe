/*
 * Gson fills each field from the JSON key named in its @SerializedName: a PlateRankBean list in
 * Datas plus PlateEi, PlateType and StockTotal.
 */
package com.nortevio.data.javabean.quote;

import com.nortevio.data.javabean.PlateRankBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlateRankResult {

    @SerializedName("Datas")
    public List<PlateRankBean> Datas;

    @SerializedName("PlateEi")
    public int PlateEi;

    @SerializedName("PlateType")
    public int PlateType;

    @SerializedName("StockTotal")
    public int StockTotal;
}
