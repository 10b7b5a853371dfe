/*
 * Maps navigation route strings to enum constants in the same way as ApiEnum: each constant keeps
 * its route key in a private field, and getRouterByName resolves a key back to its constant. Keys
 * mix snake_case and camelCase. Several have the same text as ApiEnum keys, but the two enums are
 * looked up separately, so a shared string never resolves across them.
 */
package com.obnoria.weex.bridge;

import android.text.TextUtils;

public enum RouterEnum {

    HOME_SIGN_IN("score_task"),
    HOME_SHOP("coin_shop"),
    HOME_BOOK("free_book"),
    HOME_SCHOOL("my_school"),
    SEARCH("search"),
    MESSAGE_CENTER("message_center"),
    MINE_MAIN("mine_main"),
    /**
     * 小白必看
     */
    NEW_RIGHT("new_right"),

    /**
     * 新手领取的广告页面
     */
    FREE_BOOK_AD("free_book_ad"),

    /**
     * 行情
     */
    QUOTATION("quotation"),
    WEBVIEW("webview"),
    LOGIN("login"),
    LOGIN_WX("login_wx"),
    SIGN_IN("sign_in"),
    BIND_PHONE("bind_phone"),
    EDIT_USER_INFO("edit_user_info"),
    COIN_RANK("coin_rank"),

    /**
     * 消息页面
     */
    MESSAGE("message"),

    /**
     * 消息提醒设置
     */
    WARNING_SETTING("warning_setting"),

    /**
     * 我的-vip
     */
    MINE_VIP("mine_vip"),

    /**
     * 锦囊课-作业
     */
    CTXS_HOMEWORK("ctxs_homework"),

    /**
     * 锦囊课-课程
     */
    CTXS_COURSE("ctxs_course"),

    /**
     * 设置
     */
    SETTING("setting"),

    /**
     * banner
     */
    BANNER("banner"),

    /**
     * URL Scheme
     */
    SCHEME("scheme"),

    /**
     * 微信小程序
     */
    MINI_APP("mini_app"),

    /**
     * 股市学堂
     */
    STOCK_SCHOOL("stock_school"),

    /**
     * 小额banner活动
     */
    BANNER_AB_TEST("banner_ab_test"),

    /**
     * 相关文章
     */
    NEWS_ARTICLE("news_article"),

    /**
     * 热点资讯
     */
    NEWS_HOT("news_hot"),

    /**
     * 快讯-报价
     */
    QUOTE("quote"),

    /**
     * 快讯-大事件
     */
    BANNER_BIG_EVENT("big_event"),

    OPTIONAL_NEWS("optional_news"),
    OPTIONAL_NOTE("optional_note"),
    /**
     * 研报
     */
    RESEARCH_REPORT("reserch_report"),
    /**
     * 机构研报详情页
     */
    ORG_YANBAO("org_yanbao"),
    ORG_SEARCH("org_search"),
    /**
     * 锦囊课-荐股
     */
    SUGGEST("suggest"),
    /**
     * weex 页面跳转
     */
    WEEX_PAGE("weexPage"),
    /**
     * back
     */
    BACK("back"),

    /**
     * The key is camelCase, so a snake_case form such as nav_root would not match it.
     */
    NAV_ROOT("navRoot"),

    /**
     * tab切换
     */
    TABBAR_CHANGE("tabbar_change"),

    /**
     * 个人中心-随笔
     */
    MINE_SUIBI("mine_suibi"),
    /**
     * 广告弹窗
     */
    HOME_ADALERT("home_adAlert"),

    /**
     * 7*24快讯
     */
    SEVEN_TWENTYFOUR("seven_twentyfour"),
    /**
     * These short keys are matched exactly as written, letter for letter.
     */
    FUTURE_KLINE("future_kline"),
    STRONG_WEAK("strong_weak"),
    XTXG("xtxg"),
    ZNDP("zndp"),
    ZLZJ("zlzj"),
    SCRLT("scrlt"),
    QJZF("qjzf"),
    ZTZZ("ztzz"),
    HQYD("hqyd"),
    SQJZ("sqjz"),
    LHB("lhb"),
    STOCK_AI("stock_ai"),
    WLKX_POLL("wlkx_poll"),
    SQJZ_POLL("sqjz_poll"),
    HJBS_POLL("hjbs_poll"),


    IMAGE_PREVIEW("image_preview"),

    /**
     * 话题详情
     */
    TOPIC_DETAIL("topick_detail"),

    /**
     * 直播间
     */
    LIVE_DETAIL("live_detail"),
    ;

    /**
     * Route key compared by getRouterByName; it is set once by the constructor and never changed
     * afterwards.
     */
    private String name;

    RouterEnum(String name) {
        this.name = name;
    }

    /**
     * Returns the first constant in declaration order whose key equals the input exactly, case
     * included. Null or empty input returns null before the scan and an unknown key returns null
     * after it, so every caller needs a null branch.
     */
    public static RouterEnum getRouterByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        for (RouterEnum value : RouterEnum.values()) {
            if (value.name.equals(name)) {
                return value;
            }
        }

        return null;
    }
}
