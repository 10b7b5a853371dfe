/*
 * Turns a Navigation command into one app action, usually from a web page. Depending on the type,
 * it starts an activity or fragment, posts a bus event, runs the bind-phone and login validator
 * chain, shares content, jumps to WeChat or a mini program, or changes the hosting
 * WebViewActivity. navigate is the single entry point, and the type alone decides how param is
 * read: as a type-specific bean, as a Gson LinkedTreeMap, or through the JSON data object. The
 * outer catch prints and swallows any exception, so a wrong cast, a missing field or a null param
 * ends that dispatch without any other effect. buildShareData and buildCardShare shape share
 * payloads, and tokenLogin completes a bind-phone flow against the user-center API.
 */
package com.dx168.efsmobile.webview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.LogHelper;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.util.IndexHelper;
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
import com.nortevio.data.MiniProgramNavigagte;
import com.nortevio.data.SecondaryTabIndexNavigate;
import com.nortevio.data.SignTaskEvent;
import com.nortevio.data.StockNavigagte;
import com.nortevio.data.TeacherViewHeight;
import com.nortevio.data.TradeStrategyInfo;
import com.nortevio.data.WechatJumpBean;
import com.nortevio.data.applive.AppVideoInfo;
import com.nortevio.data.bridge.JsOpenUrl;
import com.nortevio.data.bridge.JsShare;
import com.nortevio.data.customequote.CustomeQuote;
import com.nortevio.data.information.H5Article;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.data.qh.UserResult;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.FileUtils;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.application.MainEvent;
import com.dx168.efsmobile.applive.activity.PlayBackDetailActivity;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.checkUpdate.UpdateManager;
import com.dx168.efsmobile.home.IntervalUpdownActivity;
import com.dx168.efsmobile.home.UpDownTrackActivity;
import com.dx168.efsmobile.information.ReportDetailActivity;
import com.dx168.efsmobile.me.ConfigActivity;
import com.dx168.efsmobile.me.LoginActivity;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.quote.activity.BSPointActivity;
import com.dx168.efsmobile.quote.activity.CloudPlateWebViewActivity;
import com.dx168.efsmobile.quote.activity.FuturekActivity;
import com.dx168.efsmobile.quote.activity.TopicPkActivity;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.quote.morphology.MorphologyActivity;
import com.dx168.efsmobile.share.CardShare;
import com.dx168.efsmobile.share.ShareData;
import com.dx168.efsmobile.share.ShareProxy;
import com.dx168.efsmobile.share.ShareType;
import com.dx168.efsmobile.stock.fragment.CyqDetailFrag;
import com.dx168.efsmobile.stock.fragment.MagicSignalWarnFrag;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.trade.dialog.ProgressDialog;
import com.dx168.efsmobile.utils.AppConfigKeys;
import com.dx168.efsmobile.utils.MD5Util;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.utils.validator.BindPhoneValidator;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.dx168.efsmobile.utils.validator.WechatLoginValidator;
import com.dx168.efsmobile.warning.WarningSettingActivity;
import com.dx168.efsmobile.web_live.HomeTabIndex;
import com.dx168.efsmobile.web_live.LiveWebViewActivity;
import com.dx168.efsmobile.wechat.WechatHelper;
import com.dx168.efsmobile.widgets.dialog.IndexHelpDialog;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.obnoria.signin.SignInActivity;
import com.obnoria.weex.view.WxActivity;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Stateless holder of static methods. Nothing is cached between calls, so every call to navigate
 * depends only on its Navigation and the Context passed in.
 */
@NBSInstrumented
public class Navigator {


