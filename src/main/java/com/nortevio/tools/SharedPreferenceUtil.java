package com.nortevio.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Every helper without a name argument uses the one default file named after the package. Writes
 * use commit(), which blocks the calling thread until the data is on disk. Its boolean result is
 * ignored.
 */
public class SharedPreferenceUtil {
    /**
     * Stored data is looked up by these exact strings. Changing a value, even to fix its spelling,
     * leaves data saved under the old key unread.
     */
    public static final String KEY_HOMEWORK_CLOSE_DATE = "key_homeworkCloseDate";                 //课后作业收盘日期
    public static final String KEY_SHOWCHAT = "key_isShowChat";
    public static final String KEY_SAVEDEBUG = "key_saveDebug";                                    //是否为Debug模式
    public static final String KEY_PUSH_SAVE_DATE_COUNT  = "key_pushSaveDateCount";               //存储push记录的条数
    public static final String KEY_PUSH_SAVE_DATE  = "key_pushSaveDate";                          //存储push记录
    public static final String KEY_PUSH_CANCEL = "key_pushCancel";                                 //用户是否允许接收push
    public static final String CountDownTimer = "count_down_timer";
    public static final String KEY_HOWE_STOCKSCHOOLSTATUS_PUSHED = "key_homeStockSchoolStatus_pushed"; // 是否推送股校课程到首页弹框
    public static final String KEY_IS_APP_FIRST_START = "key_is_app_first_start";                //是否是第一次启动
    public static final String KEY_IS_APP_FIRST_START_WITHAD = "key_is_app_first_startWithAd";   //是否是第一次启动广告
    public static final String KEY_APP_MAINPAGE_AD_TIME = "key_app_mainPage_ad_time";
    public static final String KEY_NEWS_HISTORY = "new_history";                                   //所有的咨询在一起
    public static final String KEY_MAIN_GUIDE = "main_guide";
    public static final String KEY_SPLASH_AD_VERSION = "key_spalsh_ad_version";               // 闪屏广告版本
    public static final String KEY_SPLASH_AD_INDEX = "key_spalsh_ad_index";                   // 闪屏广告索引
    public static final String KEY_SPLASH_AD = "key_spalsh_ad";                                // 闪屏广告
    public static final String KEY_SPLASH_ADS = "key_spalsh_ads";                                // 闪屏广告集合
    public static final String KEY_MESSAGEPROXY_VERSION = "key_messageproxy_version";            //获取消息代理最后一次更新的版本号
    public static final String KEY_TG_QR_URL = "key_tg_qr_url";                                  //二维码链接
    public static final String KEY_FIRST_SHOW_QUOTE_RISK = "key_first_show_quote_risk";         //是否首次显示行情模块风险提示
    public static final String KEY_APPLIST_REPORT_VERSION = "key_applist_report_version";       //上报的APPLIST的Version

    public static final String KEY_NEW_GLOBALSETTING = "key_new_globalSetting";   //获取全站设置中接口和模块状态接口的数据

    public static final String KEY_VIP_PRIVILEGE = "key_privilege";   //专属客服权益表的数据

    public static final String KEY_OPTIONAL_ACTION = "key_optional_action";
    public static final String KEY_OPTIONAL_TAG_GUIDE = "key_optional_tag_guide";               //自选股引导（导航是否可用）
    public static final String FOLIES_DIALOG = "folies_dialog";                             //记录疯狂日课上一次弹框的时候
    public static final String FILE_PAY_STATUS = "file_pay_status";                             //记录用户在后台的支付状态
    public static final String FILE_SUPER_USER_PERMISSIONS = "file_super_user_permission";             //记录用户在后台的一些办卡信息

    public static final String USER_PERMISSION_FILE = "user_permission_file";                   //用户缓存文件
    public static final String KEY_PAY_STATUS_BY_PHONE_NUMBER = "key_pay_status_by_phone_number"; //记录后台传入的用户支付状态
    public static final String KEY_USER_PERMISSIONS_BY_PHONENUMBER = "key_user_permissions_by_phonenumber"; //记录后台传入的用户办卡信息
    public static final String KEY_SUPER_USER_WITH_ALL_PERMISSIONS = "key_super_user_with_all_permissions"; //记录超级用户权限

    public static final String KEY_SAVED_ABRESULT = "key_saved_abResult";                                    //保存AB结果，判断是否展示新版合约行情
    public static final String KEY_SAVED_HOMEPAGE_AB = "key_saved_homePage_abResult";                                    //保存AB结果，判断是否展示首页竖屏
    public static final String KEY_SAVED_QUOTE_EBUG = "key_saved_quote_debug";                                    //保存quote debug

    public static final String TASK_CUSTOM  = "task_custom";

    public static final String ZHOUBAO_DAY = "zhoubao_day";

    /**
     * TelephoneUtil.isVersionChanged compares this key with PRIVACY_NET_VERSION. Identifier
     * lookups stay blocked until both hold the same non-empty value.
     */
    public static final String PRIVACY_VERSION =  "privacy_version";

    public static final String PRIVACY_NET_VERSION =  "privacy_net_version";

    public static final String PRIVACY_LOGIN_CHECKED = "privacy_login_checked";


    public static final String PRIVACY = "privacy";

