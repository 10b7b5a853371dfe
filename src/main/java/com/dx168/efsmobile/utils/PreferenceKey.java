/*
 * Holds the string keys under which the app saves and reads back small values: flags for guides
 * and dialogs already shown, push and feature switches, dates and counters, login and user
 * details, and cached page data. The class has only constants, with no state or methods. A stored
 * entry is found by a constant's value, not its name. A constant can be renamed freely, but
 * changing a value leaves anything saved under the old string unread. Two constants with the same
 * value would share one entry, so a new key needs a string not already used here.
 */
package com.dx168.efsmobile.utils;

/**
 * 常量类(key注意前缀按照新规范设置)-下次添加需要按照缓存类型分类
 * SP 服务器缓存
 * CACHE 本地缓存
 */
public class PreferenceKey {
    /**
     * 开场引导页是否曾经显示过
     */
    public static final String KEY_SPLASH_SHOWN = "splash_shown";
    //首次登陆公司
    public static final String KEY_CSR_INFO = "csr_info";
    //注册问卷是否完成
    public static final String KEY_CSR_CAN_CALL = "csr_can_call";

    /**
     * 首页引导蒙层是否曾经显示过
     */
    public static final String KEY_GUIDE_HOME_SHOWN = "guide_home_shown";
    /**
     * 专家推荐引导蒙层是否曾经显示过
     */
    public static final String KEY_GUIDE_EXPERT_SHOWN = "guide_expert_shown";
    /**
     * 微信登录开关
     */
    public static final String KEY_SWITCH_WX_LOGIN = "switch_wx_login";
    /**
     * 服务端修改了自定义的key
     */
    public static final String KEY_CUSTOM_CHANGED = "custom_changed";
    /**
     * 本地的自定义key是什么
     */
    public static final String KEY_CUSTOM_VER = "custom_ver";

    /**
     * 用户第一次点击即时消息
     */
    public static final String KEY_HIGHLIHT_FIRST = "highlihtfirst";

    /**
     * The value keeps a "key_" prefix that neighbours such as "custom_changed" lack; the exact
     * string must stay as it is for earlier saved data to be found.
     */
    public static final String KEY_CUSTOM_TAB = "key_custom_tab";

    public static final String KEY_CUSTOM_ADVERTISING = "key_custom_advertising";

    /**
     * 记录上次交易登录账号的用户名
     */
    public static final String KEY_LAST_LOGIN_USER_NAME = "last_login_user_name";

    //recordId
    public static final String KEY_RECORD_ID = "record_id";

    //是否是第一次进入交易界面
    public static final String KEY_IS_FIRST_INIT_TRADE = "is_first_init_trade";

    //用户的手机号
    public static final String KEY_PHONE_NUMBER = "efs.secretary.callMeBackPhone";

    //房间id
    public static final String KEY_ROOM_ID = "room_id";

    //开房时间
    public static final String KEY_ROOM_TIME = "room_time";

    //最后登录的交易平台
    public static final String KEY_LAST_TRADE_LOGIN_PLATFORM = "last_trade_login_platform";
    //行情分页缓存
    public static final String KEY_USER_SELECTED_QUOTE_CATEGORIES ="user_selected_quote_categories";

    /**
     * These four switches form two pairs whose values differ only in the leading "ssy." or "bsy."
     * segment, so each pair is two independent entries and setting one leaves the other untouched.
     */
    public static final String KEY_SY_HIDE_CHAT = "ssy.common.hideChat";  //隐藏与理财师聊天
    public static final String KEY_SY_HIDE_OPEN_ACCOUNT = "ssy.common.hideOpenAccount";  //隐藏与理财师开户
    public static final String KEY_BY_HIDE_CHAT = "bsy.common.hideChat";      //隐藏与理财师聊天
    public static final String KEY_BY_HIDE_OPEN_ACCOUNT = "bsy.common.hideOpenAccount";  //隐藏与理财师开户

    /**
     * These values are camelCase with no separator, unlike most snake_case keys here; the cooldown
     * and the error count are kept under separate entries.
     */
    public static final String KEY_SET_GESTURE_COOLDOWN="setGestureCooldown";//手势密码登陆页面设置时间
    public static final String KEY_SET_GESTURE_ERRORTIME="setGestureErrorTime";//手势密码登陆页面错误次数

    //推荐投顾页面使用，标识用户重新拉取了推荐列表数据
    public static final String KEY_TRADE_RECOMMEND_CLOSED = "key_trade_recommend";

    //记录是否从公告落地页进入过APP
    public static final String KEY_LAUNCH_ACTIVITY = "launch_activity";
    //记录进入次数
    public static final String KEY_LAUNCH_ACTIVITY_TIMES = "launch_activity_times";
    //另一个公告推送落地页面标记
    public static final String KEY_INFORMATION_LAUNCH_ACTIVITY = "information_launch_activity";
    /**
     * Mirrors KEY_LAUNCH_ACTIVITY_TIMES: the value is the flag's value on the line above plus
     * "_times", so each landing page has its own count.
     */
    public static final String KEY_INFORMATION_LAUNCH_ACTIVITY_TIMES = "information_launch_activity_times";

