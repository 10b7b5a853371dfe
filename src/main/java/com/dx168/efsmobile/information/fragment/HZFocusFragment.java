/*
 * Runs an information page made of three child fragments in fixed containers, a grid of column
 * entrances, a remotely loaded banner and a paged article list fed by InterestPresenter.
 * onViewCreated builds the views and creates the presenter. It then starts the banner request and,
 * 200 ms later, the first article and special-data loads. The presenter reports back through
 * renderArticleDatas, renderSpecialData and showError, which update the adapter, the refresh
 * layout and the progress widget. Pull-to-refresh and autoReload both reload the child fragments
 * and the banner and reset preLoadTimestamp. onDestroyView releases the bus registration, the
 * banner subscription, the presenter and the view bindings.
 */
package com.dx168.efsmobile.information.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.information.InformationCommonBean;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.UIHandler;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.adapter.RecyclerViewDivider;
import com.dx168.efsmobile.information.ColumnDetailActivity;
import com.dx168.efsmobile.information.adapter.InterestAdapter;
import com.dx168.efsmobile.information.presenter.InterestPresenter;
import com.dx168.efsmobile.information.view.InterestView;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.widgets.ActivityBannerView;
import com.dx168.efsmobile.widgets.InScrollGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belromex.library.provider.ApiFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 划重点
 */
