/*
 * Shows five swipeable tabs: two CapitalFlowsFragment lists (one with an empty code, one for
 * "STOCK.SHSZ") and three PlateQuoteListFragment rankings, opening on the tab given by the
 * TAB_INDEX extra. Every fragment also serves as a LoadingListener.StartListener held in a list in
 * the same order as the pages, so the refresh button can find the current page's listener by pager
 * position. A refresh spins the icon and asks that page to load, then stops the spin after a fixed
 * delay. Tab changes, refresh taps, screen time and leaving the screen are reported to
 * SensorsAnalyticsData.
 */
package com.dx168.efsmobile.home;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.adapter.FragmentAdapter;
import com.dx168.efsmobile.home.listener.LoadingListener;
import com.dx168.efsmobile.home.listener.PageChangeListener;
import com.dx168.efsmobile.quote.enums.PlateRankType;
import com.dx168.efsmobile.quote.fragment.PlateQuoteListFragment;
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

/**
 * 资金流向详情界面
 */

@NBSInstrumented
public class CapitalFlowsActivity extends BaseActivity implements LoadingListener.EndListener {

    /**
     * Intent extra key for the starting tab position; a missing extra or missing extras leave
     * tabIndex at 0.
     */
    public static final String TAB_INDEX = "tab_index";

    public NBSTraceUnit _nbs_trace;
    private int tabIndex;
    private ImageView ivRefresh;
    private ObjectAnimator animator;
    /**
     * Same order as the pager's pages, so the index from viewPager.getCurrentItem() picks the
     * visible page's listener.
     */
    private List<LoadingListener.StartListener> listeners;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capital_flows);
        setStatusBarColor(Color.WHITE,false);
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            tabIndex = intent.getExtras().getInt(TAB_INDEX, 0);
        }
        ivRefresh = (ImageView) findViewById(R.id.iv_refresh);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);

        CapitalFlowsFragment fragmentZX = CapitalFlowsFragment.newInstance("");
        CapitalFlowsFragment fragmentA = CapitalFlowsFragment.newInstance("STOCK.SHSZ");
        PlateQuoteListFragment fragmentIndustry = PlateQuoteListFragment.newInstance(true, PlateRankType.INDUSTRY.getType());
        PlateQuoteListFragment fragmentConcept = PlateQuoteListFragment.newInstance(true, PlateRankType.CONCEPT.getType());
        PlateQuoteListFragment fragmentArea = PlateQuoteListFragment.newInstance(true, PlateRankType.DISTRICT.getType());

        // The fragments, listeners and titles must stay in the same order, because lookups by
        // position assume index 0 to 4 are the same page.
        listeners = Arrays.asList(fragmentZX, fragmentA, fragmentIndustry, fragmentConcept, fragmentArea);
        List<Fragment> fragments = Arrays.asList(fragmentZX, fragmentA, fragmentIndustry, fragmentConcept, fragmentArea);
        viewPager.setAdapter(new FragmentAdapter<>(getSupportFragmentManager(), fragments,
                Arrays.asList("自选", "沪深A股", "行业板块", "概念板块", "地域板块")));
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        tabLayout.setViewPager(viewPager);

        // With five pages, a limit of 4 keeps all the other pages alive, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(4);

        // One turn takes 300 ms and repeats until cancelLoading cancels it.
        animator = ObjectAnimator.ofFloat(ivRefresh,
                "rotation", 0f, 360f).setDuration(300);
        animator.setRepeatCount(ObjectAnimator.INFINITE);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                switch (view.getId()) {
                    case R.id.iv_back:
                        onBackPressed();
                        break;
                    case R.id.iv_refresh:
                        // A refresh while the icon is still spinning is ignored, so repeated taps
                        // do not stack loads or timers.
                        if (animator.isRunning()) break;
                        SensorsAnalyticsData.sensorsCommonClick(CapitalFlowsActivity.this, "fundsflows_refresh");
                        animator.start();
                        LoadingListener.StartListener listener = listeners.get(viewPager.getCurrentItem());
                        // The spin lasts 2000 ms when a listener started loading and 1500 ms
                        // otherwise; the timer alone stops it.
                        long delay = 1500;
                        if (listener != null) {
                            listener.startLoading(CapitalFlowsActivity.this);
                            delay = 2000;
                        }
                        cancelLoading(delay);
                        break;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };

        findViewById(R.id.iv_back).setOnClickListener(onClickListener);
        ivRefresh.setOnClickListener(onClickListener);

        viewPager.addOnPageChangeListener(new PageChangeListener() {
            // Indexed by page position, in the same order as the tab titles.
            String[] keys = {"fundsflows_zx", "fundsflows_A",
                    "fundsflows_industry", "fundsflows_concept",
                    "fundsflows_area"};

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                SensorsAnalyticsData.sensorsCommonClick(ivRefresh.getContext(),keys[position]);
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });

        viewPager.setCurrentItem(tabIndex);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The callback checks whether the animator is still running, so a cancel that arrives late
     * does nothing.
     */
    private void cancelLoading(long delay) {
        ivRefresh.postDelayed(() -> {
            if (animator != null && animator.isRunning())
                animator.cancel();
        }, delay);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        SensorsAnalyticsData.sensorsPageScreenStart(this,"fundsflows_page");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        super.onPause();
        SensorsAnalyticsData.sensorsPageScreenEnd(this,"fundsflows_page");
    }

    @Override
    protected void onDestroy() {
        SensorsAnalyticsData.sensorsCommonClick(this,"fundsflows_back");
        super.onDestroy();
    }

    @Override
    public void endLoading() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
