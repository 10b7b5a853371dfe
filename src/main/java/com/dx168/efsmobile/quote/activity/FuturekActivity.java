/*
 * Displays a pull-to-refresh list fetched through ApiFactory.getAiApi().queryFuturek, under a
 * collapsing app bar whose title and back icon change color as the bar scrolls away. onCreate
 * wires the offset listener, the RecyclerView with FuturekQuoteAdapter and the refresh listener,
 * then calls loadData, which each refresh gesture also calls. loadData puts the adapter into
 * status 6, runs the request off the main thread and, back on the main thread, either fills the
 * adapter with status 4 or clears it with status 5. Either way the refresh layout is finished so
 * its indicator closes.
 */
package com.dx168.efsmobile.quote.activity;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.data.javabean.Parameter;
import com.nortevio.data.javabean.helper.PostParamBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.adapter.FuturekQuoteAdapter;
import com.dx168.efsmobile.utils.ArgbEvaluatorCompat;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

@NBSInstrumented
public class FuturekActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    private AppBarLayout appBarLayout;
    private FuturekQuoteAdapter adapter;
    private Disposable disposable;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        setStatusBarColor(Color.TRANSPARENT, Boolean.valueOf(true));
        setContentView(R.layout.activity_futurek);
        setTitle("特色选股");
        SensorsAnalyticsData.track(this,"page_qsqnxgc");
        int colorTo = ContextCompat.getColor(this, R.color.common_text_dark);
        ArgbEvaluatorCompat evaluator = ArgbEvaluatorCompat.getInstance();
        TextView titleTV = findViewById(R.id.common_toolbar_title);
        ImageView backIv = findViewById(R.id.common_toolbar_left_image_action);

        appBarLayout = findViewById(R.id.app_bar_layout);
        // Offset i runs from 0 when expanded to -range when collapsed. With range 200 and i -50,
        // offsetF is 50; 100 < 200 so isScrollDown is true, and alpha 0.25 blends the title a
        // quarter of the way from transparent to colorTo and the back icon from white to colorTo.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, i) -> {
            int range = appBarLayout.getTotalScrollRange();
            // A zero range would make alpha a division by zero, so offsets are ignored until the
            // bar can scroll.
            if (range != 0){
                boolean isScrollDown = false;
                float offsetF = -i;
                // The flag passed to setStatusBarColor flips once the bar has scrolled past half
                // its range.
                if (offsetF * 2 < range){
                    isScrollDown = true;
                }
                setStatusBarColor(Color.TRANSPARENT, isScrollDown);
                float alpha = offsetF / range;
                int color = evaluator.evaluate(alpha, Color.TRANSPARENT, colorTo);
                int titleColor = evaluator.evaluate(alpha, Color.WHITE, colorTo);
                titleTV.setTextColor(color);
                backIv.setImageTintList(ColorStateList.valueOf(titleColor));
            }
        });

        // The toolbar's left image doubles as the back button, since its tint is driven by the
        // scroll listener above.
        backIv.setOnClickListener(v -> onBackPressed());

        // Change animations are disabled so updating an item redraws it in place instead of
        // cross-fading; the cast requires the default animator to be a SimpleItemAnimator.
        RecyclerView recyclerView = findViewById(R.id.recycler_data);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new FuturekQuoteAdapter(this);
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData();
        });

        // The behavior comes from the list's CoordinatorLayout params; when present, its overlay
        // top is 89 dp in pixels for this screen, e.g. 267 px at density 3.0, letting the list
        // overlap the bottom of the app bar by that much.
        AppBarLayout.ScrollingViewBehavior scrollingViewBehavior = (AppBarLayout.ScrollingViewBehavior) ((CoordinatorLayout.LayoutParams) recyclerView.getLayoutParams()).getBehavior();
        if (scrollingViewBehavior != null) {
            scrollingViewBehavior.setOverlayTop((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 89, getResources().getDisplayMetrics()));
        }

        loadData();

        NBSAppInstrumentation.activityCreateEndIns();

    }

    private void loadData() {
        // Status 6 is set before each request; the callbacks later replace it with 4 or 5.
        adapter.setSimTopNListStatus(6);
        Parameter.FuturekRequestBody body = PostParamBuilder.buildFuturekRequestBody(100);
        disposable = ApiFactory.getAiApi().queryFuturek(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Success needs both data and a non-empty SimTopN; an empty list is handled
                    // exactly like an error.
                    if (result.data != null && !ArrayUtils.isEmpty(result.data.SimTopN)) {
                        refreshLayout.finishRefresh(true);
                        adapter.setSimTopNListStatus(4);
                        adapter.setDatas(result.data.SimTopN);
                    }else {
                    refreshLayout.finishRefresh(false);
                    adapter.clear();
                    adapter.setSimTopNListStatus(5);
                    }
                    },err ->{
                    // Errors mirror the empty case: the refresh ends as failed, old rows are
                    // cleared and status 5 is set.
                    refreshLayout.finishRefresh(false);
                    adapter.clear();
                    adapter.setSimTopNListStatus(5);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the callbacks of a request still in flight from touching the adapter or
        // the refresh layout.
        if (disposable != null) disposable.dispose();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor hears of the start before the superclass call, and the tracing end is
        // sent after it.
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
