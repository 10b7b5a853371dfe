/*
 * Holds five levels of buy and sell prices and volumes, the volume totals wp and np, and a
 * previous price. Each setter copies the first five list entries into the numbered fields, with
 * index 0 going to level 1. The volume setters also recompute their total.
 */
package com.nortevio.chart.entity;

import java.util.List;

/**
 * @desc 五档行情数据
 */
public class QuoteGradeData {
    public float sellPrice1;
    public float sellPrice2;
    public float sellPrice3;
    public float sellPrice4;
    public float sellPrice5;
    public float buyPrice1;
    public float buyPrice2;
    public float buyPrice3;
    public float buyPrice4;
    public float buyPrice5;
    public long sellVolume1;
    public long sellVolume2;
    public long sellVolume3;
    public long sellVolume4;
    public long sellVolume5;
    public long buyVolume1;
    public long buyVolume2;
    public long buyVolume3;
    public long buyVolume4;
    public long buyVolume5;
    public float wp;    // 外盘
    public float np;    // 内盘

    public float prePrice;

    /**
     * The list needs at least five non-null entries. A shorter list throws
     * IndexOutOfBoundsException after the earlier levels have already been set.
     */
    public void setBuyPrice(List<Double> priceList) {
        buyPrice1 = priceList.get(0).floatValue();
        buyPrice2 = priceList.get(1).floatValue();
        buyPrice3 = priceList.get(2).floatValue();
        buyPrice4 = priceList.get(3).floatValue();
        buyPrice5 = priceList.get(4).floatValue();
    }

    public void setSellPrice(List<Double> priceList) {
        sellPrice1 = priceList.get(0).floatValue();
        sellPrice2 = priceList.get(1).floatValue();
        sellPrice3 = priceList.get(2).floatValue();
        sellPrice4 = priceList.get(3).floatValue();
        sellPrice5 = priceList.get(4).floatValue();
    }

    public void setBuyVolume(List<Long> volumeList) {
        buyVolume1 = volumeList.get(0).longValue();
        buyVolume2 = volumeList.get(1).longValue();
        buyVolume3 = volumeList.get(2).longValue();
        buyVolume4 = volumeList.get(3).longValue();
        buyVolume5 = volumeList.get(4).longValue();
        // wp is recomputed from the five buy volumes on each call: 10, 20, 30, 40 and 50 give 150.
        // The long sum is widened to float, so very large totals lose precision.
        wp = buyVolume1 + buyVolume2 + buyVolume3 + buyVolume4 + buyVolume5;
    }

    public void setSellVolume(List<Long> volumeList) {
        sellVolume1 = volumeList.get(0).longValue();
        sellVolume2 = volumeList.get(1).longValue();
        sellVolume3 = volumeList.get(2).longValue();
        sellVolume4 = volumeList.get(3).longValue();
        sellVolume5 = volumeList.get(4).longValue();
        // np is the sum of the five sell volumes, computed the same way as wp.
        np = sellVolume1 + sellVolume2 + sellVolume3 + sellVolume4 + sellVolume5;
    }
}
