/*
 * Shows a screen with two tabs, labelled 大盘异动 and 个股异动, each backed by its own fragment in a
 * ViewPager. Above the tabs is a status fragment set to sh/000001, and one pull-to-refresh layout
 * serves both tabs. Callers open the screen through startStockAbnormal with a page index and, for
 * the second tab, a child index. A refresh asks the fragment on the current tab to load and passes
 * this activity as its LoadingListener.EndListener; the fragment then calls endLoading to stop the
 * spinner. Changing tabs shows the settings icon only on the second tab and sends a tracking
 * event.
 */
package com.dx168.efsmobile.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.base.BaseFragment;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.adapter.FragmentAdapter;
import com.dx168.efsmobile.home.listener.LoadingListener;
import com.dx168.efsmobile.home.listener.PageChangeListener;
import com.dx168.efsmobile.quote.fragment.CodeStatusFragment;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import java.util.Arrays;
import java.util.List;

@NBSInstrumented
public class StockAbnormalActivity extends BaseActivity implements LoadingListener.EndListener, View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    private SmartRefreshLayout refreshLayout;
    private ImageView ivSetting;
    /**
     * Kept in the same order as the pager's fragments, so the current item index picks the visible
     * tab's listener.
     */
    private List<LoadingListener.StartListener> listeners;

    /**
     * childIndex defaults to 0.
     */
    public static void startStockAbnormal(Context context, int page) {
        startStockAbnormal(context, page, 0);
    }

    public static void startStockAbnormal(Context context, int page, int childIndex) {
        context.startActivity(new Intent(context, StockAbnormalActivity.class).putExtra("page", page).putExtra("childIndex", childIndex));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_abnormal);
        setStatusBarColor(Color.WHITE, false);
        // The cast requires frag_status to be a CodeStatusFragment; any other type throws here.
        CodeStatusFragment codeStatusFragment =
                (CodeStatusFragment)getSupportFragmentManager().findFragmentById(R.id.frag_status);
        codeStatusFragment.initData("sh", "000001");



        Intent intent = getIntent();
        // A missing extra gives 0, the first tab.
        int page = intent.getIntExtra("page", 0);
        int childIndex = intent.getIntExtra("childIndex", 0);


        StockAbnormalMarketFragment stockAbnormalMarketFragment = new StockAbnormalMarketFragment();
        StockAbnormalIndividualFragment stockAbnormalIndividualFragment = new StockAbnormalIndividualFragment();
        // childIndex reaches the individual-stock fragment only when page is 1; otherwise that
        // fragment gets no arguments.
        if (page == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("childIndex", childIndex);
            stockAbnormalIndividualFragment.setArguments(bundle);
        }
        ViewPager vpPager = (ViewPager) findViewById(R.id.view_pager);
        FragmentAdapter<BaseFragment> fragmentAdapter = new FragmentAdapter<>(getSupportFragmentManager(), Arrays.<BaseFragment>asList(stockAbnormalMarketFragment, stockAbnormalIndividualFragment), Arrays.asList("大盘异动", "个股异动"));
        vpPager.setAdapter(fragmentAdapter);
        listeners = Arrays.asList(stockAbnormalMarketFragment, stockAbnormalIndividualFragment);

        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        tabLayout.setViewPager(vpPager);
        vpPager.addOnPageChangeListener(new PageChangeListener() {
            // Indexed by page position; the two entries match the two pages.
            String[] keys = {"hqyd_plate", "hqyd_stock"};

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // ivSetting is assigned only after this listener is added. That works because the
                // field is read when the listener fires, so setCurrentItem must stay after that
                // assignment.
                ivSetting.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
                SensorsAnalyticsData.sensorsCommonClick(StockAbnormalActivity.this, keys[position]);
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });

        ivSetting = (ImageView) findViewById(R.id.iv_setting);

        // Selecting the page from the extra may fire onPageSelected, which needs ivSetting already
        // set.
        vpPager.setCurrentItem(page);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_help).setOnClickListener(this);
        ivSetting.setOnClickListener(this);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            // Example: a pull while tab 1 is shown calls startLoading(this) on the
            // individual-stock fragment.
            LoadingListener.StartListener startListener = listeners.get(vpPager.getCurrentItem());
            if (startListener != null) startListener.startLoading(this);
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void endLoading() {
        // Finishes the refresh with the success flag true.
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // This start event pairs with the end event in onPause, so each visible period is tracked
        // once.
        SensorsAnalyticsData.sensorsPageScreenStart(this, "hqyd_page");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        super.onPause();
        SensorsAnalyticsData.sensorsPageScreenEnd(this, "hqyd_page");
    }

    @Override
    protected void onDestroy() {
        // The back event is sent every time the activity is destroyed, whatever the reason.
        SensorsAnalyticsData.sensorsCommonClick(this, "hqyd_back");
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_setting:
                AbnormalSettingActivity.jumpPage(v.getContext());
                break;
            case R.id.iv_help:
                SensorsAnalyticsData.sensorsCommonClick(this, "hqyd_help");
                startActivity(WebViewActivity.buildIntent(this, UrlUtil.appendServerId(PageDomain.get(PageDomainType.QUOTE_CHANGE))));
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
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
