/*
 * Describes the sortable columns of several ranking tables. Each bean pairs a display label with
 * one of the sort key constants below and may carry a CellWidthConfig. The static factories each
 * build a fresh, fixed, ordered list of beans for one table, and the list order is the column
 * order handed back to the caller. getCellWidth exposes the optional width through
 * ExcelCellWidthProvider and returns null for beans built without one.
 */
package com.dx168.efsmobile.quote.entity;

import com.dx168.efsmobile.widgets.excel.CellWidthConfig;
import com.dx168.efsmobile.widgets.excel.ExcelCellWidthProvider;

import java.util.Arrays;
import java.util.List;

/**
 * All fields are public and mutable. Nothing checks that name or sort is non-null.
 */
public class WinnersSortBean implements ExcelCellWidthProvider {

    /**
     * These sort keys are shared by every factory. The same key can appear under different labels
     * in different lists, such as SORT_JMMONEY labelled for institutions in
     * getInstitutionListSorts.
     */
    public static final String SORT_TDATE = "TDATE" ;
    public static final String SORT_CLOSEPRICE = "CLOSEPRICE" ;
    public static final String SORT_CHGRADIO = "CHGRADIO" ;
    public static final String SORT_DCHRATIO = "DCHRATIO" ;
    public static final String SORT_CTYPEDES = "CTYPEDES" ;
    public static final String SORT_JMMONEY = "JMMONEY" ;
    public static final String SORT_BMONEY = "BMONEY" ;
    public static final String SORT_SMONEY = "SMONEY" ;
    public static final String SORT_ZEMONEY = "ZEMONEY" ;
    public static final String SORT_TURNOVER = "TURNOVER" ;
    public static final String SORT_JMRATE = "JMRATE" ;
    public static final String SORT_ZERATE = "ZERATE" ;
    public static final String SORT_LTSZ = "LTSZ" ;

    public static final String SORT_SUMCOUNT = "SUMCOUNT" ;  //近期的龙虎榜上榜总次数
    public static final String SORT_RCHANGEONEM = "RCHANGEONEM" ; //近1个月涨跌幅
    public static final String SORT_RCHANGETHREEM = "RCHANGETHREEM" ; //近3个月涨跌幅
    public static final String SORT_RCHANGESIXM = "RCHANGESIXM" ; //近6个月涨跌幅

    /**
     * BCOUNT and SCOUNT are used only by the institution lists below.
     */
    public static final String SORT_BCOUNT = "BCOUNT" ;
    public static final String SORT_SCOUNT = "SCOUNT" ;
    public String name ;
    public String sort ;
    /**
     * Stays null when the two-argument constructor is used, and getCellWidth hands that null
     * straight back.
     */
    public CellWidthConfig cellWidthConfig ;

    /**
     * Leaves cellWidthConfig null, so the column has no width override.
     */
    public WinnersSortBean(String name , String sort) {
        this.name = name ;
        this.sort = sort ;
    }

    public WinnersSortBean(String name , String sort , CellWidthConfig cellWidthConfig) {
        this.name = name ;
        this.sort = sort ;
        this.cellWidthConfig = cellWidthConfig ;
    }

