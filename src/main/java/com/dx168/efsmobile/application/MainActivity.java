/*
 * Hosts the app's main screen: a bottom tab bar whose tabs and order come from the "bottomTab"
 * config (or a fixed default set), each tab mapped to a fragment held at the same position in a
 * FragmentSwitcher. onCreate builds the tab map first, then the switcher, then applies the launch
 * intent, so every index setTabSelected receives already has a view and a fragment. Event-bus
 * subscribers react to login, navigation, ad and watchlist changes, and after login the watchlist
 * is mirrored between the local database and a cloud API. Startup dialogs are queued in the shared
 * MainDialogManger, released by fire() once the cloud watchlist check ends and chained with
 * showNext on dismiss. A draggable floating banner appears on the home tab only when permission,
 * banner and tab conditions all hold.
 */
package com.dx168.efsmobile.application;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.base.drag.DragImgClickListener;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.data.CloudCustomBean;
import com.nortevio.data.CustomDeleteRequest;
import com.nortevio.data.CustomFlushBean;
import com.nortevio.data.CustomResult;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.data.customequote.CustomeQuote;
import com.nortevio.notification.CommonHandler;
import com.nortevio.notification.ForegroundHandler;
import com.nortevio.notification.NotificationHandler;
import com.nortevio.notification.NotificationMessage;
import com.nortevio.notification.NotificationProcessor;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.ExitController;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.checkUpdate.UpdateManager;
import com.dx168.efsmobile.home.HomeFragment;
import com.dx168.efsmobile.home.NewsFragment;
import com.dx168.efsmobile.information.fragment.InfoFragment;
import com.dx168.efsmobile.information.fragment.InfoMainFragment;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.notification.GetuiCallback;
import com.dx168.efsmobile.notification.NotificationDialogActivity;
import com.dx168.efsmobile.notification.NotificationUtil;
import com.dx168.efsmobile.notification.RedDotHelper;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.quote.fragment.CustomQuoteNavigatorFrament;
import com.dx168.efsmobile.quote.fragment.QuoteFragment;
import com.dx168.efsmobile.utils.AdProcessLogicHelper;
import com.dx168.efsmobile.utils.AppConfigHelper;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.DeviceUtils;
import com.dx168.efsmobile.utils.GlobalRequest;
import com.dx168.efsmobile.utils.MinePageUtil;
import com.dx168.efsmobile.utils.PrivacyHelper;
import com.dx168.efsmobile.utils.SensorHelper;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Variant;
import com.dx168.efsmobile.utils.VipHelper;
import com.dx168.efsmobile.utils.risk.RiskDeviceHelper;
import com.dx168.efsmobile.utils.tabnav.NavTab;
import com.dx168.efsmobile.utils.tabnav.TabNavFragment;
import com.dx168.efsmobile.utils.tabnav.TabNavHelper;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.widgets.AdvertisementDialog;
import com.dx168.efsmobile.widgets.FragmentSwitcher;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.obnoria.applypermission.PermissionChecker;
import com.obnoria.push.GtPush;
import com.obnoria.weex.data.WxEvent;
import com.obnoria.weex.view.WXPageFragment;
import com.obnoria.weex.view.WxActivity;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.CustomShareApi;
import com.belromex.library.provider.pageConfig.PageDomainFactory;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class MainActivity extends LZCJAdProcessActivity implements AdProcessLogicHelper.AdProcessEventFlowListener {

    /**
     * Intent extra keys read by handleIntent: navigateType carries a NavigateType and needLogin a
     * boolean checked by checkLoginStatus. selectedIndex is a tab position and is also the
     * saved-state key.
     */
    public static final String INTNET_NAVIGATE_TYPE = "navigateType";
    public static final String INTNET_NEEDLOGIN_TYPE = "needLogin";
    public static final String ARG_SELECTED_INDEX = "selectedIndex";
    private static final String TAG = "MainActivity";
    private static final String TAG_INTENT = "MainActivity_Intent";
    /**
     * Evaluated once when the class loads, from HOME's declared index 2; later reassignments of
     * NavigateType.index by injectNavigateViewMap do not change it.
     */
    private static final int DEFAULT_INDEX = NavigateType.HOME.index;

    @BindView(R.id.rl_bottom)
    RelativeLayout bottomLayout;
    @BindView(R.id.rl_fragment_content)
    FrameLayout fragmentContent;
    @BindView(R.id.ll_tab_container)
    LinearLayout tabContainer;
    @BindView(R.id.tab_line)
    View tabLine;
    @BindView(R.id.tv_news)
    TextView tvTabNews;
    @BindView(R.id.iv_custom_bubble)
    ImageView ivCustomBubble;
    @BindView(R.id.iv_square_bubble)
    ImageView ivSquareBubble;
    /**
     * Holds one fragment per visible tab. A fragment's position in it is the tab index, so it must
     * be filled in the same order in which injectNavigateViewMap assigns indices.
     */
    private FragmentSwitcher switcher;
    /**
     * Position of the current tab in switcher. It is saved across recreation, and setTabSelected
     * compares against it before overwriting it.
     */
    private int selectedIndex = DEFAULT_INDEX;
    /**
     * Cached top drawable of the news tab, looked up on the first refresh animation and reused
     * after that.
     */
    private RotateDrawable tabNewsDrawable;
    private HomeFragment mHomeFragment;
    private InfoFragment mInfoFragment;
    private InfoMainFragment mInfoMainFragment;
    private QuoteFragment mQuoteCustomFragment;
    private CustomQuoteNavigatorFrament customQuoteNavigatorFrament;

    private ExitController exitCtrl = new ExitController();

    /**
     * Tab view per NavigateType, filled by initTabView; setTabSelected walks it to set each view's
     * selected state.
     */
    private Map<NavigateType, View> navigateViews = new HashMap<>();
    /**
     * Tab names from the bottomTab config; null or empty means the default layout. Its length also
     * bounds setTabSelected, and a non-empty list keeps the float window hidden.
     */
    private String[] configTabArr;
    private boolean shouldShowFloatWindow;//是否显示悬浮窗
    private AdBanner floatBanner;
    private DataCenter.BannerCallBack bannerCallback;
    private AlertDialog alertDialog;
    /**
     * Set when the privacy dialog is accepted, so initWithPermission reports the grant again after
     * the permission check.
     */
    private boolean isShouldUploadPrivacyGranted;
    //广告
    private AdBanner dialogBanner;
    AdvertisementDialog advertiseDialog;
    /**
     * Set when a popup-ready event arrives before any ad banner; onLaunchActivity then queues the
     * ad as soon as the banner comes.
     */
    private boolean getPopupSign = false;
    private boolean forceCloseFloat;//手动关闭悬浮窗后不再显示

    /**
     * Static, so it is shared beyond this instance; dialogs are queued with putDialog, released by
     * fire() and chained by showNext.
     */
    public static MainDialogManger mainDialogManager;
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "---------------------onSaveInstance");
        // Restored in onCreate after injectNavigateViewMap, so a recreated activity returns to the
        // same tab instead of the reset value.
        outState.putInt(ARG_SELECTED_INDEX, selectedIndex);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent can arrive before the switcher is built; setTabSelected needs it, so the
        // intent is ignored in that case.
        if (switcher == null) {
            return;
        }
        handleIntent(intent);
    }

    @Override
    public void onResume() {
        // The begin and end instrumentation calls bracket the super call and the analytics calls,
        // so the measured span covers the whole resume.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        MobclickAgent.onResume(this);
        DxApplication.sensorsClearData();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        InitializeHelper.getInstance().init(this);
        mainDialogManager = MainDialogManger.getInstance();
        BusProvider.getInstance().register(this);
        setStatusBarColor(0, true);

        // Order matters: injectNavigateViewMap reads the config and assigns tab indices that
        // initFragmentSwitcher and handleIntent depend on, and handleIntent needs the switcher to
        // select a tab.
        injectNavigateViewMap();
        // Overrides the 0 that injectNavigateViewMap sets for configured tabs; the fallback 2
        // applies only if the stored value is absent, which containsKey already rules out.
        if (savedInstanceState != null && savedInstanceState.containsKey(ARG_SELECTED_INDEX)) {
            selectedIndex = savedInstanceState.getInt(ARG_SELECTED_INDEX, 2);
        }
        initBottomTabStyle();
        initPush();
        new UpdateManager(this);
        initFragmentSwitcher(savedInstanceState);
        // Selects the tab for the launch intent; with no tab extras it reapplies selectedIndex, so
        // the screen always ends with one tab shown.
        handleIntent(getIntent());
        queryMessages();
        initDragFloatView();
        // false means the result only releases queued dialogs through fire() instead of comparing
        // local and cloud watchlists.
        getCloudCustom(false);
        proloadBanners();

        GlobalRequest.requestTt(getApplicationContext());
        GlobalRequest.queryShareCardInfo(Server.VARIANT.serverId);
        RiskDeviceHelper.getInstance().checkNeedReportAppsInstall();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Requests the app-open permission group without an explanation dialog; initWithPermission
     * runs whether the group is granted or refused, so startup continues either way.
     */
    private void grantPermissions() {
        PermissionChecker.create(this, PermissionChecker.GROUP_APP_OPEN)
            .showDialog(false)
            .check(() -> initWithPermission(), list -> initWithPermission());
    }

    /**
     * Runs after the privacy dialog, either directly on refusal or after grantPermissions. It
     * reruns InitializeHelper.init and the risk query, then handles a pending needLogin intent.
     */
    private void initWithPermission() {
        if (isShouldUploadPrivacyGranted) {
            PrivacyHelper.getInstance().onPrivacyGranted();
        }
        InitializeHelper.getInstance().init(MainActivity.this);
        RiskDeviceHelper.getInstance().queryIsRisk(null);
        checkLoginStatus();
    }

    /**
     * @return 是否弹出了隐私合规弹窗
     */
    private boolean handlePrivacyDialog() {
        Log.d(TAG_INTENT, "handlePrivacyDialog: ");
        // While the privacy dialog is visible, this checker is registered so only CommonHandler
        // instances pass; onDismiss removes it and restores normal notification handling.
        NotificationHandler.HandleChecker privacyDialogChecker = (handler, type) -> handler instanceof CommonHandler;
        PrivacyHelper.getInstance().setDialogCallback(new PrivacyHelper.DialogCallback() {
            @Override
            public void onShow() {
                NotificationProcessor.getInstance().addHandleChecker(privacyDialogChecker);
            }

            @Override
            public void onDismiss(boolean isGranted) {
                NotificationProcessor.getInstance().removeHandleChecker(privacyDialogChecker);
                // Advances the shared dialog queue past this dialog before any permission work
                // starts.
                MainActivity.mainDialogManager.showNext(1);
                if (isGranted) {
                    isShouldUploadPrivacyGranted = true;
                    PrivacyHelper.getInstance().onPrivacyGranted();
                    grantPermissions();
                } else {
                    initWithPermission();
                }
            }
        });
        // When the dialog is not shown, onDismiss never runs, so the login check that it would
        // have triggered has to happen here.
        boolean showPrivacyDialog = PrivacyHelper.getInstance().checkAndShowPrivacyDialog();
        if (!showPrivacyDialog) {//只有未弹出隐私合规弹窗时才需要检查登录状态
            checkLoginStatus();
        }
        return showPrivacyDialog;
    }

    private void checkLoginStatus() {
        // Runs only when the activity's own intent carries needLogin=true. It reads getIntent(),
        // not an intent handed to handleIntent by onNewIntent.
        if (getIntent() != null && getIntent().hasExtra(INTNET_NEEDLOGIN_TYPE) && getIntent().getBooleanExtra(INTNET_NEEDLOGIN_TYPE, false)) {
            VerifyInterceptor.create().addValidator(LoginValidator.create(MainActivity.this, true, 1)).start(() -> {
                SensorsAnalyticsData.track(DxApplication.getApplication(), "loginSuccess", new JsonObjBuilder().withParam("location", "sy_login").build());
            });
            // Clearing the intent makes the prompt one-shot: later calls see getIntent() return
            // null and skip.
            setIntent(null);
        }

    }

    /**
     * @return 是否弹出了会员引导弹窗
     */
    private boolean handleVipDialog() {
        // Same CommonHandler-only checker as in the privacy flow, registered only while the VIP
        // dialog is on screen.
        NotificationHandler.HandleChecker vipDialogChecker = (handler, type) -> handler instanceof CommonHandler;
        VipHelper helper = new VipHelper();
        NotificationProcessor notificationProcessor = NotificationProcessor.getInstance();
        helper.setDialogCallback(new VipHelper.DialogCallback() {
            @Override
            public void onShow() {
                notificationProcessor.addHandleChecker(vipDialogChecker);
            }

            @Override
            public void onDismiss() {
                notificationProcessor.removeHandleChecker(vipDialogChecker);
                mainDialogManager.showNext(2);
            }
        });
        // Returns whether VipHelper showed the dialog; if it did not, onDismiss never fires, so
        // showNext(2) is not reached from here.
        return helper.showVipVilegePop();
    }

    private void initPush() {
        GtPush.getInstance().registGtCallback(GetuiCallback.getInstance());
        //个推弹窗页面在顶部时只交给非前台处理器，否则只交给前台处理器
        NotificationHandler.HandleChecker checker = (handler, type) -> {
            Activity topActivity = LifecycleCallBacks.getTopActivity();
            boolean getuiDialogShow = topActivity != null && (topActivity instanceof NotificationDialogActivity);
            if (handler instanceof ForegroundHandler) {
                return !getuiDialogShow;
            } else {
                return getuiDialogShow;
            }
        };
        NotificationProcessor.getInstance().addHandleChecker(checker);
    }


    /**
     * 根据配置构造底部导航栏
     */
    private void injectNavigateViewMap() {
        // Cleared first so the map can be rebuilt without stale tabs.
        navigateViews.clear();
        // A missing or unreadable config yields null and the fixed default layout below.
        configTabArr = AppConfigHelper.getInstance().get("bottomTab", String[].class);
        if (configTabArr != null && configTabArr.length > 0) {
            int tabIndex = 0;

            for (int i = 0; i < configTabArr.length; i++) {
                String tabStr = configTabArr[i];
                NavigateType type = null;

                switch (tabStr) {
                    case "HOME":
                        type = NavigateType.HOME;
                        break;

                    case "SQUARE":
                        type = NavigateType.SQUARE;
                        break;

                    case "NEWS":
                        type = NavigateType.NEWS;
                        break;

                    case "CUSTOM":
                        type = NavigateType.CUSTOM;
                        break;

                    case "QUOTE":
                        type = NavigateType.QUOTE;
                        break;
                    case "ME":
                        type = NavigateType.ME;
                        break;
                }

                if (type == null) {
                    continue;
                }
                // Writes into the enum constant, which is shared process-wide. Indices follow
                // config order and unknown names take no slot: for [HOME, FOO, QUOTE, ME] this
                // gives HOME=0, QUOTE=1, ME=2. Types not in the config keep whatever index they
                // had.
                type.index = tabIndex++;

                // Configured tabs are made visible here; tabs missing from the config are not
                // touched and get no map entry.
                View tabView = findViewById(type.resID);
                tabView.setVisibility(View.VISIBLE);
                initTabView(type, tabView);
            }
            // A configured layout opens on its first tab; onCreate may override this with saved
            // state.
            selectedIndex = 0;

        } else {
            //默认构建，不显示LIVE和ME
            for (NavigateType type : NavigateType.values()) {
                View tabView = findViewById(type.resID);
                if (type != NavigateType.LIVE && type != NavigateType.ME) {
                    tabView.setVisibility(View.VISIBLE);
                }
                initTabView(type, tabView);
            }

        }
    }

    private void initTabView(final NavigateType type, View tabView) {
        // Registering the view here is what lets setTabSelected highlight it. Each click logs
        // analytics for its type, then selects type.index as read at click time.
        navigateViews.put(type, tabView);
        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (type) {
                    case HOME:
                        SensorHelper.currentTab = "home";
                        SensorsAnalyticsData.sensorsCommonClick(MainActivity.this,  "home_Tab");
                        break;
                    case CUSTOM:
                        // Persisting the click hides the watchlist bubble on this launch and on
                        // every later one (see initBottomTabStyle).
                        SharedPreferenceUtil.saveBoolean(MainActivity.this,"key_custom_tab_bubble_clicked",true);
                        ivCustomBubble.setVisibility(View.GONE);
                        SensorsAnalyticsData.sensorsCommonClick(MainActivity.this,  "Zx_Tab");//自选
                        break;
                    case QUOTE:
                        SensorsAnalyticsData.track(MainActivity.this,"mket_tab");
                        SensorsAnalyticsData.sensorsCommonClick(MainActivity.this,  "quotes_tab");
                        break;
                    case NEWS:
                        SensorHelper.currentTab = "news";
                        SensorsAnalyticsData.sensorsCommonClick(MainActivity.this,  "news_Tab");
                        break;
                    case SQUARE:
                        SensorsAnalyticsData.sensorsCommonClick(MainActivity.this,  "square_tab");
                        break;
                }

                setTabSelected(type.index);
            }
        });
    }

    private void initBottomTabStyle() {
        // The bubble is shown only until the watchlist tab has been clicked once.
        if (SharedPreferenceUtil.getBoolean(this,"key_custom_tab_bubble_clicked",false)) {
            ivCustomBubble.setVisibility(View.GONE);
        }else{
            final View tabCustom = findViewById(NavigateType.CUSTOM.resID);
            // Positioning needs the tab's left edge and width, which are 0 before layout. The
            // listener waits for the first layout with a real width, then removes itself so that
            // it acts only once.
            if (tabCustom.getWidth() == 0) {//view还未layout,监听layout事件
                ViewTreeObserver viewTreeObserver = tabCustom.getViewTreeObserver();
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (tabCustom != null && tabCustom.getWidth() > 0) {
                            layoutAndShowCustomBubble(tabCustom);
                            tabCustom.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
            } else {
                layoutAndShowCustomBubble(tabCustom);
            }
        }
    }

    /**
     * Places the bubble just right of the tab's horizontal center. For left 300 and width 200,
     * centerX is 400 and leftMargin is 400 plus 2dp in pixels; topMargin is 1dp.
     */
    private void layoutAndShowCustomBubble(View targetView) {
        if (targetView != null && ivCustomBubble != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtil.convertDpToPx(targetView,1);
            int centerX = targetView.getLeft() + targetView.getWidth() / 2;
            params.leftMargin = DensityUtil.convertDpToPx(targetView,2) + centerX;
            ivCustomBubble.setLayoutParams(params);
            ivCustomBubble.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same placement rule as layoutAndShowCustomBubble, applied to the square tab's
     * bubble.
     */
    private void layoutAndShowSquareBubble(View targetView) {
        if (targetView != null && ivCustomBubble != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtil.convertDpToPx(targetView,1);
            int centerX = targetView.getLeft() + targetView.getWidth() / 2;
            params.leftMargin = DensityUtil.convertDpToPx(targetView,2) + centerX;
            ivSquareBubble.setLayoutParams(params);
            ivSquareBubble.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onLoginChangeEvent(MeEvent.LoginEvent loginEvent) {
        // After login, refreshes the message red dots and pulls the cloud watchlist with
        // isLogin=true, so compareCustom may offer to upload the device's stocks. Permissions
        // reload on any login change, logout included.
        if (loginEvent.isLogin) {
            queryMessages();
            getCloudCustom(true);
        }
        updateUserPermission();
    }

    /**
     * 处理启动的intent
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        // The local copy shadows the field and defaults to the current tab; the field itself
        // changes only inside setTabSelected.
        int selectedIndex = this.selectedIndex;
        // Sources are checked in priority order and only the first present one is used: explicit
        // index, NavigateType, deep-link path, offline push text, then push message object.
        if (intent.hasExtra(ARG_SELECTED_INDEX)) {
            selectedIndex = intent.getIntExtra(ARG_SELECTED_INDEX, selectedIndex);
        } else if (intent.hasExtra(INTNET_NAVIGATE_TYPE)) {
            NavigateType type = (NavigateType) intent.getSerializableExtra(INTNET_NAVIGATE_TYPE);
            // Removing the extra means that handling this same Intent object again skips this
            // branch.
            intent.removeExtra(INTNET_NAVIGATE_TYPE);
            // Uses the type's current index, which injectNavigateViewMap may have reassigned from
            // config.
            selectedIndex = type.index;
        } else if (intent.getData() != null && !TextUtils.isEmpty(intent.getData().getPath())) {
            //Deal scheme
            Uri uri = intent.getData();
            String webUrl = uri.getQueryParameter("data");
            String path = uri.getPath();
            int schemeIndex = -1;
            // Maps the deep-link path to a case; any other path leaves schemeIndex at -1 and the
            // tab unchanged. For example, /quote selects QUOTE.index, which is 1 in the default
            // layout.
            switch (path) {
                case "/live":
                    schemeIndex = 0;
                    break;

                case "/custom":
                    schemeIndex = 1;
                    break;

                case "/quote":
                    schemeIndex = 2;
                    break;

                case "/webtype":
                    schemeIndex = 3;
                    break;
            }

            switch (schemeIndex) {
                case 0:
                    NavigateType type = NavigateType.HOME;
                    selectedIndex = type.index;
                    break;

                case 1:
                    NavigateType type1 = NavigateType.CUSTOM;
                    selectedIndex = type1.index;
                    break;

                case 2:
                    NavigateType type2 = NavigateType.QUOTE;
                    selectedIndex = type2.index;
                    break;

                case 3:
                    // /webtype opens the data query parameter in the web view only if isOwnPage
                    // accepts it; the tab stays where it was.
                    if (!TextUtils.isEmpty(webUrl) && isOwnPage(webUrl)) {
                        startActivity(WebViewActivity.buildIntent(this, webUrl));
                    }
                    break;
            }
            Log.d(TAG_INTENT, "  |- handleScheme: schemeIndex = " + selectedIndex);
        } else if (!TextUtils.isEmpty(intent.getStringExtra("pushMsg"))) {
            Log.d(TAG_INTENT, "  |- handleOfflinePush: " + intent.getStringExtra("pushMsg"));
            NotificationUtil.handleOfflinePush(this, NotificationMessage.fromGetuiMessage(intent.getStringExtra("pushMsg")));

        } else if (intent.hasExtra(NotificationMessage.class.getSimpleName())) {
            Log.d(TAG_INTENT, "  |- handlePushMsg");
        }
        //检查是否需要登录
        checkLoginStatus();
        Log.d(TAG_INTENT, "handleIntent: selectedIndex = " + selectedIndex);
        // Runs even when no branch matched, so the selected tab's side effects (popup launch,
        // float window) are reapplied.
        setTabSelected(selectedIndex);
    }

    /**
     * A link's page opens only over http(s) on a host of the app's own H5 pages (the page map of
     * this build), since the web view sends the user's token with it.
     */
    private static boolean isOwnPage(String url) {
        Uri uri = Uri.parse(url);
        // Any scheme other than http or https, a missing one included, is rejected before hosts
        // are compared.
        if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) return false;
        // Each page URL in the domain map for the current debug setting is compared by host,
        // ignoring case; a null page or a URL without a host never matches.
        for (String page : PageDomainFactory.getDomain(AppUtil.debugGetter.get()).values()) {
            if (page != null && uri.getHost() != null && uri.getHost().equalsIgnoreCase(Uri.parse(page).getHost())) return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in onCreate, initFragmentSwitcher and
        // updateUserPermission.
        DataCenter.getInstance().removeBannerCallback(bannerCallback);
        LaunchActivityHandler.getInstance(getApplicationContext(), BannerType.HOME_POPUP.getKey())
            .unregister();
        BusProvider.getInstance().unregister(this);

    }

    /**
     * Creates every candidate fragment, then adds to the switcher only those for visible tabs, in
     * the order injectNavigateViewMap used, so a fragment's switcher position equals its
     * NavigateType.index.
     */
    private void initFragmentSwitcher(Bundle savedInstanceState) {
        switcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.rl_fragment_content);

        mHomeFragment = new HomeFragment();

        mQuoteCustomFragment = new QuoteFragment();
        WXPageFragment newsWeexFragment = WXPageFragment.newInstanceWithId("news_page", "");
        mInfoMainFragment = new InfoMainFragment();
        WXPageFragment squareWeexFragment = WXPageFragment.newInstanceWithId("square_page", "");
        WXPageFragment meWeexFragment = WXPageFragment.newInstanceWithId("mine_page", "");
        WXPageFragment weexFragmentHome = WXPageFragment.newInstanceWithId("discover_page", "");
        customQuoteNavigatorFrament = new CustomQuoteNavigatorFrament();

        if (configTabArr != null && configTabArr.length > 0) {
            //设定layout顺序
            for (int i = 0; i < configTabArr.length; i++) {
                String tabStr = configTabArr[i];
                // Unknown names stay -1 and add nothing, just as injectNavigateViewMap gives them
                // no index.
                int customIndex = -1;
                switch (tabStr) {
                    case "HOME":
                        customIndex = 0;
                        break;

                    case "SQUARE":
                        customIndex = 4;
                        break;

                    case "NEWS":
                        customIndex = 3;
                        break;

                    case "CUSTOM":
                        customIndex = 1;
                        break;

                    case "QUOTE":
                        customIndex = 2;
                        break;

                    case "ME":
                        customIndex = 5;
                        break;
                }

                switch (customIndex) {
                    case 0:
                        switcher.addFragment(weexFragmentHome, "WXPageFragment");
                        break;

                    case 1:
                        switcher.addFragment(customQuoteNavigatorFrament, "CustomQuoteNavigatorFrament");
                        break;

                    case 2:
                        switcher.addFragment(mQuoteCustomFragment, "QuoteNavigatorFrament");
                        break;

                    case 3:
                        switcher.addFragment(newsWeexFragment, "NewsFragment");
                        break;

                    case 4:
                        switcher.addFragment(squareWeexFragment, "SquareFragment");
                        break;

                    case 5: //我的
                        switcher.addFragment(meWeexFragment, "MeFragment");
                        break;

                }
            }
        } else {

            // Enum order adds CUSTOM, QUOTE, HOME, NEWS and SQUARE at positions 0 to 4, which
            // equal their declared indices; LIVE and ME get no fragment.
            for (NavigateType type : NavigateType.values()) {
                switch (type) {
                    case HOME:
                        switcher.addFragment(weexFragmentHome, "WXPageFragment");
                        break;

                    case CUSTOM:
                        switcher.addFragment(customQuoteNavigatorFrament, "CustomQuoteNavigatorFrament");
                        break;

                    case QUOTE:
                        switcher.addFragment(mQuoteCustomFragment, "QuoteNavigatorFrament");
                        break;

                    case NEWS:
                        switcher.addFragment(newsWeexFragment, "NewsFragment");
                        break;

                    case SQUARE:
                        switcher.addFragment(squareWeexFragment, "SquareFragment");
                        break;

                }
            }
        }

        // The home popup handler is tied to the home page fragment even when HOME is not
        // configured.
        LaunchActivityHandler.getInstance(getApplicationContext(), BannerType.HOME_POPUP.getKey())
            .register(weexFragmentHome);
    }

    @Override
    protected Fragment getCurrentFragment() {
        // With nothing on the back stack, the visible fragment is the selected tab's; otherwise
        // the base class decides.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return switcher.getFragment(selectedIndex);
        }
        return super.getCurrentFragment();
    }

    @Override
    protected boolean handleBack() {
        //基类优先处理返回行为
        if (super.handleBack()) {
            return true;
        }
        // ExitController decides when a back press means exit. On exit the home screen is
        // launched, every tracked activity finishes and the process ends. Otherwise the press is
        // consumed, since the method returns true in both cases.
        if (exitCtrl.requestExit(this)) {
            //退出应用
            ToastUtil.getInstance().cancel();
            Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
            mHomeIntent.addCategory(Intent.CATEGORY_HOME);
            mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mHomeIntent);

            for (Activity ac : LifecycleCallBacks.getActivityStack()) {
                ac.finish();
            }
            // 退出程序
            System.exit(0);
        }
        return true;
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        // Each start, including a return from the background, posts a request to load published
        // activities.
        BusProvider.getInstance().post(new DxService.OperationTypeEvent(DxService.OperationType.LOAD_PUBLISHED_ACTIVITIES.getId()));
        NBSAppInstrumentation.activityStartEndIns();
    }

    public void setTabSelected(int selectedIndex) {
        // Shared tab switch for clicks, intents and navigation events. Indices at or beyond the
        // configured tab count fall back to 0: with three configured tabs, 5 becomes 0. With no
        // config the index is not bounded here.
        if (configTabArr != null && selectedIndex >= configTabArr.length) {
            selectedIndex = 0;
        }
        if (selectedIndex != NavigateType.HOME.index) {
            // Leaving home drops the base class's ad-flow listener.
            removeAdProcessEventListener();
        }
        Fragment fragment = switcher.getFragment(selectedIndex);
        // A pending sub-tab from TabNavHelper is applied only when the target fragment is a
        // TabNavFragment.
        NavTab tab = TabNavHelper.getInstance().pickSubTab();
        if (null != tab) {
            if (fragment instanceof TabNavFragment) {
                TabNavFragment tabfragment = (TabNavFragment)fragment;
                tabfragment.selectTab(tab);
            }

        }
        setStatusBarColor(0, false);

        if (NavigateType.getTypeByIndex(selectedIndex) == NavigateType.NEWS) {
            // Compares with the old value before it is overwritten: tapping NEWS while already on
            // NEWS triggers a refresh, while switching to NEWS from another tab does not.
            if (this.selectedIndex == selectedIndex) {
                notifyWeexToRefresh();
            }
        }

        this.selectedIndex = selectedIndex;
        for (Map.Entry<NavigateType, View> entry : navigateViews.entrySet()) {
            if (entry.getKey() == NavigateType.LIVE) {
                // LIVE has no position of its own; it shows as selected whenever HOME is selected.
                entry.getValue().setSelected(NavigateType.HOME.index == selectedIndex);
            } else {
                entry.getValue().setSelected(entry.getKey().index == selectedIndex);
            }
        }

        // The fragment switch happens after the views' selected states are set; onTabSelected then
        // runs the per-tab side effects.
        switcher.switchToFragment(selectedIndex);

        onTabSelected(selectedIndex);
    }

    private void onTabSelected(int selectedIndex) {
        // Home reruns the popup launch check and news requests the info-list banners; every tab
        // then reevaluates the float window, which only shows on home.
        if (selectedIndex == NavigateType.HOME.index) {
            LaunchActivityHandler.getInstance(getApplicationContext(), BannerType.HOME_POPUP.getKey())
                .launch();
        } else if (selectedIndex == NavigateType.NEWS.index) {
            GlobalRequest.queryAdBanners(BannerType.Info_List);
        }
        updateFloatWindow();
    }

    private void notifyWeexToRefresh() {
        // Posts a refresh to the Weex pages, then spins the news tab's top drawable once.
        BusProvider.getInstance().post(new WxEvent.TabRefreshClickEvent());

        {//刷新旋转动画
            if (tabNewsDrawable == null) {
                // Index 1 of getCompoundDrawables is the top drawable; only a RotateDrawable is
                // animated, and any other kind is left alone.
                Drawable drawable = tvTabNews.getCompoundDrawables()[1].getCurrent();
                if (drawable instanceof RotateDrawable) {
                    tabNewsDrawable = (RotateDrawable) drawable;
                }
            }

            if (tabNewsDrawable != null) {
                // Animating level from 0 to 10000 runs the drawable through its full rotation
                // range over 800 ms.
                ObjectAnimator.ofInt(tabNewsDrawable, "level", 0, 10000)
                    .setDuration(800)
                    .start();
            }
        }
    }

    @Subscribe
    public void onLaunchActivity(LaunchActivityHandler.LaunchActivityMessageEvent event) {
        // On the first event ever (the preference defaults to true) the flag is cleared and a
        // banner marked not visible is dropped; on later events visibility is not checked here.
        if (SharedPreferenceUtil.getBoolean(this, "key_is_app_first_startWithAd", true)) {
            SharedPreferenceUtil.saveBoolean(this, "key_is_app_first_startWithAd", false);
            if (event.adBanner != null && !event.adBanner.isVisible()) {
                return;
            }
        }
        if (event.adBanner != null) {
            // The banner is kept so a later popup-ready event can queue it; it is queued now only
            // if that event has already arrived.
            dialogBanner = event.adBanner;
            if (getPopupSign) {
                // systemTime acts as the banner's version. With 100 stored, a banner with 150
                // saves 150 and is queued; the same banner again finds 150 >= 150 and is skipped,
                // so each version is shown once.
                if (SharedPreferenceUtil.getLong(this, "key_app_mainPage_ad_time", 0) < event.adBanner.systemTime) {//新的广告
                    //保存最新的时间
                    SharedPreferenceUtil.saveLong(this, "key_app_mainPage_ad_time", event.adBanner.systemTime);

                    advertiseDialog = new AdvertisementDialog(this);
                    advertiseDialog.setHomeMessage(event.adBanner);
                    advertiseDialog.setOnDismissListener(dialog -> {
                        mainDialogManager.showNext(60);
                    });

                    // Queued, not shown: the manager calls showAdvertiseDialog when its turn
                    // comes, and dismissal passes the same 60 to showNext.
                    MainDialogManger.DialogInfo info = new MainDialogManger.DialogInfo(60,this::showAdvertiseDialog);
                    mainDialogManager.putDialog(info);
                }
            }
        }
    }

    @Subscribe
    public void onTouthEnoughToPopupAd(LaunchActivityHandler.PopupAdEvent popupAdEvent) {
        // Covers the other arrival order: if the banner is already here it is queued now under the
        // same systemTime rule; otherwise getPopupSign records that the popup may show.
        if (dialogBanner != null) {//新的广告
            if (SharedPreferenceUtil.getLong(this, "key_app_mainPage_ad_time", 0) >= dialogBanner.systemTime)
                return;
            SharedPreferenceUtil.saveLong(this, "key_app_mainPage_ad_time", dialogBanner.systemTime);//保存最新的时间
            advertiseDialog = new AdvertisementDialog(this);
            advertiseDialog.setHomeMessage(dialogBanner);
            advertiseDialog.setOnDismissListener(dialog -> {
                mainDialogManager.showNext(60);
            });
            MainDialogManger.DialogInfo info = new MainDialogManger.DialogInfo(60,this::showAdvertiseDialog);
            mainDialogManager.putDialog(info);
        } else {
            getPopupSign = true;
        }
    }

    /**
     * Show callback for the queue; false means nothing appeared, either because no dialog exists
     * or because a logged-in user holds HZFW.
     */
    boolean showAdvertiseDialog() {
        if (advertiseDialog == null) {
            return false;
        }
        //已登录且有HZFW权限时不弹窗
        if (UserHelper.getInstance().isLogin() && UserPermissionHelper.hasOnePermission(this,"HZFW")) {
            return false;
        }
        //埋点--广告弹出（首页+资讯页）
        if (null != advertiseDialog.getHomeMessage()) {
            // Tracks an analytics event by the banner's seat, comparing case-insensitively with
            // the home popup seat or the info-page seat; other seats show untracked.
            if (BannerType.HOME_POPUP.getKey().equalsIgnoreCase(advertiseDialog.getHomeMessage().seat)) {
                SensorsAnalyticsData.track(this,"home_adalert");
            }else if ("information_page_bullet".equalsIgnoreCase(advertiseDialog.getHomeMessage().seat)) {
                SensorsAnalyticsData.track(this,"zx_adalert");
            }
        }
        advertiseDialog.show();

        return true;
    }

    @Subscribe
    public void onNavigateEvent(MainEvent.NavigateEvent event) {

        // Arguments are forwarded only for NEWS and HOME. A NewsFragment receives them as
        // key_tab_index, so args must be an Integer there or the cast throws; a WXPageFragment
        // gets them through jump. The tab is selected in every case.
        if (event.args != null && (event.type == NavigateType.NEWS || event.type == NavigateType.HOME)) {
            Fragment fragment = switcher.getFragment(event.type.index);
            if (fragment instanceof NewsFragment) {
                Bundle bundle = new Bundle();
                bundle.putInt("key_tab_index", (Integer) event.args);
                fragment.setArguments(bundle);
            } else if (fragment instanceof WXPageFragment) {
                WXPageFragment weexNewsFragment = (WXPageFragment) fragment;
                weexNewsFragment.jump(event.args);
            }
        }
        setTabSelected(event.type.index);
    }

    private void initDragFloatView() {
        // Sets up the float banner in order: the drag view, a banner callback, the drag image's
        // click actions, then a permission load that decides whether the callback gets registered.
        initDragView();
        bannerCallback = new DataCenter.BannerCallBack() {
            @Override
            public BannerType getType() {
                return BannerType.HOME_FLOAT;
            }

            @Override
            public void call(List<AdBanner> data) {
                // Only the first banner in the list is used; null or empty data clears it.
                MainActivity.this.floatBanner = (data != null && data.size() > 0) ? data.get(0) : null;
                // A logged-in user with a jump URL goes through the base class ad flow with event
                // type 1, and the window is not refreshed here; otherwise the window is
                // reevaluated directly.
                if (UserHelper.getInstance().isLogin() && null != floatBanner && !TextUtils.isEmpty(floatBanner.jumpUrl)) {
                    doAdProcessByEventType(1);
                    return;
                }
                updateFloatWindow();
            }
        };
        setmDragImgClickListener(new DragImgClickListener() {
            @Override public void onClickDismiss(View view) {
                // Once dismissed, the float stays hidden for this activity's lifetime, since no
                // code shown here resets forceCloseFloat.
                MainActivity.this.forceCloseFloat = true;
                updateFloatWindow();
            }

            @Override public void onClickCheck(View view) {
                // With a jump URL the click uses the ad flow with event type 0; without one,
                // NavigateUtil handles the banner jump.
                if (floatBanner != null) {
                    SensorsAnalyticsData.track(MainActivity.this, "xf_click");
                    if (!TextUtils.isEmpty(MainActivity.this.floatBanner.jumpUrl)) {
                        doAdProcessByEventType(0);
                        return;
                    }
                    NavigateUtil.handleLZCJBannerJump(MainActivity.this, floatBanner);
                }
            }
        });
        updateUserPermission();
        updateFloatWindow();
    }

    private void updateUserPermission() {
        // The float window is allowed only for users who lack the HZFW permission. The banner
        // callback is added or removed to match, whatever isSucceed reports.
        UserPermissionHelper.loadUserPermission(this, isSucceed -> {
            shouldShowFloatWindow = !UserPermissionHelper.hasOnePermission(MainActivity.this, "HZFW");
            if(shouldShowFloatWindow){
                DataCenter.getInstance().addBannerCallback(bannerCallback);
            }else{
                DataCenter.getInstance().removeBannerCallback(bannerCallback);
            }
            updateFloatWindow();
        });
    }

    private void updateFloatWindow() {
        // Every condition must hold: permission allows it, the home tab is selected, no tabs are
        // configured, a banner is present, the user has not dismissed it and is not marked as
        // paid. Any configured bottomTab list therefore keeps the window hidden.
        boolean showFloatWindow = shouldShowFloatWindow && selectedIndex == NavigateType.HOME.index && (configTabArr == null || configTabArr.length == 0) && floatBanner != null
            && !forceCloseFloat && !UserPermissionHelper.userHasPaid(MainActivity.this);
        Log.e(TAG, "updateFloatWindow showFloatWindow: " + showFloatWindow+" shouldShowFloatWindow: "+shouldShowFloatWindow);
        setIsShowFloat(showFloatWindow);
        if (showFloatWindow && dragImg != null) {
            // photoUrl is trimmed before loading; a load error leaves a transparent image.
            GlideApp.with(this)
                .load(floatBanner.photoUrl.trim())
                .error(new ColorDrawable(Color.TRANSPARENT))
                .into(dragImg);
        }
    }

    private void handleLoginCustom() {
        // Uploads the device's watchlist entries only when a username is present.
        if (!TextUtils.isEmpty(UserHelper.getInstance().getUserInfo().getUsername())) {
            addListCustomDatas(UserHelper.getInstance().getUserInfo().getUsername());
        }
    }

    /**
     * Only the call setup is synchronized; the request and the database work run later on io
     * threads, outside the lock.
     */
    synchronized private void getCloudCustom(final boolean isLogin) {
        if (!TextUtils.isEmpty(UserHelper.getInstance().getUserInfo().getUsername())) {
            final String username = UserHelper.getInstance().getUserInfo().getUsername();
            ApiFactory.getCustomShareApi().queryCustom(username, "" + Server.VARIANT.serverId).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(result -> {
                    if (result.isSucces()) {
                        // Local entries are read before deleteAllCustom so their addPrice can be
                        // carried over to the matching cloud entries.
                        List<CustomeQuote> localCustoms = DBManager.getInstance(MainActivity.this).queryCustomShares();
                        DBManager.getInstance(MainActivity.this).deleteAllCustom();
                        // The local table is rebuilt from the cloud data, and stays empty when the
                        // cloud list is empty; task_custom is false when the cloud has entries and
                        // true when it has none.
                        if ((result.data != null) && (result.data.size() > 0)) {
                            ArrayList<CloudCustomBean> data = (ArrayList<CloudCustomBean>) result.data;
                            SharedPreferenceUtil.saveBoolean(this, "task_custom", false);
                            for (int i = 0; i < data.size(); i++) {
                                CloudCustomBean temp = data.get(i);
                                if (localCustoms != null) {
                                    for (CustomeQuote localCustom : localCustoms) {
                                        // A local entry overrides the cloud addPrice only when the
                                        // codes match and its price is above 0; if several local
                                        // entries match, the last one wins.
                                        if (localCustom.stockId.equals(temp.getStockCode()) && localCustom.addPrice > 0) {
                                            temp.setAddPrice(localCustom.addPrice);
                                        }
                                    }
                                }
                                DBManager.getInstance(MainActivity.this).saveCustomeShare(temp.getStockCode(), temp.getStockName(), temp.getStockType(), temp.getCreateTime(), temp.getAddPrice());
                            }
                        } else {
                            //云端没有自选股
                            SharedPreferenceUtil.saveBoolean(this, "task_custom", true);
                        }
                        // true for any successful response, even an empty one; a failure leaves
                        // the local table untouched.
                        return true;
                    } else {
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isUpdate -> {
                    // The change event uses type 1, which onCustomCategoriesChanged ignores, so
                    // this refresh is not sent back to the server.
                    if (isUpdate) {
                        BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(1));
                    }
                    // Every outcome ends in fire(), directly or through compareCustom, so queued
                    // startup dialogs are released once this check finishes.
                    if (isLogin) {//登录时比较本地与云端自选
                        compareCustom();
                    } else {
                        mainDialogManager.fire();
                    }
                }, throwable -> {
                    Log.d("refreshCustomDatas", ": " + throwable.toString());
                    mainDialogManager.fire();
                });
        } else {
            mainDialogManager.fire();
        }
    }

    private void addListCustomDatas(final String username) {
        final List<CustomFlushBean> jsonParams = new ArrayList<>();
        // Collects the entries from queryCustomShares(false, true), the same set that
        // compareCustom counts.
        List<CustomeQuote> oldCustomeQuotes = DBManager.getInstance(this).queryCustomShares(false, true);
        for (CustomeQuote mCustomShare : oldCustomeQuotes) {
            CustomFlushBean newCustom = new CustomFlushBean();
            newCustom.setUsername(username);
            newCustom.setMarketType(mCustomShare.marketType);
            newCustom.setStockCode(mCustomShare.stockId);
            newCustom.setStockName(mCustomShare.quoteName);
            newCustom.setStockType(mCustomShare.marketId);
            newCustom.setAddPrice(mCustomShare.addPrice);
            newCustom.setCreateTime(mCustomShare.addTime);
            jsonParams.add(newCustom);
        }
        // The upload list is sent in reverse order of the query result.
        Collections.reverse(jsonParams);
        CustomShareApi customShareApi = ApiFactory.getCustomShareApi();
        Gson gson = new Gson();
        // retry(2) allows up to three attempts. Success and final failure both reload the cloud
        // list with isLogin=false, which also releases queued dialogs.
        customShareApi.addListCustom(username, !(gson instanceof Gson) ? gson.toJson(jsonParams) : NBSGsonInstrumentation.toJson(gson, jsonParams), "" + Server.VARIANT.serverId)
            .retry(2)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> {
                getCloudCustom(false);
            }, throwable -> {
                getCloudCustom(false);
            });
    }

    private void queryMessages() {
        // appID has a default and switches for the HZGP variant. The query runs only when logged
        // in, and errors are ignored, leaving the red dots unchanged.
        String timeJson = RedDotHelper.getInstance().getTimeJson();
        String appID = "com.ykkg.lz";
        if (Variant.get() == Variant.HZGP) {
            appID = "com.kh.stock1";
        }
        if (UserHelper.getInstance().isLogin()) {
            ApiFactory.getYgJryApi().queryMessageHistory(UserHelper.getInstance(this).getUserInfo().getUsername(), appID, timeJson, "" + Server.VARIANT.serverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> RedDotHelper.getInstance().messageUpdate((List) result.data, false), throwable -> {
                });
        }

    }

    @Subscribe
    public void onCustomCategoriesChanged(Event.CustomCategoriesChangeEvent event) {
        // Only type 0 events with a quote are synced, and only for a user with a username: checked
        // adds the stock on the server, unchecked deletes it. Results and errors are ignored, so a
        // failed call leaves the cloud out of step until the next full sync.
        if (TextUtils.isEmpty(UserHelper.getInstance().getUserInfo().getUsername())) {
            return;
        }
        if (event != null && event.type == 0 && event.mCustomeQuote != null) {
            final String username = UserHelper.getInstance().getUserInfo().getUsername();
            if (event.checked) {
                ApiFactory.getCustomShareApi()
                    .addCustom(username, event.mCustomeQuote.stockId, event.mCustomeQuote.quoteName, event.mCustomeQuote.marketId, event.mCustomeQuote.marketType, "" + Server.VARIANT.serverId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CustomResult>() {
                        @Override public void onCompleted() {

                        }

                        @Override public void onError(Throwable e) {

                        }

                        @Override public void onNext(CustomResult customResult) {

                        }
                    });
            } else {
                CustomDeleteRequest deleteItem = new CustomDeleteRequest();
                deleteItem.username = username;
                ArrayList<String> list = new ArrayList<>();
                list.add(event.mCustomeQuote.stockId);
                deleteItem.stockCodes = list;
                ApiFactory.getCustomShareApi()
                    .deleteCustom(username, event.mCustomeQuote.stockId, "" + Server.VARIANT.serverId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CustomResult>() {
                        @Override public void onCompleted() {

                        }

                        @Override public void onError(Throwable e) {

                        }

                        @Override public void onNext(CustomResult customResult) {

                        }
                    });
            }

        }
    }

    private void compareCustom() {
        // Emits the number of entries from queryCustomShares(false, true) if any of their codes is
        // missing from the full list, else -1. For local codes A and B and a full list holding
        // only A, it emits 2. No scheduler is set, so this runs on the subscribing thread.
        io.reactivex.Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                boolean isShowAlert = false;
                List<CustomeQuote> localCustomes = DBManager.getInstance(MainActivity.this).queryCustomShares(false, true);
                ArrayList<String> localCodes = new ArrayList<>();
                for (int i = 0; i < localCustomes.size(); i++) {
                    localCodes.add(localCustomes.get(i).stockId);
                }
                List<CustomeQuote> allCustomes = DBManager.getInstance(MainActivity.this).queryCustomShares();
                ArrayList<String> allCodes = new ArrayList<>();
                for (int i = 0; i < allCustomes.size(); i++) {
                    allCodes.add(allCustomes.get(i).stockId);
                }
                for (String code : localCodes) {
                    if (!allCodes.contains(code)) {
                        isShowAlert = true;
                        break;
                    }
                }
                e.onNext(isShowAlert ? localCustomes.size() : -1);
            }
        }).subscribe(new Consumer<Integer>() {
            @Override public void accept(Integer num) throws Exception {
                // A positive count queues the upload prompt; otherwise the nickname dialog starts.
                // fire() runs in both cases and also on error.
                if (num > 0) {
                    //显示对话框，将本地自选股同步至云端
                    showCloudCustomDialog(num);
                } else {
                    MinePageUtil.getInstance().nicknameDialogStart();
                }
                MainActivity.mainDialogManager.fire();
            }
        }, new Consumer<Throwable>() {
            @Override public void accept(Throwable throwable) throws Exception {
                MainActivity.mainDialogManager.fire();
            }
        });
    }

    private void showCloudCustomDialog(int num) {
        // Any previous dialog is dismissed before a new one is built on the top activity. The new
        // one is queued with 15 and appears only when the manager calls showCloudDialog.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        View contentView = LayoutInflater.from(LifecycleCallBacks.getTopActivity()).inflate(R.layout.dialog_show_custom, null);
        TextView content = (TextView) contentView.findViewById(R.id.content);
        content.setText("您的设备当前有" + num + "只自选股，是否加入到登录账户，避免丢失？");
        alertDialog = new AlertDialog.Builder(LifecycleCallBacks.getTopActivity()).setView(contentView).create();
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm uploads the device entries before closing; cancel only closes.
                handleLoginCustom();
                alertDialog.dismiss();
            }
        });

        MainDialogManger.DialogInfo showCustomDialog = new MainDialogManger.DialogInfo(15, this::showCloudDialog);
        mainDialogManager.putDialog(showCustomDialog);

    }

    private boolean showCloudDialog() {
        if (alertDialog != null) {
            alertDialog.show();
            alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_shape);
            Window window = alertDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics display = DeviceUtils.getScreenPix(LifecycleCallBacks.getTopActivity());
            // Width is three quarters of the screen, so 1080 pixels give 810; height wraps the
            // content.
            params.width = (int) (display.widthPixels * 3 / 4f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            alertDialog.getWindow().setAttributes(params);

            // While this dialog is open only CommonHandler instances pass; the checker is removed
            // in onDismiss after showNext(15).
            NotificationHandler.HandleChecker vipDialogChecker = (handler, type) -> handler instanceof CommonHandler;
            NotificationProcessor notificationProcessor = NotificationProcessor.getInstance();

            notificationProcessor.addHandleChecker(vipDialogChecker);

            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // If a Weex page is on top, it is told that the native alert closed.
                    if (LifecycleCallBacks.getTopActivity() instanceof WxActivity){
                        BusProvider.getInstance().post(new WxEvent.NativeAlertClosedEvent());
                    }
                    mainDialogManager.showNext(15);
                    notificationProcessor.removeHandleChecker(vipDialogChecker);
                }
            });
            return true;
        }
        return false;
    }

    public View getBottomTab() {
        return tabContainer;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // WXPageFragment gets the result first; the base class sees it only when that call returns
        // false.
        if (!WXPageFragment.onResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onFragmentEmpty() {

    }

    /**
     * 预加载banner
     */
    private void proloadBanners() {
        // Every banner type flagged for preload is requested at startup.
        for (BannerType bannerType : BannerType.values()) {
            if (bannerType.isNeedPreload()) {
                GlobalRequest.queryAdBanners(bannerType);
            }
        }
    }

    @Override
    public void userHasPaid(boolean isUserPaid, String jumpUrl, String shareSensorsKey, AdBanner adBanner, BannerType bannerType) {
        // The ad flow's paid result only triggers a float-window recheck; the check itself reads
        // the paid state from UserPermissionHelper.
        updateFloatWindow();
    }

    @Override
    public void userIsMatchedAdvisor(boolean isMatched, AdBanner adBanner, BannerType bannerType) {

    }

    @Override
    protected AdBanner getAdBanner() {
        return floatBanner;
    }

    @Override
    protected BannerType getBannerType() {
        return BannerType.HOME_FLOAT;
    }

    @Override
    protected String getSensorKey() {
        return "xf_click";
    }

    @Override
    protected String getFuncName() {
        return "HZFW";
    }

    @Override
    protected int getAdType() {
        return 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Each tab type with its switcher position, tab view id and NavTab. index is public and
     * mutable; injectNavigateViewMap rewrites it for configured layouts, and every user of the
     * enum sees the change.
     */
    public enum NavigateType {
        LIVE(7, R.id.iv_live),
        CUSTOM(0, R.id.tv_custom, NavTab.MAIN_CUSTOM),
        QUOTE(1, R.id.tv_quote,NavTab.MAIN_QUOTE),
        HOME(2, R.id.tv_index, NavTab.MAIN_HOME),
        NEWS(3, R.id.tv_news,NavTab.MAIN_NEWS),
        SQUARE(4, R.id.tv_square,NavTab.MAIN_SQUARE),
        ME(5, R.id.tv_me, NavTab.MAIN_ME);
        public int index;
        public int resID;
        public NavTab navTab;
        NavigateType(int index, int resID) {
            this(index, resID, null);
        }

        NavigateType(int index, int resID, NavTab navTab) {
            this.index = index;
            this.resID = resID;
            this.navTab = navTab;

        }

        /**
         * Linear search over the current indices; an index that matches no type returns CUSTOM, so
         * the result is never null.
         */
        public static NavigateType getTypeByIndex(int index) {
            for (int i = 0; i < NavigateType.values().length; i++) {
                if (NavigateType.values()[i].index == index) {
                    return NavigateType.values()[i];
                }
            }
            return NavigateType.CUSTOM;
        }

        /**
         * Returns the first type in declaration order whose navTab equals name, or null. LIVE's
         * navTab is null, so a null name returns LIVE.
         */
        public static NavigateType getFromTabName(NavTab name) {
            for (NavigateType type : NavigateType.values()) {
                if(type.navTab == name){
                    return type;
                }
            }
            return null;
        }
    }
}