    /**
     * Context.MODE_PRIVATE keeps the file readable only by this app.
     */
    public static SharedPreferences getSharedPreference(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * A null or empty name falls back to the default package-named file, so name "" and the
     * overload without a name reach the same data.
     */
    public static SharedPreferences getSharedPreference(Context context, String name) {
        return context.getSharedPreferences(TextUtils.isEmpty(name) ? context.getPackageName() : name, Context.MODE_PRIVATE);
    }

     /**
     * 保存值
     * @param context context
     * @param key key
     * @param value boolean value
     */
    public static void saveBoolean(Context context, String key, boolean value) {
        // A synchronous commit is used, so a read made right after this call sees the new value.
        SharedPreferences.Editor editor = getSharedPreference(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

     /**
     * 保存值
     * @param context context
     * @param name name of SharedPreferanced
     * @param key key
     * @param value boolean value
     */
     public static void saveBoolean(Context context, String name, String key, boolean value) {
         SharedPreferences.Editor editor = getSharedPreference(context, name).edit();
         editor.putBoolean(key, value);
         editor.commit();
     }

    /**
     * 保存值
     * @param context context
     * @param key key
     * @param value long value
     */
    public static void saveLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getSharedPreference(context).edit();
        editor.putLong(key, value);
        editor.commit();
    }

     /**
     * 保存值
     * @param context context
     * @param name name of SharedPreferanced
     * @param key key
     * @param value long value
     */
     public static void saveLong(Context context, String name, String key, long value) {
         SharedPreferences.Editor editor = getSharedPreference(context, name).edit();
         editor.putLong(key, value);
         editor.commit();
     }

    /**
     * 保存值
     * @param context context
     * @param key key
     * @param value int value
     */
    public static void saveInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getSharedPreference(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 保存值
     * @param context context
     * @param key key
     * @param value String value
     */
    public static void saveString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getSharedPreference(context).edit();
        editor.putString(key, value);
        editor.commit();
    }

     /**
     * 保存值
     * @param context context
     * @param name name of SharedPreferanced
     * @param key key
     * @param value String value
     */
     public static void saveString(Context context, String name, String key, String value) {
         SharedPreferences.Editor editor = getSharedPreference(context, name).edit();
         editor.putString(key, value);
         editor.commit();
     }

     /**
     * 删除key
     * @param context context
     * @param key key
     */
    public static void removeKey(Context context, String key) {
        // Removing a key that is not present changes nothing.
        SharedPreferences.Editor editor = getSharedPreference(context).edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 获取储存的值
     * @param context context
     * @param key key
     * @param defaultValue defaultValue
     * @return value saved
     */
    public static String getString(Context context, String key, String defaultValue) {
        return getSharedPreference(context).getString(key, defaultValue);
    }

    /**
     * 获取储存的值
     * @param context context
     * @param name name of SharedPreferanced
     * @param key key
     * @param defaultValue defaultValue
     * @return value saved
     */
    public static String getString(Context context, String name, String key, String defaultValue) {
        return getSharedPreference(context, name).getString(key, defaultValue);
    }

    /**
     * 获取储存的值
     * @param context context
     * @param key key
     * @param defaultValue defaultValue
     * @return value saved
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        // SharedPreferences throws ClassCastException if the key holds a value of another type, so
        // each key must always be written with the same type.
        return getSharedPreference(context).getBoolean(key, defaultValue);
    }

    /**
     * 获取储存的值
     * @param context context
     * @param name name of SharedPreferanced
     * @param key key
     * @param defaultValue defaultValue
     * @return value saved
     */
    public static boolean getBoolean(Context context, String name, String key, boolean defaultValue) {
        return getSharedPreference(context, name).getBoolean(key, defaultValue);
    }

    /**
     * 获取key是否存在
     * @param context context
     * @param key key
     * @return 是否存在
     */
    public static boolean hasKey(Context context, String key) {
        // This tells an absent key apart from a stored value equal to the default.
        return getSharedPreference(context).contains(key);
    }

     /**
     * 获取储存的值
     * @param context context
     * @param key key
     * @return value saved
     */
    public static int getInt(Context context, String key, int defValue) {
        return getSharedPreference(context).getInt(key, defValue);
    }

    public static float getFloat(Context context, String key, float defValue) {
        return getSharedPreference(context).getFloat(key, defValue);
    }

    /**
     * 获取储存的值
     * @param context context
     * @param key key
     * @return value saved
     */
    public static long getLong(Context context, String key, long defValue) {
        return getSharedPreference(context).getLong(key, defValue);
    }

      /**
     * 获取储存的值
     * @param context context
     * @param key key
     * @return value saved
     */
    public static long getLong(Context context, String name, String key, long defValue) {
        return getSharedPreference(context, name).getLong(key, defValue);
    }

    /**
     * Clears every key in the given file, not only the keys defined in this class.
     */
    public static void clearPreference(Context context, SharedPreferences sp) {
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

     /**
     * 清除文件中的内容
     * @param context context
     * @param name  fileName/SharedPreferences name
     */
    public static void clearPreference(Context context, String name) {
        // A null or empty name clears the default file.
        SharedPreferences sp = getSharedPreference(context, name);
        clearPreference(context, sp);
    }


    /**
     * 清除文件中的内容
     * @param context context
     */
    public static void clearPreference(Context context) {
        // The default file also holds the privacy versions and cached device ids. After clearing,
        // getUniqueId computes a new id, and with the random UUID fallback that id differs from
        // the old one.
        SharedPreferences sp = getSharedPreference(context);
        clearPreference(context, sp);
    }

}