    //首次使用APP
    public static final String KEY_FIRST_USE = "first_use";
    //用户信息
    public static final String KEY_USER_INFO = "user_info";
    /**
     * "cache_last_bid" is also the start of KEY_CACHE_LAST_BID_CLOSE_TIMES further down, but the
     * two are separate entries because lookup uses the whole string.
     */
    public static final String KEY_CACHE_LAST_BID = "cache_last_bid";

    public static final String KEY_BIND_VARIF_TIME = "key_bind_varif_time";
    /**
     * 行情推送switch开关
     */
    public static final String KEY_SWITCH_QUOTEPUSH = "switch_quotePush";
    /**
     * 每天立即关闭次数
     */
    public static final String KEY_CACHE_LAST_BID_CLOSE_TIMES = "cache_last_bid_close_times";

    /**
     * 第一次打开系统通知弹窗的日期
     */
    public static final String KEY_OPEN_SYSTEM_NOTIFY_DIALOG = "key_open_system_notify_dialog";

    /**
     * 第二次打开系统通知弹窗的日期
     */
    public static final String KEY_SECOND_SYSTEM_NOTIFY_DIALOG = "key_second_system_notify_dialog";

    /**
     * 首页今日精选关闭日期
     */
    public static final String KEY_CLOSE_TODAY_SELECT_DATE = "key_close_today_select_data";

    /**
     * 行情推送-资讯推送开关
     */
    public static final String KEY_SWITCH_PUSH = "switch_newsPush";

    public static final String KEY_CHAT_LATEST_TIME = "chat_latest_time";
    public static final String KEY_CHAT_GUIDE_SHOWED = "chat_guide_showed";
    public static final String KEY_MAIN_GUIDE_SHOWED = "key_main_guide";
    /**
     * Unlike its neighbours, this value ends in an underscore and the name calls it a prefix, so
     * it reads as the start of a key with a suffix joined on; for example, adding "abc" gives
     * "quote_guide_showed_abc", a different entry from the bare prefix.
     */
    public static final String KEY_QUOTE_GUIDE_SHOWED_PREFIX = "quote_guide_showed_";

    /**
     * 设置是否有新的消息点
     */
    public static final String KEY_HAS_NEW_POINT = "has_new_point";
    /**
     * 留言
     */
    public static final String KEY_HAS_NEW_CHAT = "has_new_chat";
    /**
     * 直播聊天
     */
    public static final String KEY_HAS_NEW_LIVE_CHAT = "has_new_live_chat";

    /**
     * The value uses the dotted style of "efs.secretary.callMeBackPhone" rather than snake_case.
     */
    public static final String KEY_DISCOVER_DESCRIPTION = "efs.discovery.subtitles";

    /**
     * The constant name begins "SQJZ" while the value begins "hqjz"; entries are stored under the
     * value, "hqjzSettingOnlyPush".
     */
    public static final String SQJZ_SETTING_ONLY_PUSH = "hqjzSettingOnlyPush";

    public static final String ABNORMAL_SETTING_ONLY_PUSH = "abnormalSettingOnlyPush";

    /**
     * This prefix is also the start of "abnormalSettingOnlyPush" on the line above, so appending
     * "OnlyPush" to it would produce exactly that other key.
     */
    public static final String ABNORMAL_SETTING_PREFIX = "abnormalSetting";

    public static final String KEY_SUBSCRIPTION = "subscription";

    /**
     * "abnormal_setting" is snake_case, so it never names the same entry as the camelCase
     * "abnormalSetting" prefix.
     */
    public static final String KEY_ABNORMAL = "abnormal_setting";

    //投顾分类
    public static final String KEY_YG_INVEST_CLASS = "yg.investment.class";

    //投顾分类
    public static final String KEY_DX_INVEST_CLASS = "dx.investment.class";


    /**
     * WXEntryActivity中微信openId cache
     */
    public static final String KEY_WX_ID = "key_wx_id";

    /**
     * Both news values end in "_" and read as prefixes to which something is appended; the entry
     * names differ in "info" and "cache", so they do not overlap.
     */
    public static final String KEY_NEWS_INFO_ = "key_news_info_";

    public static final String KEY_NEWS_CACHE = "key_news_cache_";

    public static final String KEY_TEXTSIZE_CHANGE_DEFAULT = "text_size_change_is_default";

    //内盘期货指引
    public static final String KEY_FUTUREK_FIRST="key_futurek_first";

    //主页精选栏目
    public static final String KEY_CUSTOM_TAB_BUBBLE_CLICKED = "key_custom_tab_bubble_clicked";//气泡是否用户点击过

    public static final String KEY_CACHE_MESSAGE_IGNORE_TIME = "message_ignore_time";
    /**
     * This value ends in an underscore and the ignore-time value above does not, so only the
     * update time reads as a prefix taking a suffix.
     */
    public static final String KEY_CACHE_MESSAGE_UPDATE_TIME = "message_update_time_";

