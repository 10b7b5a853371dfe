/*
 * Turns navigation requests from Weex pages into native app actions. navigation takes the last
 * segment of the request path, looks it up in RouterEnum and switches on the result. Each branch
 * reads its arguments from the param map and then does one thing: starts an activity or fragment,
 * opens a web view or mini program, or posts an event on the BusProvider bus. Several branches run
 * their action through VerifyInterceptor after adding a BindPhoneValidator and a LoginValidator.
 * The LOGIN branch hands off to doLoginBySource, which registers the JS callback and records
 * analytics through addLoginSensor. The class keeps no mutable state, only constants.
 */
package com.obnoria.weex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.nortevio.base.base.NavHelper;
import com.nortevio.base.constant.Market;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.data.CoinStoreBean;
import com.nortevio.data.CommonResult;
import com.nortevio.data.GsonUtil;
import com.nortevio.data.StockSchoolBean;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.application.LaunchActivityHandler;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.application.MainEvent;
import com.dx168.efsmobile.applive.activity.PlayBackDetailActivity;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.home.CapitalFlowsActivity;
import com.dx168.efsmobile.home.IntervalUpdownActivity;
import com.dx168.efsmobile.home.RookiePrivilegeActivity;
import com.dx168.efsmobile.home.StockAbnormalActivity;
import com.dx168.efsmobile.home.StockStrongWeakActivity;
import com.dx168.efsmobile.home.UpDownTrackActivity;
import com.dx168.efsmobile.information.AnnounceDetailActivity;
import com.dx168.efsmobile.information.MechanismActivity;
import com.dx168.efsmobile.information.MechanismSearchActivity;
import com.dx168.efsmobile.information.News24Activity;
import com.dx168.efsmobile.information.PdfDetailActivity;
import com.dx168.efsmobile.information.ReportDetailActivity;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.me.ConfigActivity;
import com.dx168.efsmobile.me.EditActivity;
import com.dx168.efsmobile.me.MessageActivity;
import com.dx168.efsmobile.me.VipActivity;
import com.dx168.efsmobile.me.WxLoginActivity;
import com.dx168.efsmobile.me.essays.PublishEssaysActivity;
import com.dx168.efsmobile.me.feedback.FeedbackActivity;
import com.dx168.efsmobile.quote.activity.BSPointActivity;
import com.dx168.efsmobile.quote.activity.CloudPlateChartActivity;
import com.dx168.efsmobile.quote.activity.DragonTigerActivity;
import com.dx168.efsmobile.quote.activity.FuturekActivity;
import com.dx168.efsmobile.quote.activity.TopicPkActivity;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.quote.morphology.MorphologyActivity;
import com.dx168.efsmobile.share.ShareData;
import com.dx168.efsmobile.stock.fragment.MagicSignalWarnFrag;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.utils.tabnav.NavTab;
import com.dx168.efsmobile.utils.tabnav.TabNavHelper;
import com.dx168.efsmobile.utils.validator.BindPhoneValidator;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.dx168.efsmobile.warning.WarningSettingActivity;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.wechat.WechatHelper;
import com.google.gson.Gson;
import com.obnoria.signin.SignInActivity;
import com.obnoria.weex.bridge.RouterEnum;
import com.obnoria.weex.providers.UserInfoProvider;
import com.obnoria.weex.providers.WxRouterProvider;
import com.obnoria.weex.view.ImagePreviewActivity;
import com.obnoria.weex.view.WxActivity;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.pageConfig.PageDomainType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.weex.bridge.JSCallback;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * ARouter registers this provider under this path, so callers obtain it by path rather than by
 * class. init is empty, so the provider needs no setup before navigation is called.
 */
@Route(path = "/yskj/navigator")
public class WxRouterProviderImpl implements WxRouterProvider {

    /**
     * Key in the navigation param map that holds the login source passed on to doLoginBySource.
     */
    private static final String PARAM_KEY_LOGIN_SOURCE = "loginSource";
    /**
     * Login source value that makes doLoginBySource build its LoginValidator with the extra
     * arguments true and 2 instead of the default factory.
     */
    private static final String LOGIN_SOURCE_LAUNCH_PAY = "launchPay";
    /**
     * Used in the LOGIN case as the param key for the analytics location, not as a login source
     * value.
     */
    private static final String LOGIN_SOURCE_LOCATION = "location";
    public static final String TAG = "WxRouterProviderImpl";

