/*
 * Shows the pattern stock picking screen: a collapsing app bar whose title and back icon fade
 * toward a dark color as it scrolls, over a pull-to-refresh list driven by MorphologyAdapter.
 * onCreate builds the adapter with a placeholder header before the first request, because the
 * callbacks of loadData write into dataAdapter and refreshLayout. Each loadData call cancels any
 * earlier request through the shared disposable and puts the form header at index 0, ahead of the
 * stocks. Follow changes arrive on the event bus and are collected in custom so that onResume can
 * redraw the rows.
 */
package com.dx168.efsmobile.quote.morphology;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.data.quote.MorphologyData;
import com.nortevio.data.quote.StockListData;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.utils.ArgbEvaluatorCompat;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.otto.Subscribe;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：形态选股
 */
@NBSInstrumented
public class MorphologyActivity extends BaseActivity  {
    public NBSTraceUnit _nbs_trace;
    private MorphologyAdapter dataAdapter;
    /**
     * Current request; replaced on each loadData call and disposed on destroy so a late response
     * cannot touch the views of a destroyed screen.
     */
    private Disposable disposable;
    private SmartRefreshLayout refreshLayout;
    /**
     * Stock IDs whose follow state changed while this screen was alive; each event toggles its ID
     * in or out, so an ID that got two events drops out again. Only its emptiness is read, in
     * onResume.
     */
    private final List<String> custom = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        SensorsAnalyticsData.track(this, "xtxg_home_page");
        BusProvider.getInstance().register(this);
        setStatusBarColor(Color.TRANSPARENT, true);
        setContentView(R.layout.activity_morphology);
        setTitle("形态选股");
        AppBarLayout appBar = findViewById(R.id.app_bar_layout);
        final int dark = ContextCompat.getColor(this, R.color.common_text_dark);
        final ArgbEvaluatorCompat evaluator = ArgbEvaluatorCompat.getInstance();
        TextView title = findViewById(R.id.common_toolbar_title);
        ImageView leftAction = findViewById(R.id.common_toolbar_left_image_action);
        appBar.addOnOffsetChangedListener(((appBarLayout, verticalOffset) -> {
            final int height = appBarLayout.getTotalScrollRange();
            // A zero scroll range means nothing can collapse; returning here avoids dividing by
            // zero below.
            if (height == 0) return;
            // The flag flips once the bar is half collapsed: with height 300, offset -100 gives
            // 200 < 300 (true) and offset -150 gives 300 < 300 (false).
            setStatusBarColor(Color.TRANSPARENT, verticalOffset * -2 < height);
            // Collapse fraction runs from 0 (expanded) to 1 (fully collapsed); offset -150 of 300
            // gives 0.5, so the title sits halfway from transparent to dark and the icon halfway
            // from white to dark.
            final float fraction = verticalOffset * -1.0f / height;
            int center = evaluator.evaluate(fraction, Color.TRANSPARENT, dark);
            title.setTextColor(center);
            leftAction.setImageTintList(ColorStateList.valueOf(evaluator.evaluate(fraction, Color.WHITE, dark)));
        }));
        // Must run before loadData, whose callback uses dataAdapter, as onResume also does.
        initDataRecycler();
        leftAction.setOnClickListener(v -> {
            onBackPressed();
        });
        // The status bar is transparent, so the header is pushed below it by its height.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) findViewById(R.id.header).getLayoutParams();
        params.topMargin = SysUtils.getStatusBarHeight(this);
        // Assigned before the first loadData because both response callbacks call finishRefresh on
        // it.
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener((refreshLayout1) -> {
            loadData();
        });
        // 第一次刷新
        loadData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void loadData() {
        // Cancels a request still in flight so a pull during the first load yields one result
        // rather than two racing ones.
        disposable();
        disposable = ApiFactory.getValuedInfoApi()
                .querySelectList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    // The header item goes first because the adapter treats position 0 as the
                    // header; stocks, if any, follow from position 1. With no Data the list is
                    // left as it was and the refresh is marked failed.
                    if (result.Data != null) {
                        refreshLayout.finishRefresh(true);
                        List<StockListData> stock = new ArrayList<>();
                        stock.add(new MorphologyData(result.Data.FormLists));
                        if (result.Data.ChoiceStockLists != null && !result.Data.ChoiceStockLists.isEmpty()) {
                            stock.addAll(result.Data.ChoiceStockLists);
                        }
                        dataAdapter.setDatas(stock);
                    } else {
                        refreshLayout.finishRefresh(false);
                    }
                }, e -> {
                    // Errors also just end the refresh as failed, keeping the current list.
                    refreshLayout.finishRefresh(false);
                });
    }

    private void initDataRecycler() {
        RecyclerView rvData = findViewById(R.id.recycler_data);
        // 关闭条目刷新时的变更动画
        ((SimpleItemAnimator) rvData.getItemAnimator()).setSupportsChangeAnimations(false);
        dataAdapter = new MorphologyAdapter();
        List<StockListData> initData = new ArrayList<>();
        // Placeholder header with no forms so the intro and tips show before the first response.
        initData.add(new MorphologyData(null));
        dataAdapter.setDatas(initData);
        rvData.setAdapter(dataAdapter);
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) rvData.getLayoutParams();
        AppBarLayout.ScrollingViewBehavior behavior = (AppBarLayout.ScrollingViewBehavior) lp.getBehavior();
        // Lets the list overlap the bottom 45dp of the app bar; skipped when the layout sets no
        // behavior.
        if (behavior != null) {
            behavior.setOverlayTop((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45f,
                    getResources().getDisplayMetrics()));
        }
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Redraws every row so follow buttons re-read the database after a change; skipped while
        // no change event has been seen.
        if (!custom.isEmpty()) {
            dataAdapter.notifyDataSetChanged();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Subscribe
    public void onCustomCategoriesChanged(Event.CustomCategoriesChangeEvent event) {
        if (custom.contains(event.mCustomeQuote.stockId)) {
            custom.remove(event.mCustomeQuote.stockId);
        } else {
            custom.add(event.mCustomeQuote.stockId);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered and disposed before super so no bus event or late response reaches a
        // destroyed activity.
        BusProvider.getInstance().unregister(this);
        disposable();
        super.onDestroy();
    }

    private void disposable() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the remaining overrides only wrap the lifecycle calls in instrumentation hooks.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
