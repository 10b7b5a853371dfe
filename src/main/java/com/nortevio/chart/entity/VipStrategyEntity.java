/*
 * Describes one entry of a strategy list by display name and id. Optional routing and display
 * settings include the function name, period type, page domain, extra data, and flags for a
 * description page and a marketing image.
 */
package com.nortevio.chart.entity;

import com.belromex.library.provider.pageConfig.PageDomainType;

/**
 * @desc:特权策略 列表的实体类
 */
public class VipStrategyEntity {

    public String indexName;
    public int indexId;

    public String statisticsTag; // 统计使用
    public String funcName;// 方法名
    public String indexTitle;// 标题
    public String periodType; // 周期类型
    public boolean showDescriptionPage; //是否跳转特权说明页面
    public String ext;
    public PageDomainType pageDomainType;
    public boolean hasMarketingImage;

    /**
     * Sets only the name and id. The other fields stay null or false.
     */
    public VipStrategyEntity(String indexName, int indexId) {
        this.indexName = indexName;
        this.indexId = indexId;
    }

    /**
     * Sets every field. The argument order differs from the field order, with indexTitle and
     * statisticsTag placed near the end.
     */
    public VipStrategyEntity(String indexName, int indexId, String funcName, String periodType,
                             PageDomainType pageDomainType, boolean showDescriptionPage, String ext, String indexTitle, String statisticsTag, boolean hasMarketingImage) {
        this.indexName = indexName;
        this.indexId = indexId;
        this.funcName = funcName;
        this.periodType = periodType;
        this.pageDomainType = pageDomainType;
        this.showDescriptionPage = showDescriptionPage;
        this.ext = ext;
        this.indexTitle = indexTitle;
        this.statisticsTag = statisticsTag;
        this.hasMarketingImage = hasMarketingImage;
    }
}
