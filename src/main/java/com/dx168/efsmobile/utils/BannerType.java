/*
 * Ties each ad placement to the string key it is looked up by, an integer scene and a preload
 * flag, and from() resolves a key back to its constant. Constants built with the key-only
 * constructor keep scene at 0 and needPreload false. The two-argument form also leaves needPreload
 * false, so only the three-argument constants can report true.
 */
package com.dx168.efsmobile.utils;

import android.text.TextUtils;

/**
 * 广告的类型
 */
public enum BannerType {

    Home_Guide("ab_test_homeNovice"), //首页新手指南
    Gift("ab_test_giftPackage", 9), //礼包大厅
    Message("ab_test_messageCenter", 10),//消息中心
    Home_Audio("ab_test_homeHear", 11),//精选
    Me("ab_test_mine", 12),//我的
    Info_List("ab_test_information", 13),//资讯列表
    Register("ab_test_register", 16),//注册轮播
    Start_Page("start_Page", WechatSubscribeScene.SCENE_SPLASH_ACTIVE),//启动页
    Quote_Detail("hjbs_page", 33),//详情页底部
    MARKET_BANNER("market_banner", 35),//行情页底部轮播
    MARKET_AIZG("market_aizg", 31, true),//自选AI提醒
    STOCK_AIZG("stock_aizg", 24, true),//行情AI提醒
    VIP_HJBS("vip_hjbs", 8, true),//黄金爆上
    HJBS_PAGE("HJBS_page", 8, true),//黄金爆上入口
    SQJZ_PAGE("sqjz_page", 8, true),//实丘见至入口
    BDW_PAGE("bdw_page", 8, true),//宝得王入口
    HJTD_PAGE("hjtd_page", 8, true),
    @Deprecated VIP_CMFB("vip_cmfb", 8), VIP_SQJZ("vip_sqjz", 8, true), //石丘见至
    VIP_BDW("vip_bdw", 8, true),//宝得王
    @Deprecated VIP_DKQS("vip_dkqs", 8), VIP_HJTD("vip_hjtd", 8, true),//黄金通道
    @Deprecated VIP_BUTTON("vip_button", 34), HOME_POPUP("home_popup"), //首页弹窗
    SEARCH_BANNER("search_banner", 22),//搜索页面搜索按钮下方广告
    ZX_BANNER("zx_banner", 22),//行情-批期货-资讯下方推荐栏
    HOME_FLOAT("home_float"), HOME_AIZG("home_aizg", 8, true),//自选AI标签
    WLKX_PAGE("wlkx_page", 8, true), SSLJTAB("ssljtab", 8, true),//广告tab
    JHLD("jhld", 8, true), MSJP("msjp", 8, true),//闽商精品
    QSQN("qsqn", 8, true), JJLD("jjld", 8, true),
    CDXF("cdxf", 8, true), GGT("article_remind_ggt", 8, true),//港股通AI
    XSM("pk_xsm", 8, true), DSX("pk_dsx", 8, true), //订三下PK
    GXS("pk_gxs", 8, true), DKZB("ddzb", 8);//每周专业导师

    private String key; // 广告重要的key
    /**
     * Stays 0 for constants created without a scene, such as Home_Guide, HOME_POPUP and
     * HOME_FLOAT.
     */
    private int scene; //场景标签 如果预加载需对应第一个场景
    private boolean needPreload;

    BannerType(String key) {
        this.key = key;
    }

    BannerType(String key, int scene) {
        this.key = key;
        this.scene = scene;
    }

    BannerType(String key, int scene, boolean needPreload) {
        this.key = key;
        this.scene = scene;
        this.needPreload = needPreload;
    }

    /**
     * Linear scan with the case-sensitive TextUtils.equals, so "hjbs_page" gives Quote_Detail and
     * "HJBS_page" gives HJBS_PAGE. Every key is distinct, so at most one constant matches. An
     * unknown key, or null, returns null because no constant has a null key.
     */
    public static BannerType from(String key) {
        BannerType[] bannerTypes = BannerType.values();
        for (BannerType item : bannerTypes) {
            if (TextUtils.equals(item.key, key)) {
                return item;
            }
        }
        return null;
    }

    public String getKey() {
        return key;
    }

    public int getScene() {
        return scene;
    }

    public boolean isNeedPreload() {
        return needPreload;
    }
}
