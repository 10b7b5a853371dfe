/*
 * Shows a screen with three parts, each fed from a different source: an ad banner driven by a
 * callback registered with DataCenter, a course card filled from a StockSchoolBean, and an article
 * list shown through NewArticleAdapter. onCreate binds the views, then init builds them, creates
 * the presenter and calls loadData, and pull-to-refresh calls loadData again. The presenter
 * answers through the RookiePrivilegeView methods, and the refresh spinner is stopped in
 * renderArticles or showError. The banner callback is removed and registered again on every load,
 * and removed for good in onDestroy, while banner playback follows onResume and onPause.
 */
package com.dx168.efsmobile.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.data.StockSchoolBean;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.data.information.InformationCommonBean;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.UserHelper;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.adapter.NewArticleAdapter;
import com.dx168.efsmobile.home.adapter.RecyclerViewDivider;
import com.dx168.efsmobile.home.presenter.RookiePrivilegePresenter;
import com.dx168.efsmobile.home.view.RookiePrivilegeView;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.DefaultDrawableCreator;
import com.dx168.efsmobile.utils.DeviceUtils;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;
import com.dx168.efsmobile.widgets.AdBannerView;
import com.dx168.efsmobile.widgets.refreshHeader.HsWxRefreshHeader;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The NBS annotation, the _nbs_trace field and the NBS calls in the lifecycle methods report to
 * the performance agent; they change no screen state.
 */
