/*
 * Holds the chart's static configuration: the period tabs, the names of the main-chart and
 * sub-chart indicators, and the entries that link indicator names to view ids. Indicator entries
 * are looked up by their display names. The same names must therefore match exactly across the
 * string lists, COMMON_INDEX_LIST and VIP_INDEX_LIST. Every list is built with Guava's
 * newArrayList, which returns a plain ArrayList, so callers can change these shared lists even
 * though the fields are final.
 */
package com.nortevio.chart.config;

import android.util.Pair;

import com.nortevio.chart.R;
import com.nortevio.chart.entity.VipStrategyEntity;
import com.nortevio.chart.model.LineType;
import com.google.common.collect.Lists;
import com.belromex.library.provider.pageConfig.PageDomainType;

import java.util.List;

public class ChartConstants {
    /**
     * Each tab pairs a LineType with an optional array of further choices; five tabs carry null,
     * while the mp tab carries eight line types from k1m up to k1y.
     */
    public static final Pair<LineType, LineType[]>[] TABS_CN = new Pair[]{
            new Pair(LineType.avg, null),
            new Pair(LineType.avg5d, null),
            new Pair(LineType.k1d, null),
            new Pair(LineType.k1w, null),
            new Pair(LineType.k1M, null),
            new Pair(LineType.mp, new LineType[]{
                    LineType.k1m,
                    LineType.k5m,
                    LineType.k15m,
                    LineType.k30m,
                    LineType.k60m,
                    LineType.k120m,
                    LineType.k3M,
                    LineType.k1y
            })
    };

    //所有的主图
    public static final List<String> ALL_MAIN_KLINE_INDEX = Lists.newArrayList("MA","BOLL","ENE","黄金BS点","神奇九转","波段王","DK趋势","黄金通道");

    //所有的副图
    public static final List<String> ALL_SUB_KLINE_INDEX = Lists.newArrayList("成交量","MACD","KDJ","RSI","BIAS","CCI","WR","OBV");

    //仅仅普通股票才有的指标
    public static final List<String> ONLY_COMMON_STOCK_HAVE = Lists.newArrayList("黄金BS点","波段王","DK趋势","黄金通道");

    //不能关闭的
    public static final List<String> NO_CLOSE_ARR = Lists.newArrayList("MA","成交量","黄金BS点");

    //无配置
    public static final List<String> NO_CONFIG_ARR = Lists.newArrayList("黄金BS点","神奇九转");

    //不显示配置文案
    public static final List<String> NOT_SHOW_ARR = Lists.newArrayList("波段王","DK趋势","黄金通道");

    /**
     * Pairs eleven indicator names with view ids: MA, BOLL and ENE from the main list, and all
     * eight names from the sub-chart list; the other main-chart names appear in VIP_INDEX_LIST
     * instead.
     */
    public static final List<VipStrategyEntity> COMMON_INDEX_LIST = Lists.newArrayList(
            new VipStrategyEntity("MA", R.id.index_ma),
            new VipStrategyEntity("BOLL", R.id.index_boll),
            new VipStrategyEntity("ENE", R.id.index_ene),
            new VipStrategyEntity("成交量", R.id.index_volume),
            new VipStrategyEntity("MACD", R.id.index_macd),
            new VipStrategyEntity("KDJ", R.id.index_kdj),
            new VipStrategyEntity("RSI", R.id.index_rsi),
            new VipStrategyEntity("BIAS", R.id.index_bias),
            new VipStrategyEntity("CCI", R.id.index_cci),
            new VipStrategyEntity("WR", R.id.index_wr),
            new VipStrategyEntity("OBV", R.id.index_obv)

    );

    public static final String stock_viptactics = "stock_viptactics";//vip专享
    /**
     * Each of these five keys is passed to one VIP_INDEX_LIST entry; the 筹码分布 entry gets an empty
     * string instead.
     */
    public static final String stock_viptactics_bs = "stock_viptactics_bs";
    public static final String stock_viptactics_sqjz = "stock_viptactics_sqjz";
    public static final String stock_viptactics_bdw = "stock_viptactics_bdw";
    public static final String stock_viptactics_dkqs = "stock_viptactics_dkqs";
    public static final String stock_viptactics_hjtd = "stock_viptactics_hjtd";
    /**
     * vip专属显示内容
     */
    public static final List<VipStrategyEntity> VIP_INDEX_LIST = Lists.newArrayList(
            new VipStrategyEntity("黄金BS点", R.id.index_hjbs, "HZFW.hjbs", "BS", PageDomainType.HJBS_INFO, true, "", "超级买卖信号", stock_viptactics_bs, true),
            new VipStrategyEntity("筹码分布", R.id.index_cmfb, "HZFW.cmfb", "CYQ", PageDomainType.CMFB_INFO, true, "", "深度解析主力资金", "", false),
            new VipStrategyEntity("神奇九转", R.id.index_sqjz, "HZFW.sqjz", "SQJZ", PageDomainType.SQJZ_INFO, true, "信号预警>", "发现趋势拐点", stock_viptactics_sqjz, false),
            new VipStrategyEntity("波段王", R.id.index_bdw, "HZFW.bdw", "BDW", PageDomainType.BDW_INFO, true, "", "波段操作，趋势为王", stock_viptactics_bdw, false),
            new VipStrategyEntity("DK趋势", R.id.index_dkqs, "HZFW.dkqs", "DKQS", PageDomainType.DKQS_INFO, true, "", "智能炒股决策指标", stock_viptactics_dkqs, false),
            new VipStrategyEntity("黄金通道", R.id.index_hjtd, "HZFW.hjtd", "HJTD", PageDomainType.HJTD_INFO, true, "", "一眼看涨跌，红绿定买卖", stock_viptactics_hjtd, false));
}
