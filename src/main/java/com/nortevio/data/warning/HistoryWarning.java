/*
 * One triggered alert, as received, including the trigger time in triTime. formatInfo holds
 * display strings derived from the raw fields.
 */
package com.nortevio.data.warning;

import com.google.gson.annotations.Expose;

/**
 * 历史预警信息
 */
public class HistoryWarning {
    public String instName;//合约名称
    public String instCode;
    public String market;
    public String inst;
    public String content;
    public String alert;
    public long triTime;//触发时间
    public double lastPrice;
    public double addition;
    public double preset1;
    public int preset2;
    public int type;
    //自定义转化的展现数据
    @Expose(serialize = false, deserialize = false)
    public FormatInfo formatInfo;


    /**
     * Display-ready text only; no parsing or formatting happens in this class.
     */
    public static class FormatInfo {
        public String contentValue;
        public String formatTime;
        public String transformTime;
        //预警信息，预警值
        public String info1;
        public String value1;
        public String info2;
        public String value2;
        public String content;
    }
}
