/*
 * Hosts a six-page ranking screen for one market code. A static starter packs the code, name and
 * start page into the intent. onCreate builds one MarketAllFragment per sort type behind a
 * ViewPager with matching tab titles, then opens the requested page. Selecting a page logs an
 * analytics click and asks that page's fragment to load its first data once. The lifecycle
 * overrides wrap the framework calls with performance tracing, and onResume and onPause start and
 * end analytics page timing for the screen.
 */
package com.dx168.efsmobile.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.adapter.FragmentAdapter;
import com.dx168.efsmobile.home.listener.PageChangeListener;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.quote.entity.RankTypeBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@NBSInstrumented
public class MarketAllActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    /**
     * The extras written here are read back under the same keys in onCreate; index is the
     * zero-based ViewPager page to open, and onCreate defaults it to 0 when absent.
     */
    public static void startMarketAll(Context context, RankTypeBean rankTypeBean, int index) {
        context.startActivity(new Intent(context, MarketAllActivity.class)
                .putExtra("code", rankTypeBean.code)
                .putExtra("index", index)
                .putExtra("name", rankTypeBean.name));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_all);

        setStatusBarColor(Color.WHITE, false);

        Intent intent = getIntent();
        String code = intent.getStringExtra("code");
        String name = intent.getStringExtra("name");
        int index = intent.getIntExtra("index", 0);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(name);

        // Order matters: the fragment list, the tab titles and the analytics keys below are
        // matched by position. Page 1 uses the same UPDOWN sort as page 0 but is created with
        // order true, which the fragment sends as ascending instead of descending.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MarketAllFragment.newInstance(false, code, "UPDOWN"));
        fragments.add(MarketAllFragment.newInstance(true, code, "UPDOWN"));
        fragments.add(MarketAllFragment.newInstance(false, code, "TURNRATE"));
        fragments.add(MarketAllFragment.newInstance(false, code, "UPDOWNSPEED"));
        fragments.add(MarketAllFragment.newInstance(false, code, "AMPLITUDE"));
        fragments.add(MarketAllFragment.newInstance(false, code, "VOLUMERATIO"));
        ViewPager vp = (ViewPager) findViewById(R.id.view_pager);
        FragmentAdapter<Fragment> fAdapter = new FragmentAdapter<>(getSupportFragmentManager(), fragments, Arrays.asList("涨幅榜", "跌幅榜", "换手榜", "涨速榜", "振幅榜", "量比榜"));
        vp.setAdapter(fAdapter);
        // Keeping as many offscreen pages as there are fragments means every page stays alive once
        // created, so switching tabs neither rebuilds a fragment nor drops its loaded list.
        vp.setOffscreenPageLimit(fragments.size());
        vp.addOnPageChangeListener(new PageChangeListener() {
            // Indexed by page position, so it needs one entry per fragment; page 0 logs
            // market_increase and page 5 logs market_qr.
            String[] key = {"market_increase", "market_decrease", "market_turnover", "market_fastincrease", "market_amplitude", "market_qr"};
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Each selection also calls loadOnceData, which fetches only if that fragment has
                // not loaded yet, so revisiting a tab keeps its current list and sort.
                SensorsAnalyticsData.sensorsCommonClick(MarketAllActivity.this, key[position]);
                ((MarketAllFragment) fragments.get(position)).loadOnceData();
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });

        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        tabLayout.setViewPager(vp);
        // The page listener is registered before this jump, so opening at a non-zero index fires
        // onPageSelected for that page and loads it. With index 0 the page does not change, and
        // the first fragment relies on its own onResume check to start loading.
        vp.setCurrentItem(index, false);

        // One listener serves both header icons, switching on the clicked view id.
        View.OnClickListener clickListener = v -> {
            switch (v.getId()) {
                case R.id.iv_back:
                    onBackPressed();
                    break;
                case R.id.iv_search:
                    SensorsAnalyticsData.sensorsCommonClick(this, "mket_search");
                    // Search opens on the tab whose index SearchTypeEnum.Multiple supplies.
                    startActivity(new Intent(v.getContext(), SearchActivity.class)
                            .putExtra("tab_index", SearchTypeEnum.Multiple.getIndex()));
                    break;
            }
        };

        findViewById(R.id.iv_back).setOnClickListener(clickListener);
        findViewById(R.id.iv_search).setOnClickListener(clickListener);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Page timing for market_page starts here and ends in onPause, so each visible stretch of
        // the screen is recorded as one span.
        SensorsAnalyticsData.sensorsPageScreenStart(this, "market_page");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        super.onPause();
        SensorsAnalyticsData.sensorsPageScreenEnd(this, "market_page");
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen is logged as a market_back click just before teardown, whatever
        // closed it.
        SensorsAnalyticsData.sensorsCommonClick(this, "market_back");
        super.onDestroy();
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