    // 关闭系统通知 dialog 关闭次数
    public static final String KEY_CLOSE_SYSTEM_NOTIFY_DIALOG_DATE = "key_close_system_notify_dialog_date";

    //hot搜索 是否用于自定义tab的判断
    public static final String KEY_HOT_SEARCH_TO_CUSTOM="key_hot_search";

    //内盘期货报价列表顶部10条展示次数
    public static final String KEY_CUSTOM_LIST_FIRST_CONTAINS_10_ITEMS="key_custom_list_first_contains_10_items";

    public static final String KEY_MENU_WLKX = "key_menu_wlkx";

    public static final String KEY_UNLOCK_STATUS = "key_unlock_status";
    /**
     * 记录用户设置的语音播放状态——默认播放
     */
    public static final String KEY_VOICE_CALL_STATUS = "voice_call_status";

    /**
     * 直播聊天说明-露出三次不在露出
     */
    public static final String KEY_CUSTOM_SCENE_CARD_SHOW="key_custom_scene_card_show";

    /*首页缓存数据-重新整理规范命名了key*/
    //======================================================首页缓存START===============================
    /*缓存首页数据-sp*/
    public static final String KEY_SP_HOME_CACHE = "sp_cache_home_data";
    /*缓存首页数据-一财-sp*/
    public static final String KEY_SP_HOME_FINANCIAL = "sp_cache_home_financial";
    /*缓存数据--底部tab：直播间-sp*/
    public static final String  KEY_SP_HOME_LIVE = "sp_cache_home_live";
    /*缓存数据--专栏-原版-sp*/
    public static final String KEY_SP_HOME_COLUMN = "sp_cache_home_column_new";
    /*缓存数据--日历-原版-sp*/
    public static final String KEY_SP_HOME_CALENDAR = "sp_cache_home_calendar";
    /*缓存数据--关注要闻-原版-sp*/
    public static final String KEY_SP_HOME_IMPORTEVENT = "sp_cache_home_importevent";
    /*缓存数据--要闻快递-原版-sp*/
    public static final String KEY_SP_HOME_NEWSEXPRESS = "sp_cache_home_newsexpress";
    /*缓存首页计划数量来判定是否有网络数据*/
    public static final String KEY_CACHE_PUBLISHED_ACTIVITIES = "cache_published_activities";

    /**
     * These "cache_home_*" values lack the leading "sp_" of the KEY_SP_HOME_* group, e.g.
     * "cache_home_calendar" versus "sp_cache_home_calendar", so the two groups never share an
     * entry.
     */
    public static final String KEY_CACHE_HOME_CALENDAR = "cache_home_calendar";

    public static final String KEY_CACHE_HOME_IMPORTEVENT = "cache_home_importevent";

    public static final String KEY_CACHE_HOME_NEWSEXPRESS = "cache_home_newsexpress";

    /**
     * Like KEY_SP_HOME_COLUMN, the value ends in "_new" while the constant name does not.
     */
    public static final String KEY_CACHE_HOME_COLUMN = "cache_home_column_new";

    public static final String KEY_CACHE_HOME_SWIP = "cache_home_swip";

    public static final String KEY_CACHE_TWENTY_FOUR_HOUR = "cache_7_24";

    public static final String KEY_CACHE_DYNAMIC_LIST = "cache_dynamic_list";

    /**
     * The value ends in "_times" although the name says TIME; reading earlier data depends on the
     * string, not the name.
     */
    public static final String KEY_CACHE_DYNAMIC_LIST_LAST_LOAD_TIME = "cache_dynamic_list_last_load_times";

    /**
     * 首页直播相关item， sp缓存
     */
    public static final String KEY_SP_HOME_LIVE_TEACHER = "key_sp_home_live_teacher";
    /**
     * The live-related keys from here on keep a "key_sp_" prefix, unlike the "sp_cache_home_"
     * values at the start of this section.
     */
    public static final String KEY_SP_HOME_HEAD_LINE = "key_sp_home_head_line";
    public static final String KEY_SP_HOME_LIVE_BANNER = "key_sp_home_live_banner";
    public static final String KEY_SP_HOME_LIVE_ROOM = "key_sp_home_live_room";

    public static final String KEY_SP_TODAY_SELECT = "key_sp_today_select";
    public static final String KEY_SP_HOME_AD = "sp_cache_home_ad";//首页悬浮广告

    /**
     * The name starts KEY_SP_, but the value "message_center" has neither a "key_" nor an "sp_"
     * prefix.
     */
    public static final String KEY_SP_MESSAGE_CENTER = "message_center";

    //视觉升级过度版本 - 精选练习数据结构
    public static final String KEY_SP_HOME_DAILY = "key_sp_home_daily";
    public static final String KEY_SP_HOME_ROUND_IMAGE = "key_sp_home_round_image";

    //视觉升级过度版本 - 沉浸vip
    public static final String KEY_SP_HOME_VIP_SERVICE_VISITOR = "sp_cache_home_vip_service_visitor";
}