@NBSInstrumented
public class RookiePrivilegeActivity extends AppCompatActivity implements RookiePrivilegeView {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.rookie_privilege_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rookie_privilege_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_stockSchool)
    ImageView iv_stockSchool;

    /**
     * These card views are looked up with findViewById in initView instead of being bound, so
     * unbind does not null them.
     */
    private LinearLayout ll_schoolState_one;
    private LinearLayout ll_schoolState_two;
    private TextView tv_schoolState_one;
    private TextView tv_schoolState_two;
    private TextView tv_schoolStock;
    private TextView tv_campName;
    private TextView tv_schoolAmount;

    private Unbinder unbinder;
    private NewArticleAdapter listAdapter;
    /**
     * This one list object is the one handed to the adapter; renderArticles refills it in place.
     */
    protected List<InformationCommonBean> originDatas = new ArrayList<>();

    /**
     * Also passed to the adapter as its sensor tag.
     */
    public static final String TAG = "RookiePrivilegeActivity";

    @BindView(R.id.rookie_banner_view)
    AdBannerView rookieBannerView;
    /**
     * Holds the banner listener that is currently registered, or null when none is.
     */
    private DataCenter.BannerCallBack mRookieCallBack;

    private RookiePrivilegePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rookie_privilege);
        unbinder = ButterKnife.bind(this);
        init();
        SensorsAnalyticsData.track(this, "Bpage");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        removeRookieCallBack();
        super.onDestroy();
        mPresenter.onDestroy();
        unbinder.unbind();
    }

    private void init() {
        // The order matters: loadData uses mPresenter, so initPresenter must run before it.
        initView();
        initPresenter();
        loadData();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // The divider height is 0.5dp in pixels, truncated by the int cast: at density 3 that is
        // 1.5, which becomes 1.
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, 0, (int) DensityUtil.dp2px(getResources(), 0.5f), Color.parseColor("#F5F5F5")));
        listAdapter = new NewArticleAdapter(this);
        listAdapter.setSensorTag(TAG);
        listAdapter.setSimpleQuoteViewTextSize(10);
        mRecyclerView.setAdapter(listAdapter);
        // Turns off nested scrolling, so scroll gestures on the list are not shared with a
        // nested-scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);

        tv_schoolState_one = (TextView) findViewById(R.id.tv_schoolState_one);
        tv_schoolState_two = (TextView) findViewById(R.id.tv_schoolState_two);
        ll_schoolState_one = (LinearLayout) findViewById(R.id.ll_schoolState_one);
        ll_schoolState_two = (LinearLayout) findViewById(R.id.ll_schoolState_two);
        tv_schoolStock = (TextView) findViewById(R.id.tv_schoolStock);
        tv_campName = (TextView) findViewById(R.id.tv_stockSchoolTitle);
        tv_schoolAmount = (TextView) findViewById(R.id.tv_schoolAmount);
        // This uses the same id as the @BindView, so it looks up the same view again.
        iv_stockSchool = (ImageView) findViewById(R.id.iv_stockSchool);

        initSwipeRefreshLayout();

        //高宽比
        rookieBannerView.setRatio(0.3090379f);
        rookieBannerView.setFromTag("Bpage_bannerdj");

        iv_stockSchool.setOnClickListener(view -> {

        });
    }

    private void initPresenter() {
        mPresenter = new RookiePrivilegePresenter(this);
    }

    private void loadData() {
        // Removing before registering means repeated refreshes leave exactly one registration from
        // this activity.
        removeRookieCallBack();
        initRookieCallBack();
        mPresenter.loadData();
    }

    private void initSwipeRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new HsWxRefreshHeader(this));
        // A pull repeats the full loadData, including the new banner registration, and the spinner
        // stops in renderArticles or showError.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData());
    }

    /**
     * Does nothing when the bean or its data is null, which leaves the card as it was. Example:
     * purchaseState 3, divisionState 1 and notStudyCourse 2 show badge one with "2次作业未做" and store
     * status 779.
     */
    private void dealStockSchoolBean(StockSchoolBean schoolBean) {
        if (schoolBean != null && schoolBean.data != null) {
            final StockSchoolBean.StockSchoolItem data = schoolBean.data;
            // The default drawable from DefaultDrawableCreator serves as the placeholder and error
            // image; it is also shown alone when there is no cover URL.
            DefaultDrawableCreator.getInstance().get(iv_stockSchool, drawable -> {
                if (!TextUtils.isEmpty(data.coverPic)) {
                    GlideApp.with(RookiePrivilegeActivity.this)
                            .load(data.coverPic)
                            .optionalTransform(new RoundedCorners(DeviceUtils.dip2px(RookiePrivilegeActivity.this, 4)))
                            .placeholder(drawable)
                            .error(drawable)
                            .into(iv_stockSchool);
                } else {
                    iv_stockSchool.setImageDrawable(drawable);
                }
            });
            tv_campName.setText(data.campName);
            tv_schoolStock.setText(data.courseTitle);
            tv_schoolAmount.setText("已有" + data.studyNumber + "人参加学习");
            // purchaseState 0 or 1 hides both badges and stores 780. For 2 or 3, the badge and
            // stored code depend on divisionState and notStudyCourse. Any other value changes
            // neither the badges nor the stored status.
            switch (data.purchaseState) {
                case 0:
                case 1:
                    ll_schoolState_one.setVisibility(View.GONE);
                    ll_schoolState_two.setVisibility(View.GONE);
                    UserHelper.getInstance(this).setUserStudyStatus(780);
                    break;
                case 2:
                case 3: {
                    if (data.divisionState == 0) {  //未分班
                        ll_schoolState_one.setVisibility(View.GONE);
                        ll_schoolState_two.setVisibility(View.VISIBLE);
                        tv_schoolState_two.setText("待分班");
                        UserHelper.getInstance(this).setUserStudyStatus(777);
                    } else if (data.purchaseState == 2) {   //未开始
                        ll_schoolState_one.setVisibility(View.GONE);
                        ll_schoolState_two.setVisibility(View.VISIBLE);
                        tv_schoolState_two.setText("待开班");
                        UserHelper.getInstance(this).setUserStudyStatus(778);
                    } else { //已开始
                        // A zero or negative count hides both badges, but the status stored is
                        // still 779.
                        if (data.notStudyCourse > 0) {
                            ll_schoolState_one.setVisibility(View.VISIBLE);
                            tv_schoolState_one.setText(data.notStudyCourse + "次作业未做");
                            ll_schoolState_two.setVisibility(View.GONE);
                        } else {
                            ll_schoolState_one.setVisibility(View.GONE);
                            ll_schoolState_two.setVisibility(View.GONE);
                        }
                        UserHelper.getInstance(this).setUserStudyStatus(779);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.rookie_privilege_more_tv)
    void onMoreClick() {
        SensorsAnalyticsData.track(this, "Bpage_more");
        // Opens the tag list page for the WPCL article tag.
        startActivity(ArticleWebViewActivity.buildTagListIntent(this, ArticleWebViewActivity.ArticleTag.WPCL.tagId));
    }

    @OnClick(R.id.iv_back)
    void onBackClick() {
        finish();
    }

    private void initRookieCallBack() {
        // Handles only Gift banners. A non-empty list shows the banner and auto-plays only when
        // there are two or more items: one item calls setData(result, false) and never calls
        // start. A null or empty list hides and stops it. The null checks matter because unbind
        // nulls rookieBannerView while a callback may still arrive.
        mRookieCallBack = new DataCenter.BannerCallBack() {
            @Override
            public BannerType getType() {
                return BannerType.Gift;
            }

            @Override
            public void call(List<AdBanner> result) {
                if (result != null && result.size() > 0) {
                    if (rookieBannerView != null) {
                        boolean needAutoPlay = result.size() > 1;
                        rookieBannerView.setData(result, needAutoPlay);
                        if (needAutoPlay) {
                            rookieBannerView.start();
                        }
                        rookieBannerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (rookieBannerView != null) {
                        rookieBannerView.setVisibility(View.GONE);
                        rookieBannerView.stop();
                    }
                }
            }
        };
        DataCenter.getInstance().addBannerCallback(mRookieCallBack);
    }

    private void removeRookieCallBack() {
        // The null check makes a second call a no-op, so both onDestroy and loadData can call this
        // freely.
        if (mRookieCallBack != null) {
            DataCenter.getInstance().removeBannerCallback(mRookieCallBack);
            mRookieCallBack = null;
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // start here pairs with stop in onPause, so the banner does not play while the screen is
        // hidden.
        if (rookieBannerView != null) {
            rookieBannerView.start();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (rookieBannerView != null) {
            rookieBannerView.stop();
        }
    }

    @Override
    public void onGetInvestCampSuccess(StockSchoolBean schoolBean) {
        dealStockSchoolBean(schoolBean);
    }

    @Override
    public void showError() {
        // Only ends the spinner; the articles and the card already shown stay as they were.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void renderArticles(List<InformationCommonBean> infos) {
        // The spinner is stopped before the empty check so a refresh ends even when no articles
        // come back.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }

        // A null or empty result keeps the previous articles instead of clearing the list.
        if (infos == null || infos.isEmpty()) return;
        originDatas.clear();
        originDatas.addAll(infos);
        listAdapter.refresh(originDatas);
    }

    @Override
    public Context getContext() {
        // Gives the presenter this activity as its Context.
        return this;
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
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
