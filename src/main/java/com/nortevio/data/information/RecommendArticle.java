package com.nortevio.data.information;

/**
 * Uses the sourceType codes noted on HistoryFocusBean, 1 article and 4 short news. Other values
 * are not rejected.
 */
public class RecommendArticle {
    public int sourceType; //资讯类型 1文章 4短讯
    public int sourceId; //资讯id
    public String content; //资讯内容
    public long createTime; //创建时间
}
