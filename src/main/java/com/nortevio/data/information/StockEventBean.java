package com.nortevio.data.information;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 相关事件列表
 */
public class StockEventBean {

    public long id; //主键
    public String keyword; //关键字
    public long showTime;

    public String title;//标题

    public String summary;//摘要

    /**
     * Here stockBeanList is the primary key and stockVoList the alternate, the reverse of
     * InformationCommonBean. Either name fills this field.
     */
    @SerializedName(alternate = {"stockVoList"}, value = "stockBeanList")
    public List<StockBeanList> stockBeanList; //股票名称列表

    public String thumbnailUrl;//图片路径

    public int topFlag; //置顶标示 0：没置顶 1：置顶
    public long topTime; //置顶时间

    /**
     * These codes differ from the articleType codes on InformationCommonBean.
     */
    public int articleType; //0：单纯快讯 1：只带分析师 2：只带股票 3：带分析师和股票
    public int createType; //0:前台发布  1:后台发布

    public static class StockBeanList {
        public long id;
        @SerializedName(alternate = "reportId", value = "articleId")
        public long articleId;
        public String stockCode;
        public String stockName;
    }
}
