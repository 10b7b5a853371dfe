/*
 * Gathers app-wide helpers that read a bundled global settings JSON, persist small flags and
 * cached lists in shared preferences, compare dotted version strings and classify the install
 * channel by build variant. The settings getters share one static GlobalSetting, which whichever
 * getter runs first loads lazily from the local config. Every later getter reads that same object
 * until clearGlobalSettingCache resets it. When the load yields null, each getter returns its own
 * hard-coded fallback, and the load is tried again on the next call. The wx id is cached the same
 * way in a static string, which saveWxId empties so that the next getWxID rereads preferences.
 */
package com.dx168.efsmobile.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nortevio.data.AppList;
import com.nortevio.data.DxActivity;
import com.nortevio.data.GlobalSetting;
import com.nortevio.data.RiskAppInfo;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.config.LocalConfigHelper;
import com.dx168.efsmobile.widgets.BaseOneButtonDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class Util {

    /**
     * Lazily loaded settings shared by every getter below. Null means either not loaded yet or the
     * last load returned null, so the next getter call tries again.
     */
    private static GlobalSetting globalSetting;
    /**
     * Memory cache of the wx id. A null or empty value makes getWxID read preferences again.
     */
    public static String wxId;
    public static String miniSource;

    /**
     * 获取内置的风控APP列表
     *
     * @return
     */
    public static List<RiskAppInfo> getAppList(Context context) {
        // The anonymous subclass keeps the generic AppList type at runtime so the config loader
        // can deserialize into it.
        TypeToken<AppList> appInfoListType = new TypeToken<AppList>() {
        };
        // Unlike the settings getters, this list is not cached, so each call loads appList.json
        // again.
        AppList appList = LocalConfigHelper.getLocalConfigInfo(context, appInfoListType, "appList.json");
        // When the loader returns null, callers get an empty list rather than null and can iterate
        // directly.
        if (appList == null) {
            return new ArrayList<>();
        }
        return appList.appList;
    }

    /**
     * 获取默认的微信ID
     * @param context
     * @return
     */
    public static String getDefaultWxId(Context context){
        // Same lazy-load pattern as every settings getter below: load once, keep the object in the
        // static field and reuse it.
        if (globalSetting == null) {
            TypeToken<GlobalSetting> globalSettingType = new TypeToken<GlobalSetting>() {
            };
            globalSetting = LocalConfigHelper.getLocalConfigInfo(context, globalSettingType, "globalSetting.json");
        }
        // Only a failed load falls back to the string resource. A loaded object whose field is
        // null still returns that null.
        if (globalSetting == null) {
            return context.getResources().getString(R.string.default_wx_id);
        }
        return globalSetting.efs_default_wxid;
    }

    /**
     * 获取预警标题
     *
     * @param context
     * @return
     */
    public static String getWarningTitle(Context context) {
        if (globalSetting == null) {
            TypeToken<GlobalSetting> type = new TypeToken<GlobalSetting>() {
            };
            globalSetting = LocalConfigHelper.getLocalConfigInfo(context, type, "globalSetting.json");
        }
        // The fixed text is used only when the settings could not be loaded; the same holds for
        // each text getter below.
        if (globalSetting == null) {
            return "12项预警指标 加微信一键开通";
        }
        return globalSetting.efs_title_warning;
    }

    /**
     * 获取splash页面广告的倒计时时间
     *
     * @return
     */
    public static int getSplashCountdown(Context context) {
        if (globalSetting == null) {
            TypeToken<GlobalSetting> type = new TypeToken<GlobalSetting>() {
            };
            globalSetting = LocalConfigHelper.getLocalConfigInfo(context, type, "globalSetting.json");
        }
        // -1 is returned only when settings could not be loaded.
        if (globalSetting == null) {
            return -1;
        }
        return globalSetting.efs_countdown;
    }

    /**
     * 获取home页面的功能项
     *
     * @param context
     * @return
     */
    public static String getHomeFunctionList(Context context) {
        if (globalSetting == null) {
            TypeToken<GlobalSetting> type = new TypeToken<GlobalSetting>() {
            };
            globalSetting = LocalConfigHelper.getLocalConfigInfo(context, type, "globalSetting.json");
        }
        if (globalSetting == null) {
            // The fallback is a comma-separated string of five numbers, returned as is.
            return "0,4,5,6,7";
        }
        return globalSetting.efs_homeFunctionList;
    }

    /**
     * true 首页绿色语音入口是否显示
     *
     * @param context
     * @return
     */
    public static boolean getTOneVisible(Context context) {
        if (globalSetting == null) {
            TypeToken<GlobalSetting> type = new TypeToken<GlobalSetting>() {
            };
            globalSetting = LocalConfigHelper.getLocalConfigInfo(context, type, "globalSetting.json");
        }
        if (globalSetting == null) {
            return false;
        }
        return globalSetting.efs_tone_visible;
    }

    /**
     * 首页banner的显示隐藏
     *
     * @param context
     * @return true 显示， false 隐藏
     */
    public static boolean getTopBannerVisible(Context context) {
        if (globalSetting == null) {
            TypeToken<GlobalSetting> type = new TypeToken<GlobalSetting>() {
            };
            globalSetting = LocalConfigHelper.getLocalConfigInfo(context, type, "globalSetting.json");
        }
        if (globalSetting == null) {
            return false;
        }
        return globalSetting.efs_topBanner_visible;
    }

    /**
     * 获取我页面官网云的标题
     *
     * @param context
     * @return
     */
    public static String getCloudTitle(Context context) {
        if (globalSetting == null) {
            TypeToken<GlobalSetting> type = new TypeToken<GlobalSetting>() {
            };
            globalSetting = LocalConfigHelper.getLocalConfigInfo(context, type, "globalSetting.json");
        }
        if (globalSetting == null) {
            return "看云图抓龙头 加微信一键领取";
        }
        return globalSetting.efs_title_cloud;
    }

    /**
     * 获取我页面的ai诊股
     *
     * @param context
     * @return
     */
    public static String getAiTitle(Context context) {
        if (globalSetting == null) {
            TypeToken<GlobalSetting> type = new TypeToken<GlobalSetting>() {
            };
            globalSetting = LocalConfigHelper.getLocalConfigInfo(context, type, "globalSetting.json");
        }
        if (globalSetting == null) {
            return "AI诊股功能 加微信一键开通";
        }
        return globalSetting.efs_title_ai;
    }

    /**
     * 获取我主登录页面的标题
     *
     * @param context
     * @return
     */
    public static String getMainLoginTitle(Context context) {
        if (globalSetting == null) {
            TypeToken<GlobalSetting> type = new TypeToken<GlobalSetting>() {
            };
            globalSetting = LocalConfigHelper.getLocalConfigInfo(context, type, "globalSetting.json");
        }
        if (globalSetting == null) {
            return "登录，开启你的财富之旅";
        }
        return globalSetting.efs_mainLogin_title;
    }

    /**
     * 获取我我们的邮箱
     *
     * @param context
     * @return
     */
    public static String getEmail(Context context) {
        if (globalSetting == null) {
            TypeToken<GlobalSetting> type = new TypeToken<GlobalSetting>() {
            };
            globalSetting = LocalConfigHelper.getLocalConfigInfo(context, type, "globalSetting.json");
        }
        if (globalSetting == null) {
            return "support@mail.example";
        }
        return globalSetting.efs_eMail;
    }

    /**
     * 获取我页面加加微信入口的文案
     *
     * @param context
     * @return
     */
    public static String getAssistTitle(Context context) {
        if (globalSetting == null) {
            TypeToken<GlobalSetting> type = new TypeToken<GlobalSetting>() {
            };
            globalSetting = LocalConfigHelper.getLocalConfigInfo(context, type, "globalSetting.json");
        }
        if (globalSetting == null) {
            return "加助理微信 领强势金股";
        }
        return globalSetting.efs_title_assist;
    }

    /**
     * 获取我页面ask的标题
     *
     * @param context
     * @return
     */
    public static String getAskTitle(Context context) {
        if (globalSetting == null) {
            TypeToken<GlobalSetting> type = new TypeToken<GlobalSetting>() {
            };
            globalSetting = LocalConfigHelper.getLocalConfigInfo(context, type, "globalSetting.json");
        }
        if (globalSetting == null) {
            return "加助理微信 咨询你的疑问";
        }
        return globalSetting.efs_title_ask;
    }

    /**
     * 是否开启风险扫描
     *
     * @param context
     * @return
     */

    public static boolean isRiskSweepEnabled(Context context) {
        if (globalSetting == null) {
            TypeToken<GlobalSetting> type = new TypeToken<GlobalSetting>() {
            };
            globalSetting = LocalConfigHelper.getLocalConfigInfo(context, type, "globalSetting.json");
        }
        if (globalSetting == null) {
            // Risk sweep defaults to enabled when settings are missing, unlike the nearby boolean
            // getters, which default to false.
            return true;
        }
        return globalSetting.efs_riskSweep_enable;
    }

    /**
     * 获取跳转小程序是否登陆的配置
     * @param context
     * @return
     */
    public static boolean jumpMiniNeedLogin(Context context) {
        if (globalSetting == null) {
            TypeToken<GlobalSetting> type = new TypeToken<GlobalSetting>() {
            };
            globalSetting = LocalConfigHelper.getLocalConfigInfo(context, type, "globalSetting.json");
        }
        if (globalSetting == null) {
            return false;
        }
        return globalSetting.efs_jumpMini_needLogin;
    }

    /**
     * splash页上的广告是否需要隐藏
     *@param context
     * @return true 隐藏 false 显示
     */
    public static boolean splashAdNeedHidden(Context context) {
        if (globalSetting == null) {
            TypeToken<GlobalSetting> type = new TypeToken<GlobalSetting>() {
            };
            globalSetting = LocalConfigHelper.getLocalConfigInfo(context, type, "globalSetting.json");
        }
        if (globalSetting == null) {
            // False here means the splash ad stays visible, per the method's stated return values.
            return false;
        }
        return globalSetting.efs_launchAdJumpMini_adHidden;
    }
    /**
     * 获取个股走势的标题
     *
     * @param context
     * @return
     */
    public static String getAlikeTitle(Context context) {
        if (globalSetting == null) {
            TypeToken<GlobalSetting> type = new TypeToken<GlobalSetting>() {
            };
            globalSetting = LocalConfigHelper.getLocalConfigInfo(context, type, "globalSetting.json");
        }
        if (globalSetting == null) {
            return "预测个股走势 加微信一键开通";
        }
        return globalSetting.efs_title_alike;
    }

    /**
     * 获取splash页面跳转按钮字体大小
     * @param context
     * @return
     */
    public static int getSplashJumpTextSize(Context context) {
        if (globalSetting == null) {
            TypeToken<GlobalSetting> type = new TypeToken<GlobalSetting>() {
            };
            globalSetting = LocalConfigHelper.getLocalConfigInfo(context, type, "globalSetting.json");
        }
        // The fallback text size 16, and the type 12 below, apply only when settings fail to load.
        if (globalSetting == null) {
            return 16;
        }
        return globalSetting.efs_splashJump_textSize;
    }

    /**
     * 获取splash页面跳转按钮字体类型
     * @param context
     * @return
     */
    public static int getSplashJumpTextType(Context context) {
        if (globalSetting == null) {
            TypeToken<GlobalSetting> type = new TypeToken<GlobalSetting>() {
            };
            globalSetting = LocalConfigHelper.getLocalConfigInfo(context, type, "globalSetting.json");
        }
        if (globalSetting == null) {
            return 12;
        }
        return globalSetting.efs_splashJump_type;
    }

    /**
     * 设置App版本
     * @param context
     * @param appVersion
     */
    public static void setAppVersion(Context context, String appVersion){
        // Saved under one fixed key, not suffixed with a username the way getKey builds keys.
        SharedPreferenceUtil.saveString(context,KEY_APP_VERSION,appVersion);
    }

    /**
     * 获取App版本
     * @param context
     * @return
     */
    public static String getAppVersion(Context context){
        // Returns "0" when nothing was ever saved, which compareVersionName treats as lower than
        // any version whose first part is positive.
        return SharedPreferenceUtil.getString(context,KEY_APP_VERSION,"0");
    }
    private static final String KEY_APP_VERSION = "key_app_version";

    /**
     * True when the stored version is lower than 2.9.6, including the never-saved case: "0" vs
     * "2.9.6" compares 0 < 2 and returns true, while "2.9.6" itself returns false.
     */
    public static boolean compareIsNewVersion(Context context){
        String appVersion = getAppVersion(context);
        boolean isNewVersion = compareVersionName(appVersion,"2.9.6");
        return isNewVersion;
    }

    /**
     * Builds a per-user key by joining the prefix and the current username with an underscore, for
     * example prefix_name.
     */
    private static String getKey(Context context,String prefix){
        return prefix+"_"+UserHelper.getInstance(context).getUserInfo().getUsername();
    }


    private static final String KEY_CUSTOM_LIST_FIRST_CONTAINS_10_ITEMS = "key_custom_list_first_contains_10_items";
    /**
     * Any exception from the write is caught and printed, so callers never see one from this save.
     */
    public static void saveCustomListFirstContains10Items(Context context, boolean contains10ITems) {
        try {
            SharedPreferenceUtil.saveBoolean(context, KEY_CUSTOM_LIST_FIRST_CONTAINS_10_ITEMS, contains10ITems);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean getCustomListFirstContains10Items(Context context) {
        SharedPreferences sharedPreferences =
                SharedPreferenceUtil.getSharedPreference(context);
        // Defaults to false when the flag was never saved.
        return sharedPreferences.getBoolean(KEY_CUSTOM_LIST_FIRST_CONTAINS_10_ITEMS, false);
    }

    private static final String CACHED_DX_ACTIVITY_LIST_KEY = "cache_published_activities";
    /**
     * Serializes the whole list to JSON through the instrumented Gson call and overwrites any
     * earlier cached string.
     */
    public static void savePublishedActivities(Context context,List<DxActivity> activityList){
        Gson gson = new Gson();
        SharedPreferenceUtil.saveString(context,CACHED_DX_ACTIVITY_LIST_KEY,NBSGsonInstrumentation.toJson(gson,activityList));
    }

    public static List<DxActivity> getPublishedActivities(Context context){
        SharedPreferences sharedPreferences = SharedPreferenceUtil.getSharedPreference(context);
        String json = sharedPreferences.getString(CACHED_DX_ACTIVITY_LIST_KEY,"");
        // An absent or empty cache returns null, not an empty list, so callers must check for
        // null.
        if (TextUtils.isEmpty(json)){
            return null;
        }
        Gson gson = new Gson();
        // The TypeToken subclass preserves ArrayList<DxActivity> so Gson builds DxActivity
        // elements rather than generic maps.
        Type type = new TypeToken<ArrayList<DxActivity>>(){
        }.getType();
        List<DxActivity> activityList = NBSGsonInstrumentation.fromJson(gson,json,type);
        return activityList;
    }

    /**
     * 比较两个版本号的大小
     * 如果version1 大于 version2 ====false 相等====false
     *              小于          ====true 相等 ====false
     */
    public static boolean compareVersionName(String v1, String v2){
        // Both strings are trimmed and split on literal dots. Integer.valueOf then throws
        // NumberFormatException for a part that is not numeric, such as "9a".
        String[] version1Array = v1.trim().split("\\.");
        String[] version2Array = v2.trim().split("\\.");
        int length = Math.min(version1Array.length, version2Array.length);
        // Parts are compared in order over the shared length, and the first differing part
        // decides: "2.10" vs "2.9.6" gives 10 > 9 and returns false, while "2.9.5" vs "2.9.6"
        // returns true.
        for (int i = 0; i < length; ++i) {
            int number1 = Integer.valueOf(version1Array[i]);
            int number2 = Integer.valueOf(version2Array[i]);
            if (number1 < number2) {
                return true;
            } else if (number1 > number2) {
                return false;
            }
        }

        // The same parts and the same length mean equal versions, which return false.
        if (version1Array.length == version2Array.length) {
            return false;
        }

        return version1Array.length < version2Array.length;
    }

    /**
     * The channel id, sid and referer below all come from Channel.getInstance for the given
     * context.
     */
    public static String getUmengChannel(Context context) {
        Channel channel = Channel.getInstance(context);
        return channel.getChannelId();
    }

    public static int getSid(Context context){
        Channel channel = Channel.getInstance(context);
        return channel.getSid();
    }

    public static int getReferer(Context context){
        Channel channel = Channel.getInstance(context);
        return channel.getReffer();
    }

    public static void saveWxId(Context context,String wxId){
        SharedPreferenceUtil.saveString(context,"key_wx_id",wxId);
        // Clearing the memory cache after saving forces the next getWxID to read the stored value
        // instead of returning the old one.
        Util.wxId = "";
    }

    public static String getWxID(Context context){
        // A null or empty cache triggers a read from preferences. The default id, and possibly a
        // settings load, is computed on every such read, even when a stored value exists, because
        // Java evaluates the argument first.
        if (TextUtils.isEmpty(wxId)){
            wxId = SharedPreferenceUtil.getSharedPreference(context)
                    .getString("key_wx_id",Util.getDefaultWxId(context));
        }
        return wxId;
    }

    /**
     * 隐私政策内容
     * @return
     */
    public static String getPrivacyContent(Context mContext){
        // Returned as one string of newline-separated paragraphs followed by six numbered items.
        String content = "感谢您选择我们！  \n"
                +"我们依据最新的监管要求更新了本平台《个人信息保护指引》，请务必审慎阅读并理解《个人信息保护指引》和《用户协议》内的所有条款。特别是我们对您的个人信息的收集、储存、使用和共享等规则的条款。\n"
                +"为了保障APP稳定运行或为您提供优质的服务，我们将基于您的授权，申请必要的信息和权限。我们可能申请手机的信息和权限详见《个人信息收集清单》。\n"
                +"未经您的授权同意，我们不会主动向任何第三方共享您的个人信息，您可以通过《第三方收集个人信息情况》以了解本平台接入的第三方SDK服务商的具体信息以及其他我们与第三方共享信息的情况。\n"
                +"《个人信息保护指引》、《个人信息收集清单》、《第三方收集个人信息情况》和《用户协议》完整版请点击红色字体链接予以查看，您还可通过“我的-系统设置”栏目进行查看。\n"
                +"您点击“我已阅读并同意”的行为即表示您已阅读完毕并同意前述协议及以下约定。\n"
                +"1.我们可能会申请收集您的手机号码、头像、昵称、密码、第三方账号，用于为您创建账号、完善网络身份识别信息、提供登录服务；\n"
                +"2.我们可能会收集您发布、关注、分享、收藏的信息，用于向您展示您发布的内容以及您关注账号发布的内容；\n"
                +"3.我们可能会保留您的搜索记录以方便您重复输入或为您展示与您搜索内容相关联的产品或服务；\n"
                +"4.我们可能会收集您与客服的通信记录及相关内容，用于为您提供客服服务；\n"
                +"5.我们可能会收集您的设备信息（MAC地址，国际移动设备识别码IMEI、SIM卡信息、手机机型，系统信息，系统版本）、网络权限（IP地址、网络状态、运营商信息、网关号报错日志）、操作日志信息、设备的存储权限，以综合识别您账户的风险、进行身份验证、检测及防范安全事件，并依法采取必要的记录、审计、分析、处置措施。\n"
                +"6.我们可能会收集您的相机权限、相册权限、通知权限、网络权限、存储权限、允许安装未知来源权限。所有权限均不会默认收集或默认开启，只有经过您的明示授权才会在实现特定功能或服务时使用，您也可以撤回授权。";
        return content;
    }
    public static String getStringNotEmpty(String input,String defaultInput){
       // Both null and "" fall back: ("", "x") gives "x", while " " is kept because it is not
       // empty.
       return TextUtils.isEmpty(input)?defaultInput:input;
    }
  public static boolean privacyRegulations(Context context){
        return true;
    }
    public static boolean isHuaWeiChannel(Context context){
        String umChannelId = Channel.getInstance(context).getChannelId();
        Variant variant = Variant.get();
        // Returns true only when the channel id is non-empty, the variant is BMCJ or LZCJ, and the
        // id exactly equals that variant's single literal. Every other case returns false.
        if (TextUtils.isEmpty(umChannelId)){
            return false;
        }else {
            if (variant!=null){
                switch (Variant.get()){
                    case BMCJ:
                       return TextUtils.equals(umChannelId,"BMCJ-华为");
                    case LZCJ:
                       return TextUtils.equals(umChannelId,"LZCJ-华为");
                    default:
                        return false;
                }
            }
        }
        return false;
    }

    public static boolean isXiaoMiChannel(Context context){
        String umChannelId = Channel.getInstance(context).getChannelId();
        Variant variant = Variant.get();
        // Same structure as the check above, with a different literal per variant.
        if (TextUtils.isEmpty(umChannelId)){
            return false;
        }else {
            if (variant!=null){
                switch (Variant.get()){
                    case BMCJ:
                        return TextUtils.equals(umChannelId,"BMCJ-小米");
                    case LZCJ:
                        return TextUtils.equals(umChannelId,"LZCJ-小米");
                    default:
                        return false;
                }
            }
        }
        return false;
    }

    public static boolean isMarketChannel(Context context){
        String umChannelId = Channel.getInstance(context).getChannelId();
        Variant variant = Variant.get();
        // An empty id or a null variant returns false before the switch is reached.
        if (TextUtils.isEmpty(umChannelId)||variant==null){
            return false;
        }else {
        switch (Variant.get()){
                case BMCJ:
                    // Linear scan of the variant's list, where an exact TextUtils.equals match
                    // returns true at once.
                    for (int i = 0; i < BMCJ_MARKET_CHANNELS.length; i++) {
                        if (TextUtils.equals(umChannelId,BMCJ_MARKET_CHANNELS[i])){
                            return true;
                        }
                    }
                case LZCJ:
                    for (int i = 0; i < LZCJ_MARKET_CHANNELS.length; i++) {
                        if (TextUtils.equals(umChannelId,LZCJ_MARKET_CHANNELS[i])){
                            return true;
                        }
                    }
                default:
                    return false;
          }
        }

    }
    /**
     * Eight channel ids per variant. Membership is exact string equality, so a channel counts only
     * once it is listed here.
     */
    private static String[] BMCJ_MARKET_CHANNELS = new String[]
            {"BMCJ-华为","BMCJ-应用宝","BMCJ-小米",
                    "BMCJ-OPPO","BMCJ-VIVO","BMCJ-360","BMCJ-阿里","BMCJ-百度"};

    private static String[] LZCJ_MARKET_CHANNELS = new String[]
            {"LZCJ-华为","LZCJ-应用宝","LZCJ-小米",
                    "LZCJ-OPPO","LZCJ-VIVO","LZCJ-360","LZCJ-阿里","LZCJ-百度"};

    public static void showQuoteRiskDialog(Context context){
        // A null context shows nothing and writes nothing.
        if (context!=null){
           boolean isShowed = SharedPreferenceUtil.getBoolean(context,
                   KEY_FIRST_SHOW_QUOTE_RISK_DIALOG,false);
           // Once the flag is set, the dialog is not shown again while the preference keeps that
           // value.
           if (isShowed)return;
           BaseOneButtonDialog dialog = new BaseOneButtonDialog(context);
           dialog.setTitleTxt("行情风险提示");
           dialog.setMessageTxt(context.getResources().getString(R.string.quote_risk_tip_content));
           dialog.show();
           dialog.setCanceledOnTouchOutside(true);
         // The flag is written right after show, so the dialog counts as shown even if the user
         // dismisses it at once.
         SharedPreferenceUtil.saveBoolean(context, KEY_FIRST_SHOW_QUOTE_RISK_DIALOG,true);
        }
    }
    public static void clearGlobalSettingCache(){
      // Drops the cached settings so that the next getter call loads globalSetting.json again.
      globalSetting = null;
    }
    /**
     * Preference key for the one-time quote risk dialog flag.
     */
    private static final String KEY_FIRST_SHOW_QUOTE_RISK_DIALOG = "key_first_show_quote_risk";
}
