/*
 * Shows three web pages in a swipeable pager, one for each plate type "1", "2" and "3". Each page
 * loads from the cloud chart domain with the data type taken from the launching intent. The
 * segmented tab group and the pager follow each other in both directions. onCreate reads the tab
 * index and data type before building the pages, so the URLs carry the requested opt value and the
 * pager opens on the requested tab. A new intent delivered later only moves the pager: the pages
 * keep the data type they were built with. Page changes, the back and list buttons, and the page's
 * visible time are sent as analytics events.
 */
package com.dx168.efsmobile.quote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.adapter.FragmentAdapter;
import com.dx168.efsmobile.webview.WebviewFragment;
import com.dx168.efsmobile.widgets.SegmentedGroup;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CloudPlateChartActivity extends BaseActivity {

    /**
     * Extra key for the page to open on; onRightClicked also uses it to pass the current page to
     * PlateListActivity.
     */
    public static final String TAB_INDEX = "tab_index";
    /**
     * Extra key for the int that goes into every page URL as the opt parameter.
     */
    public static final String DATA_TYPE = "data_type";

    public static final String INTENT_TRACK = "intent_track";

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.segmentedGroup)
    SegmentedGroup segmentGroup;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_right)
    TextView viewRight;

    private FragmentAdapter<Fragment> fragmentAdapter;
    /**
     * Pager page to show; stays 0 when the intent has no TAB_INDEX extra.
     */
    private int tabIndex;
    /**
     * Read once before init builds the URLs, so a later change has no effect on pages that already
     * exist.
     */
    private int dataTypeValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_plate_chart);
        ButterKnife.bind(this);
        setStatusBarColor(ContextCompat.getColor(this, R.color.white), false);
        BusProvider.getInstance().register(this);
        // handleIntent must run before init so the URLs get the intent's data type; setCurrentItem
        // must come after init, because the pager has no adapter before it.
        handleIntent();
        init();
        viewPager.setCurrentItem(tabIndex);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void init() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(WebviewFragment.newInstance(buildUrlWithParams("1", dataTypeValue)));
        fragmentList.add(WebviewFragment.newInstance(buildUrlWithParams("2", dataTypeValue)));
        fragmentList.add(WebviewFragment.newInstance(buildUrlWithParams("3", dataTypeValue)));

        fragmentAdapter = new FragmentAdapter<>(getSupportFragmentManager(), fragmentList, null);
        viewPager.setAdapter(fragmentAdapter);
        // A limit equal to the page count (3) keeps every page's fragment alive, so switching tabs
        // does not destroy and rebuild the web views.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Assumes segment child i belongs to page i. Checking the child fires
                // onCheckedChanged below, which sets the same item again. ViewPager ignores a
                // request for its current item and RadioGroup ignores checking the id that is
                // already checked, so the two listeners do not loop.
                if (segmentGroup != null) {
                    int id = segmentGroup.getChildAt(position).getId();
                    segmentGroup.check(id);
                }
                // Page 0 reports dpyt_industry, 1 reports dpyt_concept and 2 reports dpyt_area;
                // any other position sends no event.
                switch (position) {
                    case 0:
                        SensorsAnalyticsData.track(CloudPlateChartActivity.this, "dpyt_industry");
                        break;
                    case 1:
                        SensorsAnalyticsData.track(CloudPlateChartActivity.this, "dpyt_concept");
                        break;
                    case 2:
                        SensorsAnalyticsData.track(CloudPlateChartActivity.this, "dpyt_area");
                        break;
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
        segmentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
                if (segmentGroup != null) {
                    // Searches for the child whose id equals checkedId and uses its index as the
                    // page. If nothing matches, such as a cleared check with id -1, the pager
                    // stays where it is.
                    for (int i = 0; i < segmentGroup.getChildCount(); i++) {
                        if (segmentGroup.getChildAt(i).getId() == checkedId) {
                            viewPager.setCurrentItem(i);
                            break;
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.icon_back)
    public void onBackClicked() {
        SensorsAnalyticsData.track(this, "dpyt_back");
        finish();
    }

    @OnClick(R.id.tv_right)
    public void onRightClicked() {
        SensorsAnalyticsData.track(this, "dpyt_list");
        Intent intent = new Intent(this, PlateListActivity.class);
        // Hands the index of the page now shown to the list screen under TAB_INDEX.
        intent.putExtra(TAB_INDEX, viewPager.getCurrentItem());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so the bus no longer holds this activity.
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Appends the plate type and opt without URL encoding. For example, type "2" with opt 5 gives
     * the cloud chart domain followed by ?PlateType=2&opt=5.
     */
    public String buildUrlWithParams(String type, int opt) {
        return PageDomain.get(PageDomainType.CLOUD_CHART)
                + "?PlateType=" + type + "&opt=" + opt;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because handleIntent reads getIntent(); without it the old extras
        // would be read again.
        setIntent(intent);
        handleIntent();

        // Guards against the view not being bound; in that case the extras are still stored.
        if (viewPager == null) {
            return;
        }

        viewPager.setCurrentItem(tabIndex);
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // With no extras, both fields keep their earlier values, which are 0 on first launch.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        tabIndex = intent.getExtras().getInt(TAB_INDEX, 0);
        dataTypeValue = intent.getExtras().getInt(DATA_TYPE, 0);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Starts the dpyt_page visit timer; onPause ends it, so each resume and pause pair counts
        // as one visit.
        SensorsAnalyticsData.sensorsPageScreenStart(this, "dpyt_page");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SensorsAnalyticsData.sensorsPageScreenEnd(this, "dpyt_page");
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