@SuppressWarnings("unchecked")
public class HZFocusFragment extends BaseFragment implements InterestView {
    /**
     * Map keys shared by buildColumnItems and the SimpleAdapter in initColumns, which puts each
     * map's icon into R.id.iv_entrance and its title into R.id.tv_title.
     */
    private static final String KEY_ENTRANCE_TITLE = "key_entrance_title";
    private static final String KEY_ENTRANCE_ICON = "key_entrance_icon";
    /**
     * These views are set by ButterKnife.bind in onCreateView and set back to null by unbind in
     * onDestroyView, so callbacks that can arrive later check them for null first.
     */
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.progress_widget)
    ProgressWidget progressWidget;
    @BindView(R.id.gv_columns)
    InScrollGridView gvColumns;
    @BindView(R.id.ad_banner)
    ActivityBannerView bannerView;
    @BindView(R.id.rc_instrest)
    RecyclerView rcInstrest;

    private InterestAdapter interestAdapter;
    private MajorEventFragment majorEventFragment;
    private StockEmergencyFragment stockEmergencyFragment;
    private TodayFocusRecommendFrag todayFocusCardFrag;

    private InterestPresenter interestPresenter;
    private DataCenter.BannerCallBack bannerCallBack;
    /**
     * Time of the last full load, in milliseconds; autoReload compares the current time against
     * it.
     */
    private long preLoadTimestamp;
    private Subscription bannerSub;
    private Unbinder unbinder;
    private boolean playWhenOnResume;

    /**
     * 1000 * 60 * 5 = 300000 ms.
     */
    private static final long RELOAD_INTERVAL = 1000 * 60 * 5;//5min

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hzfocus, container, false);
        // The Unbinder is kept so onDestroyView can clear these bindings.
        unbinder = ButterKnife.bind(this, view);
        // Undone by the unregister call in onDestroyView.
        BusProvider.getInstance().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are set up before the presenter exists; the retry and refresh listeners installed
        // here check interestPresenter for null, so firing them early does nothing.
        initView();
        initPresenter();
        loadBanner();
        loadInterestList();
        // Starting the clock here means autoReload has no effect during the first five minutes
        // after the view is created.
        preLoadTimestamp = System.currentTimeMillis();
    }

    protected void initPresenter() {
        interestPresenter = new InterestPresenter(this);
        interestPresenter.onCreate();
    }

    private void initView() {
        initExtraFragments();
        initColumns();
        initBanner();
        initRefreshLayout();
        initInterest();
        initProgressWidget();
    }

    private void initInterest() {
        interestAdapter = new InterestAdapter(activity);
        interestAdapter.setSensorFromKey("cnxh");
        final LinearLayoutManager footAndHeadLinearLayoutManager = new LinearLayoutManager(activity);
        rcInstrest.setLayoutManager(footAndHeadLinearLayoutManager);
        rcInstrest.addItemDecoration(new RecyclerViewDivider(activity, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_info_divider)));//添加自定义分割线
        rcInstrest.setAdapter(interestAdapter);
        rcInstrest.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItemPosition = footAndHeadLinearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = footAndHeadLinearLayoutManager.findLastVisibleItemPosition();
                //视频播放的位置
                int videoPosition = interestAdapter.getVideoPosition();
                isVideoPlayerPlaying();
            }
        });
    }

    private boolean isVideoPlayerPlaying(){
        return false;
    }

    private void initProgressWidget() {
        View rootView = progressWidget.findViewById(R.id.tv_refresh);
        // Retry action for the error state: it shows progress and sends the same first-page
        // article and special-data requests as loadInterestList, without the 200 ms delay.
        rootView.setOnClickListener(v -> {
            progressWidget.showProgress();
            if (interestPresenter != null) {
                interestPresenter.loadArticles(true);
                interestPresenter.loadSpecialDatas();
            }
        });
    }

    private void initBanner() {
        bannerView.setRatio(0.24781342f);
        bannerView.setFromTag("zx_banner_dj");
    }

    private void initColumns() {
        SimpleAdapter simpleAdapter = new SimpleAdapter(activity, buildColumnItems(), R.layout.item_info_column,
                new String[]{KEY_ENTRANCE_ICON, KEY_ENTRANCE_TITLE}, new int[]{R.id.iv_entrance, R.id.tv_title});
        gvColumns.setAdapter(simpleAdapter);
        gvColumns.setOnItemClickListener((parent, view, position, id) -> {
            // The tapped position indexes ColumnType.values(), the same order buildColumnItems
            // uses, so cell and type stay aligned; for example, tapping the third cell sends
            // values()[2].
            startActivity(new Intent(activity, ColumnDetailActivity.class) {{
                ColumnDetailActivity.ColumnType[] values = ColumnDetailActivity.ColumnType.values();
                putExtra("ColumnDetailActivity_type", values[position]);
            }});
            // Analytics events are chosen by position; a position above 4 still opens the detail
            // screen but sends no event.
            switch (position) {
                case 0:
                    SensorsAnalyticsData.track(getActivity(), "zx_column_scrd");
                    break;
                case 1:
                    SensorsAnalyticsData.track(getActivity(), "zx_column_jgqb");
                    break;
                case 2:
                    SensorsAnalyticsData.track(getActivity(), "zx_column_gsxt");
                    break;
                case 3:
                    SensorsAnalyticsData.track(getActivity(), "zx_column_sdyb");
                    break;
                case 4:
                    SensorsAnalyticsData.track(getActivity(), "zx_column_dscl");
                    break;
            }
        });
    }

    /**
     * Each child fragment is pushed into its own container, and the references are kept so that
     * onRefresh and autoReload can call reloadHZInfo on them.
     */
    private void initExtraFragments() {
        todayFocusCardFrag = new TodayFocusRecommendFrag();
        pushFragment(todayFocusCardFrag, R.id.fl_today_focus);

        stockEmergencyFragment = new StockEmergencyFragment();
        pushFragment(stockEmergencyFragment, R.id.fl_stock_emergency);

        // 重大事件（今日助涨助跌）
        majorEventFragment = MajorEventFragment.newInstance(true);
        pushFragment(majorEventFragment, R.id.fl_major_event);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (interestPresenter != null) {
                    interestPresenter.loadArticles(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh reloads every section: the three child fragments, the banner
                // and the first page of articles.
                if (todayFocusCardFrag != null) {
                    todayFocusCardFrag.reloadHZInfo();
                }

                if (majorEventFragment != null) {
                    majorEventFragment.reloadHZInfo();
                }

                if (stockEmergencyFragment != null) {
                    stockEmergencyFragment.reloadHZInfo();
                }

                loadBanner();
                loadInterestList();
                // Ends the refresh indicator after a 1000 ms delay, whether or not the requests
                // have returned; renderArticleDatas may end it sooner.
                refreshLayout.finishRefresh(1000);
                preLoadTimestamp = System.currentTimeMillis();
            }
        });
    }

    private void loadInterestList() {
        //延迟200ms加载
        UIHandler.get().postDelayed(() -> {
            if ( interestPresenter != null) {
                interestPresenter.loadArticles(true);
                interestPresenter.loadSpecialDatas();
            }
        }, 200);
    }

    private void loadBanner() {
        // Banner data is fetched on the IO scheduler and handled on the main thread; the error
        // handler does nothing, so on failure the banner keeps its current state.
        bannerSub = ApiFactory.getSEOInfoApi()
                .getActivityBanners(Server.VARIANT.serverId, "information_home_banner")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // bannerView is null once the bindings are cleared, so a late response is
                    // dropped.
                    if(bannerView == null){
                        return;
                    }
                    // A non-empty list is shown and cycled every 3000 ms; null or empty data stops
                    // the banner and hides it.
                    if(result.data != null && !result.data.isEmpty()){
                        bannerView.setData(result.data);
                        bannerView.start(3000);
                        bannerView.setVisibility(View.VISIBLE);
                    }else{
                        bannerView.stop();
                        bannerView.setVisibility(View.GONE);
                    }
                }, error ->{

                });
    }

    /**
     * Reloads only when strictly more than RELOAD_INTERVAL has passed; for example, with the last
     * load at 0, a call at 300001 ms reloads and a call at 300000 ms does not. Unlike onRefresh,
     * it leaves the article list as it is.
     */
    public void autoReload() {
        long curTime = System.currentTimeMillis();
        if (curTime - preLoadTimestamp > RELOAD_INTERVAL) {
            if (todayFocusCardFrag != null) {
                todayFocusCardFrag.reloadHZInfo();
            }

            if (majorEventFragment != null) {
                majorEventFragment.reloadHZInfo();
            }

            if (stockEmergencyFragment != null) {
                stockEmergencyFragment.reloadHZInfo();
            }

            loadBanner();
            preLoadTimestamp = curTime;
        }
    }

    @Override
    public void showError() {
        // A null refreshLayout means the view is already destroyed.
        if(refreshLayout == null){
            return;
        }
        // Ends a load-more that failed, so the footer does not stay in the loading state.
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore(false);
        }
        // The full-page error appears only when nothing is on screen; items already shown stay in
        // place.
        if (interestAdapter != null && interestAdapter.getItemCount() == 0) {
            progressWidget.showError();
        }
    }

    @Override
    public void renderArticleDatas(boolean isFirstPage, List<InformationCommonBean> result) {
        if (interestAdapter == null) {
            return;
        }
        if(refreshLayout == null){
            return;
        }

        // A null result becomes an empty list, so a null first page clears the adapter and leads
        // to the empty state below.
        if (result == null) {
            result = new ArrayList<>();
        }
        // A first page replaces the adapter's data and a later page is appended.
        if (isFirstPage) {
            interestAdapter.setData(result);
        } else {
            interestAdapter.addData(result);
        }

        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
        // A page with fewer than 15 items is taken as the last one; for example, a page of 10
        // turns load-more off and a page of 15 leaves it on.
        refreshLayout.setNoMoreData(result.size() < 15);

        // The progress widget changes only for first pages; appended pages never switch it to
        // empty or content.
        if (isFirstPage) {
            if (interestAdapter.getItemCount() == 0) {
                progressWidget.showEmpty();
            } else {
                progressWidget.showContent();
            }
        }
    }

    @Override
    public void renderSpecialData(InterestAdapter.SpecialType specialType, Object data) {
        if (interestAdapter == null) {
            return;
        }
        // Null data removes that type's special item and non-null data adds it, so each load can
        // show or clear a section.
        if (data == null) {
            interestAdapter.removeBanner(specialType);
            return;
        }

        interestAdapter.addBanner(specialType, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
        if (bannerCallBack != null) {
            DataCenter.getInstance().removeBannerCallback(bannerCallBack);
            bannerCallBack = null;
        }
        if (bannerSub != null) {
            bannerSub.unsubscribe();
        }
        // The presenter is destroyed before the views are unbound.
        interestPresenter.onDestroy();
        // After this line every @BindView field is null, which is why the callbacks above check
        // them.
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            isVideoPlayerPlaying();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if(hidden){
            isVideoPlayerPlaying();
        }
    }

    private boolean isVideoPlayerNotNull() {
        return interestAdapter != null && interestAdapter.getVideoBannerHolder() != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner cycling restarts on resume and stops in onPause.
        if (bannerView != null) {
            bannerView.start(3000);
        }
        boolean videoPlayerNotNull = isVideoPlayerNotNull();
        if (!playWhenOnResume && isVideoPlayerNotNull()) {
            playWhenOnResume = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerView != null) {
            bannerView.stop();
        }
        boolean videoPlayerPlaying = isVideoPlayerPlaying();
        if (videoPlayerPlaying) {
            playWhenOnResume = true;
        }
        boolean videoPlayerNotNull = isVideoPlayerNotNull();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private List<Map<String, Object>> buildColumnItems() {
        return new ArrayList<Map<String, Object>>() {
            {
                // One map per ColumnType in declaration order, so grid position n matches
                // values()[n] in the click handler.
                for (ColumnDetailActivity.ColumnType type : ColumnDetailActivity.ColumnType.values()) {
                    add(new HashMap<String, Object>() {
                        {
                            put(KEY_ENTRANCE_TITLE, type.name);
                            put(KEY_ENTRANCE_ICON, type.iconRes);
                        }
                    });
                }
            }
        };
    }
}
