/*
 * Drives the app's home screen: a collapsing header with an activity banner, a configurable
 * function menu, a pager of stock cards that can be unlocked, a homework reminder and a tabbed
 * news area. A HomePresenter is created in init and calls back the render methods here. An event
 * bus carries login, unlock, quote and refresh events in, and carries banner-subscription and
 * refresh events out. Scrolling the app bar yields a scale from 0 to 1 that tints the toolbar and
 * switches its icons between a light and a dark set. Bus, presenter and launch-handler setup
 * happen in init once the view is bound and are undone in onDestroyView, while start and stop
 * bracket each span in which the page is shown.
 */
package com.dx168.efsmobile.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.AppConfigResult;
import com.nortevio.data.CollectCoinBean;
import com.nortevio.data.DxActivity;
import com.nortevio.data.HomeBookBean;
import com.nortevio.data.HomeLiveRoomInfo;
import com.nortevio.data.HomeStockPoolInfo;
import com.nortevio.data.HuizhuoPointViewBean;
import com.nortevio.data.LackHomeworkResult;
import com.nortevio.data.StockSchoolBean;
import com.nortevio.data.customequote.CustomeQuote;
import com.nortevio.data.quote.StockQuote;
import com.nortevio.data.trade.AiResult;
import com.nortevio.data.trade.Result;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.application.DxService;
import com.dx168.efsmobile.application.LaunchActivityHandler;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.choice.MainForceHoldActivity;
import com.dx168.efsmobile.config.HomeFunctionType;
import com.dx168.efsmobile.home.adapter.FragmentAdapter;
import com.dx168.efsmobile.home.adapter.HomeMenuAdapter;
import com.dx168.efsmobile.home.adapter.StockPoolAdapter;
import com.dx168.efsmobile.home.presenter.HomePresenter;
import com.dx168.efsmobile.home.view.HomeView;
import com.dx168.efsmobile.information.ResearchReportActivity;
import com.dx168.efsmobile.information.StockEmergencyFragment;
import com.dx168.efsmobile.information.fragment.HotTrackingFragment;
import com.dx168.efsmobile.information.fragment.MiniHzFocusFragment;
import com.dx168.efsmobile.information.fragment.ResearchReportFragment;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.me.MessageActivity;
import com.dx168.efsmobile.me.feedback.FeedbackActivity;
import com.dx168.efsmobile.notification.RedDotHelper;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.utils.AppConfigKeys;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.DateUtil;
import com.dx168.efsmobile.utils.GlobalRequest;
import com.dx168.efsmobile.utils.LinearGradientUtil;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.utils.validator.BindPhoneValidator;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.dx168.efsmobile.web_live.VideoListFragment;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.widgets.ActivityBannerView;
import com.dx168.efsmobile.widgets.TOneTipDialog;
import com.dx168.efsmobile.widgets.UnlockCodeDialog;
import com.dx168.efsmobile.widgets.dialog.MessageDialog;
import com.dx168.efsmobile.widgets.refreshHeader.HsWxRefreshHeader;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.squareup.otto.Subscribe;
import com.obnoria.signin.SignInActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The class implements HomeView so the presenter can push results into it, and OnRefreshListener
 * so the pull-to-refresh header calls onRefresh. The annotation belongs to the tracing library
 * whose session calls wrap the lifecycle methods below.
 */
