/*
 * Holds app-wide settings as public mutable fields, each with a built-in default, so a new
 * instance is usable before any value is assigned. The Chinese title strings are default display
 * texts for the home-page modules and the login screen.
 */
package com.nortevio.data;

public class GlobalSetting {

    public static final String YES = "YES";
    public int efs_countdown = -1;
    public boolean efs_tone_visible = false;
    public boolean efs_topBanner_visible = false;
    public int efs_splashJump_type = 0;

    public int efs_splashJump_textSize = 12;
    /**
     * This is one comma-separated string of integer codes rather than a list, so consumers must
     * split and parse it themselves.
     */
    public String efs_homeFunctionList = "0,4,5,6,7";
    public String efs_default_wxid = "";
    public String efs_eMail = "";

    //首页功能模块名称
    public String efs_title_warning = "2项预警指标 加微信一键开通";
    public String efs_title_cloud = "看云图抓龙头 加微信一键领取";
    public String efs_title_alike = "预测个股走势 加微信一键开通";
    public String efs_title_ai = "AI诊股功能 加微信一键开通";
    public String efs_title_assist = "加助理微信 领强势金股";
    public String efs_title_ask = "加助理微信 咨询你的疑问";

    public String efs_mainLogin_title = "登录，开启你的财富之旅";

    public String efs_privacy_policy; // 隐私政策
    //是否开启一键排查,默认开启
    public boolean efs_riskSweep_enable = true;

    //跳转到微信小程序，是否真的需要登录，默认无需登录
    public boolean efs_jumpMini_needLogin = false;

    //角标跳转到小程序，进入小程序前，是否隐藏广告页
    public boolean efs_launchAdJumpMini_adHidden = false;

}
