/*
 * Gson fills this from an in-plate stock rank response, with StockRankBean rows in Datas plus
 * plate-level figures. Only PlateRate is numeric; circulation, total value, turnover and volume
 * stay as strings, exactly as received.
 */
package com.nortevio.data.javabean.quote;

import com.nortevio.data.javabean.StockRankBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StockInPlateRankResult {

    @SerializedName("Datas")
    public List<StockRankBean> Datas;

    @SerializedName("PlateEi")
    public int PlateEi;

    @SerializedName("StockTotal")
    public int StockTotal;

    @SerializedName("PlateCirculation")
    public String PlateCirculation;

    @SerializedName("PlateRate")
    public float PlateRate;

    @SerializedName("PlateTotalValue")
    public String PlateTotalValue;

    @SerializedName("PlateTurnover")
    public String PlateTurnover;

    @SerializedName("PlateVolume")
    public String PlateVolume;
}
