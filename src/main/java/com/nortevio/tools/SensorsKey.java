/*
 * Public string constants whose values are analytics event or segment keys. The class has no
 * methods or state. Each value is a literal string and is not checked anywhere in this class, so
 * editing a value changes the exact key string any code using that constant passes on.
 */
package com.nortevio.tools;

/**
 * Values are case-sensitive, mostly lowercase but not all. HOME_HEADLINE and the two AIWEIXIN keys
 * contain capitals, and any code comparing these strings must match that exact case.
 */
public class SensorsKey {

    //7*24资讯
    public static final String SEG_7X24 = "seg_7x24";
    //A股资讯
    public static final String SEG_HUSHEN = "seg_hushen";
    //期货资讯
    public static final String SEG_FUTURE = "seg_future";
    //农产品
    public static final String SEG_NONGCHANPIN = "seg_nongchanpin";
    //新闻
    public static final String SEG_NEWS = "seg_news";
    //投资百科
    public static final String SEG_TZBK = "seg_tzbk";
    //财经日历
    public static final String SEG_CAIJINGRILI = "seg_caijingrili";
    /**
     * The values of these constants are their lowercase names, except that HOME_HEADLINE's value
     * keeps a capital L.
     */
    public static final String SEG_SPKT = "seg_spkt";
    public static final String SEG_TOUTIAO = "seg_toutiao";
    public static final String HOME_BJZL = "home_bjzl";
    //音视频
    public static final String HOME_VIDEO = "home_video";
    //学习专区
    public static final String HOME_STUDY = "home_study";

    public static final String HOME_NOTICE = "home_notice";

    public static final String HOME_NEWS = "home_news";

    /**
     * The space before the semicolon on this line and on the lines that follow does not change the
     * value.
     */
    public static final String SEG_NENGHUA = "seg_nenghua" ;

    //打卡
    public static final String SEG_DAKA = "seg_daka" ;
    public static final String SEG_YOUSE = "seg_youse" ;
    //港美股
    public static final String SEG_GANGMEIGU = "seg_gangmeigu" ;
    public static final String HOME_RQGS = "home_rqgs" ;
    public static final String HOME_GGW = "home_ggw" ;
    //头条
    public static final String HOME_HEADLINE= "home_headLine" ;
    //微牛学院
    public static final String HOME_WNYX= "home_wnyx" ;
    public static final String HOME_SERVICE = "home_service" ;

    //AI微信关注弹窗
    public static final String AIWEIXIN_ALERT = "AIWeixin_Alert";
    //AI会员跳转微信关注
    public static final String AIWEIXIN_TAP = "AIWeixin_tap";
}
