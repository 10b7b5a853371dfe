/*
 * Shows the detail page for one pattern type, which is passed in through the intent extra written
 * by startPage. onCreate reads the type, sends an analytics event, fills the header from a locally
 * built FormListData, and sets up a RecyclerView whose sticky rows are chosen by each item's
 * sticky flag. loadData then fetches the type's stats and stock lists on the io scheduler and
 * applies them on the main thread. Pull-to-refresh calls loadData again. Each call disposes the
 * previous subscription before starting a new one, and onDestroy disposes the last one.
 */
package com.dx168.efsmobile.quote.morphology;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.data.javabean.helper.PostParamBuilder;
import com.nortevio.data.quote.FormListData;
import com.nortevio.data.quote.SelectData;
import com.nortevio.data.quote.StockListDetailData;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.ArgbEvaluatorCompat;
import com.dx168.efsmobile.widgets.sticky.StickyLinearLayoutManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

@NBSInstrumented
public class MorphologyDetailActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    private DetailAdapter detailAdapter;
    private TextView tvUpdate;
    private TextView tvWinValue;
    private TextView tvFiveValue;
    private TextView tvSelectValue;
    private SmartRefreshLayout refreshLayout;
    private Disposable disposable;

    /**
     * Intent extra key; startPage writes it and onCreate reads it back.
     */
    private static final String TYPE = "type";
    private String type;

    public static void startPage(Context context, String type) {
        context.startActivity(new Intent(context, MorphologyDetailActivity.class)
                .putExtra(TYPE, type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        // The type is read first because the analytics event, the FormListData header, the initial
        // list item and every request all depend on it.
        type = getIntent().getStringExtra(TYPE);
        SensorsAnalyticsData.track(this, "xtxg_detail_page", new JsonObjBuilder()
                .withParam("type", SelectData.getIntroBean(type).sensor)
                .build());

        // The status bar is made transparent, so views below are offset by the status bar height
        // to avoid drawing under it.
        setStatusBarColor(Color.TRANSPARENT, false);

        setContentView(R.layout.activity_morphology_detail);

        // Built from the type alone, this supplies the name and header image before any network
        // data arrives.
        FormListData data = new FormListData(type);

        setTitle(data.getName());
        tvWinValue = (TextView) findViewById(R.id.tv_win_value);
        tvUpdate = (TextView) findViewById(R.id.tv_update_value);
        tvFiveValue = (TextView) findViewById(R.id.tv_five_value);
        tvSelectValue = (TextView) findViewById(R.id.tv_select_value);

        TextView tv = (TextView) findViewById(R.id.common_toolbar_title);

        RecyclerView rv = ((RecyclerView) findViewById(R.id.recycler_data));
        SimpleItemAnimator animator = (SimpleItemAnimator) rv.getItemAnimator();
        //取消动画 防止刷新UI时闪烁
        animator.setSupportsChangeAnimations(false);
        FrameLayout layout = (FrameLayout) findViewById(R.id.layout);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layout.getLayoutParams();
        AppBarLayout.ScrollingViewBehavior behavior = (AppBarLayout.ScrollingViewBehavior) params.getBehavior();
        // The behavior may be absent from the layout params, so it is only adjusted when present;
        // its overlay top is set to the status bar height.
        if (behavior != null) {
            behavior.setOverlayTop((int) (float) SysUtils.getStatusBarHeight(this));
        }

        tv.setText(data.getName());
        ((ImageView) findViewById(R.id.iv_bg)).setImageResource(data.getHeadImg());
        ((TextView) findViewById(R.id.tv_title)).setText(data.getName());

        detailAdapter = new DetailAdapter();
        // The list starts with a single summary item built from the type, so the page has content
        // before loadData replaces it.
        List<StockListDetailData> detailData = new ArrayList<>();
        detailData.add(new StockListDetailData(3, type));

        detailAdapter.setDatas(detailData);

        // A position is pinned at the top when its item's sticky flag is true; loadData sets that
        // flag only on the per-day header rows.
        StickyLinearLayoutManager layoutManager = new StickyLinearLayoutManager(this)
                .setHandleSticky(position -> {
                    //如何判断这个position是一个顶部
                    return detailAdapter.getItem(position).sticky;
                });
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(detailAdapter);

        initAppBar(tv, data);
        final View headerView = findViewById(R.id.header);
        ViewGroup.MarginLayoutParams marginlp = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
        // Pushes the header below the transparent status bar.
        marginlp.topMargin = SysUtils.getStatusBarHeight(this);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        // A refresh reruns loadData with the same type; the refresh layout passed to the listener
        // is not used.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> loadData(type));

        loadData(type);
        NBSAppInstrumentation.activityCreateEndIns();
    }


    /**
     * Sets the toolbar title, wires the back icon to onBackPressed, and fades the title color in
     * as the app bar collapses.
     */
    private void initAppBar(TextView tvTitle, FormListData data) {
        tvTitle.setText(data.getName());
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);

        ImageView ivBack = (ImageView) findViewById(R.id.common_toolbar_left_image_action);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        int titleColor = ContextCompat.getColor(this, R.color.common_text_dark);
        ArgbEvaluatorCompat evaluatorCompat = ArgbEvaluatorCompat.getInstance();
        // p = -verticalOffset / totalScrollRange runs from 0 when expanded to 1 when collapsed.
        // The color is interpolated from 0, a fully transparent color, to the dark title color.
        // For example, an offset of -150 with a range of 300 gives 0.5, a half-faded title. The
        // zero-range check avoids dividing by zero.
        appBarLayout.addOnOffsetChangedListener((appBarLayout1, verticalOffset) -> {
            int totalScrollRange = appBarLayout1.getTotalScrollRange();
            if (totalScrollRange != 0) {
                float p = -1.0f * verticalOffset / totalScrollRange;
                int color = evaluatorCompat.evaluate(p, 0, titleColor);
                tvTitle.setTextColor(color);
            }
        });
    }

    private void loadData(String type) {
        // Cancels any request still running, so an older response cannot overwrite the views after
        // a refresh.
        disposable();
        disposable = ApiFactory.getValuedInfoApi()
                .querySelectDetail(PostParamBuilder.buildMorphologyRequestBody(type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultData -> {
                    // A response with null Data only ends the refresh as failed and leaves all
                    // views as they were.
                    if (resultData.Data != null) {
                        refreshLayout.finishRefresh(true);
                        if (resultData.Data.UpdateTime > 0) {
                            // UpdateTime is in seconds; multiplying by 1000L gives milliseconds as
                            // a long for DateTime.
                            DateTime dateTime = new DateTime(resultData.Data.UpdateTime * 1000L);
                            tvUpdate.setText(dateTime.toString("yyyy-MM-dd"));
                        } else {
                            tvUpdate.setText("--");
                        }
                        List<FormListData> list = resultData.Data.FormLists;
                        if (list != null && !list.isEmpty()) {
                            FormListData d = list.get(0);
                            // Rates arrive as fractions and are shown as percentages, so 0.35
                            // becomes 35; NaN passes through unchanged instead of being scaled.
                            double formWinRate = Double.isNaN(d.FormWinRate) ? Double.NaN : d.FormWinRate* 100;
                            DataHelper.setRate(tvWinValue, formWinRate, 0);
                            double fiveUpDown = !Double.isNaN(d.FiveUpDown) ? d.FiveUpDown * 100 : Double.NaN;
                            DataHelper.setRateWithSymbol(tvFiveValue, fiveUpDown, 0, true);
                            tvSelectValue.setText(d.StockAmount + "只");
                        }
                        List<SelectData.StockListDetail> stockLists = resultData.Data.StockLists;
                        // With no stock lists the method returns early, so the adapter keeps
                        // whatever it showed before, either the initial summary item or the
                        // previous load's rows.
                        if (stockLists == null || stockLists.isEmpty()) {
                            return;
                        }

                        // The new list starts with the summary item, whose num gains each day's
                        // Num, so days of 4 and 2 stocks add 6. After it, each day contributes a
                        // sticky header row built from its count and trade day in milliseconds,
                        // followed by that day's stock rows. A day with no stocks still gets its
                        // header row.
                        List<StockListDetailData> list1 = new ArrayList<>();
                        StockListDetailData data = new StockListDetailData(3, type);
                        list1.add(data);
                        for (SelectData.StockListDetail stockListDetail : stockLists) {
                            data.num = data.num + stockListDetail.Num;
                            list1.add(new StockListDetailData(stockListDetail.Num, stockListDetail.TradeDay * 1000L).setSticky(true));
                            if (stockListDetail.StockListDetails == null || stockListDetail.StockListDetails.isEmpty()) {
                                continue;
                            }
                            list1.addAll(stockListDetail.StockListDetails);
                        }
                        // Replaces the whole list rather than merging it with the earlier rows.
                        detailAdapter.setDatas(list1);
                    } else {
                        refreshLayout.finishRefresh(false);
                    }
                }, throwable -> {
                    // On a request error the stats are reset to placeholders: "--" for the date,
                    // zero for both rates and "0只" for the count. The list itself is left
                    // unchanged.
                    refreshLayout.finishRefresh(false);
                    tvUpdate.setText("--");
                    DataHelper.setRate(tvWinValue, 0, 0);
                    DataHelper.setRateWithSymbol(tvFiveValue, 0, 0.0d, true);
                    tvSelectValue.setText("0只");
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops a late response from touching the views of a destroyed activity.
        disposable();
        super.onDestroy();
    }

    /**
     * Can be called repeatedly; it does nothing when there is no subscription or when it is
     * already disposed.
     */
    private void disposable() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * This and the following lifecycle overrides report the event to the NBS instrumentation and
     * otherwise keep the superclass behavior.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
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
