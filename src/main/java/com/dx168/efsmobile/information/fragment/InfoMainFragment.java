/*
 * Builds the information home screen: a collapsing header with the avatar, the message red dot, a
 * search entry and an activity banner, four child card fragments, and a pull-to-refresh list of
 * recommended articles fed by InterestPresenter. After the view is created, initView wires the
 * widgets, initPresenter creates the presenter, and loadInterestList asks it, 200 ms later on the
 * UI handler, for the first article page and the special banner data. The presenter answers
 * through the InterestView callbacks renderArticleDatas, renderSpecialData and showError, which
 * fill the adapter and settle the refresh layout and progress widget. preLoadTimestamp is written
 * by the first load and by refreshData, and autoReload reads it so that resuming the screen
 * reloads only after five minutes. Bus events for published activities and login changes update
 * the banner, avatar and red dot.
 */
package com.dx168.efsmobile.information.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.DxActivity;
import com.nortevio.data.information.InformationCommonBean;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UIHandler;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.DxService;
import com.dx168.efsmobile.information.adapter.InterestAdapter;
import com.dx168.efsmobile.information.adapter.InterestHzgpAdapter;
import com.dx168.efsmobile.information.presenter.InterestPresenter;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.information.view.InterestView;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.me.MessageActivity;
import com.dx168.efsmobile.notification.RedDotHelper;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.utils.validator.BindPhoneValidator;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.dx168.efsmobile.widgets.ActivityBannerView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.squareup.otto.Subscribe;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class InfoMainFragment extends BaseFragment implements InterestView {
    /**
     * Five minutes in milliseconds: 5 * 60 * 1000 = 300000; autoReload refreshes only when more
     * time than this has passed since preLoadTimestamp.
     */
    private static final long RELOAD_INTERVAL = 5 * 60 * 1000;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.iv_reddot)
    ImageView ivRedDot;
    @BindView(R.id.activity_banner_view)
    ActivityBannerView activityBannerView;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.rc_instrest)
    RecyclerView rcInstrest;
    @BindView(R.id.iv_go_top)
    AppCompatImageView ivGoTop;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.progress_widget)
    ProgressWidget progressWidget;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    private boolean playWhenOnResume;
    private InterestPresenter interestPresenter;
    private RotateAnimation rotateAnim;
    /**
     * Set only by the tv_refresh button; the next refresh result in renderArticleDatas clears it,
     * stops the icon spinner and shows a toast.
     */
    private boolean isBtnRefresh;
    private Unbinder unbinder;
    @BindView(R.id.rl_interest_title)
    RelativeLayout rlInterestTitle;
    private TodayFocusRecommendFrag todayFocusCardFrag;
    private InfoStockFragment infoStockFragment;
    private HotTrackingCardFrag hotTrackingCardFrag;
    private CloudChartCardFrag cloudChartCardFrag;
    /**
     * Wall-clock time of the last full load, set after the first load and after each refreshData.
     */
    private long preLoadTimestamp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.information.fragment.InfoMainFragment", container);
        View view = inflater.inflate(R.layout.fragment_info_main, container, false);
        // Views are bound before the fragment registers on the bus, so Subscribe handlers that
        // touch bound views find them set; onDestroyView undoes both.
        unbinder = ButterKnife.bind(this, view);
        BusProvider.getInstance().register(this);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.information.fragment.InfoMainFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first so the adapter, refresh layout and progress widget exist before any
        // presenter callback; the timestamp set here means the first onResume's autoReload does
        // not load a second time.
        initView();
        initPresenter();
        loadInterestList();
        preLoadTimestamp = System.currentTimeMillis();
    }

    private void initView() {
        activityBannerView.setRatio(0.521f);
        // Binds the red dot regardless of login state; onLoginChangeEvent later binds or unbinds
        // it as the user logs in or out.
        RedDotHelper.getInstance().bindView(ivRedDot);

        initAvatar();
        initExtraFragments();

        initRefreshLayout();
        initInterest();
        initProgressWidget();
        initScrollListener();
    }

    /**
     * Places each card fragment into its own container with pushFragment and keeps the references;
     * refreshData reloads only the today-focus, cloud-chart and hot-tracking cards, not the stock
     * fragment.
     */
    private void initExtraFragments() {
        todayFocusCardFrag = new TodayFocusRecommendFrag();
        pushFragment(todayFocusCardFrag, R.id.fl_today_focus);

        infoStockFragment = new InfoStockFragment();
        pushFragment(infoStockFragment, R.id.fl_stock);

        hotTrackingCardFrag = new HotTrackingCardFrag();
        pushFragment(hotTrackingCardFrag, R.id.fl_hot_tracking);

        cloudChartCardFrag = new CloudChartCardFrag();
        pushFragment(cloudChartCardFrag, R.id.fl_cloud_card);
    }

    private void initProgressWidget() {
        // Retry button on the progress widget's error page: shows the progress state and requests
        // the first page and the special data at once, without the 200 ms delay and without
        // updating preLoadTimestamp.
        progressWidget.findViewById(R.id.tv_refresh).setOnClickListener(
                v -> {
                    progressWidget.showProgress();
                    if (interestPresenter != null) {
                        interestPresenter.loadArticles(true);
                        interestPresenter.loadSpecialDatas();
                    }
                }
        );
    }

    private void initScrollListener() {
        // On each app bar offset change, shows the go-top button when any part of the interest
        // title bar or of the list lies inside its visible bounds, and hides it otherwise.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            Rect localVisibleRect = new Rect();
            final boolean flag = rlInterestTitle.getLocalVisibleRect(localVisibleRect) || rcInstrest.getLocalVisibleRect(localVisibleRect);
            ViewUtils.setVisibility(ivGoTop, flag ? View.VISIBLE : View.GONE);
        });
        ViewUtils.setOnClickListener(ivGoTop, v -> scrollToTop());
    }

    /**
     * Jumps the header back by setting the AppBarLayout behavior's offset to 0, with no animation;
     * nothing happens if the layout has no AppBarLayout.Behavior or the offset is already 0.
     */
    public void scrollToTop() {
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            if (appBarLayoutBehavior.getTopAndBottomOffset() != 0) {
                ViewUtils.setVisibility(ivGoTop, View.GONE);
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
    }

    private InterestHzgpAdapter interestAdapter;
    private void initInterest() {
        interestAdapter = new InterestHzgpAdapter(activity);
        interestAdapter.setSensorFromKey("cnxh");

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rcInstrest.setLayoutManager(manager);
        rcInstrest.setAdapter(interestAdapter);
        rcInstrest.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The title bar gets info_bg_color while the first item is fully visible and
                // info_foreground_bg_color otherwise; the null check covers scroll events that
                // arrive after ButterKnife has unbound the views.
                if(rlInterestTitle != null){
                    rlInterestTitle.setBackgroundColor(getResources().getColor(manager.findFirstCompletelyVisibleItemPosition() == 0 ? R.color.info_bg_color : R.color.info_foreground_bg_color));
                }
                manager.findFirstVisibleItemPosition();
                manager.findLastVisibleItemPosition();
                interestAdapter.getVideoPosition();
                isVideoPlayerPlaying();
            }
        });

        // Spinner for the refresh icon: one full turn about its own centre every 750 ms at
        // constant speed, repeated until clearAnimation is called in renderArticleDatas or
        // showError.
        rotateAnim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setDuration(750);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setFillAfter(true);
    }

    private void initAvatar() {
        // A logged-in user with a non-empty head image URL gets that image with a 1 dp border;
        // every other case, including logout, falls back to the default icon with no border. If
        // the URL fails to load, Glide shows the same default icon but the border stays.
        boolean imageLoaded = false;
        if (UserHelper.getInstance().isLogin()) {
            String headImgUrl = UserHelper.getInstance().getHeadImgUrl();
            if (!TextUtils.isEmpty(headImgUrl)) {
                imageLoaded = true;
                GlideApp.with(this).load(headImgUrl).error(R.drawable.ic_home_me).into(ivAvatar);
                ivAvatar.setBorderWidth((int) DensityUtil.dp2px(getResources(), 1.0f));
            }
        }

        if (!imageLoaded) {
            ivAvatar.setBorderWidth(0);
            ivAvatar.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_me));
        }
    }

    private void initRefreshLayout() {
        // Pull-down refreshes all sections and ends the header animation after 1000 ms whatever
        // the result; pull-up asks for the next article page, which renderArticleDatas appends.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
                refreshlayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (interestPresenter != null) {
                    interestPresenter.loadArticles(false);
                }
            }
        });
    }

    /**
     * Reloads three of the card fragments and the article list, then restarts the five-minute
     * window read by autoReload.
     */
    private void refreshData() {
        if (todayFocusCardFrag != null) {
            todayFocusCardFrag.reloadHZInfo();
        }
        if (cloudChartCardFrag != null) {
            cloudChartCardFrag.reloadHZInfo();
        }
        if (hotTrackingCardFrag != null) {
            hotTrackingCardFrag.reloadHZInfo();
        }
        loadInterestList();
        preLoadTimestamp = System.currentTimeMillis();
    }

    protected void initPresenter() {
        interestPresenter = new InterestPresenter(this);
        interestPresenter.onCreate();
    }

    private void loadInterestList() {
        // loadArticles(true) requests the first page, whose result replaces the list, and
        // loadSpecialDatas requests the banner items that arrive through renderSpecialData.
        UIHandler.get().postDelayed(
                () -> {
                    if (interestPresenter != null) {
                        interestPresenter.loadArticles(true);
                        interestPresenter.loadSpecialDatas();
                    }
                }, 200
        );
    }

    @Override
    public void showError() {
        // Returns early once views are unbound. Otherwise it ends a pending load-more as failed
        // and stops the refresh spinner, and shows the error page only when the list is empty, so
        // a failure after content has loaded keeps that content on screen.
        if (refreshLayout == null) {
            return;
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore(false);
        }
        if (ivRefresh != null) {
            ivRefresh.clearAnimation();
        }
        if (interestAdapter != null && interestAdapter.getItemCount() == 0) {
            progressWidget.showError();
        }
    }

    @Override
    public void renderArticleDatas(boolean isRefresh, List<InformationCommonBean> datas) {
        // Results that come back before initView has created the adapter, or after the views are
        // unbound, are dropped.
        if (interestAdapter != null) {
            if (refreshLayout == null) {
                return;
            }
            // Only a refresh result ends a button-triggered refresh, so a load-more result
            // arriving meanwhile leaves the spinner turning.
            if (isRefresh && isBtnRefresh) {
                isBtnRefresh = false;
                ivRefresh.clearAnimation();
                ToastUtil.getInstance().showToast("刷新成功");
            }
            // A null page is treated as empty, so the adapter calls and the size check below still
            // work; for example an empty refresh page clears the list and turns on the
            // no-more-data state.
            if (datas == null) {
                datas = new ArrayList<>();
            }
            if (isRefresh) {
                interestAdapter.setData(datas);
            } else {
                interestAdapter.addData(datas);
            }
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMore();
            }
            // A page shorter than 15 items means there is nothing more to load
            refreshLayout.setNoMoreData(datas.size() < 15);
            // The empty or content state is chosen only for refresh results: a first page with 0
            // items shows the empty view, while an empty load-more page leaves the visible list as
            // it is.
            if (isRefresh) {
                if (interestAdapter.getItemCount() == 0) {
                    progressWidget.showEmpty();
                } else {
                    progressWidget.showContent();
                }
            }
        }
    }

    public void autoReload() {
        // Example: last load at t and resume at t + 301000 ms gives a difference above 300000, so
        // data reloads; at exactly t + 300000 nothing happens because the comparison is strict.
        if ((System.currentTimeMillis() - preLoadTimestamp) > RELOAD_INTERVAL) {
            refreshData();
        }
    }

    @Override
    public void renderSpecialData(InterestAdapter.SpecialType type, Object data) {
        if (interestAdapter == null) {
            return;
        }

        // The presenter clears a banner of a given type by reporting null for it, and adds or
        // shows it by reporting non-null data.
        if (data == null) {
            interestAdapter.removeBanner(type);
        } else {
            interestAdapter.addBanner(type, data);
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.information.fragment.InfoMainFragment");
        super.onStart();
        // The banner runs only between onStart and onStop; the null checks cover calls made while
        // the views are unbound.
        if (activityBannerView != null) {
            activityBannerView.start();
        }
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.information.fragment.InfoMainFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        if (activityBannerView != null) {
            activityBannerView.stop();
        }
    }

    public void renderDxActivities() {
        List<DxActivity> dxActivityList = Util.getPublishedActivities(activity);
        // Hides the banner when there are no published activities (null or empty list), otherwise
        // shows it with the current list.
        if (dxActivityList == null || dxActivityList.size() == 0) {
            activityBannerView.setVisibility(View.GONE);
        } else {
            activityBannerView.setVisibility(View.VISIBLE);
            activityBannerView.setData(dxActivityList);
        }
    }

    @Subscribe
    public void onPublishedActivitiesEvent(DxService.PublishedActivitiesEvent event) {
        // Redraws the activity banner whenever the service posts that the published activities
        // have changed.
        renderDxActivities();

    }

    @Subscribe
    public void onLoginChangeEvent(MeEvent.LoginEvent event) {
        // Re-evaluates the avatar for the new login state, and binds the red dot on login and
        // unbinds it on logout.
        initAvatar();
        if (event.isLogin) {
            RedDotHelper.getInstance().bindView(ivRedDot);
        } else {
            RedDotHelper.getInstance().unbindView(ivRedDot);
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dx168.efsmobile.information.fragment.InfoMainFragment");
        super.onResume();
        // Reloads everything if more than five minutes have passed since the last load.
        autoReload();
        isVideoPlayerNotNull();
        if (!playWhenOnResume && isVideoPlayerNotNull()) {
            playWhenOnResume = false;
        }
        // Page-view analytics are sent only while the fragment is visible; the second event also
        // needs a non-null context.
        if (isVisible()) {
            SensorsAnalyticsData.track(getActivity(), "news_page");
            if (getContext() != null) {
                SensorsAnalyticsData.track(getContext(), "zx_hzkd_page");
            }
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.information.fragment.InfoMainFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        if (isVideoPlayerPlaying()) {
            playWhenOnResume = true;
        }
        isVideoPlayerNotNull();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private boolean isVideoPlayerPlaying() {
        return false;
    }

    private boolean isVideoPlayerNotNull() {
        // True when the adapter exists and currently holds a video banner view holder.
        return interestAdapter != null && interestAdapter.getVideoBannerHolder() != null ;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases in the reverse order of setup and unbinds the views last, because the red-dot
        // unbind still needs ivRedDot to be set.
        RedDotHelper.getInstance().unbindView(ivRedDot);
        BusProvider.getInstance().unregister(this);
        interestPresenter.onDestroy();
        unbinder.unbind();
    }

    /**
     * Avatar taps only record an analytics event. The refresh button starts the spinner and a
     * delayed first-page load. The message centre goes through VerifyInterceptor with the
     * bind-phone and login validators before the action that opens MessageActivity. Search opens
     * SearchActivity with tab_index set to the Multiple search type's index.
     */
    @OnClick({R.id.iv_avatar, R.id.tv_home_search, R.id.tv_refresh, R.id.rl_message_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                SensorsAnalyticsData.track(getActivity(), "home_my");
                break;
            case R.id.tv_refresh:
                isBtnRefresh = true;
                ivRefresh.startAnimation(rotateAnim);
                loadInterestList();
                break;
            case R.id.rl_message_center:
                SensorsAnalyticsData.sensorsCommonClick(getActivity(), "home_notice");
                VerifyInterceptor.create()
                        .addValidator(BindPhoneValidator.create(activity))
                        .addValidator(LoginValidator.create(activity))
                        .start(() -> startActivity(new Intent(activity, MessageActivity.class)));
                break;
            case R.id.tv_home_search:
                SensorsAnalyticsData.sensorsCommonClick(getActivity(), "home_search");
                Intent intent = new Intent();
                intent.putExtra("tab_index",SearchTypeEnum.Multiple.getIndex());
                intent.setClass(getActivity(),SearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Trace unit for the performance instrumentation; nothing in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and its end mark is recorded after it, so the
        // recorded span covers the base class's creation work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Passes the visibility hint to the tracing session before the base class handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
