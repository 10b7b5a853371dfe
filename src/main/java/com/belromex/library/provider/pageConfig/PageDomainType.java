/*
 * Lists the pages that have a configured web address, and each constant carries a fixed string key
 * in its type field. The constants are the keys of the DXDomainConfig tables. Local-host mode
 * there walks values(), so a new constant gets an entry in that mode even before any table lists
 * it.
 */
package com.belromex.library.provider.pageConfig;

public enum PageDomainType {

    PRIVACY("privacy"),
    DISCLAIMER("disclaimer"),
    PERSONAL_INFO_COLLECT_LIST("personal_info_collect_list"),
    THIRD_PARTY_INFO_COLLECT("third_party_info_collect"),
    USER_SERVICE_AGREEMENT("user_service_agreement"),
    PERMISSION_OPEN("permission_open"),
    CTXS("ctxs"),
    MASTER_CICLE("master_cicle"),
    ARTICLE_URL("articleUrl"),
    ARTICLE_URL_OLD("articleUrl_old"),
    STOCK_NEWS("stockNews"),
    RESET_PASSWORD("reset_password"),
    HOME_TZKT("home_tzkt"),
    ALIKE_KLINE("alike_kLine"),
    NEW_LIVE_PAGE("new_live"),
    CLOUD_CHART("cloud_chart"),
    DIAGNOSE_STOCK("diagnose_stock"),
    TOPIC_DETAILS("topicdetails"),
    BIND_PHONE("bindPhone"),
    FUTURE_KLINE("futureK"),
    FUTURE_KLINE_INFO("futureKInfo"),
    FUTURE_KLINE_DES("future_kline_des"),
    KCB_QUICK("kcb_quick"),
    QUOTE_CHANGE("quoteChange"),
    STOCK_SQUARE("stock_square"),
    //专题入口
    BDW_INFO("bdw_info"),
    HJBS_INFO("hjbs_info"),
    CMFB_INFO("cmfb_info"),
    DKQS_INFO("dkqs_info"),
    HJTD_INFO("hjtd_info"),
    SQJZ_INFO("sqjz_illustration"),
    AIZG_INFO("aizg_info"),
    WLKX_INFO("wlkx_info"),
    JHLD_INFO("jhld_info"),
    MSJP_INFO("msjp_info"),
    SSLJZF_INFO("ssljzf_info"),
    CGKJ_INFO("cgkj_info"),
    ADK_DETAIL("adk_detail"),
    THIRTY_SIX("thirty_six"),
    CHANGE_PHONE("change_phone"),
    FUTURE_PICTURE("future_picture"),
    //特色功能和量化功能界面跳转
    SPECIAL_FUNCTION("special_function"),
    FINANCE_MARKET("finance_market"),
    RISEMINE("risemine"),
    /**
     * This key names a domain rather than a page, and only the TEST table gives it a value.
     */
    H5PAY("h5pay_domain_name"),

    //默认可跳转页
    DEFAULT_JUMP_LINK("default_jump_link")
    ;

    /**
     * Set once by the constructor but public and not final. Keys mix snake_case and camelCase,
     * such as "reset_password" and "articleUrl", so any match on them must use the exact spelling.
     */
    public String type;

    PageDomainType(String type) {
        this.type = type;
    }
}
