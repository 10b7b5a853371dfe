/*
 * Hosts eight interval ranking pages in a ViewPager, one per sort field, beneath a market selector
 * list. The selected market position is kept here, and each page reads it through getMarketType
 * whenever it requests data. Changing the market refreshes only the visible page; other pages
 * refresh when selected if their last-used market differs, and otherwise load once. A refresh
 * button reloads the current page, and the lifecycle methods are wrapped with tracing and
 * analytics hooks.
 */
package com.dx168.efsmobile.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.adapter.FragmentAdapter;
import com.dx168.efsmobile.home.listener.PageChangeListener;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.entity.RankTypeBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Arrays;
import java.util.List;

@NBSInstrumented
public class IntervalUpdownActivity extends BaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;

    private BaseRecyclerViewAdapter<RankTypeBean> viewAdapter;

    private List<IntervalChildFragment> fragments;
    private ViewPager viewPager;

    /**
     * Position of the selected market in viewAdapter; the child pages read it through
     * getMarketType.
     */
    private int marketIndex;


    /**
     * Opens the screen with a market position and an initial page index, which follows the
     * fragment order in getFragments.
     */
    public static void startIntervalUpdown(Context context, int marketIndex, int timeIndex) {
        Intent intent = new Intent(context, IntervalUpdownActivity.class);
        context.startActivity(intent.putExtra("marketIndex", marketIndex)
                .putExtra("timeIndex", timeIndex));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setStatusBarColor(Color.WHITE, false);
        setContentView(R.layout.activity_interval_updown);

        RecyclerView recyclerView = findViewById(R.id.recycler_market);

        Intent intent = getIntent();
        // When the extras are missing, the first market and page 1 are used.
        marketIndex = intent.getIntExtra("marketIndex", 0);
        int timeIndex = intent.getIntExtra("timeIndex", 1);
        SensorsAnalyticsData.track(this, "qjzfxqy");

        // Market selector list
        viewAdapter = new BaseRecyclerViewAdapter<RankTypeBean>(R.layout.item_interval_market) {
            @Override
            protected void convert(BaseViewHolder helper, RankTypeBean item) {
                int position = helper.getLayoutPosition();

                TextView tvName = helper.getView(R.id.tvName);
                tvName.setText(item.name);
                // The selected state is drawn from marketIndex, so a change must notify both the
                // old row and the new one.
                tvName.setSelected(position == marketIndex);
            }
        };
        recyclerView.setAdapter(viewAdapter);

        fragments = getFragments();
        viewPager = findViewById(R.id.view_pager);

        String[] pageTabs = new String[]{"mket_qjzf_hsall", "mket_qjzf_hsmain", "mket_qjzf_kc", "mket_qjzf_zx", "mket_qjzf_cy"};
        // Analytics keys are indexed by the tapped position. Both rows then redraw to move the
        // highlight, and only the page on screen reloads.
        viewAdapter.setOnItemClickListener((adapter, view, position) -> {
            SensorsAnalyticsData.sensorsCommonClick(view.getContext(), pageTabs[position]);

            int oldPosition = marketIndex;
            marketIndex = position;

            adapter.notifyItemChanged(oldPosition);
            adapter.notifyItemChanged(position);

            IntervalChildFragment childFragment = fragments.get(viewPager.getCurrentItem());
            childFragment.getInstrumentList(true);
        });
        viewAdapter.setDatas(RankTypeBean.getIntervalRankType());

        SlidingTabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTextFamily(FontCustomUtil.getDinMediumFont(this));


        // Eight titles, in the same order as the fragments from getFragments.
        List<String> titles = Arrays.asList("3\u5206", "5\u65e5", "10\u65e5", "20\u65e5", "60\u65e5", "120\u65e5",
                "250\u65e5", "\u5e74\u521d\u81f3\u4eca");
        viewPager.setAdapter(new FragmentAdapter<>(getSupportFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
        // Keeps every page alive, so each fragment retains its loaded rows and last-used market
        // between swipes.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new PageChangeListener() {
            String[] keys = {"mket_qjzf_3m", "mket_qjzf_5d", "mket_qjzf_10d", "mket_qjzf_20d", "mket_qjzf_60d", "mket_qjzf_120d", "mket_qjzf_250d", "mket_qjzf_YTD"};
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                SensorsAnalyticsData.sensorsCommonClick(viewPager.getContext(), keys[position]);

                IntervalChildFragment curFrag = fragments.get(position);
                // A page last loaded for the current market fetches only if it has never loaded; a
                // page last loaded for another market refreshes from page 0.
                if (TextUtils.equals(curFrag.getMarket(), getMarketType())) {
                    fragments.get(position).loadOnceData();
                } else {
                    curFrag.getInstrumentList(true);
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });

        // Set after the listener is attached, so the jump to timeIndex goes through onPageSelected
        // whenever it changes the page.
        viewPager.setCurrentItem(timeIndex);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_refresh).setOnClickListener(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * This order defines the page positions, and each orderType value is looked up among the
     * header entries of RankSortBean.getIntervalData().
     */
    private List<IntervalChildFragment> getFragments() {
        return Arrays.asList(
                IntervalChildFragment.newInstance("UPDOWNSPEED"),
                IntervalChildFragment.newInstance("UPDOWN5D"),
                IntervalChildFragment.newInstance("UPDOWN10D"),
                IntervalChildFragment.newInstance("UPDOWN20D"),
                IntervalChildFragment.newInstance("UPDOWN60D"),
                IntervalChildFragment.newInstance("UPDOWN120D"),
                IntervalChildFragment.newInstance("UPDOWN250D"),
                IntervalChildFragment.newInstance("UPDOWNCURRYEAR")
        );
    }

    /**
     * Code of the selected market; every page sends it as a request parameter.
     */
    public String getMarketType() {
        return viewAdapter.getItem(marketIndex).code;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Back closes the screen; refresh reloads the visible page from page 0.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_refresh:
                SensorsAnalyticsData.sensorsCommonClick(this, "mket_qjzf_refresh");
                IntervalChildFragment curFrag = fragments.get(viewPager.getCurrentItem());
                curFrag.getInstrumentList(true);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        // Records leaving the screen as an analytics event when the activity is destroyed.
        SensorsAnalyticsData.sensorsCommonClick(this, "mket_qjzf_back");
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode,event);
    }
    protected void onRestart(){
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    protected void onResume(){
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    protected void onStart(){
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    protected void onStop(){
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
