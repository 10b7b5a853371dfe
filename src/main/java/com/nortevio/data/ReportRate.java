package com.nortevio.data;

/**
 * Counts per forecast year. Absent keys read as 0.
 */
public class ReportRate{
    //前瞻年份
    public int foreYear;
    //买
    public int buying;
    //持有
    public int normal;
    //卖
    public int sell;
    //总预测
    public int total;
    //跑赢大市
    public int overweight;
    //跑输大市
    public int underweight;
}
