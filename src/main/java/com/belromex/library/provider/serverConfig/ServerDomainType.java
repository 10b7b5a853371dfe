/*
 * Lists the backend service kinds whose base URLs DXDomainConfig resolves. The maps there key on
 * the constants themselves, so the string each constant carries plays no part in that lookup.
 */
package com.belromex.library.provider.serverConfig;

/**
 * 域名类型
 */

public enum ServerDomainType {

    QH_USER_CENTER("qhUserCenter"),//用户中心
    EASECHAT("chat"),
    MOBILESERVICE("mobileService"),
    ACTIVITY("activity"),
    YGJRY("ygJry"),
    LIVE("live"), // 小直播
    HOME_CARDS("home_cards"),
    SEARCH("search"),
    GO_SMS_SERVER("go_sms_server"),
    WX_DISPATCH("wx_dispatch"),
    CHART_BASE_QUOTE("chart_base_quote"),
    CHART_VIP_QUOTE("chart_vip_quote"),
    SHSZ_QUOTE("shsz_quote"),
    STOCK_NEWS("stock_news"),
    STOCK_INFO("stock_info"),
    STOCK_BASE_INFO("service_base_info"),
    AI("ai"),
    WARNING("warning"),
    HOME_STAR("home_star"),
    QUOTE_PK("quote_pk"),
    WXLOGIN("wxLogin"), //微信登录认证
    SHARES_PROJECT("shares-project"), //股权相关
    HUIZHUO_FOCUS("huizhuo_focus"),
    MISSION("mission"),
    ANSWER("answer"),
    RESOURCE_POP("resource_pop"),
    COMPANY_WECHAT("company_wechat"),
    INFO_ARTICLE("info_article"),
    SEO_INFO("seo_info"),
    INFORMATION("information"),
    TONE("TOne"),
    WEEX("weex"),
    NEWQUOTE("newquote"),
    QUOTE_BASE("quote_base"),
    FUTURE_KLINE("future_kline"),
    VALUED_INFO("valued_info"),//增值行情
    QUOTE_QAS("quote_qas"),
    FEEDBACK("feedback"),
    USER_PERMISSION("user_permission"),
    AI_STOCK("ai_stock"),
    UPLOAD_ALIYUN("upload_aliyun"), // 阿里云上传
    CY_HQ("cy_hq"), // 创业版行情域名
    DRAGON_TIGER("dragon_tiger"), //龙虎榜
    QUOTE_INDEX("quote_index"),//指数
    WEEX_WEB_SOCKET("weex_web_socket"),//WebSocket域名
    APP_CONFIG("app_config"), //app配置接口
    SAAS("saas"),
    RISK_TREE("risk_tree"), //风控
    /**
     * A constant added here needs an entry in the matching DXDomainConfig maps, or it resolves to
     * null unless a local base URL is set.
     */
    PAY("pay")
    ;


    /**
     * The string does not always follow the constant name: STOCK_BASE_INFO holds
     * "service_base_info", TONE keeps mixed case, and SHARES_PROJECT uses a hyphen, so code that
     * matches on it must use these exact strings.
     */
    public String type;

    ServerDomainType(String type) {
        this.type = type;
    }
}
