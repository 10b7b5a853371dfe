/*
 * Maps data-API key strings to enum constants, so a request name can be handled as a typed value.
 * Each constant keeps its key in a private field, and getApiByName turns a key back into its
 * constant.
 */
package com.obnoria.weex.bridge;

import android.text.TextUtils;

public enum ApiEnum {
    // 首页轮播图接口
    HOME_BANNER("home_banner"),
    // 首页历史作业的view数量、总数（给天天学习使用）
    HOME_WORK("home_work"),

    // 新人必读轮播图
    NOVICE_BANNER("novice_banner"),
    // 首页-直播间-三分析师-分析总数
    ANALYZE_NUM("analyze_num"),

    // 首页-直播间-老师看盘
    TEACHER_ANALYSIS("teacher_analysis"),
    // 语音界面轮播图
    AUDIO_BANNER("audio_banner"),

    // 首页-学堂-股市学堂
    STOCK_SCHOOL("stock_school"),
    // 补充历史作业
    LACK_HOMEWORK("lack_homework"),

    // 个人中心-首页轮播图
    BANNER_MINE("banner_mine"),
    // 是否购买课程
    HAS_BUY_COURSE("has_buy_course"),

    // 签到列表
    SIGN_IN("sign_in"),

    /**
     * 锦囊课-首页-荐股
     */
    SUGGEST("news_suggest"),

    //获取所有的视频列表
    VIDEO_LIST("news_video"),

    /**
     * 获取所有的热门话题
     */
    HOT_DISCUSS("hot_discuss"),

    /**
     * 7*24快讯
     */
    SEVEN_24("seven_twentyfour");

    private String name;

    ApiEnum(String name) {
        this.name = name;
    }

    /**
     * Scans values() in declaration order and compares with case-sensitive equals. Null or empty
     * input returns null before the scan, and a key that no constant carries returns null after
     * it, so callers must handle null.
     */
    public static ApiEnum getApiByName(String name) {
        if (TextUtils.isEmpty(name)){
            return null;
        }

        for (ApiEnum value : ApiEnum.values()) {
            if (value.name.equals(name)) {
                return value;
            }
        }

        return null;
    }
}