@NBSInstrumented
public class HomeFragment extends BaseFragment implements HomeView, OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_reddot)
    ImageView ivRedDot;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.v_status_gap)
    View statusGapV;
    @BindView(R.id.iv_message_center)
    ImageView msgIv;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar mHomeTitleContent;
    @BindView(R.id.tv_hint)
    TextView hintTv;
    @BindView(R.id.ll_home_search)
    LinearLayout searchLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.activity_banner_view)
    ActivityBannerView activityBannerView;
    @BindView(R.id.vp)
    ViewPager bannerViewPager;
    @BindView(R.id.btn_unlockGoldStock)
    Button unlockBtn;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tone_space)
    View space;
    @BindView(R.id.ll_viewPagerContainer)
    LinearLayout viewPagerContainer;
    @BindView(R.id.iv_tone_null)
    ImageView tOneNullIv;
    @BindView(R.id.ll_space)
    LinearLayout spaceLayout;
    @BindView(R.id.ll_stockChoice)
    LinearLayout stockChoiceLayout;
    @BindView(R.id.ll_unlockTipLayout)
    LinearLayout unlockTipLayout;
    @BindView(R.id.rl_homework)
    RelativeLayout homeworkLayout;
    @BindView(R.id.btn_homework)
    Button homeworkBtn;
    @BindView(R.id.iv_homework_close)
    ImageView homeworkCloseIv;
    @BindView(R.id.iv_homework_tip)
    ImageView homeworkTipIv;
    @BindView(R.id.tabs_news)
    SlidingTabLayout newsTabLayout;
    @BindView(R.id.vp_news_content)
    ViewPager newsContentVp;
    /**
     * Last offset reported by the app bar: zero when fully expanded and more negative as it
     * collapses. enableTopBannerVisible reuses it to restore the tint without waiting for another
     * scroll.
     */
    private int savedVerticalOffset;
    /**
     * Scroll distance in pixels over which the title goes from transparent to white; init derives
     * it from the screen width.
     */
    private int tempHeight;
    private String coinUrl;
    /**
     * Endpoints for updateTitleAlpha: transparent at scale 0 and white at scale 1.
     */
    private int actionBarStartColor;
    private int actionBarTargetColor;
    private MessageDialog messageDialog;
    private FragmentAdapter<Fragment> newsFragmentAdapter;
    private VideoListFragment videoListFragment;
    private Unbinder unbinder;
    private HomePresenter homePresenter;
    private boolean enableChangeAlpha = true; //false时toolbar一直是白色

    private int lackHomeworkCount = -1; //-1 代表没获取

    private StockSchoolBean.StockSchoolItem stockSchoolItem;
    private StockPoolAdapter stockPoolAdapter; //已解锁指标池
    /**
     * Passed to the StockPoolAdapter in init; renderTOneStock refills this same list in place and
     * then notifies the adapter rather than handing it a new list.
     */
    private List<AiResult> tOnePoolList = new ArrayList<>(); //已解锁指标股
    private UnlockCodeDialog unlockCodeDialog;
    private TOneTipDialog tOneTipDialog;

    /**
     * Checked by start, which does nothing while this is false.
     */
    private boolean isTopVisiable = true;
    /**
     * Records which icon set is showing, so the scroll code swaps drawables only when a threshold
     * is crossed rather than on every offset.
     */
    private boolean isWhite = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tracing begin/end calls bracket inflation and binding so their time is recorded
        // under this class.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.home.HomeFragment", container);
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The red-dot helper gets the badge view here and releases it in onDestroyView before the
        // views are unbound.
        RedDotHelper.getInstance().bindView(ivRedDot);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.home.HomeFragment");
        return view;
    }

    @Override
    public void onDestroyView() {
        // Teardown runs before unbinder.unbind so the bus, red-dot helper, presenter and launch
        // handler drop their references while the bound views still exist. The bus unregister
        // pairs with the register in init.
        BusProvider.getInstance().unregister(this);
        RedDotHelper.getInstance().unbindView(ivRedDot);
        homePresenter.onDestroy();
        LaunchActivityHandler.getInstance(getActivity().getApplicationContext(), "home_page_bullet").unregister();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init needs the views bound in onCreateView, so it runs only once the view exists.
        init();
    }

    //控制透明度，包括图片文字颜色等
    private void enableTopBannerVisible(boolean visible) {
        // When shown, the tint is recomputed from the saved offset with the same formula as the
        // offset listener, so switching the banner on mid-scroll gives the right color at once.
        // For example, tempHeight 292 and offset -146 give scale 0.5, which is below 0.7 and
        // restores the light icons if the dark ones were up.
        if (visible) {
            activityBannerView.setVisibility(View.VISIBLE);
            spaceLayout.setVisibility(View.GONE);
            enableChangeAlpha = true;
            int height = Math.abs(savedVerticalOffset);
            float scale;
            if (height <= tempHeight) {
                scale = (float) Math.abs(savedVerticalOffset) / tempHeight;
            } else {
                scale = 1;
            }
            //顶部图将消失的时候
            if (scale > 0.8f && !isWhite) {
                updateTitleIcons(true);
            } else if (scale < 0.7f && isWhite) {
                updateTitleIcons(false);
            }
            updateTitleAlpha(scale);
        } else {
            // When hidden, a spacer takes the banner's place, scroll tinting is switched off and
            // the toolbar is pinned to white with dark icons.
            activityBannerView.setVisibility(View.GONE);
            spaceLayout.setVisibility(View.VISIBLE);
            enableChangeAlpha = false;
            updateTitleIcons(true);
            updateTitleAlpha(1);
        }
    }


    /**
     * A true argument means the toolbar background is white or nearly so, so the dark drawables
     * and the darker hint color are used. The avatar is swapped only for logged-out users so that
     * a loaded profile photo is kept.
     */
    private void updateTitleIcons(boolean isWhite) {
        this.isWhite = isWhite;
        if (isWhite) {
            msgIv.setImageResource(R.drawable.ic_home_msg_dark);
            if (!UserHelper.getInstance().isLogin()) {
                ivAvatar.setImageResource(R.drawable.ic_home_me_dark);
            }
            hintTv.setTextColor(Color.parseColor("#a4b1c7"));
            searchLayout.setBackgroundResource(R.drawable.bg_home_search_dark);
            ivSearch.setImageResource(R.drawable.ic_home_search_dark);
        } else {
            msgIv.setImageResource(R.drawable.ic_home_msg);
            if (!UserHelper.getInstance().isLogin()) {
                ivAvatar.setImageResource(R.drawable.ic_home_me);
            }
            hintTv.setTextColor(Color.parseColor("#f6f9ff"));
            searchLayout.setBackgroundResource(R.drawable.bg_home_search);
            ivSearch.setImageResource(R.drawable.ic_home_search);
        }
    }


    private void init() {
        // Pairs with the unregister in onDestroyView; the @Subscribe methods below receive events
        // only between the two.
        BusProvider.getInstance().register(this);
        homePresenter = new HomePresenter();
        homePresenter.setView(this);
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Banner height is 0.521 of the screen width, and the fade distance is 0.521 of that
        // height. A 1080-pixel-wide screen gives a 562-pixel banner and a tempHeight of 292, so
        // the title is fully white after 292 pixels of collapse.
        int width = display.getWidth();
        int height = (int) (width * 0.521);
        tempHeight = (int) (height * 0.521);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activityBannerView.getLayoutParams();
        params.height = height;
        activityBannerView.setLayoutParams(params);
        this.actionBarStartColor = getResources().getColor(android.R.color.transparent);
        this.actionBarTargetColor = getResources().getColor(R.color.white);

        // Registered on a named instance here and unregistered in onDestroyView; onResume and
        // onHiddenChanged call launch on the same name.
        LaunchActivityHandler.getInstance(getActivity().getApplicationContext(), "home_page_bullet").register(this);
        initMenu();
        initView();

        // Every app-bar move records the offset and enables pull-to-refresh only while the bar is
        // fully expanded (offset 0). A pull on a collapsed header therefore scrolls instead of
        // refreshing.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            float scale = 0.0f;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                savedVerticalOffset = verticalOffset;
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
                // With tinting off, the toolbar keeps the white state set by
                // enableTopBannerVisible(false).
                if (!enableChangeAlpha) return;
                int height = Math.abs(verticalOffset);
                if (height <= tempHeight) {
                    //下滑过程中,控制文字，图片透明度
                    scale = (float) Math.abs(verticalOffset) / tempHeight;
                } else {
                    scale = 1;
                }
                // Going dark above 0.8 but back to light only below 0.7 leaves a band in which the
                // icon set does not change, so small scrolls near one threshold don't make the
                // icons flicker. For example, scale 0.75 keeps whichever set is already shown.
                if (scale > 0.8f && !isWhite) {
                    updateTitleIcons(true);
                } else if (scale < 0.7f && isWhite) {
                    updateTitleIcons(false);
                }

                updateTitleAlpha(scale);
            }
        });

        homePresenter.onCreated();

        // The pool pager keeps up to four pages on each side of the current one alive. It starts
        // with whatever tOnePoolList holds, and renderTOneStock fills it after loadData asks the
        // presenter.
        stockPoolAdapter = new StockPoolAdapter(getChildFragmentManager(), tOnePoolList);
        bannerViewPager.setOffscreenPageLimit(4);
        bannerViewPager.setAdapter(stockPoolAdapter);
        loadData();

        // Touches on the surrounding container are forwarded to the pager, so swiping anywhere in
        // the container also pages the stock cards. The pager's result is returned as whether the
        // touch was handled.
        getView().findViewById(R.id.ll_viewPagerContainer).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return bannerViewPager.dispatchTouchEvent(motionEvent);
            }
        });
        initNewsContent();
        // Sets the unlock button from the saved flag before any pool data arrives.
        initTOnePool();
    }

    private void initMenu() {
        Map<String, HomeMenuAdapter.Entity> nameMap = new ArrayMap<>();
        // Each handler is keyed by the decimal string of its function type so it can be matched
        // against the ids in the configured list below.
        nameMap.put(Integer.toString(HomeFunctionType.ZNDP.type), new HomeMenuAdapter.Entity(HomeFunctionType.ZNDP, (ctx) -> {
            getActivity().startActivity(new Intent(getActivity(), FeedbackActivity.class));
        }));
        nameMap.put(Integer.toString(HomeFunctionType.AIZG.type), new HomeMenuAdapter.Entity(HomeFunctionType.AIZG, (ctx) -> {
            SensorsAnalyticsData.sensorsCommonClick(ctx, "home_index_AI");
            NavigateUtil.jumpToFunction(ctx, "aizg", "首页_AI诊股");
        }));
        nameMap.put(Integer.toString(HomeFunctionType.ZLZC.type), new HomeMenuAdapter.Entity(HomeFunctionType.ZLZC, (ctx) -> {
            SensorsAnalyticsData.sensorsCommonClick(ctx, "home_index_force");
            Intent intent = new Intent(ctx, MainForceHoldActivity.class);
            ctx.startActivity(intent);
        }));
        nameMap.put(Integer.toString(HomeFunctionType.WLKX.type), new HomeMenuAdapter.Entity(HomeFunctionType.WLKX, (ctx) -> {
            SensorsAnalyticsData.sensorsCommonClick(ctx, "home_index_future");
            NavigateUtil.jumpToFutureKline(ctx);
        }));
        nameMap.put(Integer.toString(HomeFunctionType.QD.type), new HomeMenuAdapter.Entity(HomeFunctionType.QD, (ctx) -> {
            SensorsAnalyticsData.sensorsCommonClick(ctx, "home_punch");
            // The sign-in screen is opened from the start callback of an interceptor built with
            // the bind-phone and login validators.
            VerifyInterceptor.create().addValidator(BindPhoneValidator.create(ctx)).addValidator(LoginValidator.create(ctx)).start(() -> {
                Intent intent = new Intent(ctx, SignInActivity.class);
                ctx.startActivity(intent);
            });



        }));
        nameMap.put(Integer.toString(HomeFunctionType.NBSC.type), new HomeMenuAdapter.Entity(HomeFunctionType.NBSC, (ctx) -> {

            //神策埋点
            SensorsAnalyticsData.track(ctx, "home_mall");

            VerifyInterceptor.create().addValidator(BindPhoneValidator.create(ctx)).addValidator(LoginValidator.create(ctx)).start(() -> {
                // The store URL is requested with the user's CTXS user name; renderCoinStore is
                // the view method that opens a returned URL.
                String ctxsUserId = UserHelper.getInstance().getUserInfo().getCtxsUserName();
                homePresenter.getCoinStore(ctxsUserId);

            });





        }));
        nameMap.put(Integer.toString(HomeFunctionType.GMXT.type), new HomeMenuAdapter.Entity(HomeFunctionType.GMXT, (ctx) -> {
            SensorsAnalyticsData.sensorsCommonClick(ctx, "home_top_gmxt");
            DxApplication.sensorsPutData(ctx, "Register", "from", "首页_股民学堂");
            NavigateUtil.jumpToFunction(activity, "CTXS_HOME", "首页_股民学堂");
        }));
        nameMap.put(Integer.toString(HomeFunctionType.YBJJ.type), new HomeMenuAdapter.Entity(HomeFunctionType.YBJJ, (ctx) -> {
            //神策埋点
            SensorsAnalyticsData.sensorsCommonClick(ctx, "home_report");
            ResearchReportActivity.startResearchReport(ctx, 0);
        }));
        // The configured list decides which menu entries appear and in what order. Spaces are
        // stripped, the string is split on commas, and ids with no handler are dropped. For
        // example "3, 7,99" becomes ["3","7","99"]; if only 3 and 7 are keys, the menu gets those
        // two entries in that order. A repeated id adds its entry twice.
        String[] functionList = Util.getHomeFunctionList(recyclerView.getContext()).replace(" ", "").split(",");
        List<HomeMenuAdapter.Entity> menu = new ArrayList<HomeMenuAdapter.Entity>();
        for (String functionId : functionList) {
            HomeMenuAdapter.Entity entity = nameMap.get(functionId);
            if (entity != null) {
                menu.add(entity);
            }
        }
        recyclerView.setAdapter(new HomeMenuAdapter(menu));
    }

    //初始金股解锁
    private void initTOnePool() {
        // The unlock button is hidden when the saved "key_unlock_status" flag is true and shown
        // otherwise; false is the default when nothing is stored.
        if (SharedPreferenceUtil.getBoolean(getActivity(), "key_unlock_status", false)) {
            unlockBtn.setVisibility(View.GONE);
        } else {
            unlockBtn.setVisibility(View.VISIBLE);
        }
    }

    private void initNewsContent() {
        // The adapter pairs titles and fragments by index, so both lists must grow in the same
        // order. The hot-tracking fragment is created early but appended last so that it sits
        // under its own title.
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        titleList.add("推荐");
        titleList.add("7x24");
        titleList.add("自选");
        titleList.add("研报掘金");
        titleList.add("热议");
        Bundle bundle = new Bundle();
        bundle.putBoolean("refreshFlag",false);
        MiniHzFocusFragment miniHzFocusFragment = new MiniHzFocusFragment();
        miniHzFocusFragment.setArguments(bundle); //不刷新数据
        fragmentList.add(miniHzFocusFragment);
        StockEmergencyFragment miniHzEmergencyFragment = new StockEmergencyFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("not_refresh",true); //不刷新数据
        miniHzEmergencyFragment.setArguments(bundle1);
        fragmentList.add(miniHzEmergencyFragment);
        HotTrackingFragment hotTrackingFragment = new HotTrackingFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("not_refresh",true); //不刷新数据
        hotTrackingFragment.setArguments(bundle2);
        fragmentList.add(new CustomNewsFragment());
        fragmentList.add(new ResearchReportFragment());
        fragmentList.add(hotTrackingFragment);

        // The video tab is added only above API level 15, and it is appended to both lists
        // together so their indices stay aligned. Otherwise videoListFragment stays null, which
        // onHiddenChanged checks.
        if (Build.VERSION.SDK_INT > 15) {
            //加载 开眼
            titleList.add("开眼");
            videoListFragment = new VideoListFragment();
            Bundle bundle3 = new Bundle();
            bundle3.putBoolean("refreshDisable", true); //不刷新
            videoListFragment.setArguments(bundle3);
            fragmentList.add(videoListFragment);
        }

        newsFragmentAdapter = new FragmentAdapter<Fragment>(getChildFragmentManager(), fragmentList, titleList);
        newsContentVp.setAdapter(newsFragmentAdapter);
        // The tab strip is attached only after the adapter is set, and it opens on the first tab.
        newsTabLayout.setViewPager(newsContentVp);
        newsTabLayout.setCurrentTab(0);

    }

    private void updateTitleAlpha(float scale) {
        // Blends between transparent and white by scale. The toolbar and the status-bar gap get
        // the same color so the top edge reads as one bar.
        int color = LinearGradientUtil.getColor(actionBarStartColor, actionBarTargetColor, scale);
        mHomeTitleContent.setBackgroundColor(color);
        statusGapV.setBackgroundColor(color);
    }

    private void initView() {
        initSwipeRefreshLayout();
        initAvatar();
    }

    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setRefreshHeader(new HsWxRefreshHeader(getContext()));
        // Load-more is off, so this layout only does pull-to-refresh, handled in onRefresh.
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setOnRefreshListener(this);
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dx168.efsmobile.home.HomeFragment");
        super.onResume();
        // The presenter is created in init; this null check and the later ones skip work if a
        // callback arrives before that.
        if (homePresenter != null) {
            homePresenter.onResume();
        }
        // A fragment hidden with hide() still receives onResume, so start runs only when the page
        // is attached and visible. onHiddenChanged covers the unhide case.
        if (isAdded() && !isHidden()) {
            LaunchActivityHandler.getInstance(getActivity().getApplicationContext(), "home_page_bullet").launch();
            start();
        }
        SensorsAnalyticsData.sensorsPageScreenStart(getActivity(), "home_page");
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.home.HomeFragment");
    }

    @Subscribe
    public void unlockRefresh(MeEvent.UnlockCodeEvent event) {
        // Only an event reporting a successful unlock hides the button; a null or false event
        // leaves it as it is.
        if (event != null && event.unlockStatus) {
            unlockBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        if (homePresenter != null) {
            homePresenter.onPause();
        }
        // Pairs with start, but runs on every pause even when start was skipped.
        stop();
        SensorsAnalyticsData.sensorsPageScreenEnd(getActivity(), "home_page");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isAdded()) return;
        // Hiding this parent does not call onHiddenChanged on its child fragments, so the hidden
        // state is forwarded to the video fragment directly.
        if (videoListFragment != null) {
            videoListFragment.onHiddenChanged(hidden);
        }

        // Unhiding repeats what onResume does for a visible page, and hiding repeats the stop and
        // the analytics end done in onPause.
        if (!hidden) {
            start();
            LaunchActivityHandler.getInstance(getActivity().getApplicationContext(), "home_page_bullet").launch();
            SensorsAnalyticsData.sensorsPageScreenStart(getActivity(), "home_page");
        } else {
            stop();
            SensorsAnalyticsData.sensorsPageScreenEnd(getActivity(), "home_page");
        }
    }

    /**
     * Begins the work for a shown page. It restarts banner rotation, posts false on the
     * banner-stock subscription event (stop posts true), refreshes the homework count and school
     * list for the current user, and starts the "page_home" timer.
     */
    private void start() {
        if (!isTopVisiable) {
            return;
        }
        if (activityBannerView != null) {
            activityBannerView.start();
        }

        BusProvider.getInstance().post(new Event.HomeBannerStockSubscribeEvent(false));
        if (homePresenter != null) {
            homePresenter.getLackHomework(UserHelper.getInstance().getUserInfo().getCtxsUserName());
            homePresenter.getStockSchoolList(UserHelper.getInstance().getUserInfo().getCtxsUserName());
        }

        SensorsDataAPI.sharedInstance(getActivity()).trackTimerBegin("page_home");
    }


    private void stop() {
        // Stops banner rotation and posts true on the subscription event, undoing start.
        if (activityBannerView != null) {
            activityBannerView.stop();
        }
        BusProvider.getInstance().post(new Event.HomeBannerStockSubscribeEvent(true));

        //神策埋点_首页页面浏览停留时长
        SensorsAnalyticsData.sensorsHomePageScreen(getActivity());

    }

    @Subscribe
    public void onPublishedActivitiesEvent(DxService.PublishedActivitiesEvent event) {
        // A published-activities notice reloads the banner activities; renderDxActivities is the
        // view method that shows them.
        if (homePresenter != null) {
            homePresenter.loadDxActivities();
        }
    }


    @Subscribe
    public void onCustomQuoteChanged(Event.CustomCategoriesChangeEvent event) {
        if (homePresenter != null) {
            homePresenter.loadQuoteCustome();
        }
    }

    @Subscribe
    public void onLoginChangeEvent(MeEvent.LoginEvent event) {
        // Any login change, in or out, reloads the homework count and the avatar. Only a login
        // also queries coin status and rebinds the red dot.
        if (homePresenter != null) {
            homePresenter.getLackHomework(UserHelper.getInstance().getUserInfo().getCtxsUserName());
        }
        initAvatar();
        if (event.isLogin) {
            if (homePresenter != null) {
                homePresenter.queryCoinStatus(UserHelper.getInstance().getUserInfo().getCtxsUserName());
            }
            RedDotHelper.getInstance().bindView(ivRedDot);
        }
    }

    private void initAvatar() {
        // 显示头像
        if (UserHelper.getInstance(activity).isLogin()) {
            String headImgUrl = UserHelper.getInstance().getHeadImgUrl();
            if (!TextUtils.isEmpty(headImgUrl)) {
                GlideApp.with(this)
                        .load(headImgUrl)
                        .error(R.drawable.ic_home_me)
                        .into(ivAvatar);
                ivAvatar.setBorderWidth((int) DensityUtil.dp2px(getResources(), 1));
                return;
            }
        }
        ivAvatar.setBorderWidth(0);
        ivAvatar.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_me));
    }

    @Override
    public void renderDxActivities(List<DxActivity> activityList) {
        // The banner is hidden first and shown again only for a non-empty list while the
        // top-banner switch is on. A null list, an empty list or a disabled switch all end with
        // the spacer and a white toolbar.
        enableTopBannerVisible(false);
        if (activityList == null || activityList.size() == 0 || !Util.getTopBannerVisible(getActivity())) {
            enableTopBannerVisible(false);
            return;
        }
        enableTopBannerVisible(true);
        activityBannerView.setData(activityList);
    }

    //请求top金牛股数据返回
    @Override
    public void renderTOneStock(Result<List<AiResult>> data) {

        // With the feature switch off, the whole section is hidden and the data is ignored.
        if (!Util.getTOneVisible(getActivity())) {
            stockChoiceLayout.setVisibility(View.GONE);
            return;
        }
        // Whether cards were already on screen is taken before the list is replaced. If there were
        // earlier cards, the first three new items (indices 0 to 2) are also posted on the bus
        // with their index. On a first load the adapter is only notified.
        boolean isHadStock = tOnePoolList.size() > 0;
        if (data != null && data.data != null && data.data.size() > 0) {
            tOnePoolList.clear();
            tOnePoolList.addAll(data.data);
            stockPoolAdapter.notifyDataSetChanged();
            if (isHadStock) { //发送数据
                for (int i = 0; (i < tOnePoolList.size() && i <= 2); i++) {
                    //发送数据
                    BusProvider.getInstance().post(new MeEvent.RefreshTOneDataEvent(tOnePoolList.get(i), i));
                }
            }
            stockChoiceLayout.setVisibility(View.VISIBLE);
            viewPagerContainer.setVisibility(View.VISIBLE);
            space.setVisibility(View.GONE);
            initTOnePool();
            tOneNullIv.setVisibility(View.GONE);
        } else {
            // An empty or failed result shows the empty-state image only when no cards were shown
            // before. Existing cards stay as they are.
            if (!isHadStock) { //没有数据
                viewPagerContainer.setVisibility(View.GONE);
                unlockBtn.setVisibility(View.GONE);
                space.setVisibility(View.VISIBLE);
                tOneNullIv.setVisibility(View.VISIBLE);
                stockChoiceLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * @return 是否关闭
     */
    private boolean checkHomeworkCloseDateIsToday() {
        // The close button stores the close time in epoch milliseconds, and -1 means it was never
        // closed. The reminder counts as closed only when that stored time falls on today's date.
        long closeDate = SharedPreferenceUtil.getLong(activity, "key_homeworkCloseDate", -1);
        if (closeDate > 0) {
            return DateUtil.isSameDay(new Date(), new Date(closeDate));
        }
        return false;
    }

    /**
     * 缺少作业数量返回
     *
     * @param data
     */
    @Override
    public void renderLackHomework(LackHomeworkResult data) {
        // A null result leaves the previous count and banner state in place.
        if (data == null) {
            return;
        }

        // The count is saved to UserHelper and to this field before the close check, so it stays
        // current even while the banner is hidden.
        UserHelper.getInstance(activity).setLackHomework(data.data);
        lackHomeworkCount = data.data;

        if (checkHomeworkCloseDateIsToday()) {
            homeworkLayout.setVisibility(View.GONE);
            return;
        }

        // The reminder needs three or more missing assignments: a count of 2 hides it and 3 shows
        // it.
        if (lackHomeworkCount > 2) {
            homeworkLayout.setVisibility(View.VISIBLE);
        } else {
            homeworkLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void renderAppConfig() {
        AppConfigResult appConfigResult = AppConfigKeys.getInstance();
        // The config value picks the reminder image. The tag "0" or "1" set with it tells the
        // homework click handlers which analytics names, typeA or typeB, to send. Any non-empty
        // value other than "0" selects the second image, and a missing or empty value falls back
        // to the first. With no config data, both image and tag are left unchanged.
        if (appConfigResult.data != null) {
            String res = appConfigResult.data.get("10000");
            if (!TextUtils.isEmpty(res)) {
                if (res.equals("0")) {
                    homeworkTipIv.setImageResource(R.drawable.ic_home_hwtip);  // type A
                    homeworkTipIv.setTag("0");
                } else {
                    homeworkTipIv.setTag("1");
                    homeworkTipIv.setImageResource(R.drawable.ic_homework_tip_two); // type B
                }
            } else {
                homeworkTipIv.setImageResource(R.drawable.ic_home_hwtip);
                homeworkTipIv.setTag("0");
            }

        }
    }

    @Override
    public void renderCoinStatus(CollectCoinBean data) {

    }

    @Override
    public void renderQuoteCustome(List<CustomeQuote> data) {

    }

    @Override
    public void renderHomeLiveRoom(HomeLiveRoomInfo data) {

    }

    @Override
    public void renderHomeBooks(HomeBookBean data) {

    }

    @Override
    public void renderHuizhuoPointViews(HuizhuoPointViewBean data) {

    }

    @Override
    public void renderStockPool(HomeStockPoolInfo data) {

    }

    @Override
    public void renderStockQuoteChanged(StockQuote stockQuote) {
        // View.post queues the bus post on the main thread, so subscribers may touch views.
        // Nothing is posted once the view is gone.
        if (getView() != null) {
            getView().post(() -> BusProvider.getInstance().post(new HomeEvent.NewStockQuoteEvent(stockQuote)));
        }
    }

    @Override
    public void renderStockSchoolList(StockSchoolBean data) {
    }

    //下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (getView() != null) {
            // This finishes the refresh animation after one second, then reloads the pool and asks
            // other listeners to reload. The null checks skip everything once the view is gone.
            getView().postDelayed(() -> {
                if (swipeRefreshLayout == null) return;
                swipeRefreshLayout.finishRefresh();
                loadData();
                BusProvider.getInstance().post(new HomeEvent.NeedRefreshHomeEvent());
                BusProvider.getInstance().post(new DxService.OperationTypeEvent(DxService.OperationType.LOAD_PUBLISHED_ACTIVITIES.getId()));
            }, 1000);
        }
    }


    private void loadData() {
        // Only requests the pool; the cards change when renderTOneStock is called.
        if (homePresenter != null) {
            homePresenter.queryTOneStock();
        }
    }

    @Override
    public void showAnalyzeNum(Integer data) {

    }

    @OnClick({R.id.iv_homework_close, R.id.btn_homework, R.id.btn_unlockGoldStock, R.id.tv_tipMore, R.id.ll_home_search, R.id.rl_message_center, R.id.iv_avatar})
    public void onBusinessClicked(View view) {
        // Routes each bound header or banner click by view id; most cases log an analytics event
        // before acting.
        switch (view.getId()) {
            case R.id.iv_avatar: {
                SensorsAnalyticsData.track(getActivity(), "home_my");
                // The avatar switches MainActivity to its Me tab; in any other host only the event
                // is logged.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).setTabSelected(MainActivity.NavigateType.ME.index);
                }
                break;

            }
            case R.id.iv_homework_close: { //关闭认真作业
                // The tag set by renderAppConfig picks the event name. With no tag, no event is
                // logged, but the close still happens.
                if (homeworkTipIv.getTag() != null) {
                    if ("0".equals(homeworkTipIv.getTag())) {
                        SensorsAnalyticsData.sensorsCommonClick(getActivity(), "home_top_clear_typeA");
                    } else if ("1".equals(homeworkTipIv.getTag())) {
                        SensorsAnalyticsData.sensorsCommonClick(getActivity(), "home_top_clear_typeB");
                    }
                }
                homeworkLayout.setVisibility(View.GONE);
                // Saving the current time makes checkHomeworkCloseDateIsToday keep the reminder
                // hidden for the rest of this calendar day.
                SharedPreferenceUtil.saveLong(activity, "key_homeworkCloseDate", System.currentTimeMillis());
                break;
            }
            case R.id.btn_homework: { //去做作业
                if (homeworkTipIv.getTag() != null) {
                    if ("0".equals(homeworkTipIv.getTag())) {
                        SensorsAnalyticsData.sensorsCommonClick(getActivity(), "home_top_go_typeA");
                    } else if ("1".equals(homeworkTipIv.getTag())) {
                        SensorsAnalyticsData.sensorsCommonClick(getActivity(), "home_top_go_typeB");
                    }
                }
                NavigateUtil.jumpToFunction(this.activity, "CTXS_WORK", "首页_去做作业");
                break;
            }
            case R.id.btn_unlockGoldStock: {
                //神策埋点
                SensorsAnalyticsData.track(getActivity(), "home_block");
                // The dialog is created once and reused, and show is skipped while it is already
                // up, so repeated taps don't stack dialogs; the tip dialog below works the same
                // way.
                if (unlockCodeDialog == null) {
                    unlockCodeDialog = new UnlockCodeDialog(getActivity(), R.style.AppDialogTheme, 32131);
                }
                if (!unlockCodeDialog.isShowing()) {
                    unlockCodeDialog.show();
                }
                break;
            }
            case R.id.tv_tipMore: {
                //神策埋点
                SensorsAnalyticsData.track(getActivity(), "home_block_legal");
                if (tOneTipDialog == null) {
                    tOneTipDialog = new TOneTipDialog(getActivity(), R.style.AppDialogTheme);
                }
                if (!tOneTipDialog.isShowing()) {
                    tOneTipDialog.show();
                }
                break;

            }
            case R.id.ll_home_search: { //搜索
                SensorsAnalyticsData.sensorsCommonClick(getActivity(), "home_search");
                Intent intent = new Intent();
                // Search opens on its multi-type tab.
                intent.putExtra("tab_index", SearchTypeEnum.Multiple.getIndex()); //多功能切换
                intent.setClass(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.rl_message_center: { //消息中心
                SensorsAnalyticsData.sensorsCommonClick(getActivity(), "home_notice");
                // The message center opens from the interceptor's start callback, which is built
                // with the same bind-phone and login validators as the menu's sign-in entry.
                VerifyInterceptor.create()
                        .addValidator(BindPhoneValidator.create(activity))
                        .addValidator(LoginValidator.create(activity))
                        .start(() -> startActivity(new Intent(activity, MessageActivity.class)));
                break;
            }

        }

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        // Ad banners of type Me are queried each time the page becomes visible to the user while
        // attached to an activity.
        if (isVisibleToUser && getActivity() != null) {
            GlobalRequest.queryAdBanners(BannerType.Me);
        }
    }

    //股民学堂
    @Subscribe
    public void onStockSchool(HomeEvent.HomeSchoolEvent event) {
        // Both the event and a stored school item are needed; without either, the tap does
        // nothing.
        if (this.stockSchoolItem == null || event == null) {
            return;
        }
        SensorsAnalyticsData.sensorsCommonClick(getActivity(), "home_bottom_gmxt");
        NavigateUtil.jumpToStockSchool(activity, stockSchoolItem);
    }

    @Subscribe
    public void onQueryStockSchoolStatus(Event.QueryStockSchoolStatusEvent event) {

    }



    @Override
    public void renderCoinStore(String url) {
        // The URL is kept in coinUrl and opened only when non-empty, with "add_public_params" set
        // to false on the web-view intent.
        coinUrl = url;
        if (!TextUtils.isEmpty(coinUrl)) {
            Intent intent = WebViewActivity.buildIntent(getActivity(), coinUrl, "", null);
            intent.putExtra("add_public_params", false);
            startActivity(intent);
        }
    }
    public NBSTraceUnit _nbs_trace;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and its end marker follows it, so the timing covers
        // the base class's create work; onStart below is wrapped the same way.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());

    }
    
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.home.HomeFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.home.HomeFragment");
    }






}