    @Override
    public void navigation(Context context, String path, Map<String, Object> param, JSCallback callback) {
        // Only the text after the last '/' names the route, so any prefix is ignored. For example,
        // "app/yskj/navigator/webview" yields "webview". A path with no '/' gives index -1, and
        // the whole path is used.
        int splIndex = path.lastIndexOf('/');
        String apiName = path.substring(splIndex + 1);
        RouterEnum routerEnum = RouterEnum.getRouterByName(apiName);
        // An unknown route name only logs an error and returns. The callback is not invoked.
        if (routerEnum == null) {
            Log.e(TAG, "无法找到 path，检查apiName拼写");
            return;
        }
        Log.e(TAG, "navigation routerEnum: " + routerEnum.name());
        switch (routerEnum) {
            case HOME_SHOP:
                // The coin store lookup is the action handed to VerifyInterceptor once the
                // bind-phone and login validators are added. The same pairing guards
                // MESSAGE_CENTER, ZNDP and HOME_SIGN_IN.
                VerifyInterceptor.create()
                        .addValidator(BindPhoneValidator.create(context))
                        .addValidator(LoginValidator.create(context))
                        .start(() -> {
                            String username = UserHelper.getInstance(context).getUserInfo().getCtxsUserName();
                            // retry(6) resubscribes after an error up to six times, which allows
                            // seven requests in all. Work runs on the io scheduler and the result
                            // is delivered on the main thread, where startActivity is called. A
                            // final error reaches the empty error action, so nothing is shown to
                            // the user.
                            ApiFactory.getAnswerApi()
                                    .queryCoinStore(username)
                                    .retry(6)
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<CommonResult<CoinStoreBean>>() {
                                        @Override
                                        public void call(CommonResult<CoinStoreBean> bean) {
                                            // A null result or null data ends silently, and an
                                            // empty URL further down also starts nothing.
                                            if (bean == null || bean.data == null) {
                                                //获取失败
                                                return;
                                            }
                                            String webUrl = bean.data.url;
                                            //成功
                                            if (!TextUtils.isEmpty(webUrl)) {
                                                Intent intent = WebViewActivity.buildIntent(context, webUrl, "", null);
                                                // Tells the web view not to add its public
                                                // parameters to this store URL.
                                                intent.putExtra("add_public_params", false);
                                                context.startActivity(intent);
                                            }
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                        }
                                    });
                        });
                break;
            case QUOTATION:
                break;
            case HOME_SCHOOL:
                NavigateUtil.jumpToFunction(context,"CTXS_HOME","首页_股民学堂");
                break;
            case BANNER_AB_TEST:
                break;
            case SEARCH:
                SensorsAnalyticsData.sensorsCommonClick(context, "home_search");
                Intent searchIntent = new Intent();
                searchIntent.putExtra("tab_index", SearchTypeEnum.Multiple.getIndex());
                searchIntent.setClass(context, SearchActivity.class);
                context.startActivity(searchIntent);
                break;
            case HOME_BOOK:
                WechatHelper.getInstance().launchMiniProgram(context, "YOUR_MINI_PROGRAM_ID", "");
                break;
            case MESSAGE_CENTER:
                SensorsAnalyticsData.sensorsCommonClick(context, "home_notice");
                VerifyInterceptor.create()
                        .addValidator(BindPhoneValidator.create(context))
                        .addValidator(LoginValidator.create(context))
                        .start(() -> {
                            context.startActivity(new Intent(context, MessageActivity.class));
                        });
                break;
            case MINE_MAIN:
                BusProvider.getInstance().post(new WeexBridgeEvent.openLeftView());
                break;
            case BANNER:
                // This declaration of jumpUrl is in scope for the whole switch, and the WEBVIEW
                // case assigns to it without declaring it. Wrapping this case in braces would
                // break that case.
                String jumpUrl = (String) param.get("jumpUrl");
                // Scheme URLs go to the in-app scheme handler. Other URLs are rebuilt by
                // newUrlWithTokenAgentEnv and shown in a web view.
                if (UrlUtil.isSchemeUrl(jumpUrl)) {
                    NavigateUtil.handleSchemeJump(context, jumpUrl);
                } else {
                    String webUrl = UrlUtil.newUrlWithTokenAgentEnv(context, jumpUrl);
                    String shareTitle = (String) param.get("shareTitle");
                    String shareContent = (String) param.get("shareContent");
                    ShareData shareData = null;
                    // ShareData is built only when a share title or a share content is non-empty.
                    // The share image may be null, and the share link is the rebuilt web URL.
                    if (!TextUtils.isEmpty(shareTitle) || !TextUtils.isEmpty(shareContent)) {
                        String shareImg = (String) param.get("shareImg");
                        shareData = new ShareData(shareTitle, shareContent, webUrl, shareImg);
                    }
                    String bannerTitle = (String) param.get("bannerTitle");
                    context.startActivity(WebViewActivity.buildIntent(context, webUrl, bannerTitle, shareData));
                }
                break;
            case NEW_RIGHT:
                SensorsAnalyticsData.track(context, "Bhome_bannerdj");
                context.startActivity(new Intent(context, RookiePrivilegeActivity.class));
                break;
            case FREE_BOOK_AD:
                String userClickUrl = (String) param.get("jumpUrl");
                // Tries a scheme URL first. Otherwise it opens the mini program when
                // smallRoutineId is non-empty, and falls back to a web view of the rebuilt URL.
                if (UrlUtil.isSchemeUrl(userClickUrl)) {
                    NavigateUtil.handleSchemeJump(context, userClickUrl);
                } else {
                    if (!TextUtils.isEmpty((String) param.get("smallRoutineId"))) {
                        WechatHelper.getInstance().launchMiniProgram(context, (String) param.get("smallRoutineId"), (String) param.get("smallRoutineUrl"));
                    } else {
                        context.startActivity(WebViewActivity.buildIntent(context, UrlUtil.newUrlWithTokenAgentEnv(context, userClickUrl)));
                    }
                }
                break;
            case WEBVIEW:
                jumpUrl = (String) param.get("jumpUrl");
                // A jumpType of 2 sends the URL to any app that handles ACTION_VIEW and skips the
                // in-app web view. The isPdf flag is checked next, and both checks return early.
                Integer jumpType = (Integer) param.get("jumpType");
                // 2:外链
                if (jumpType != null && jumpType == 2) {
                    Uri uri = Uri.parse(jumpUrl);
                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    return;
                }
                Boolean isPdf = (Boolean) param.get("isPdf");
                if (isPdf != null && isPdf) {
                    PdfDetailActivity.start(context, jumpUrl, (String) param.get("title"));
                    return;
                }
                // The Weex URL is converted first, then the status bar height in dp is appended as
                // the barHeight query parameter. For example, a 24 dp bar adds barHeight=24.
                Intent intent = WebViewActivity.buildIntent(context, UrlUtil.appendQueryParameter(UrlUtil.buildUrlFromWeex(context, jumpUrl),"barHeight",SysUtils.getStatusBarDpHeight(context)+""));
                Boolean textSizeChangeEnable = (Boolean) param.get("textSizeChangeEnable");
                // When a flag is absent, no extra is put, so WebViewActivity keeps its own
                // defaults for text size change and the title bar.
                if (textSizeChangeEnable != null) {
                    intent.putExtra("show_text_size_change", textSizeChangeEnable);
                }
                Boolean hideNavBar = (Boolean) param.get("hideNavBar");
                if (hideNavBar != null) {
                    // A single hideNavBar=true sets show_title_bar to false and turns on both the
                    // hidden back button and the transparent bar.
                    intent.putExtra("show_title_bar", !hideNavBar);
                    intent.putExtra("force_hidden_back",hideNavBar);//1 隐藏返回按键
                    intent.putExtra("set_transparent_bar",hideNavBar);//保持web页沉浸式

                }
                context.startActivity(intent);
                break;
            case LOGIN:
                // The login source and location are read from the param map, and the JS callback
                // is passed through to doLoginBySource.
                String loginSource = (String) param.get(PARAM_KEY_LOGIN_SOURCE);
                String location = (String) param.get(LOGIN_SOURCE_LOCATION);
                doLoginBySource(context, loginSource, location, callback);
                break;
            case LOGIN_WX:
                context.startActivity(new Intent(context, WxLoginActivity.class));
                break;
            case COIN_RANK:
                // An empty map is passed to buildCTXSUrl, so the rank URL carries only what the
                // builder adds for "rankList".
                Map<String, String> params = new HashMap<String, String>();
                String rankUrl = UrlUtil.buildCTXSUrl(params, "rankList");
                context.startActivity(WebViewActivity.buildIntent(context, rankUrl));
                break;
            case BIND_PHONE:
                NavigateUtil.jumpToBindPhone(context);
                break;
            case SIGN_IN:
                context.startActivity(new Intent(context, SignInActivity.class));
                break;
            case EDIT_USER_INFO:
                context.startActivity(new Intent(context, EditActivity.class));
                break;
            case MESSAGE:
                context.startActivity(new Intent(context, MessageActivity.class));
                break;
            case WARNING_SETTING:
                DxApplication.sensorsPutData(context,"Register","from","我的_我的预警");
                // The anonymous Intent subclass uses an instance initializer to put the "key"
                // value under key_index before the activity starts.
                context.startActivity(new Intent(context, WarningSettingActivity.class) {
                    {
                        putExtra("key_index", (Integer) param.get("key"));
                    }
                });
                break;
            case MINE_VIP:
                context.startActivity(new Intent(context, VipActivity.class));
                break;
            case CTXS_COURSE:
                NavigateUtil.jumpToFunction(context,"CTXS_COURSE","我的_我的课程");
                break;
            case CTXS_HOMEWORK:
                NavigateUtil.jumpToFunction(context,"CTXS_WORK","我的_我的作业");
                break;
            case SETTING:
                context.startActivity(new Intent(context, ConfigActivity.class));
                break;
            case SCHEME:
                NavigateUtil.handleSchemeJump(context, (String) param.get("jumpUrl"));
                break;
            case MINI_APP:
                // seat starts as the empty string, and the cast sits inside a try. A non-String
                // value throws ClassCastException, which is caught, so seat stays "". A missing
                // key makes seat null.
                String seat = "";
                try {
                    seat = (String) param.get("seat");
                } catch (Exception e) {
                }
                WechatHelper.getInstance().launchMiniProgram(
                        context,
                        (String) param.get("smallRoutineId"),
                        (String) param.get("smallRoutineUrl"),
                        seat);
                break;
            case STOCK_SCHOOL:
                // The whole param map is converted to a JSONObject and then to a string. Gson then
                // maps its keys onto StockSchoolItem fields by name.
                JSONObject paramJson = new JSONObject(param);
                Gson gson = GsonUtil.getGson();
                StockSchoolBean.StockSchoolItem stockSchoolItem = gson.fromJson(paramJson.toString(), StockSchoolBean.StockSchoolItem.class);
                if (stockSchoolItem != null) {
                    SensorsAnalyticsData.sensorsCommonClick(context, "home_bottom_gmxt");
                    NavigateUtil.jumpToStockSchool(context, stockSchoolItem);
                }
                break;
            case NEWS_ARTICLE:        // 打开新闻或者文章
                Integer articleId = (Integer) param.get("id");
                Integer resourceID = (Integer) param.get("resourceType");
                Intent articleIntent = ArticleWebViewActivity.buildIntent(context, articleId, resourceID);
                // show_title_bar is set only when showNav is present. The value is cast to Boolean
                // and unboxed.
                if (param.containsKey("showNav")) {
                    articleIntent.putExtra("show_title_bar", ((Boolean) param.get("showNav")).booleanValue());
                }
                context.startActivity(articleIntent);
                break;
            case NEWS_HOT:                //热点新闻
                Integer hotId = (Integer) param.get("resourceId");
                context.startActivity(ArticleWebViewActivity.buildTopicDetailIntent(context, hotId));
                // The hot topic id is recorded in DBManager after its detail page is started.
                DBManager.getInstance(context).setTrackedInfoId(hotId);
                break;
            case QUOTE:                 //跳转到行情页
                String code = (String) param.get("code");
                final Integer selectedIndex = (Integer) param.get("selectedIndex");
                // Defaults: stockPage is 0 when selectedIndex is absent, and expand is true when
                // expand is absent. A null code starts nothing.
                final int stockPage = selectedIndex != null ? selectedIndex : 0;
                Boolean expand = (Boolean) param.get("expand");
                final boolean expandValues = expand != null ? expand : true;
                if (code != null) {
                    // A code with the "AHZSECTOR" prefix is split into market and code. For
                    // example, "AHZSECTOR881001" opens market AHZSECTOR with code "881001". Any
                    // other code opens in Market.MARKET_CN with the code as given.
                    if (code.startsWith("AHZSECTOR")) {
                        NavHelper.launchFrag(context, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("",
                                "CONTRACT_MARKET",
                                "AHZSECTOR",
                                "CONTRACT_CODE",
                                code.substring("AHZSECTOR".length()),
                                "STOCK_PAGE", stockPage,
                                "VC_EXPAND", expandValues));
                    } else {
                        NavHelper.launchFrag(context, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("",
                                "CONTRACT_MARKET",
                                Market.MARKET_CN.marketType,
                                "CONTRACT_CODE",
                                code,
                                "STOCK_PAGE", stockPage,
                                "VC_EXPAND", expandValues));
                    }
                }
                break;
            case BANNER_BIG_EVENT:
                Integer bannerBigId = (Integer) param.get("id");
                Integer rType = (Integer) param.get("resourceType");
                context.startActivity(ArticleWebViewActivity.buildIntent(context, bannerBigId, rType));
                break;
            case OPTIONAL_NEWS:
                // getLong returns null when "id" is missing or not a Number, and the case then
                // returns without opening anything. OPTIONAL_NOTE uses the same rule.
                Long executeId = getLong(param, "id");
                if (executeId == null) {
                    return;
                }
                String market = (String) param.get("market");
                String stockCode = (String) param.get("stockCode");
                context.startActivity(ArticleWebViewActivity.buildCustomStockNewsIntent(context, executeId, market, stockCode));
                break;
            case OPTIONAL_NOTE:
                Long executeId2 = getLong(param, "id");
                if (executeId2 == null) {
                    return;
                }
                AnnounceDetailActivity.start(context, executeId2);
                break;
            case STRONG_WEAK:
                context.startActivity(new Intent(context, StockStrongWeakActivity.class));
                break;
            case FUTURE_KLINE:
                NavigateUtil.jumpToFutureKline(context);
                break;
            case WEEX_PAGE:
                Object bundleIdObject = param.get("bundleId");
                // exParams stays "" when the key is missing or its value is null. Otherwise it is
                // the value's toString.
                String exParams = "";
                if (param.containsKey("exParams")) {
                    Object exParamObject = param.get("exParams");
                    if (exParamObject != null) {
                        exParams = exParamObject.toString();
                    }
                }
                // A String bundleId takes priority over bundleUrl. When neither is a String,
                // nothing is started.
                if (bundleIdObject instanceof String) {
                    WxActivity.startWithId(context, bundleIdObject.toString(), exParams);
                } else {
                    Object bundleUrlObject = param.get("bundleUrl");
                    if (bundleUrlObject instanceof String) {
                        WxActivity.startWithUrl(context, bundleUrlObject.toString(), exParams);
                    }
                }
                break;
            case BACK:
                // Back is forwarded only when the context is an AppCompatActivity. Any other
                // context ignores the request.
                if (context instanceof AppCompatActivity) {
                    AppCompatActivity appCompatActivity = (AppCompatActivity) context;
                    appCompatActivity.onBackPressed();
                }
                break;
            case SUGGEST:
                context.startActivity(new Intent(context, FeedbackActivity.class));
                break;
            case NAV_ROOT:
                Intent intent1 = new Intent(context, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainActivity
                // in the task, returning the user to the root screen.
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent1);
                break;
            case TABBAR_CHANGE:
                Integer tabBarIndex = (Integer) param.get("tabBarIndex");
                Integer pageIndex = (Integer) param.get("pageIndex");
                Log.d("tabBarIn", "tabBarIndex" + tabBarIndex + "pageIndex" + pageIndex);
                // The CUSTOM tab is handled through TabNavHelper: pageIndex 0 opens the scene tab,
                // 1 opens the custom tab, and other values do nothing. Every other tab type is
                // posted as a NavigateEvent on the bus.
                if (MainActivity.NavigateType.getTypeByIndex(tabBarIndex) == MainActivity.NavigateType.CUSTOM) {
                    if (pageIndex == 0) {
                        TabNavHelper.getInstance().handleTabsJump(context, NavTab.MAIN_CUSTOM, NavTab.CUSTOM_SCENE);
                    } else if (pageIndex == 1) {
                        TabNavHelper.getInstance().handleTabsJump(context, NavTab.MAIN_CUSTOM, NavTab.CUSTOM_CUSTOM);
                    }
                } else {
                    BusProvider.getInstance().post(new MainEvent.NavigateEvent(MainActivity.NavigateType.getTypeByIndex(tabBarIndex), pageIndex));
                }
                break;
            case MINE_SUIBI:
                context.startActivity(new Intent(context, PublishEssaysActivity.class));
                // continues into the home popup request below
            case HOME_ADALERT:
                Log.d("jwjTest", "weex触发首页弹框");
                // The popup request is posted as a PopupAdEvent on the bus. MINE_SUIBI also
                // reaches this line.
                BusProvider.getInstance().post(new LaunchActivityHandler.PopupAdEvent());
                break;
            case RESEARCH_REPORT:
                ReportDetailActivity.startReportDetail(context, (Long) param.get("reportId"));
                break;
            case ORG_YANBAO:
                // orgId and newsTotal go through String.valueOf, so a missing value arrives as the
                // string "null" rather than as null.
                MechanismActivity.startMechanism(context, (String) param.get("orgName"), String.valueOf(param.get("orgId")), String.valueOf(param.get("newsTotal")));
                break;
            case ORG_SEARCH:
                context.startActivity(new Intent(context, MechanismSearchActivity.class));
                break;
            case SEVEN_TWENTYFOUR:
                String title = (String) param.get("title");
                String content = (String) param.get("content");
                // time is cast to Long and unboxed into a primitive. stockList is parsed from its
                // toString form by WxParser, and stocks stays null when the key is absent.
                long time = (Long) param.get("time");
                Object stocksObj = param.get("stockList");
                ArrayList stocks = null;
                if (stocksObj != null) {
                    stocks = WxParser.parseNews24StockList(stocksObj.toString());
                }
                News24Activity.start(context, title, content, time, stocks);
                break;
            case XTXG:
                context.startActivity(new Intent(context, MorphologyActivity.class));
                break;
            case ZNDP:
                VerifyInterceptor.create()
                        .addValidator(BindPhoneValidator.create(context))
                        .addValidator(LoginValidator.create(context))
                        .start(() -> {
                            context.startActivity(new Intent(context, WarningSettingActivity.class).putExtra("key_index", 0));
                        });
                break;
            case ZLZJ:
                context.startActivity(new Intent(context, CapitalFlowsActivity.class).putExtra("tab_index", 1));
                break;
            case SCRLT:
                context.startActivity(new Intent(context, CloudPlateChartActivity.class));
                break;
            case QJZF:
                IntervalUpdownActivity.startIntervalUpdown(context, 0, 0);
                break;
            case ZTZZ:
                context.startActivity(new Intent(context, UpDownTrackActivity.class));
                break;
            case HQYD:
                StockAbnormalActivity.startStockAbnormal(context, 0);
                break;
            case SQJZ:
                // With the "HZFW.sqjz" permission the signal warning fragment opens. Without it, a
                // VIP info page for PageDomainType.SQJZ is opened instead. SQJZ_POLL below opens
                // the fragment with no permission check.
                if (UserPermissionHelper.hasPermission(context, "HZFW.sqjz")) {
                    NavHelper.launchFrag(context, MagicSignalWarnFrag.class.getName(), NavHelper.obtainArg(""));
                } else {
                    context.startActivity(WebViewActivity.buildIntent(context, WebViewActivity.buildVipUrl("", "", PageDomainType.SQJZ_INFO)));
                }
                break;
            case LHB:
                context.startActivity(new Intent(context, DragonTigerActivity.class));
                break;
            case SQJZ_POLL:
                NavHelper.launchFrag(context, MagicSignalWarnFrag.class.getName(), NavHelper.obtainArg(""));
                break;
            case WLKX_POLL:
                context.startActivity(new Intent(context, FuturekActivity.class));
                break;
            case HJBS_POLL:
                context.startActivity(new Intent(context, BSPointActivity.class));
                break;
            case IMAGE_PREVIEW:
                // The images value is passed to the preview as its toString text.
                ImagePreviewActivity.startActivity(context, param.get("images").toString());
                break;
            case TOPIC_DETAIL:
                // The id is unboxed through an int cast, then widened with longValue because
                // key_topic_id is put as a long.
                Integer roundId = (int) param.get("id");
                Intent intent2 = new Intent(context, TopicPkActivity.class);
                intent2.putExtra("key_topic_id", roundId.longValue());
                context.startActivity(intent2);
                break;
            case STOCK_AI:
                context.startActivity(WebViewActivity.buildIntent(context, WebViewActivity.buildAiSearchUrl()));
                break;
            case LIVE_DETAIL:
                // A null map only leaves the switch, while an empty map returns. The video id is
                // then sent to PlayBackDetailActivity as a string.
                if (param == null) break;
                if (param.size() == 0) return;
                int videoId = (int) param.get("id");
                String shareUrl = (String) param.get("shareUrl");
                String teacherUrl = (String) param.get("teacherUrl");
                Intent intent3 = new Intent();
                intent3.setClass(context, PlayBackDetailActivity.class);
                intent3.putExtra("share_data", shareUrl);
                intent3.putExtra("teacher_url", teacherUrl);
                intent3.putExtra("video_id", String.valueOf(videoId));
                context.startActivity(intent3);
                break;
            case HOME_SIGN_IN:
                VerifyInterceptor.create()
                        .addValidator(BindPhoneValidator.create(context))
                        .addValidator(LoginValidator.create(context))
                        .start(() -> {
                            context.startActivity(new Intent(context, SignInActivity.class));
                        });
                break;
            default:
                break;
        }

    }

    /**
     * Does nothing. navigation needs no prepared state.
     */
    @Override
    public void init(Context context) {

    }

    @Nullable
    private Long getLong(Map<String, Object> param, String key) {
        Object idObject = param.get(key);
        if (!(idObject instanceof Number)) {
            return null;
        }
        return Long.parseLong(idObject.toString());
    }

    private void doLoginBySource(@Nullable Context context, String loginSource,
                                 String location, @Nullable JSCallback callback) {
        // A null context ends the login flow before the callback is registered.
        if (context == null) return;
        if (callback != null) {
            // The JS callback is stored on the UserInfoProvider found at "/yskj/weex/userinfo"
            // before validation starts, so that provider can answer the page later.
            UserInfoProvider provider = (UserInfoProvider) ARouter.getInstance()
                    .build("/yskj/weex/userinfo")
                    .navigation();
            provider.addJsCallback(callback);
        }
        LoginValidator loginValidator;
        // Only the "launchPay" source uses the three-argument LoginValidator factory. Any other
        // source, including null, uses the default.
        if (LOGIN_SOURCE_LAUNCH_PAY.equals(loginSource)){
            loginValidator = LoginValidator.create(context, true, 2);
        } else {
            loginValidator = LoginValidator.create(context);
        }
        VerifyInterceptor.create()
                .addValidator(BindPhoneValidator.create(context))
                .addValidator(loginValidator)
                .start(() -> {
                    // The analytics event is recorded inside the action given to
                    // VerifyInterceptor, after the validators are added, and not when login is
                    // first requested.
                    addLoginSensor(context, location);
                });
    }


    private void addLoginSensor(Context context, String location) {
        // A null or empty location is reported as "unknown", so every loginSuccess event carries a
        // location value.
        if (TextUtils.isEmpty(location)) {
            location = "unknown";
        }
        SensorsAnalyticsData.track(context, "loginSuccess", new JsonObjBuilder()
                .withParam("location", location)
                .build());
    }
}
