/*
 * Hosts a bridged WebView page and configures it from intent extras. Static builders assemble the
 * URL, title and share data into an Intent. handleIntent then copies every extra into fields
 * before onCreate builds the title bar, registers the JavaScript bridge handlers and calls
 * loadPage. loadPage decorates the URL with token and ad parameters before loading it. Later
 * events reassign url and call loadPage again; these come from the event bus, login changes,
 * payment success or the page itself. Some page requests, such as stock search and unlock status,
 * park a CallBackFunction in a field and answer it later from onActivityResult or a bus event.
 */
package com.dx168.efsmobile.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.data.AppPaymentOrderInfo;
import com.nortevio.data.DxActivity;
import com.nortevio.data.FutureKCallbackInfo;
import com.nortevio.data.StockSchoolBean;
import com.nortevio.data.UnlockStatusInfo;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.UiUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.information.PdfDetailActivity;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.share.ShareData;
import com.dx168.efsmobile.share.ShareProxy;
import com.dx168.efsmobile.utils.AndroidBug5497Workaround;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.widgets.BaseMessageDialog;
import com.dx168.efsmobile.widgets.FutureKFirstDialog;
import com.dx168.efsmobile.widgets.HighlightSizeDialog;
import com.dx168.efsmobile.widgets.UnlockCodeDialog;
import com.dx168.efsmobile.widgets.dialog.FuturesBaseDialog;
import com.dx168.efsmobile.widgets.dialog.IndexHelpDialog;
import com.dx168.efsmobile.widgets.dialog.MessageDialog;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.otto.Subscribe;
import com.obnoria.jsbridge.BridgeEventBusHelper;
import com.obnoria.jsbridge.BridgeWebView;
import com.obnoria.jsbridge.CallBackFunction;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

@NBSInstrumented
public class WebViewActivity extends BaseActivity {

    private static final String TAG = "WebViewActivity";
    /**
     * Tracing handle used by the lifecycle instrumentation calls; it is public, which keeps it
     * reachable from outside this class.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * Request code tying the SearchActivity launch in the "yskj:search_stock" handler to its
     * result in onActivityResult.
     */
    private static final int REQUEST_SEARCH = 150;
    public static final String INTENT_URL = "url";
    public static final String BACK_CONFIRM = "back_confirm";
    public static final String INTENT_TITLE = "title";
    public static final String INTENT_SHARE_DATA = "share_data";
    public static final String FORCE_HIDDEN_BACK = "force_hidden_back";
    public static final String SET_TRANSPARENT_BAR = "set_transparent_bar";
    public static final String SHOW_TITLE_BAR = "show_title_bar";
    public static final String SHOW_DIALOG_FLAG = "show_dialog_flag";
    public static final String SHOW_CLOSE_BTN = "show_close_btn";
    public static final String INTENT_HTML_TEXT = "htmlText";
    public static final String INTENT_SCHOOL_ITEM = "intent_school_item";
    public static final String SHOW_FUTUREK_QUESTION_FLAG = "show_futurek_question_flag";
    public static final String INTENT_RIGHT_TEXT = "right_text";
    public static final String SHOW_TEXT_SIZE_CHANGE = "show_text_size_change";
    public static final String ADD_PUBLIC_PARAMS = "add_public_params";
    public static final String ENABLE_BACKWARDS = "enable_backwards";
    public static final String TRANSPARENT_BACKGROUND = "transparent_background";
    public static final String IS_FROM_SPLASH = "is_from_splash";
    public static final String PAY_AD_SOURCE = "pay_ad_source";
    /**
     * Query parameter name that appendPayAdSourceParam writes mPayAdSource under.
     */
    private static final String KEY_PARAM_AD = "ad";

    /**
     * Set only by the page-driven needTextSizeChange callback; initHighliht requires it before
     * showing the one-time highlight dialog.
     */
    public boolean showTextSizeChange;
    /**
     * When true, back closes the activity at once, even when the WebView still has history.
     */
    public boolean goBackShouldCloseWebPage;