    /**
     * The context is expected to be an Activity in most branches. Several cases cast it to
     * WebViewActivity or BaseActivity to act on the host page, and they do nothing when it is
     * another kind of context.
     */
    public static void navigate(Navigation navigation, Context context) {
        // One try wraps the whole switch. ClassCastException from a param cast,
        // NullPointerException from a missing param, and JSONException from data reads are all
        // printed and dropped here instead of crashing the caller.
        try {
            Log.d("navTest", "navigate: type = "+ navigation.type);
            // Switching on an enum whose value is null throws NullPointerException, so a
            // Navigation without a type lands in the outer catch.
            switch (navigation.type) {
                // Type accepted but deliberately ignored; WECHAT_PAY, STOCK_POOL, LIVE_RESOURCES,
                // ARTICLE_RESOURCES and LIVE_ENTER below are the same.
                case Transfer:
                    break;
                // GO_LOGIN and Login share one path. A loginSource of "launchPay" or "square"
                // selects a special validator set and returns early. A null param, an empty source
                // or any other source value falls through to the plain login chain after the inner
                // switch.
                case GO_LOGIN:
                case Login:
                    if (navigation.param != null) {
                        H5LoginSource loginSource = (H5LoginSource) navigation.param;
                        if (!TextUtils.isEmpty(loginSource.loginSource)) {
                            switch (loginSource.loginSource) {
                                // Pay-triggered login passes extra arguments to LoginValidator,
                                // including the H5LoginSource itself. Its completion callback
                                // reports a loginSuccess event carrying the page's location field.
                                case "launchPay":
                                    VerifyInterceptor.create()
                                            .addValidator(BindPhoneValidator.create(context))
                                            .addValidator(LoginValidator.create(context, true, 2, loginSource))
                                            .start(() -> SensorsAnalyticsData.track(DxApplication.getApplication(), "loginSuccess", new JsonObjBuilder().withParam("location", loginSource.location).build()));
                                    // Returning here stops execution from reaching the default
                                    // chain below, which would otherwise start a second
                                    // validation.
                                    return;
                                // Tracks the same h5_login click as the default path, but builds
                                // LoginValidator with the extra true flag.
                                case "square":
                                    SensorsAnalyticsData.sensorsCommonClick(context, "h5_login");
                                    VerifyInterceptor.create()
                                            .addValidator(BindPhoneValidator.create(context))
                                            .addValidator(LoginValidator.create(context, true))
                                            .start();
                                    return;
                                default:
                            }
                        }
                    }
                    // Default login path, reached for a null param or an unrecognised source. It
                    // always records the h5_login click first.
                    SensorsAnalyticsData.sensorsCommonClick(context, "h5_login");
                    // The same two-validator chain, BindPhoneValidator then LoginValidator, recurs
                    // in BindPhone, Chat, SIGN_IN and WARNING_SETTING. Only the completion
                    // callback differs between them.
                    VerifyInterceptor.create()
                            .addValidator(BindPhoneValidator.create(context))
                            .addValidator(LoginValidator.create(context))
                            .start();
                    break;
                // Same chain as the default login path, but without any tracking call.
                case BindPhone:
                    VerifyInterceptor.create()
                            .addValidator(BindPhoneValidator.create(context))
                            .addValidator(LoginValidator.create(context))
                            .start();
                    break;
                case WECHAT_PAY:
                    break;
                // The Register "from" label depends on whether the home_tab_Banner sensors key is
                // present. With the key, a banner click is also tracked. Without it, the
                // article-banner label is recorded. The chain then starts with an empty completion
                // callback.
                case GO_CHAT:
                case Chat:
                    if (DxApplication.containSensorsKey("home_tab_Banner")) {
                        SensorsAnalyticsData.sensorsCommonClick(context, "home_tab_Banner_Register");
                        DxApplication.sensorsPutData(context, "Register","from", "首页_banner");
                    } else {
                        DxApplication.sensorsPutData(context, "Register","from", "文章_banner");
                    }
                    VerifyInterceptor.create()
                            .addValidator(BindPhoneValidator.create(context))
                            .addValidator(LoginValidator.create(context))
                            .start(() -> {});
                    break;
                case JumpToHome:
                    BusProvider.getInstance().post(new MainEvent.NavigateEvent(MainActivity.NavigateType.HOME));
                    break;
                // verifyType stays -1 when no H5Verify param is sent, and
                // NavigateUtil.isVerifyInterupt receives that value unchanged.
                case H5Verify:
                    int verifyType = -1;
                    if(navigation.param != null) {
                        H5Verify h5Verify = (H5Verify) navigation.param;
                        verifyType = h5Verify.verifyType;
                    }
                    // Register source labels are tried in a fixed order and the first match wins.
                    // The three sensors keys are checked first, and the track value is compared
                    // last. If none match, no label is recorded, but verification still runs.
                    if (DxApplication.containSensorsKey("home_tab_Banner")) {
                        SensorsAnalyticsData.sensorsCommonClick(context, "home_tab_Banner_Register");
                        DxApplication.sensorsPutData(context, "Register","from","首页_banner");
                    } else if (DxApplication.containSensorsKey("Mine_AiTest")) {
                        DxApplication.sensorsPutData(context, "Register","from","我的_AI诊股");
                    } else if (DxApplication.containSensorsKey("AIStock_AiTest")) {
                        DxApplication.sensorsPutData(context, "Register","from","智选股_AI诊股");
                    } else if ("文章_banner".equals(navigation.track)) {
                        DxApplication.sensorsPutData(context, "Register","from","文章_banner");
                    }
                    // The boolean result is ignored here, unlike in CLOUD_CHART_IN_PLATE, where a
                    // true result aborts the jump.
                    NavigateUtil.isVerifyInterupt(context, verifyType, navigation.track);
                    break;
                // Called after a phone is bound, to log in again with the stored token; see
                // tokenLogin.
                case BindPhoneSuccess:
                    tokenLogin(context);
                    break;
                case Quote:
                    // A missing quoteId key makes getString throw, and the outer catch then drops
                    // the jump. The market passed to the detail page is fixed to "cn".
                    String code = navigation.data.getString("quoteId");
                    NavHelper.launchFrag(context, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("详情", "CONTRACT_MARKET", "cn", "CONTRACT_CODE", code));
                    break;
                case Live:
                    String userName = UserHelper.getInstance(context).getUserInfo().getUsername();
                    // The MASTER_CICLE page address is used as a String.format pattern and filled
                    // with the current username. This assumes the user info is already loaded;
                    // otherwise the resulting NullPointerException is swallowed by the outer
                    // catch.
                    Intent intent = WebViewActivity.buildIntent(context, String.format(PageDomain.get(PageDomainType.MASTER_CICLE), userName), "直播大厅", null);
                    context.startActivity(intent);
                    break;
                case JumpWeb:
                    // An empty or null url shows a failure toast instead of opening a blank web
                    // page.
                    if (TextUtils.isEmpty(navigation.url)) {
                        Toast.makeText(context, "跳转失败，链接为空", Toast.LENGTH_SHORT).show();
                    } else {
                        context.startActivity(WebViewActivity.buildIntent(context, navigation.url));
                    }
                    break;
                case SHARE:
                    // buildShareData merges the param with the Navigation's own link, title, desc
                    // and imgUrl fields. ShareWX and ShareWXMoment below use the same data but fix
                    // the target platform.
                    ShareProxy.share(context, buildShareData(navigation));
                    break;
                case ShareCard:
                    // The param is cast straight to CardShare; buildCardShare does no merging.
                    ShareProxy.shareCard(context, buildCardShare(navigation));
                    break;
                case ShareWX:
                    ShareProxy.shareWithPlatform(context, buildShareData(navigation), ShareType.WECHAT.getPlatform());
                    break;
                case ShareWXMoment:
                    ShareProxy.shareWithPlatform(context, buildShareData(navigation), ShareType.WECHATMOMENTS.getPlatform());
                    break;
                // 只构建分享
                case BuildShare:
                    // Only builds the share data and hands it to the host page for later use. When
                    // the host is not a WebViewActivity, the built data is discarded.
                    ShareData shareData = buildShareData(navigation);
                    if (context instanceof WebViewActivity) {
                        ((WebViewActivity) context).feedShareData(shareData);
                    }
                    break;
                case STOCK_POOL:
                    break;
                case LIVE_RESOURCES:
                    break;
                case ARTICLE_RESOURCES:
                    break;
                case JumpToDownloadApp:
                    // The inner catch keeps a failed ACTION_VIEW local, for example when no app
                    // handles the url or the url is null. The outer catch's printout is therefore
                    // not reached for this case.
                    try {
                        Intent mintent = new Intent();
                        mintent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(navigation.url);
                        mintent.setData(content_url);
                        context.startActivity(mintent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case LIVE_ENTER:
                    break;
                case STOCK_DETAIL:
                    // A null param skips everything, including the reload URL below. An empty
                    // stockCode returns before any page opens.
                    StockNavigagte stockNavigagte = (StockNavigagte) navigation.param;
                    if (stockNavigagte != null) {
                        if (TextUtils.isEmpty(stockNavigagte.stockCode)) {
                            return;
                        }
                        String periodType = stockNavigagte.periodType;
                        String tabKey = stockNavigagte.tabKey;
                        // Without a periodType, the plain detail page opens on the requested tab
                        // alias. With one, the period type is mapped to an index name and the page
                        // opens on the daily k-line (LineType.k1d) with that index as the main
                        // k-line index.
                        if (TextUtils.isEmpty(periodType)) {
                            NavHelper.launchFrag(context, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("", "CONTRACT_MARKET", stockNavigagte.market, "VC_TAB_NAME_ALIAS", tabKey, "CONTRACT_CODE", stockNavigagte.stockCode));
                        } else {
                            String indexString = IndexHelper.getIndexNameByPeriodType(periodType);
                            if (!TextUtils.isEmpty(indexString)) {
                                NavHelper.launchFrag(context, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("", "CONTRACT_MARKET", stockNavigagte.market, "CONTRACT_CODE", stockNavigagte.stockCode, "CONTRACT_LINE_TYPE", LineType.k1d.value, "VC_TAB_NAME_ALIAS", tabKey, "INDEX_MAIN_KLINE", indexString));
                            } else {
                                // An unmapped periodType only logs and opens nothing. The reload
                                // URL below is still set.
                                LogHelper.d("Navigator periodType : " + periodType);
                            }

                        }
                        // Runs after the launch so the web page can reload currentUrl when the
                        // user returns to it.
                        if (context instanceof WebViewActivity) {
                            ((WebViewActivity) context).setReloadUrl(stockNavigagte.currentUrl);
                        }
                    }
                    break;
                case RESERVATION_SUCCESS:
                    // The permission prompt's message embeds the app name read from resources
                    // through %s.
                    NavigateUtil.checkNotificationPermission(context, "预约成功",
                            String.format("如您想要打开老师直播提醒，请在【设置】中找到应用程序%s并开启",
                                    context.getResources().getString(com.dx168.efsmobile.R.string.app_name)), true);
                    break;
                case TEACHER_VIEW_HEIGHT:
                    // Posts the param object as the bus event itself; the cast fails only if a
                    // different type was sent.
                    BusProvider.getInstance().post((TeacherViewHeight) navigation.param);
                    break;
                case TO_WECHAT:
                    ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText("Label", context.getResources().getString(com.dx168.efsmobile.R.string.contact_wx_id)));
                    NavigateUtil.jumpToWechat(context);
                    break;
                case TO_WECHAT_NEW:
                    ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText("Label", ((WechatJumpBean) navigation.param).wechatId));
                    NavigateUtil.jumpToWechat(context);
                    break;
                case LIVE_TAB:
                    // Closes the host when it is a BaseActivity, presumably returning to the
                    // screen below it; other contexts are left untouched.
                    if(context instanceof BaseActivity){
                        ((BaseActivity) context).finish();
                    }
                    break;
                case JOIN_CLASS:
                    CampInfo campInfo = (CampInfo) navigation.param;
                    // The mini-program path is built by plain string concatenation. For example,
                    // campId 5 and campType 2 give "...&toPath=class&campId=5&campType=2". A null
                    // param throws here and is swallowed by the outer catch.
                    String appUrl = "pages/login/login?phone=" + UserHelper.getInstance(context).getUserInfo().getPhone() +
                            "&toPath=class&campId=" + campInfo.campId + "&campType=" + campInfo.campType;
                    WechatHelper.getInstance().launchMiniProgram(context, "YOUR_CLASS_MINI_PROGRAM_ID", appUrl);
                    break;
                case ADD_CUSTOM:
                case ADD_LOCAL_CUSTOM:
                    // ADD_CUSTOM and ADD_LOCAL_CUSTOM behave identically. The stock is first saved
                    // through DBManager with Double.NaN as the numeric argument. A
                    // CustomCategoriesChangeEvent flagged true, carrying the same name, code and
                    // type, is then posted so listeners can update.
                    H5CustomBean customBean = (H5CustomBean) navigation.param;
                    if (customBean != null) {
                        DBManager.getInstance(context).saveCustomeShare(customBean.getSecurityCode(), customBean.getSecurityName(), customBean.getStockType(), Double.NaN);
                        CustomeQuote quote = new CustomeQuote().setStockName(customBean.getSecurityName()).setStockCodeAndMaret(customBean.getSecurityCode(), customBean.getStockType());
                        BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(true, quote));
                    }
                    break;
                case H5_STOCK_POOL:
                    H5StockPool h5StockPool = (H5StockPool) navigation.param;
                    if (h5StockPool != null) {
                        // Opens the live web page on its stock-pool tab for the given room and
                        // stock. A null param does nothing.
                        context.startActivity(LiveWebViewActivity.buildStockPoolIntent(context, h5StockPool.roomNo, h5StockPool.stockCode, HomeTabIndex.STOCK_POOL));
                    }
                    break;
                case GO_BACK:
                    if (context instanceof WebViewActivity) {
                        ((WebViewActivity) context).onBackPressed();
                    }
                    break;
                case SIGN_IN:
                    // SignInActivity opens only from the chain's completion callback, so it is not
                    // started if validation does not complete.
                    VerifyInterceptor.create()
                            .addValidator(BindPhoneValidator.create(context))
                            .addValidator(LoginValidator.create(context))
                            .start(() -> context.startActivity(new Intent(context, SignInActivity.class)));
                    break;
                case RESET_PWD_SUCCESS:
                case APPREGISTER:
                    // Logs the user out first, then runs LoginValidator directly rather than
                    // through a VerifyInterceptor chain, so no bind-phone check runs here.
                    ConfigActivity.logout(context);
                    LoginValidator.create(context).doValidate();
                    break;
                case MINI_PROGRAM_HZYD:
                    MiniProgramNavigagte miniProgramNavigagte = (MiniProgramNavigagte) navigation.param;
                    // A missing param shows an error toast and returns. The mini program id is
                    // fixed, and appUrl and source come from the param.
                    if (miniProgramNavigagte == null) {
                        Toast.makeText(context, "参数错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    WechatHelper.getInstance().launchMiniProgram(context, "YOUR_HZYD_MINI_PROGRAM_ID", miniProgramNavigagte.appUrl, miniProgramNavigagte.source);
                    break;
                case LAUNCH_MINI_PROGRAM:
                    // Unlike MINI_PROGRAM_HZYD, the app id comes from the param. When goBack is
                    // set and the host is a WebViewActivity, the web page steps back right after
                    // the mini program is launched.
                    if(navigation.param != null) {
                        MiniProgramNavigagte miniProgramNavigate = (MiniProgramNavigagte) navigation.param;
                        WechatHelper.getInstance().launchMiniProgram(context, miniProgramNavigate.appId, miniProgramNavigate.appUrl, miniProgramNavigate.source);
                        if (miniProgramNavigate.goBack && context instanceof WebViewActivity) {
                            ((WebViewActivity) context).onBackPressed();
                        }
                    } else {
                        Toast.makeText(context, "参数错误", Toast.LENGTH_SHORT).show();
                    }
                break;
                case LAUNCH_HZXGB:
                    // The param must be a Gson map containing a scene value. The scene is read
                    // through Number so any numeric box works, for example 3.0 becomes 3. The
                    // source is cast to String and may be null.
                    if(navigation.param != null && (navigation.param instanceof LinkedTreeMap) && ((LinkedTreeMap)navigation.param).get("scene")!=null) {
                        LinkedTreeMap params = (LinkedTreeMap) navigation.param;
                        int scene = ((Number) params.get("scene")).intValue();
                        WechatHelper.getInstance().launchHZXGBMiniProgram(context, scene, (String)params.get("source"));
                    } else {
                        Toast.makeText(context, "参数错误", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case JUMP_ARTICLE:
                    H5Article article = (H5Article) navigation.param;
                    // A null param throws on article.id and is caught by the outer catch.
                    Intent intentJumpArticle = ArticleWebViewActivity.buildIntent(context, article.id, article.sourceType, article.position);
                    context.startActivity(intentJumpArticle);
                    break;
                case DOWNLOAD_IMG:
                    // The cast assumes a Gson map. A missing imageUrl gives null, which isEmpty
                    // treats as empty, so nothing is downloaded.
                    String url = (String) ((LinkedTreeMap)navigation.param).get("imageUrl");
                    if (!TextUtils.isEmpty(url)) {
                        // The application context is used for the Glide request and the file work,
                        // so the download does not hold on to a host activity that may close
                        // before it finishes.
                        Context appContext = context.getApplicationContext();
                        GlideApp.with(appContext).asFile().load(url).into(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                File dir = AppUtil.getExternalMediaDir(appContext);
                                // Uses the external media directory when available, otherwise the
                                // system file path plus /appfiles/images. The name is the MD5 of
                                // the url plus ".png", so the same url always maps to the same
                                // file.
                                String dstPath = (dir != null ? dir.getPath() : AppUtil.getSystemFilePath(appContext)+"/appfiles/images")+"/"+ MD5Util.getMD5Str(url)+".png";
                                try {
                                    File dstFile = new File(dstPath);
                                    // Because the name is derived from the url, a second download
                                    // of the same image finds the file already present and skips
                                    // both the copy and the scan.
                                    if (!dstFile.exists()) {
                                        File srcFile = resource;
                                        FileUtils.copyFile(srcFile.getAbsolutePath(), dstPath);
                                        // The extension is taken from the destination path, which
                                        // always ends in ".png", so the scan is given the MIME
                                        // type for png.
                                        String extension = MimeTypeMap.getFileExtensionFromUrl(dstPath) ;
                                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ;
                                        MediaScannerConnection.scanFile(appContext, new String[]{dstPath}, new String[]{mimeType}, null);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    break;
                case UpdateAPP:
                    // The UpdateManager constructor does the work itself; the instance is not
                    // kept.
                    new UpdateManager(context, true);
                    break;
                case SchemeJump:
                    // The url must pass UrlUtil.isSchemeUrl. A null map or a non-scheme url shows
                    // a toast containing the map's string form, or "null" when there is no map.
                    LinkedTreeMap params = (LinkedTreeMap) navigation.param;
                    if (params != null && UrlUtil.isSchemeUrl((String) params.get("url"))) {
                        NavigateUtil.handleSchemeJump(context, (String) params.get("url"));
                    } else {
                        ToastUtil.getInstance().showToast("无法识别的跳转：" + params);
                    }
                    break;
                case H5_ABTEST:
                    if (navigation.param != null) {
                        String experimentCode = "";
                        // Maps the page's scene number to an experiment code; for example, scene
                        // 15 gives "article_yclzf". Any scene not listed keeps the empty code, but
                        // validation still runs with it.
                        switch (((H5ABTest) navigation.param).scene) {
                            case 7:
                                experimentCode = "addwc_hyf_ljlq";
                                break;
                            case 15:
                                experimentCode = "article_yclzf";
                                break;
                            case 18:
                                experimentCode = "Apage_backyes_check";
                                break;
                            case 19:
                                experimentCode = "Apage_backno_check";
                                break;
                            case 20:
                                experimentCode = "Apage_zg_resultbanner";
                                break;
                        }
                        // The lambda below needs an effectively final variable, and experimentCode
                        // is reassigned in the switch, so a final copy is made.
                        String fExperimentCode = experimentCode;
                        int scene = ((H5ABTest) navigation.param).scene;
                        // Only the WeChat-login validator runs here. After it completes, dealAOrB
                        // receives the same code for both of its code arguments, together with the
                        // scene.
                        VerifyInterceptor.create().addValidator(WechatLoginValidator.create(context, fExperimentCode, scene)).start(() -> AppConfigKeys.dealAOrB(context, fExperimentCode, fExperimentCode, scene, ""));
                    } else {
                        ToastUtil.getInstance().showToast("参数错误");
                    }
                    break;
                case TASK_CALLBACK:
                    // A null task bean returns quietly. Otherwise a FinishTask event with the task
                    // id and sign is posted for whoever tracks sign-in tasks.
                    try {
                        H5TaskBean taskBean = (H5TaskBean) navigation.param;
                        if (taskBean == null) {
                            return;
                        }
                        BusProvider.getInstance().post(new SignTaskEvent.FinishTask(taskBean.taskId, taskBean.taskSign));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case TradeStrategy:
                    if (navigation.param != null) {
                        // Like TEACHER_VIEW_HEIGHT, the param itself is the posted event, but here
                        // a null param is skipped.
                        BusProvider.getInstance().post((TradeStrategyInfo) navigation.param);
                    }
                    break;
                case CLOUD_CHART_STOCK_DETAIL:
                    CloudChartStockNavigagte cloudChartStockNavigagte = (CloudChartStockNavigagte) navigation.param;
                    // Opens the cn-market detail page with the stock name as well as the code. A
                    // null param throws and is caught by the outer catch.
                    NavHelper.launchFrag(context, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("详情", "CONTRACT_MARKET", "cn", "CONTRACT_CODE", cloudChartStockNavigagte.stockId, "CONTRACT_NAME", cloudChartStockNavigagte.stockName));
                    break;
                case CLOUD_CHART_IN_PLATE:
                    // The host must be a BaseActivity, because its launching intent supplies the
                    // intent_track value used in verification.
                    if (!(context instanceof BaseActivity)) {
                        return;
                    }
                    Intent lastIntent = ((BaseActivity) context).getIntent();
                    // If isVerifyInterupt returns true, verification has taken over and the plate
                    // page is not opened.
                    if (NavigateUtil.isVerifyInterupt(context, -1, lastIntent != null ? lastIntent.getStringExtra("intent_track") : "")) {
                        return;
                    }
                    // Adds PlateEi and PlateName as query parameters to the CLOUD_CHART page
                    // address. plateEi is concatenated with "" to turn it into a String.
                    String plateUrl = UrlUtil.appendQueryParameters(PageDomain.get(PageDomainType.CLOUD_CHART), new HashMap<String, String>() {{
                        put("PlateEi", "" + ((CloudChartInPlateNavigagte) navigation.param).plateEi);
                        put("PlateName", ((CloudChartInPlateNavigagte) navigation.param).plateName);
                    }});
                    Intent inPlateIntent = CloudPlateWebViewActivity.buildIntent(context, plateUrl, ((CloudChartInPlateNavigagte) navigation.param).plateName, ((CloudChartInPlateNavigagte) navigation.param).plateEi);
                    context.startActivity(inPlateIntent);
                    break;
                case FINISH_WEB:
                    if (context instanceof WebViewActivity) {
                        ((WebViewActivity) context).finish();
                    }
                    break;
                case HJJT:
                    // The event carries the context so its handler can request the permission from
                    // it.
                    BusProvider.getInstance().post(new Event.HJJTApplyPermissionEvent(context));
                    break;
                case GoBackNeedCloseWeb:
                    if (context instanceof WebViewActivity) {
                        ((WebViewActivity) context).goBackShouldCloseWebPage = true;
                    }
                    break;
                case CHANGE_STATUSBAR_COLOR:
                    if (context instanceof WebViewActivity) {
                        // A missing or non-Boolean isLightStatusBar throws, on unboxing or
                        // casting, into the outer catch.
                        boolean isLightStatusBar = (Boolean) ((LinkedTreeMap) navigation.param).get("isLightStatusBar");
                        ((BaseActivity) context).setStatusBarColor(isLightStatusBar ? -1 : context.getResources().getColor(com.dx168.efsmobile.R.color.hz_dark_blue_color), !isLightStatusBar);
                        // The title is hidden on ordinary web pages; article pages keep it.
                        if (!(context instanceof ArticleWebViewActivity)) {
                            ((WebViewActivity) context).hideTitle();
                        }
                    }
                    break;
                case TOOLBAR_INTERACT:
                    if (context instanceof WebViewActivity) {
                        // A non-map param returns without touching the toolbar. Both values are
                        // read as Strings and may be null when a key is absent.
                        if (!(navigation.param instanceof LinkedTreeMap)) {
                            return;
                        }
                        LinkedTreeMap toolBarMap = (LinkedTreeMap) navigation.param;
                        String isNavClear = (String) toolBarMap.get("isNavClear");
                        String isFullScreen = (String) toolBarMap.get("isFullScreen");
                        ((WebViewActivity) context).interactToolBar(isNavClear, isFullScreen);
                    }
                    break;
                case PRIVACY:
                    // The three static legal pages below follow the same pattern: the page address
                    // has the server id appended and opens in a plain WebViewActivity.
                    Intent intentPrivacy = WebViewActivity.buildIntent(context, UrlUtil.appendServerId(PageDomain.get(PageDomainType.PRIVACY)));
                    context.startActivity(intentPrivacy);
                    break;
                case DISCLAIMER:
                    Intent intentDisclaimer = WebViewActivity.buildIntent(context, UrlUtil.appendServerId(PageDomain.get(PageDomainType.DISCLAIMER)));
                    context.startActivity(intentDisclaimer);
                    break;
                case USER_SERVICE_AGREEMENT:
                    Intent intentAgreement = WebViewActivity.buildIntent(context, UrlUtil.appendServerId(PageDomain.get(PageDomainType.USER_SERVICE_AGREEMENT)));
                    context.startActivity(intentAgreement);
                    break;
                case OPEN_URL:
                    JsOpenUrl openUrl = (JsOpenUrl)navigation.param;
                    // A null param or an empty url shows a toast and returns.
                    if(openUrl == null || TextUtils.isEmpty(openUrl.url)){
                        ToastUtil.getInstance().showToast("跳转地址不能为空");
                        return;
                    }
                    String realUrl = openUrl.url;
                    // With the title bar hidden, the page gets the status-bar height as a
                    // barHeight query parameter so it can pad its own layout.
                    if (openUrl.hideTitlebar) {
                        realUrl = UrlUtil.appendQueryParameter(realUrl,"barHeight", "" + SysUtils.getStatusBarDpHeight(context));
                    }
                    Intent intentOpenUrl = WebViewActivity.buildIntent(context, realUrl, openUrl.title);
                    // The single hideTitlebar flag drives three extras: the title bar is hidden,
                    // the back button is forced hidden and the bar is made transparent.
                    intentOpenUrl.putExtra("show_title_bar", !openUrl.hideTitlebar);
                    intentOpenUrl.putExtra("force_hidden_back", openUrl.hideTitlebar);
                    intentOpenUrl.putExtra("set_transparent_bar", openUrl.hideTitlebar);
                    intentOpenUrl.putExtra("add_public_params", openUrl.addCommonParams);
                    // setClass keeps every extra already added and only changes the target
                    // activity to TransparentWebViewActivity.
                    if (openUrl.transparent) {
                        intentOpenUrl.putExtra("transparent_background", true);
                        intentOpenUrl.setClass(context, TransparentWebViewActivity.class);
                    }
                    // The page's share settings are passed along as ShareData built from the JS
                    // share fields.
                    if (openUrl.share != null) {
                        JsShare jsShare = openUrl.share;
                        ShareData shareData1 = new ShareData(jsShare.title, jsShare.desc, jsShare.link, jsShare.imgUrl);
                        intentOpenUrl.putExtra("share_data", shareData1);
                    }
                    context.startActivity(intentOpenUrl);
                    break;
                case JHLD_PAGE:
                    // The navigate event is posted first, for tab index 3. MainActivity is then
                    // started with FLAG_ACTIVITY_CLEAR_TOP, which removes the activities above an
                    // existing MainActivity in the task.
                    BusProvider.getInstance().post(new MainEvent.NavigateEvent(MainActivity.NavigateType.getTypeByIndex(3), 3));
                    Intent intent2 = new Intent(context, MainActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent2);
                    break;
                case MSJD_PAGE:
                    // Opens a Weex page by name from a fixed bundle address.
                    WxActivity.start(context, "teacher_page", "https://oss-upload.example/common/weex/lzcj/jsbundle/2020/8/3/1596420364384204676.js");
                    break;
                case TOPIC_PK_DETAIL_PAGE:
                    if(!(navigation.param instanceof LinkedTreeMap)) {
                        return;
                    }
                    LinkedTreeMap topicMap = (LinkedTreeMap) navigation.param;
                    Long topicId = null;
                    if(topicMap.containsKey("id")) {
                        // Gson stores JSON numbers in the map, so the id is unboxed as double and
                        // truncated to a long; for example, 12.0 becomes 12. A value of another
                        // type throws into the outer catch.
                        topicId = Double.valueOf((double)topicMap.get("id")).longValue();
                    }

                    // A map without an id opens nothing.
                    if(topicId == null) {
                        return;
                    }
                    Intent topicPkIntent = new Intent(context, TopicPkActivity.class);
                    topicPkIntent.putExtra("key_topic_id", topicId);
                    context.startActivity(topicPkIntent);
                    break;
                case TAB_DISCOVER:
                    SecondaryTabIndexNavigate secondaryTabIndexNavigate = (SecondaryTabIndexNavigate) navigation.param;
                    // Same pattern as JHLD_PAGE, but with the HOME type and the secondary tab
                    // index from the param. A null param throws before anything is posted.
                    BusProvider.getInstance().post(new MainEvent.NavigateEvent(MainActivity.NavigateType.HOME, secondaryTabIndexNavigate.index));
                    Intent intent3 = new Intent(context, MainActivity.class);
                    intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent3);
                    break;
                case WARNING_SETTING:
                    VerifyInterceptor.create()
                        .addValidator(BindPhoneValidator.create(context))
                        .addValidator(LoginValidator.create(context))
                        .start(() -> context.startActivity(new Intent(context, WarningSettingActivity.class).putExtra("key_index", 0)));
                    break;
                case UP_DOWN_TRACK:
                    Intent intentStartUpDownTrackActivity = new Intent(context, UpDownTrackActivity.class);
                    context.startActivity(intentStartUpDownTrackActivity);
                    break;
                case INTERVAL_UP_DOWN:
                    // Starts the interval up/down page with both of its numeric arguments set to
                    // 0.
                    IntervalUpdownActivity.startIntervalUpdown(context, 0,0);
                    break;
                case FUTURE_KLINE_POOL:
                    Intent intentStartFuturekActivity = new Intent(context, FuturekActivity.class);
                    context.startActivity(intentStartFuturekActivity);
                    break;
                case MAGIC_SIGNAL_POOL:
                    NavHelper.launchFrag(context, MagicSignalWarnFrag.class.getName(), NavHelper.obtainArg(""));
                    break;
                case GOLD_BS_POOL:
                    Intent intentStartBSPointActivity = new Intent(context, BSPointActivity.class);
                    context.startActivity(intentStartBSPointActivity);
                    break;
                case MORPHOLOGY:
                    Intent intentStartMorphologyActivity = new Intent(context, MorphologyActivity.class);
                    context.startActivity(intentStartMorphologyActivity);
                    break;
                case FUTHER_KLINE_DETAIL:
                    // Market and code are joined into one id, for example "sh" and "600000" give
                    // "sh600000". An empty code returns without opening anything.
                    StockNavigagte futureKlineNavigagte = (StockNavigagte) navigation.param;
                    if (futureKlineNavigagte != null) {
                        if (TextUtils.isEmpty(futureKlineNavigagte.stockCode)) {
                            return;
                        }
                        NavigateUtil.jumpToFutureKline(context, futureKlineNavigagte.market + futureKlineNavigagte.stockCode, futureKlineNavigagte.stockName);
                    }
                    break;
                case CMFB_DETAIL:
                    StockNavigagte cmfbNavigagte = (StockNavigagte) navigation.param;
                    if (cmfbNavigagte != null) {
                        if (TextUtils.isEmpty(cmfbNavigagte.stockCode)) {
                            return;
                        }
                        // Opens the chip-distribution detail fragment for the market and code; an
                        // empty code returns first.
                        NavHelper.launchFrag(context, CyqDetailFrag.class.getName(), NavHelper.obtainArg("", "CONTRACT_MARKET", cmfbNavigagte.market, "CONTRACT_CODE", cmfbNavigagte.stockCode));
                    }
                    break;
                case STOCK_REPORT_DETAIL:
                    StockNavigagte stockReportNavigagte = (StockNavigagte) navigation.param;
                    if (stockReportNavigagte != null) {
                        if (TextUtils.isEmpty(stockReportNavigagte.reportID)) {
                            return;
                        }
                        // The click is tracked before the id is parsed, so a non-numeric reportID
                        // is still tracked, but then opens no page.
                        SensorsAnalyticsData.track(context, "stock_report_click",
                                new JsonObjBuilder().withParam("articleId", stockReportNavigagte.reportID).build());
                        if (!TextUtils.isEmpty(stockReportNavigagte.reportID)) {
                            try {
                                long reportId = Long.parseLong(stockReportNavigagte.reportID);
                                ReportDetailActivity.startReportDetail(context, reportId);
                            }catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case STOCK_NEWS_DETAIL:
                    StockNavigagte stockNewsNavigagte = (StockNavigagte) navigation.param;
                    if (stockNewsNavigagte != null) {
                        if (TextUtils.isEmpty(stockNewsNavigagte.newsId)) {
                            return;
                        }
                        if (!TextUtils.isEmpty(stockNewsNavigagte.newsId)) {
                            try {
                                // Here the id is parsed before tracking, so a non-numeric newsId
                                // produces neither a tracking event nor a page.
                                long newsId = Long.parseLong(stockNewsNavigagte.newsId);
                                SensorsAnalyticsData.track(context, "stock_news_title",
                                        new JsonObjBuilder().withParam("articleId", newsId).build());
                                context.startActivity(ArticleWebViewActivity.buildCustomStockNewsIntent(context, newsId, stockNewsNavigagte.market, stockNewsNavigagte.stockCode));
                            }catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case WEEX_PAGE:
                    if(!(navigation.param instanceof LinkedTreeMap)) {
                        return;
                    }
                    // Only a map with a non-empty bundleId opens anything.
                    LinkedTreeMap bundleMap = (LinkedTreeMap) navigation.param;
                    String bundleId = "";
                    if(bundleMap.containsKey("bundleId")) {
                        bundleId = (String) bundleMap.get("bundleId");
                    }
                    if(TextUtils.isEmpty(bundleId)) {
                        return;
                    }
                    Gson gson = new Gson();
                    // The whole map, including bundleId itself, is re-serialised to JSON and
                    // passed to the Weex page as its parameters.
                    String param = gson.toJson(bundleMap);
                    WxActivity.startWithId(context, bundleId, param);
                    break;
                case SHOW_DIALOG_COMPLIANCE:
                    IndexHelpDialog.show(context, true);
                    break;
                case JUMP_PLAYBACK_DETAIL:
                    // The instanceof check already rules out null, because instanceof is false for
                    // null.
                    if(!(navigation.param instanceof AppVideoInfo)) {
                        return;
                    }
                    AppVideoInfo appVideoInfo = (AppVideoInfo) navigation.param;
                    if(appVideoInfo == null) {
                        return;
                    }
                    int videoId = appVideoInfo.getId();
                    String shareUrl = appVideoInfo.getShareUrl();
                    String teacherUrl = appVideoInfo.getTeacherUrl();
                    Intent intentJumpPlaybackDetail = new Intent();
                    intentJumpPlaybackDetail.setClass(context, PlayBackDetailActivity.class);
                    // Unlike OPEN_URL, the share_data extra here holds a share URL String, and the
                    // video id is sent as a String.
                    intentJumpPlaybackDetail.putExtra("share_data", shareUrl);
                    intentJumpPlaybackDetail.putExtra("teacher_url", teacherUrl);
                    intentJumpPlaybackDetail.putExtra("video_id", String.valueOf(videoId));
                    context.startActivity(intentJumpPlaybackDetail);
                    break;
                case ChangePhoneSuccess:
                    // The new phone is written into the cached user info and then saved. The web
                    // page is closed whether or not a param was sent.
                    if (navigation.param != null) {
                        ChangePhoneNavigate changePhoneNavigate = (ChangePhoneNavigate) navigation.param;
                        String newPhone = changePhoneNavigate.phone;
                        UserHelper.getInstance().getUserInfo().setPhone(newPhone);
                        UserHelper.getInstance().saveUserInfo(UserHelper.getInstance().getUserInfo());
                    }
                    if (context instanceof WebViewActivity) {
                        ((WebViewActivity) context).finish();
                    }
                    break;
                case WxDialog:
                    NavigateUtil.showWechatDialog(context, navigation.track);
                    break;
                default:
                    // Handles every type not listed above. The "url" field is read from data; when
                    // getString throws JSONException, the code falls back to "xsxt_url". A url
                    // that is present but empty does not trigger the fallback and opens nothing.
                    String xsxtString = null;
                    try {
                        xsxtString = navigation.data.getString("url");
                        if (!TextUtils.isEmpty(xsxtString)) {
                            String wxUserName = UserHelper.getInstance(context).getUserInfo().getUsername();
                            // The url is a format pattern filled with the current username and
                            // opened as the live hall page with both of the extra flags.
                            context.startActivity(WebViewActivity.buildIntent(context, String.format(xsxtString, wxUserName), "直播大厅", true, false));

                        }
                    } catch (JSONException e) {
                        // 没有 url 字段时改读 xsxt_url
                        xsxtString = navigation.data.getString("xsxt_url");
                        // If xsxt_url is also missing, this getString throws again, and the outer
                        // catch ends the dispatch.
                        if (!TextUtils.isEmpty(xsxtString)) {
                            String wxUserName = UserHelper.getInstance(context).getUserInfo().getUsername();
                            Intent intentLive = WebViewActivity.buildIntent(context, String.format(xsxtString, wxUserName), "直播大厅", true, false);
                            context.startActivity(intentLive);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * The param ShareData is updated in place. When there is no param, a new, empty ShareData is
     * filled instead.
     */
    private static ShareData buildShareData(Navigation navigation) {
        ShareData shareData = null;
        if (navigation.param == null) {
            shareData = new ShareData();
        } else {
            shareData = (ShareData) navigation.param;
        }

        // Each field prefers the value already in the ShareData and falls back to the Navigation's
        // field only when it is null or empty. For example, an empty param link with
        // navigation.link "x" gives link "x", while a set title is kept.
        shareData.link = TextUtils.isEmpty(shareData.link) ? navigation.link : shareData.link;
        shareData.title = TextUtils.isEmpty(shareData.title) ? navigation.title : shareData.title;
        shareData.desc = TextUtils.isEmpty(shareData.desc) ? navigation.desc : shareData.desc;
        shareData.imgUrl = TextUtils.isEmpty(shareData.imgUrl) ? navigation.imgUrl : shareData.imgUrl;

        return shareData;
    }

    /**
     * A plain cast with no defaults; a null param yields null for ShareProxy.shareCard.
     */
    private static CardShare buildCardShare(Navigation navigation) {
        CardShare cardShare = (CardShare) navigation.param;

        return cardShare;

    }

    /**
     * The progress dialog is shown first and is dismissed on every exit path: a missing token, an
     * error, or a result.
     */
    private static void tokenLogin(Context context) {
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("绑定手机中...");
        dialog.show();

        // Without a stored token there is nothing to exchange, so the dialog is closed and no
        // event is posted.
        String token = UserHelper.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            dialog.dismiss();
            return;
        }
        int sid = Server.VARIANT.serverId;
        // The value sent as version comes from Util.getSid. Note that the API call receives
        // referer before version.
        String version = "" + Util.getSid(context);
        String referer = "" + Util.getReferer(context);
        // The client version string is fixed in code.
        String clientVersion = "2.9.6";
        // The request runs on the io scheduler and its callbacks run on the main thread, which
        // lets them touch the dialog, show toasts and finish the activity.
        ApiFactory.getUserCenterApi().tokenLogin(token, sid, referer, version, clientVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResult<UserInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure posts BindPhoneEvent(false) so listeners see
                        // the same failure signal as a rejected result.
                        dialog.dismiss();
                        ToastUtil.getInstance().showToast("绑定失败，请稍候再试");
                        BusProvider.getInstance().post(new MeEvent.BindPhoneEvent(false));
                    }

                    @Override
                    public void onNext(UserResult<UserInfo> result) {
                        dialog.dismiss();
                        // Success requires both the success flag and non-null data. The user is
                        // then logged in with the returned info, listeners are told, and a
                        // BaseActivity host is closed.
                        if (result.isSuccess() && result.data != null) {
                            LoginActivity.loginSuccess(context, result.data);
                            BusProvider.getInstance().post(new MeEvent.BindPhoneEvent(true));
                            ToastUtil.getInstance().showToast("绑定成功");
                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).finish();
                            }
                        } else {
                            // A rejected result stays on the current screen and shows the server's
                            // message in the toast.
                            BusProvider.getInstance().post(new MeEvent.BindPhoneEvent(false));
                            ToastUtil.getInstance().showToast("绑定失败：" + result.msg);
                        }
                    }
                });
    }
}
