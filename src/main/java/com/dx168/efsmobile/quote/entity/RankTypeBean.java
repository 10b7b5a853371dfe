/*
 * Holds the market segments a stock ranking can be filtered by, each with a code string, a display
 * label and a selection flag. The static builders return new mutable lists: getAllRankType marks
 * its first entry selected, and getIntervalRankType leaves all four unselected.
 */
package com.dx168.efsmobile.quote.entity;

import java.util.ArrayList;
import java.util.List;

public class RankTypeBean {

    public static final String STOCK_SS = "STOCK.SHSZ";
    public static final String MAIN_SHSZ = "MAIN.SHSZ";
    public static final String SHSZKCB = "SHSZKCB";
    public static final String SHSZCYB = "SHSZCYB";
    public static final String SHSZZXB = "SHSZZXB";
    /**
     * A single shared instance. getAllRankType builds its own copy on every call, so a change to
     * its isSelect does not carry into lists built there.
     */
    public static final RankTypeBean KCB_BEAN = new RankTypeBean(SHSZKCB, "科创板");

    /**
     * Defaults to false when the two-argument constructor is used.
     */
    public boolean isSelect;
    public String name;
    public String code;

    public RankTypeBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public RankTypeBean(boolean isSelect, String code, String name) {
        this.isSelect = isSelect;
        this.code = code;
        this.name = name;
    }

    /**
     * Builds a new ArrayList of ten entries on each call, so callers may add, remove or toggle
     * isSelect without affecting later calls. Only the first entry starts selected. The SHSZKCB
     * entry copies its label from KCB_BEAN but is a separate object.
     */
    public static List<RankTypeBean> getAllRankType(){
        ArrayList<RankTypeBean> rankTypeBeans = new ArrayList<>();
        rankTypeBeans.add(new RankTypeBean(true, STOCK_SS, "沪深全市场"));
        rankTypeBeans.add(new RankTypeBean(MAIN_SHSZ, "沪深主板"));
        rankTypeBeans.add(new RankTypeBean(SHSZKCB, KCB_BEAN.name));
        rankTypeBeans.add(new RankTypeBean(SHSZCYB, "创业板"));
        rankTypeBeans.add(new RankTypeBean("ZRZT.SHSZ", "昨日涨停"));
        rankTypeBeans.add(new RankTypeBean("HSGT.SHSZ", "沪深股通"));
        rankTypeBeans.add(new RankTypeBean("RZRQ.SHSZ", "融资融券"));
        rankTypeBeans.add(new RankTypeBean("000016.SH", "上证50"));
        rankTypeBeans.add(new RankTypeBean("000300.SH", "沪深300"));
        rankTypeBeans.add(new RankTypeBean("000905.SH", "中证500"));
        return rankTypeBeans;
    }

    /**
     * Holds the first four codes of getAllRankType, none of them selected.
     */
    public static List<RankTypeBean> getIntervalRankType(){
        ArrayList<RankTypeBean> rankTypeBeans = new ArrayList<>();
        rankTypeBeans.add(new RankTypeBean(STOCK_SS, "沪深全市场"));
        rankTypeBeans.add(new RankTypeBean(MAIN_SHSZ, "沪深主板"));
        rankTypeBeans.add(new RankTypeBean(SHSZKCB, "科创板"));
        rankTypeBeans.add(new RankTypeBean(SHSZCYB, "创业板"));
        return rankTypeBeans;
    }
}