    @BindView(R.id.tv_title_web)
    TextView titleTv;
    @BindView(R.id.iv_title_right_image)
    ImageView rightImg;
    @BindView(R.id.iv_title_left_image)
    ImageView leftImg;
    @BindView(R.id.iv_title_left_close_image)
    ImageView closeImg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    ImageView questionImg;
    @BindView(R.id.web_view)
    BridgeWebView webView;
    ImageView ivTextsizeChange;

    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.error_view)
    View errorView;
    @BindView(R.id.tv_progress_error_text)
    TextView tvErrorText;
    @BindView(R.id.rl_webview_title)
    RelativeLayout titleLayout;
    protected ShareData share;
    protected String title;
    /**
     * Base page address before public and ad parameters are added; reassigned by reloadUrl, login
     * changes, school status events and payment success, each followed by loadPage.
     */
    protected String url = null;
    /**
     * Address that onResume loads once needReload has been set; both are supplied from outside
     * through the public setters.
     */
    private String reloadUrl;
    /**
     * URL actually handed to the WebView by the last loadPage; appendPayAdSourceParam reads this
     * field, so it must be assigned before that call.
     */
    private String newUrl;
    /**
     * Set by onError so the following onPageFinished leaves the error view showing; that callback
     * then clears it for the next load.
     */
    private boolean isError;
    /**
     * Set by every loadPage so onPageFinished clears history once, keeping back navigation from
     * returning to pages shown before the reload.
     */
    private boolean isReload;
    private boolean needReload;
    private boolean backConfirm;
    private boolean forceHiddenBack = false;
    private boolean forceTransparentBar = false;
    private boolean isShowTitle = true;
    private boolean isShowDialog = false;
    private boolean showCloseBtn;
    private boolean addPublicParams = true;
    private boolean transparentBackground = false;
    private boolean enableBackwards;
    private boolean isFromSplash = false;
    /**
     * Launch data URI, passed on to the main screen when leaving a page opened from the splash
     * screen.
     */
    private Uri schemeUri;

    private UnlockCodeDialog unlockCodeDialog;
    private FutureKFirstDialog futureKFirstDialog;
    private TextSizeEventInterceptor textSizeEventInterceptor;

    private String mIsNavClear;
    private AndroidBug5497Workaround bug5497Workaround;

    private BaseMessageDialog backConfirmDialog;
    private StockSchoolBean.StockSchoolItem schoolItem;

    ImageView ivDialog;
    private WebFileUploadHandler uploadHandler;
    /**
     * Bridge callback of the pending stock search; answered once in onActivityResult and then
     * cleared.
     */
    private CallBackFunction searchCallback;
    private String htmlText;
    private String pushMsgTag;
    private String mPayAdSource;
    /**
     * Last callback received from "ytx:futureKCallback"; reused by case 1 and by
     * unlockStatusChange to push unlock status back to the page.
     */
    private CallBackFunction futureKFunction;

    /**
     * Puts market and stockCode on the page domain resolved for pageDomainType; the anonymous
     * HashMap gives no guaranteed parameter order.
     */
    public static String buildVipUrl(String market, String stockCode, PageDomainType pageDomainType) {
        String domain = PageDomain.get(pageDomainType);
        Map<String, String> urlParameters = new HashMap<String, String>() {{
            put("market", market);
            put("stockCode", stockCode);
        }};
        return UrlUtil.appendQueryParameters(domain, urlParameters);
    }


    @Deprecated
    public static Intent buildIntent(Context context, String url, String title, boolean isTitleVisible, boolean showShareButton) {
        ShareData shareData = null;
        if (showShareButton) {
            shareData = new ShareData(
                    title,
                    title,
                    UrlUtil.newUrlWithTokenAgentEnv(context, url));
        }

        return buildIntent(context, url, title, shareData);
    }

    public static Intent buildIntentWithParams(Context context, PageDomainType pageDomainType, String title, ShareData data) {
        return buildIntent(
                context,
                PageDomain.get(pageDomainType) + "?sid=" + Util.getSid(context),
                title,
                data);
    }

    /**
     * Uses an empty parameter map, so the result is whatever appendQueryParameters makes of the
     * bare diagnose-stock domain.
     */
    public static String buildAiSearchUrl() {
        String domain = PageDomain.get(PageDomainType.DIAGNOSE_STOCK);
        Map<String, String> urlParameters = new HashMap<String, String>() {{
        }};
        return UrlUtil.appendQueryParameters(domain, urlParameters);
    }

    public static String buildAiDetailUrl(String stockCode) {
        // Appends "detail" straight onto the domain string, so the domain must end in a path
        // separator for a proper sub-path; handleHelpIcon compares paths, so the help icon stays
        // hidden on this page.
        String domain = PageDomain.get(PageDomainType.DIAGNOSE_STOCK) + "detail";
        Map<String, String> urlParameters = new HashMap<String, String>() {{
            put("code", stockCode);
        }};
        return UrlUtil.appendQueryParameters(domain, urlParameters);
    }

    public static Intent buildHomeMessageIntent(DxActivity dxActivity, Context context) {
        String url = UrlUtil.newUrlWithTokenAgentEnv(context, dxActivity.url);
        String title = dxActivity.shareTitle;
        // Falls back to the app name when the activity has no share content, so the share sheet
        // never gets an empty description.
        String description = TextUtils.isEmpty(dxActivity.shareContent) ? AppUtil.getAppName(context) : dxActivity.shareContent;

        ShareData shareData = new ShareData(title,
                description,
                UrlUtil.newUrlWithUsername(context, url),
                dxActivity.shareImg);

        return buildIntent(context, url, title, shareData);
    }

    public static Intent buildIntentWithSidReffer(Context context, PageDomainType pageDomainType, String title, ShareData data) {
        return buildIntent(
                context,
                PageDomain.get(pageDomainType) + "?sid=" + Util.getSid(context) + "&reffer=" + Util.getReferer(context),
                title,
                data);
    }

    public static Intent buildIntent(Context context, String url) {
        return buildIntent(context, url, null, null);
    }

    public static Intent buildIntent(Context context, String url, Intent intent) {
        // Passes an empty title, which buildIntent skips, so the reused intent gets no title
        // extra.
        return buildIntent(context, url, "", null, intent);
    }

    public static Intent buildIntent(Context context, String url, String title) {
        return buildIntent(context, url, title, null);
    }

    public static Intent buildIntent(Context context, String url, String title, ShareData shareData) {
        return buildIntent(context, url, title, shareData, null);
    }

    /**
     * Every overload ends here. A caller-supplied intent is reused as is, keeping its own target
     * component. The title is stored only when non-empty and the share data only when non-null, so
     * handleIntent later reads null for both.
     */
    public static Intent buildIntent(Context context, String url, String title, ShareData shareData, Intent intent) {

        if (intent == null) {
            intent = new Intent(context, WebViewActivity.class);
        }

        intent.putExtra(INTENT_URL, url);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(INTENT_TITLE, title);
        }
        if (shareData != null) {
            intent.putExtra(INTENT_SHARE_DATA, shareData);
        }
        return intent;
    }

    public static Intent buildStockSchoolIntent(Context context, StockSchoolBean.StockSchoolItem schoolItem) {
        ShareData shareData = new ShareData("重磅升级！28天投资训练营，增值你的财富", "历经60天迭代，4000+学员测试，原课程正式升级！");
        // The shared link is the course URL with tab=0 and a fixed version value, while the page
        // loaded is the separate stock-school URL.
        shareData.link = UrlUtil.appendQueryParameters(UrlUtil.buildCTXSCourseUrl(schoolItem), new HashMap<String, String>() {{
            put("tab", "0");
            put("version", "2.9.6");
        }});
        shareData.imgUrl = schoolItem.listPic;
        Intent intent = buildIntent(context, UrlUtil.buildStockSchoolUrl(context, schoolItem), "", shareData);
        // The school item travels with the intent so onSchoolStatusEvent can rebuild the URL
        // later.
        intent.putExtra(INTENT_SCHOOL_ITEM, schoolItem);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Resize mode makes the window shrink when the soft keyboard opens, so page input fields
        // stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
        try {
            // Registration failures are printed and ignored; onDestroy unregisters under the same
            // guard.
            BusProvider.getInstance().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fields must be filled from the intent before the PDF check and before any init step
        // reads them.
        handleIntent(getIntent());
        //是否是pdf，跳到pdf
        if (!TextUtils.isEmpty(url) && url.toLowerCase().contains(".pdf")) {
            // Any url containing ".pdf", case-insensitively and anywhere including the query, goes
            // to the PDF viewer; the app name stands in for a missing title and the activity
            // finishes before the WebView is set up.
            PdfDetailActivity.start(WebViewActivity.this, url, TextUtils.isEmpty(title) ? AppUtil.getAppName(this) : title);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        ivDialog = (ImageView) findViewById(R.id.iv_dialog);
        if (ivDialog != null) {
            ivDialog.setOnClickListener(v -> IndexHelpDialog.show(v.getContext()));
        }
        // Bridge handlers and the chrome client are registered before loadPage so the first page
        // can already call them; initSizeChange runs after the load starts and registers its
        // interceptor then.
        bindHandlers();
        initTitle();
        initWebView();
        loadPage();
        initSizeChange();
        handleExtraViewListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        // Paired with webView.onPause in onStop, so page timers and media resume whenever the
        // activity becomes visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.onResume();
        }

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();

        // When htmlText was supplied, it is loaded on every resume and replaces whatever loadPage
        // loaded.
        if (!TextUtils.isEmpty(htmlText)) {
            webView.loadData(htmlText, "text/html; charset=UTF-8", null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.onResume();
        }

        // Loads reloadUrl once after the flag was set from outside, then clears the flag so later
        // resumes do not reload again.
        if (needReload && !TextUtils.isEmpty(reloadUrl)) {
            reloadUrl();
            needReload = false;
        }

		/*透明标题栏，输入框会被遮挡*/
        if (UiUtil.isActivityFullScreen(this)) {
            // The workaround is attached at most once per activity, and only in full-screen mode.
            if (bug5497Workaround == null) {
                bug5497Workaround = AndroidBug5497Workaround.assistActivity(this);
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    protected void initWebView() {
        // A zero color is fully transparent; the software layer is set together with it so the
        // transparent background is drawn.
        if (transparentBackground) {
            webView.setBackgroundColor(0);
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        WebviewUtil.init(this, webView);
        webView.setBridgeWebViewListener(new BridgeWebView.BridgeWebViewListener() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Link routing is delegated to WebviewUtil; its return value decides whether the
                // WebView itself loads the link.
                Log.d("PayTest", "shouldOverrideUrlLoading url-------: " + url);
                return WebviewUtil.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (errorView == null) return;
                // Switches the error text to the loading message only while the error view is up,
                // such as after pressing refresh.
                if (errorView.getVisibility() == View.VISIBLE) {
                    tvErrorText.setText("加载中，请稍候...");
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                if (errorView == null) return;
                // A load that reported an error keeps the error view visible; only a clean load
                // hides it.
                if (!isError) {
                    errorView.setVisibility(View.GONE);
                } else {
                    isError = false;
                }
                if (isReload) {
                    // Runs once per loadPage, so after a reload the back stack starts at the new
                    // page.
                    webView.clearHistory();
                    isReload = false;
                }
                // Pages whose URL contains either marker get a close button even when
                // SHOW_CLOSE_BTN was not set.
                if (!TextUtils.isEmpty(url) && (url.contains("app_trialcourse") || url.contains("onionSchool"))) {
                    closeImg.setVisibility(View.VISIBLE);
                    closeImg.setOnClickListener(v -> finish());
                }
            }

            @Override
            public void onError(WebView webView, int errorCode, String description, String failingUrl) {
                if (errorView == null) return;
                errorView.setVisibility(View.VISIBLE);
                tvErrorText.setText("网络偷懒了，再刷新试试");
                isError = true;
            }
        });
    }

    /**
     * Missing booleans take their defaults: title shown, back navigation and public parameters on,
     * all other flags off. The share link is stripped of its token as soon as it is read.
     */
    protected void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        schemeUri = intent.getData();
        pushMsgTag = intent.getStringExtra("pushMsg");
        url = intent.getStringExtra(INTENT_URL);
        title = intent.getStringExtra(INTENT_TITLE);
        share = intent.getParcelableExtra(INTENT_SHARE_DATA);
        if (share != null) {
            share.link = UrlUtil.filterTokenFromUrl(share.link);
        }
        isShowTitle = intent.getBooleanExtra(SHOW_TITLE_BAR, true);
        isShowDialog = intent.getBooleanExtra(SHOW_DIALOG_FLAG, false);
        backConfirm = intent.getBooleanExtra(BACK_CONFIRM, false);
        enableBackwards = intent.getBooleanExtra(ENABLE_BACKWARDS, true);
        showCloseBtn = intent.getBooleanExtra(SHOW_CLOSE_BTN, false);
        htmlText = intent.getStringExtra(INTENT_HTML_TEXT);
        addPublicParams = intent.getBooleanExtra(ADD_PUBLIC_PARAMS, true);
        schoolItem = intent.getParcelableExtra(INTENT_SCHOOL_ITEM);
        forceHiddenBack = intent.getBooleanExtra(FORCE_HIDDEN_BACK, false);
        forceTransparentBar = intent.getBooleanExtra(SET_TRANSPARENT_BAR, false);
        transparentBackground = intent.getBooleanExtra(TRANSPARENT_BACKGROUND, false);
        isFromSplash = intent.getBooleanExtra(IS_FROM_SPLASH, false);
        mPayAdSource = intent.getStringExtra(PAY_AD_SOURCE);
    }

    /**
     * 字体大小切换
     */
    private void initSizeChange() {
        // The button starts hidden and only appears after the page asks for it through
        // needTextSizeChange.
        ivTextsizeChange = (ImageView) findViewById(R.id.iv_textsize_change);
        if (ivTextsizeChange != null) {
            ivTextsizeChange.setVisibility(View.GONE);
            ivTextsizeChange.setOnClickListener(v -> {
                SensorsAnalyticsData.sensorsCommonClick(this, "article_fontsize_set");
                try {
                    JSONObject jsonobject = new JSONObject();
                    // The stored value acts as a toggle: 0 becomes 1 and any other value becomes
                    // 0. The new value is posted on the bus, stored with its icon, and sent to the
                    // page as {"type":"fontsize","value":"1"} or "0".
                    int results = SharedPreferenceUtil.getInt(this, "text_size_change_is_default", 0);
                    if (results == 0) {
                        jsonobject.put("type", "fontsize");
                        jsonobject.put("value", "1");
                        BusProvider.getInstance().post(new Event.TextSizeChangeClickEvent(1));
                        styleSizeChange(1);
                    } else {
                        jsonobject.put("type", "fontsize");
                        jsonobject.put("value", "0");
                        BusProvider.getInstance().post(new Event.TextSizeChangeClickEvent(0));
                        styleSizeChange(0);
                    }
                    if (textSizeEventInterceptor != null) {
                        textSizeEventInterceptor.callHandler(!(jsonobject instanceof JSONObject) ? jsonobject.toString() : NBSJSONObjectInstrumentation.toString(jsonobject));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        // The page triggers this interceptor through the bridge event helper. It shows the button
        // and restores the stored icon, then may show the highlight dialog.
        textSizeEventInterceptor = new TextSizeEventInterceptor(this) {
            @Override
            public void needTextSizeChange() {
                showTextSizeChange = true;
                if (ivTextsizeChange != null) {
                    ivTextsizeChange.setVisibility(View.VISIBLE);
                }
                int results = SharedPreferenceUtil.getInt(WebViewActivity.this, "text_size_change_is_default", 0);
                styleSizeChange(results);
                initHighliht();
            }
        };
        // Removed again in onDestroy, so the interceptor does not outlive this activity.
        BridgeEventBusHelper.getInstance().addEventInterceptor(textSizeEventInterceptor);
    }

    /**
     * Persists the size first, so the preference changes even when this layout has no size button;
     * 0 shows the enlarge icon and anything else the reduce icon.
     */
    private void styleSizeChange(int fontSize) {
        SharedPreferenceUtil.saveInt(this, "text_size_change_is_default", fontSize);
        if (ivTextsizeChange == null) {
            return;
        }
        if (fontSize == 0) {
            ivTextsizeChange.setImageResource(R.drawable.ic_size_add);
        } else {
            ivTextsizeChange.setImageResource(R.drawable.ic_size_reduce);
        }
    }

    private void initHighliht() {
        //版本号
        boolean isFamousInvestor25 = "2.5.0".equals("2.9.6");
        //是否为名师上的，显示了切换了字体大小的图标
        boolean isFirst = SharedPreferenceUtil.getBoolean(this, "highlihtfirst", true);
        // 版本号名师2.5.0 &&第一次切换字体 && 显示了字体大小的图标
        boolean isShow = isFamousInvestor25 && isFirst && showTextSizeChange;
        // The dialog appears at most once, because highlihtfirst is saved as false before showing.
        // place is 1 when the share image is visible, 3 when the title bar is gone, otherwise 0.
        if (isShow) {
            SharedPreferenceUtil.saveBoolean(this, "highlihtfirst", false);
            int place = 0;
            if (rightImg.getVisibility() == View.VISIBLE) {
                place = 1;
            } else if (titleLayout.getVisibility() == View.GONE) {
                place = 3;
            } else {
                place = 0;
            }
            new HighlightSizeDialog(place)
                    .show(getSupportFragmentManager(), "");
        }
    }

    protected void setLoadingVisible(boolean isVisible) {
        if (pbLoading != null) {
            pbLoading.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    protected void loadPage() {
        // Hidden again by onProgressChanged when progress reaches 100.
        setLoadingVisible(Boolean.TRUE);

        handleHelpIcon();
        isReload = true;
        // Token parameters are added before the ad parameter, since appendPayAdSourceParam parses
        // the newUrl field written here.
        newUrl = addPublicParams ? UrlUtil.addTokenQueryString(this, url) : url;
        newUrl = TextUtils.isEmpty(mPayAdSource) ? newUrl : appendPayAdSourceParam();
        Log.d(TAG, "---------------------------url: " + newUrl);
        webView.loadUrl(newUrl);

        // The notification prompt is checked on every loadPage, including reloads, when the dialog
        // flag was passed.
        if (isShowDialog) {
            checkNotificationPermission();
        }
    }

    private void handleHelpIcon() {
        if (ivDialog == null) {
            return;
        } else {
            ivDialog.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri configUrl = Uri.parse(PageDomain.get(PageDomainType.DIAGNOSE_STOCK));
        Uri loadUrl = Uri.parse(url);

        if (TextUtils.equals(configUrl.getHost(), loadUrl.getHost())
                && TextUtils.equals(configUrl.getPath(), loadUrl.getPath())) {
            ivDialog.setVisibility(View.VISIBLE);
        }
    }

    private void checkNotificationPermission() {
        // Below API 19 the notification state cannot be read, so the prompt shows until the user
        // confirms once, which sets key_main_guide; cancelling only records key_pushCancel and the
        // prompt returns next time.
        if (Build.VERSION.SDK_INT < 19) {//4.4
            boolean isSharedMainGuide = SharedPreferenceUtil.getBoolean(this, "key_main_guide", false);
            if (isSharedMainGuide) {
                return;
            }
            SensorsAnalyticsData.sensorsCommonClick(this, "Sy_PushAlert");
            MessageDialog dialog = new FuturesBaseDialog.Builder(this)
                    .setContent("打开通知即时接收更多名师精彩观点")
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setLeftButton("取消", (dialog1, view) -> {
                        SharedPreferenceUtil.saveBoolean(this, "key_pushCancel", true);
                        dialog1.dismiss();
                    })
                    .setRightButton("确认", (dialog1, view) -> {
                        SensorsAnalyticsData.sensorsCommonClick(this, "Sy_PushAlert_Sure");
                        jumpToAppDetailsSetting();
                        SharedPreferenceUtil.saveBoolean(this, "key_main_guide", true);
                        dialog1.dismiss();
                    }).create();
            dialog.show(getSupportFragmentManager(), "PermissionDialog");
        } else {
            // From API 19 on, the prompt appears whenever notifications are off, with no stored
            // flag to suppress it.
            boolean notificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
            if (!notificationEnabled) {
                SensorsAnalyticsData.sensorsCommonClick(this, "Sy_PushAlert");
                MessageDialog dialog = new FuturesBaseDialog.Builder(this)
                        .setContent("打开通知即时接收更多名师精彩观点")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .setLeftButton("取消", (dialog1, view) -> {
                            SharedPreferenceUtil.saveBoolean(this, "key_pushCancel", true);
                            dialog1.dismiss();
                        })
                        .setRightButton("确认", (dialog1, view) -> {
                            SensorsAnalyticsData.sensorsCommonClick(this, "Sy_PushAlert_Sure");
                            jumpToAppDetailsSetting();
                            dialog1.dismiss();
                        }).create();
                dialog.show(getSupportFragmentManager(), "PermissionDialog");
            }
        }
    }

    /**
     * Opens the system app-details settings screen for this package, where notifications can be
     * switched on.
     */
    private void jumpToAppDetailsSetting() {
        Intent localIntent = new Intent();
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(localIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bug5497Workaround = null;
        // Bridge binding and the text-size interceptor are released before the WebView is
        // destroyed.
        BridgeEventBusHelper.getInstance().unBindWebview(webView);
        BridgeEventBusHelper.getInstance().removeEventInterceptor(textSizeEventInterceptor);
        //离开页面时回调js pageClose函数
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                // Gives the page a chance to run its pageClose function; evaluateJavascript needs
                // API 19, and older versions use a javascript: URL.
                webView.evaluateJavascript("javascript:pageClose()", null);
            } else {
                webView.loadUrl("javascript:pageClose()");
            }
            // The WebView is destroyed and nulled only when it is still attached to a parent.
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeAllViews();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        }

        try {
            BusProvider.getInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            // Landscape switches the window to full screen, and portrait restores the status bar,
            // matching the rotation done for full-screen video.
            case Configuration.ORIENTATION_LANDSCAPE:
                /*隐藏状态栏*/
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                /*显示状态栏*/
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result goes to the upload handler first. A search result then answers the pending
        // bridge callback: "{}" when cancelled, or JSON with stockCode, stockName and market when
        // RESULT_OK. The callback is cleared so it is answered once.
        super.onActivityResult(requestCode, resultCode, data);
        //文件上传
        uploadHandler.onActivityResult(requestCode, resultCode, data);
        //股票搜索
        if (requestCode == REQUEST_SEARCH && searchCallback != null) {
            String result = "{}";
            if (resultCode == RESULT_OK) {
                Map<String, String> map = new LinkedTreeMap<>();
                map.put("stockCode", data.getStringExtra("result_code"));
                map.put("stockName", data.getStringExtra("result_name"));
                map.put("market", data.getStringExtra("result_market"));
                Gson gson = new Gson();
                result = !(gson instanceof Gson) ? gson.toJson(map) : NBSGsonInstrumentation.toJson(gson, map);
            }
            searchCallback.onCallBack(result);
            Log.d(TAG, "onActivityResult: search = " + (resultCode == RESULT_OK));
            searchCallback = null;
        }
    }

    @OnClick(R.id.tv_progress_error_refresh)
    public void onTvRefreshClick() {
        // Retries the current url with the same parameter handling as the first load.
        loadPage();
    }

    @Subscribe
    public void unlockStatusChange(MeEvent.UnlockCodeEvent changeEvent) {
        // Only a successful unlock is pushed, and only when the page has already registered
        // futureKFunction.
        if (changeEvent != null && changeEvent.unlockStatus && webView != null && futureKFunction != null) {
            UnlockStatusInfo unlockStatusInfo = new UnlockStatusInfo();
            unlockStatusInfo.unlockStatus = true;
            Gson gson = new Gson();
            String string = !(gson instanceof Gson) ? gson.toJson(unlockStatusInfo, UnlockStatusInfo.class) : NBSGsonInstrumentation.toJson((Gson) gson, unlockStatusInfo, UnlockStatusInfo.class);
            futureKFunction.onCallBack(string.toString());
        }
    }

    @Subscribe
    public void textSizeChange(Event.TextSizeChangeClickEvent textSizeChangeEvent) {
        // Keeps this instance's icon and stored value in step with size changes posted on the bus,
        // including its own.
        styleSizeChange(textSizeChangeEvent.date);
    }

    private void reloadUrl() {
        // Overwrites the base url, so later reloads such as refresh keep using the new address.
        url = reloadUrl;
        loadPage();
    }

    public void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }

    public void setReloadUrl(String reloadUrl) {
        this.reloadUrl = reloadUrl;
    }

    @Override
    protected boolean handleBack() {
        return handleBackWithResult();
    }

    private boolean handleBackWithResult() {
        // A page opened from the splash screen launches the main screen whenever this back press
        // will leave the page, so the app does not simply close.
        if (isFromSplash && (goBackShouldCloseWebPage || !enableBackwards || !webView.canGoBack())) {
            jumpToMain();
        }

        // Priority runs: forced close, then history back when allowed, then confirm dialog, then
        // finish. The result is false only when the dialog is shown, true in every other case.
        if (goBackShouldCloseWebPage) {
            finish();
        } else if (enableBackwards && webView.canGoBack()) {
            webView.goBack();
            resetVideoWindows();
        } else if (backConfirm) {
            // The dialog is created once and reused; its confirm button dismisses it and finishes
            // the activity.
            if (backConfirmDialog == null) {
                backConfirmDialog = new BaseMessageDialog(this);
                backConfirmDialog.setMessage("确认要退出吗？");
                backConfirmDialog.initConfirmButton("确定", view -> {
                    backConfirmDialog.dismiss();
                    finish();
                });
            }
            backConfirmDialog.show();
            return false;
        } else {
            finish();
        }
        return true;
    }

    private void jumpToMain() {
        NavigateUtil.jumpToMain(this, schemeUri, pushMsgTag, false);
    }

    /**
     * Also sets forceHiddenBack, so the floating back button is hidden together with the title
     * bar.
     */
    public void hideTitle() {
        isShowTitle = false;
        forceHiddenBack = true;
        titleLayout.setVisibility(View.GONE);
        ivBack.setVisibility(View.GONE);
    }

    protected void bindHandlers() {
        WebviewUtil.registerHandlers(this, webView);
        BridgeEventBusHelper.getInstance().bindWebview(webView);
        uploadHandler = new WebFileUploadHandler(this);
        // The page sends a type code. 0 shows the first-use dialog once, 1 answers with the stored
        // unlock status, and 2 opens the unlock-code dialog. 3 updates the share link and title
        // when both stock name and url are present. 4 and 5 show or hide the right and question
        // images; other codes are ignored.
        webView.registerHandler("ytx:futureKCallback", (data, function) -> {
            futureKFunction = function;

            Gson gson = new Gson();
            FutureKCallbackInfo futureKCallbackInfo = !(gson instanceof Gson) ? gson.fromJson(data, FutureKCallbackInfo.class) : NBSGsonInstrumentation.fromJson(gson, data, FutureKCallbackInfo.class);

            if (futureKCallbackInfo == null) return;

            switch (futureKCallbackInfo.type) {
                case 0:
                    boolean key_futurek_first = SharedPreferenceUtil.getBoolean(getApplicationContext(), "key_futurek_first", true);
                    // key_futurek_first is cleared only after the dialog is actually shown, so a
                    // finishing or destroyed activity does not use up the first showing.
                    if (!key_futurek_first) return;
                    if (futureKFirstDialog == null) {
                        futureKFirstDialog = new FutureKFirstDialog(this, R.style.AppDialogTheme);
                    }
                    if (!futureKFirstDialog.isShowing() && !isFinishing() && !isDestroyed()) {
                        futureKFirstDialog.show();
                        SharedPreferenceUtil.saveBoolean(this, "key_futurek_first", false);
                    }
                    break;
                case 1:
                    UnlockStatusInfo unlockStatusInfo = new UnlockStatusInfo();
                    unlockStatusInfo.unlockStatus = SharedPreferenceUtil.getBoolean(getApplicationContext(), "key_unlock_status", false);
                    Gson gson2 = new Gson();
                    String string = !(gson2 instanceof Gson) ? gson2.toJson(unlockStatusInfo) : NBSGsonInstrumentation.toJson((Gson) gson2, unlockStatusInfo);
                    futureKFunction.onCallBack(string);
                    break;
                case 2:
                    if (unlockCodeDialog == null) {
                        unlockCodeDialog = new UnlockCodeDialog(this, R.style.AppDialogTheme, 12241);
                    }
                    if (!unlockCodeDialog.isShowing()) {
                        unlockCodeDialog.show();
                    }
                    break;
                case 3:
                    if (TextUtils.isEmpty(futureKCallbackInfo.stockName) || TextUtils.isEmpty(futureKCallbackInfo.url))
                        return;
                    if (share != null) {
                        share.link = futureKCallbackInfo.url;
                        share.title = "我刚刚查了" + futureKCallbackInfo.stockName + "未来20日走势预测，你也来看看吧~";
                    }
                    break;
                case 4:
                    rightImg.setVisibility(View.VISIBLE);
                    if (questionImg != null) {
                        questionImg.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    rightImg.setVisibility(View.GONE);
                    if (questionImg != null) {
                        questionImg.setVisibility(View.GONE);
                    }
                    break;
            }
        });
        webView.registerHandler("yskj:search_stock", (data, function) -> {
            // Stores the page callback before starting the search, so onActivityResult can answer
            // it.
            this.searchCallback = function;
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("tag_result", true);
            intent.putExtra("flag_search_mode", SearchTypeEnum.Stock.getFlag());
            startActivityForResult(intent, REQUEST_SEARCH);
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    setLoadingVisible(false);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title is used only when no title was passed in the intent.
                if (TextUtils.isEmpty(WebViewActivity.this.title)) {
                    titleTv.setText(title);
                }
            }

            // For Android >= 4.1
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadHandler.openFileChooser(valueCallback, acceptType, capture);
            }

            // For Android >= 5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                return uploadHandler.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

            /*视频播放相关的方法*/
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // Full-screen video forces landscape from portrait, and the WebView is hidden
                // while the video view sits in the container.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    WebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                webView.setVisibility(View.GONE);
                WebviewUtil.buildVideoContainer(WebViewActivity.this).setVisibility(View.VISIBLE);
                WebviewUtil.buildVideoContainer(WebViewActivity.this).addView(view);
            }

            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Always returns to portrait when video ends, whatever the orientation was before
                // it started.
                WebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                webView.setVisibility(View.VISIBLE);
                WebviewUtil.buildVideoContainer(WebViewActivity.this).setVisibility(View.GONE);
                WebviewUtil.buildVideoContainer(WebViewActivity.this).removeAllViews();
            }
        });
    }

    /**
     * Empty hook called after each history step back, for subclasses to reset video views.
     */
    public void resetVideoWindows() {

    }

    protected void initTitle() {
        // With the title bar hidden, a floating back button takes its place unless forceHiddenBack
        // is set.
        if (!isShowTitle) {
            titleLayout.setVisibility(View.GONE);
            if (!forceHiddenBack) {
                this.ivBack.setVisibility(View.VISIBLE);
                this.ivBack.setOnClickListener(v -> onBackPressed());
            }
        } else {
            if (!TextUtils.isEmpty(title)) {
                titleTv.setText(title);
            }
            leftImg.setOnClickListener(v -> onBackPressed());
        }

        // The transparent bar is requested together with a true flag, while the white bar uses
        // false.
        if (!forceTransparentBar) {
            setStatusBarColor(getResources().getColor(R.color.white), false);
        } else {
            setStatusBarColor(Color.TRANSPARENT, true);
        }

        // The share button appears only when share data arrived with the intent; feedShareData can
        // add it later.
        if (share != null) {
            rightImg.setImageResource(R.drawable.ic_web_share);
            rightImg.setVisibility(View.VISIBLE);
            rightImg.setOnClickListener(v -> ShareProxy.share(this, share));
        }
        if (showCloseBtn) {
            closeImg.setVisibility(View.VISIBLE);
            closeImg.setOnClickListener(v -> finish());
        }
    }

    public void feedShareData(ShareData shareData) {
        // Strips the token from the link before storing it, as handleIntent does for
        // intent-supplied data.
        shareData.link = UrlUtil.filterTokenFromUrl(shareData.link);
        share = shareData;
        rightImg.setImageResource(R.drawable.ic_web_share);
        rightImg.setVisibility(View.VISIBLE);
        // The click listener is set only for a non-empty link; the icon is shown either way.
        if (shareData != null && !TextUtils.isEmpty(shareData.link)) {
            rightImg.setOnClickListener(v -> ShareProxy.share(this, shareData));
        }
    }

    public BridgeWebView getWebView() {
        return webView;
    }


    public boolean isReload() {
        return isReload;
    }


    public void interactToolBar(String isNavClear, String title) {
        // Repeated calls with the same value do nothing. mIsNavClear starts null, so the first
        // call always applies.
        if (!TextUtils.isEmpty(mIsNavClear) && mIsNavClear.equals(isNavClear)) {
            return;
        }
        mIsNavClear = isNavClear;
        // "1" selects the transparent mode. The title bar is hidden, and a white back icon is
        // pushed below the status bar by its height. Any other value restores the white bar, shows
        // the title and clears that margin.
        if ("1".equals(isNavClear)) {
            setStatusBarColor(Color.TRANSPARENT, true);
            titleLayout.setVisibility(View.GONE);
            ivBack.setVisibility(View.VISIBLE);
            ivBack.setImageResource(R.drawable.ic_action_back_white);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBack.getLayoutParams();
            layoutParams.topMargin = SysUtils.getStatusBarHeight(this);
            ivBack.setLayoutParams(layoutParams);
            // The back listener is installed at most once and kept in a field.
            if (ivBackClickListener == null) {
                ivBackClickListener = v -> onBackPressed();
                ivBack.setOnClickListener(ivBackClickListener);
            }
        } else {
            setStatusBarColor(getResources().getColor(R.color.white), false);
            titleLayout.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBack.getLayoutParams();
            layoutParams.topMargin = 0;
            ivBack.setLayoutParams(layoutParams);
        }
    }

    private String appendPayAdSourceParam() {
        Uri uri = Uri.parse(newUrl);

        Uri.Builder builder = new Uri.Builder();
        builder.scheme(uri.getScheme())
                .encodedAuthority(uri.getEncodedAuthority())
                .encodedPath(uri.getEncodedPath())
                .encodedFragment(uri.getEncodedFragment());
        Map<String, String> params = new LinkedHashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            // getQueryParameter returns only the first value, so repeated names collapse into a
            // single entry.
            params.put(name, uri.getQueryParameter(name));
        }
        params.put(KEY_PARAM_AD, mPayAdSource);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }

        return builder.build().toString();
    }

    private View.OnClickListener ivBackClickListener;

    /**
     * Subclasses may supply another layout, but it must contain the views bound with BindView.
     */
    protected int getLayoutResource() {
        return R.layout.activity_web_view;
    }

    /**
     * Empty hook, called last in onCreate, for subclasses to attach extra view listeners.
     */
    protected void handleExtraViewListeners() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The toolbar home item closes the activity directly instead of going through handleBack.
        if (item.getItemId() == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean result = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return result;

    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        // Pauses the page whenever the activity is no longer visible, matching onStart.
        webView.onPause();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }


    @Subscribe
    public void onLoginStateChanged(MeEvent.LoginEvent event) {
        // Reloads the page currently displayed, falling back to the existing url, so loadPage adds
        // the token parameters for the new login state.
        String webViewUrl = webView.getUrl();
        if (!TextUtils.isEmpty(webViewUrl)) {
            url = webViewUrl;
        }
        loadPage();
    }

    protected void changeUrlParams(String param, String newParam) {
        // The parameter name is used as a regex; every "param=value" up to the next "&" is
        // replaced, so "a?x=1&y=2" with ("x", "5") becomes "a?x=5&y=2".
        url = url.replaceAll("(" + param + "=[^&]*)", param + "=" + newParam);
    }

    @Subscribe
    public void onSchoolStatusEvent(Event.QueryStockSchoolStatusEvent e) {
        // Acts only for pages opened with a school item, and reloads only when the rebuilt URL
        // differs, which avoids reloading the same page.
        if (schoolItem != null) {
            String newUrl = UrlUtil.buildStockSchoolUrl(this, schoolItem);
            if (!TextUtils.equals(newUrl, url)) {
                url = newUrl;
                loadPage();
            }

        }
    }

    public void onWeChatPaySuccess(final AppPaymentOrderInfo appPaymentOrderInfo) {
        // Clearing schoolItem stops later school status events from replacing the placement-exam
        // page loaded here.
        schoolItem = null;
        url = UrlUtil.buildCTXSUrl(new HashMap<String, String>() {{
            put("orderCode", appPaymentOrderInfo.orderCode);
            put("trainingCampId", appPaymentOrderInfo.campId + "");
            put("suit", appPaymentOrderInfo.suit + "");
            put("payType", appPaymentOrderInfo.payType);
        }}, "placementExam");
        loadPage();
    }
}
