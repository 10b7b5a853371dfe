/*
 * Models one navigation command sent by H5 pages as JSON: a few common fields plus a payload,
 * param, whose class depends on the command type. fromJson first reads only the integer type with
 * org.json and maps it to a NavigationPlace. It then picks a Gson TypeToken so that Gson
 * deserializes param into the matching data class. The string constants are key names used with
 * these commands.
 */
package com.dx168.efsmobile.webview;

import com.nortevio.data.AppPaymentOrderInfo;
import com.nortevio.data.CampInfo;
import com.nortevio.data.ChangePhoneNavigate;
import com.nortevio.data.CloudChartInPlateNavigagte;
import com.nortevio.data.CloudChartStockNavigagte;
import com.nortevio.data.H5ABTest;
import com.nortevio.data.H5CustomBean;
import com.nortevio.data.H5LoginSource;
import com.nortevio.data.H5StockPool;
import com.nortevio.data.H5TaskBean;
import com.nortevio.data.H5Verify;
import com.nortevio.data.LiveIndexNavigate;
import com.nortevio.data.MiniProgramNavigagte;
import com.nortevio.data.SecondaryTabIndexNavigate;
import com.nortevio.data.StockNavigagte;
import com.nortevio.data.TeacherViewHeight;
import com.nortevio.data.TradeStrategyInfo;
import com.nortevio.data.WechatJumpBean;
import com.nortevio.data.applive.AppVideoInfo;
import com.nortevio.data.bridge.JsOpenUrl;
import com.nortevio.data.information.H5Article;
import com.nortevio.data.qh.UserInfo;
import com.dx168.efsmobile.share.CardShare;
import com.dx168.efsmobile.share.ShareData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class Navigation<T> {
    /**
     * fromJson chooses the payload class from the raw JSON type value through
     * NavigationPlace.fromValue; filling this field is left to Gson.
     */
    public NavigationPlace type;
    public JSONObject data;
    public boolean hasSigned;
    //运营类型
    public int accountType;
    public String desc;
    public String link;
    public String imgUrl;
    public String title;
    public String url = "";
    public String track = "";

    /**
     * Payload whose class follows type; in the default branch of fromJson it has no concrete
     * class, so Gson builds it from plain maps, lists and primitives.
     */
    public T param;

    //h5下载图片的url
    public static final String KEY_DOWNLOAD_IMG = "imageUrl";
    //h5控制状态栏是否沉浸，true：沉浸，false：不沉浸
    public static final String ISFULLSCREEN = "isFullScreen";
    //h5控制状态栏是否沉浸，true：全屏
    public static final String ISNAVCLEAR = "isNavClear";
    //h5设置状态栏颜色值（16进制）
    public static final String KEY_STATUSBAR_COLOR = "statusBarColor";
    //h5控制状态栏显示图标及文字颜色，true：深色，false：浅色
    public static final String KEY_IS_LIGHT_STATUSBAR = "isLightStatusBar";
    //h5进入直播间使用：进入某个直播间 true跳转 false 不处理
    public static final String KEY_LIVE_ENTER = "enterLive";

    /**
     * Returns null when the text is not valid JSON or lacks an integer type field; only
     * JSONException is caught here, so a Gson parse failure reaches the caller.
     */
    public static Navigation fromJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getInt also accepts a numeric string such as "5"; a missing or non-numeric value
            // throws JSONException.
            int typeValue = jsonObject.getInt("type");
            NavigationPlace navigationPlace = NavigationPlace.fromValue(typeValue);
            // Each TypeToken is an anonymous subclass, so its generic argument survives erasure
            // and Gson can read it at runtime; several places share one payload class, e.g. SHARE,
            // ShareQQ, ShareWX, ShareWXMoment and BuildShare all map to ShareData.
            TypeToken typeToken;
            switch (navigationPlace) {
                // Placing default first does not matter; Java matches case labels regardless of
                // order, so it handles only places not listed below.
                default:
                    typeToken = new TypeToken<Navigation>() {
                    };
                    break;
                case GO_LOGIN:
                case Login:
                    typeToken = new TypeToken<Navigation<H5LoginSource>>() {
                    };
                    break;
                case GO_CHAT:
                case Chat:
                case H5Verify:
                    typeToken = new TypeToken<Navigation<H5Verify>>() {
                    };
                    break;
                case REGISTER_SUCCESS:
                    typeToken = new TypeToken<Navigation<UserInfo>>() {
                    };
                    break;
                case JOIN_CLASS:
                    typeToken = new TypeToken<Navigation<CampInfo>>() {
                    };
                    break;
                case ADD_CUSTOM:
                case ADD_LOCAL_CUSTOM:
                    typeToken = new TypeToken<Navigation<H5CustomBean>>() {
                    };
                    break;
                case H5_STOCK_POOL:
                    typeToken = new TypeToken<Navigation<H5StockPool>>() {
                    };
                    break;
                case WECHAT_PAY:
                    typeToken = new TypeToken<Navigation<AppPaymentOrderInfo>>() {
                    };
                    break;
                case SHARE:
                case ShareQQ:
                case ShareWX:
                case ShareWXMoment:
                case BuildShare:
                    typeToken = new TypeToken<Navigation<ShareData>>() {
                    };
                    break;
                case ShareCard:
                    typeToken = new TypeToken<Navigation<CardShare>>() {
                    };
                    break;
                case MINI_PROGRAM_HZYD:
                case LAUNCH_MINI_PROGRAM:
                    typeToken = new TypeToken<Navigation<MiniProgramNavigagte>>() {
                    };
                    break;
                case STOCK_DETAIL:
                case STOCK_REPORT_DETAIL:
                case STOCK_NEWS_DETAIL:
                case FUTHER_KLINE_DETAIL:
                case CMFB_DETAIL:
                    typeToken = new TypeToken<Navigation<StockNavigagte>>() {
                    };
                    break;
                case TEACHER_VIEW_HEIGHT:
                    typeToken = new TypeToken<Navigation<TeacherViewHeight>>() {
                    };
                    break;
                case TASK_CALLBACK:
                    typeToken = new TypeToken<Navigation<H5TaskBean>>() {
                    };
                    break;
                case H5_ABTEST:
                    typeToken = new TypeToken<Navigation<H5ABTest>>() {
                    };
                    break;
                case JUMP_ARTICLE:
                    typeToken = new TypeToken<Navigation<H5Article>>() {
                    };
                    break;
                case LIVE_TAB:
                    typeToken = new TypeToken<Navigation<LiveIndexNavigate>>() {
                    };
                    break;
                case TradeStrategy:
                    typeToken = new TypeToken<Navigation<TradeStrategyInfo>>() {
                    };
                    break;
                case OPEN_URL:
                    typeToken = new TypeToken<Navigation<JsOpenUrl>>() {
                    };
                    break;
                case TO_WECHAT_NEW:
                    typeToken = new TypeToken<Navigation<WechatJumpBean>>() {
                    };
                    break;
                case ChangePhoneSuccess:
                    typeToken = new TypeToken<Navigation<ChangePhoneNavigate>>() {
                    };
                    break;
                case CLOUD_CHART_IN_PLATE:
                    typeToken = new TypeToken<Navigation<CloudChartInPlateNavigagte>>() {
                    };
                    break;
                case TAB_DISCOVER:
                    typeToken = new TypeToken<Navigation<SecondaryTabIndexNavigate>>() {
                    };
                    break;
                case JUMP_PLAYBACK_DETAIL:
                    typeToken = new TypeToken<Navigation<AppVideoInfo>>() {
                    };
                    break;
                case CLOUD_CHART_STOCK_DETAIL:
                    typeToken = new TypeToken<Navigation<CloudChartStockNavigagte>>() {
                    };
                    break;
            }
            // Parses the whole text a second time, now with Gson, into the chosen Navigation type;
            // the cast drops the generic argument for callers.
            return (Navigation) new Gson().fromJson(json, typeToken.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Serializes data back to JSON text; data must be set before this is called.
     */
    public String getDataJson() {
        return data.toString();
    }

}
