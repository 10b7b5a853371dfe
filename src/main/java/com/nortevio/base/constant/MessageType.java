package com.nortevio.base.constant;

/**
 * Tags for list rows and screens. Several entries mark a view type rather than a kind of content,
 * so each must stay distinct.
 */
public enum MessageType {
    TYPE_NEWS,//新闻
    TYPE_POINT,//要点
    TYPE_ANNOUNCEMENT,//公告
    TYPE_TODAY,//判断TODAY界面的VIEWTYPE
    TYPE_FIVE_DAY,//判断五日界面的VIEWTYPE
    TYPE_F10,
    TYPE_F10_DIVIDEND_DISTRIBUTION,//除权除息
    TYPE_F10_MAIN_BUSINESS_COMPOSITION,//主营构成
    TYPE_F10_STOCKER_STOCK,//十大股东
    TYPE_F10_TEN_STOCKER,//十大流通股东
    TYPE_FINANCE_REPORT,//年报、半年报、季报
    TYPE_RESEARCH_REPORT,//研报
    TYPE_QUOTE_TRADE_DETAIL_A,
    TYPE_QUOTE_TRADE_DETAIL_B,
    TYPE_QUOTE_TRADE_STATISTICS_A,
    TYPE_QUOTE_TRADE_STATISTICS_B,
    TYPE_STOCK_BASE_INFO,//股票基础资料
    TYPE_QUOTE_PK_CHART,//PK图
    TYPE_QUOTE_PK_OTHER,//五档、逐笔、竞价、成交分布
    TYPE_STOCK_AI,//AI策略
    TYPE_FUTURE_KLINE,//期货 k 线
    TYPE_VIDEO_LIVE_BANNER,//直播广告棚
    TYPE_VIDEO_LIVE_PROGRAM,//直播节目
    TYPE_VIDEO_LIVE_CHAT,//直播聊天
    TYPE_FAMOUS_TEACHER,//名师投教
    TYPE_FAMOUS_TEACHER_A,//判断名师投教列表的A型
    TYPE_FAMOUS_TEACHER_B,//判断名师投教列表的B型
    TYPE_TODAY_FOCUS_RECOMMEND,//历史焦点-今日焦点
    TYPE_TODAY_FOCUS,
    TYPE_HISTORY_FOCUS,
    TYPE_FOCUS_AD,
    TYPE_F10_COMPANY_EXECUTIVE,//公司高管
    TYPE_FINANCIAL_INDEX,//财务指标
}
