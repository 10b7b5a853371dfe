package com.nortevio.data.warning;

//品种的设置数字，不含重复字段
public class WarningSettings {
    //公告预警
    public int announceWarning;
    //换手率
    public float turnOverRate;
    //创天量
    public String nDayVolumeMax = "";
    //到价
    //价格上限
    public float price2Max;
    //价格下限
    public float price2Min;
    //日涨幅
    public float maxIncrease;
    //日跌幅
    public float minDeclines;
    //3分钟涨幅
    public float threeMinuteMaxIncre;
    //3分钟跌幅
    public float threeMinuteMinIDec;
    //买一价≥价格
    public float buyOnePriceMax;
    //卖一价≤价格
    public float sellOnePriceMin;
    //新高预警
    public int dayMaxPrice;
}