    /**
     * Every call builds new instances, so a caller may change a bean's fields without affecting
     * later calls.
     */
    public static List<WinnersSortBean> getDailyWinnersSotrs(){
        // Written as 1.0/3.0 so the division is in double, about 0.3333. The integer form 1/3
        // would evaluate to 0.
        WinnersSortBean closePrice = new WinnersSortBean("收盘价" , SORT_CLOSEPRICE ,new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1.0/3.0  )) ;
        WinnersSortBean chgRadio = new WinnersSortBean("涨跌幅" , SORT_CHGRADIO ,new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1.0/3.0 )) ;
        WinnersSortBean dchRatio = new WinnersSortBean("换手率" , SORT_DCHRATIO ) ;
        // Gives a fixed dp width of 200.0, wider than the 140.0 used for the two ratio columns
        // further down.
        WinnersSortBean ctypeDes = new WinnersSortBean("上榜原因" , SORT_CTYPEDES,new CellWidthConfig(CellWidthConfig.TYPE_SPECIFIC_DP,200.0 ) ) ;
        WinnersSortBean jmMoney = new WinnersSortBean("龙虎榜净买额" , SORT_JMMONEY ) ;
        WinnersSortBean bMoney = new WinnersSortBean("龙虎榜买入额" , SORT_BMONEY ) ;
        WinnersSortBean sMoney = new WinnersSortBean("龙虎榜卖出额" , SORT_SMONEY ) ;
        WinnersSortBean zeMoney = new WinnersSortBean("龙虎榜成交额" , SORT_ZEMONEY ) ;
        WinnersSortBean tuOver = new WinnersSortBean("市场总成交额" , SORT_TURNOVER ) ;
        WinnersSortBean jmRateBean = new WinnersSortBean("净买额占总成交比" , SORT_JMRATE,new CellWidthConfig(CellWidthConfig.TYPE_SPECIFIC_DP,140.0 ) ) ;
        WinnersSortBean zeRateBean = new WinnersSortBean("成交额占总成交比" , SORT_ZERATE,new CellWidthConfig(CellWidthConfig.TYPE_SPECIFIC_DP,140.0 ) ) ;
        WinnersSortBean ltszBean = new WinnersSortBean("流通市值" , SORT_LTSZ) ;
        // Declared last but placed first in the returned list, so the date is the leading column.
        WinnersSortBean dataBean = new WinnersSortBean("上榜日" , SORT_TDATE) ;

        // Returns 13 columns. Arrays.asList gives a fixed-size list, so add or remove throws
        // UnsupportedOperationException, though set still works.
        return Arrays.asList(dataBean,closePrice,chgRadio,dchRatio,ctypeDes,jmMoney,bMoney,sMoney,zeMoney,tuOver,jmRateBean,zeRateBean,ltszBean) ;
    }

    /**
     * Builds 11 columns. SORT_TDATE is reused here with a different label than in the daily list.
     */
    public static List<WinnersSortBean> getIndividualListSorts(){

        WinnersSortBean closePrice = new WinnersSortBean( "收盘价" ,SORT_CLOSEPRICE,new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1.0/3.0  ) ) ;
        WinnersSortBean chgRadio = new WinnersSortBean("涨跌幅" , SORT_CHGRADIO ,new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1.0/3.0)) ;
        WinnersSortBean jmMoney = new WinnersSortBean("龙虎榜净买额" , SORT_JMMONEY ) ;
        WinnersSortBean bMoney = new WinnersSortBean("龙虎榜买入额" , SORT_BMONEY ) ;
        WinnersSortBean sMoney = new WinnersSortBean("龙虎榜卖出额" , SORT_SMONEY) ;
        WinnersSortBean zeMoney = new WinnersSortBean("龙虎榜成交额" , SORT_ZEMONEY) ;
        WinnersSortBean sumCount = new WinnersSortBean("上榜次数" , SORT_SUMCOUNT ,new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1.0/3.0)) ;
        WinnersSortBean rChangeonem = new WinnersSortBean("近1个月涨跌幅" , SORT_RCHANGEONEM ) ;
        WinnersSortBean rChangethreem = new WinnersSortBean("近3个月涨跌幅" , SORT_RCHANGETHREEM) ;
        WinnersSortBean rChangesixm = new WinnersSortBean("近6个月涨跌幅" , SORT_RCHANGESIXM) ;
        WinnersSortBean dataBean = new WinnersSortBean( "最近上榜日" , SORT_TDATE ) ;


        // The date comes first, then price and change, with the count column placed ahead of the
        // money columns.
        return Arrays.asList(dataBean,closePrice,chgRadio,sumCount,jmMoney,bMoney,sMoney,zeMoney,rChangeonem,rChangethreem,rChangesixm) ;
    }

    /**
     * Builds 12 columns with no date column. The net-buy and buy keys reuse the individual-list
     * keys under institution labels.
     */
    public static List<WinnersSortBean> getInstitutionListSorts(){

        WinnersSortBean closePrice = new WinnersSortBean("收盘价" , SORT_CLOSEPRICE,new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1.0/3.0   )) ;
        WinnersSortBean chgRadio = new WinnersSortBean("涨跌幅" , SORT_CHGRADIO,new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL,1.0/3.0  )) ;
        WinnersSortBean sumCount = new WinnersSortBean("上榜次数" , SORT_SUMCOUNT,new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1.0/3.0)) ;
        WinnersSortBean jmMoney = new WinnersSortBean( "机构净买额" , SORT_JMMONEY ) ;
        WinnersSortBean bMoney = new WinnersSortBean("机构买入额", SORT_BMONEY ) ;
        WinnersSortBean sMoney = new WinnersSortBean("龙虎榜卖出额" , SORT_SMONEY ) ;
        WinnersSortBean zeMoney = new WinnersSortBean( "龙虎榜成交额" , SORT_ZEMONEY ) ;

        WinnersSortBean bCount = new WinnersSortBean("机构买入次数" , SORT_BCOUNT ) ;
        WinnersSortBean sCount = new WinnersSortBean("机构卖出次数" , SORT_SCOUNT ) ;

        WinnersSortBean rChangeonem = new WinnersSortBean("近1个月涨跌幅" , SORT_RCHANGEONEM ) ;
        WinnersSortBean rChangethreem = new WinnersSortBean("近3个月涨跌幅" , SORT_RCHANGETHREEM ) ;
        WinnersSortBean rChangesixm = new WinnersSortBean("近6个月涨跌幅" , SORT_RCHANGESIXM ) ;

        // zeMoney is moved up to third place, ahead of sumCount, unlike its position in
        // getIndividualListSorts.
        return Arrays.asList(closePrice,chgRadio,zeMoney,sumCount,jmMoney,bMoney,sMoney,bCount,sCount,rChangeonem,rChangethreem,rChangesixm) ;
    }

    /**
     * Returns 5 columns, and only the leading count column carries a width config.
     */
    public static List<WinnersSortBean> getHomeIndividualSorts(){

        WinnersSortBean sumCount = new WinnersSortBean( "上榜次数" , SORT_SUMCOUNT,new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1.0/3.0)) ;
        WinnersSortBean jmMoney = new WinnersSortBean("龙虎榜净买额" , SORT_JMMONEY ) ;
        WinnersSortBean bMoney = new WinnersSortBean("龙虎榜买入额" , SORT_BMONEY ) ;
        WinnersSortBean sMoney = new WinnersSortBean( "龙虎榜卖出额" , SORT_SMONEY ) ;
        WinnersSortBean zeMoney = new WinnersSortBean( "龙虎榜总成交额" , SORT_ZEMONEY ) ;

        return Arrays.asList(sumCount,jmMoney,bMoney,sMoney,zeMoney) ;
    }

    /**
     * Returns 7 columns. The count columns sumCount, bCount and sCount each get the one-third
     * scroll width.
     */
    public static List<WinnersSortBean> getHomeInstitutionSorts(){

        WinnersSortBean zeMoney = new WinnersSortBean(  "龙虎榜成交金额" , SORT_ZEMONEY ) ;
        WinnersSortBean sumCount = new WinnersSortBean("上榜次数" , SORT_SUMCOUNT,new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1.0/3.0)  ) ;
        WinnersSortBean bMoney = new WinnersSortBean( "买入额" , SORT_BMONEY) ;
        WinnersSortBean bCount = new WinnersSortBean( "买入次数" , SORT_BCOUNT,new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1.0/3.0) ) ;
        WinnersSortBean sMoney = new WinnersSortBean( "卖出额" , SORT_SMONEY ) ;
        WinnersSortBean sCount = new WinnersSortBean( "卖出次数" , SORT_SCOUNT,new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1.0/3.0) ) ;
        WinnersSortBean jmMoney = new WinnersSortBean( "机构净买入额" , SORT_JMMONEY ) ;

        // Here the returned order matches the declaration order.
        return Arrays.asList(zeMoney,sumCount,bMoney,bCount,sMoney,sCount,jmMoney) ;
    }

    @Override
    public CellWidthConfig getCellWidth() {
        return cellWidthConfig;
    }
}
