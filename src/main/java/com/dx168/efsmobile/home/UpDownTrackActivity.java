/*
 * Limit-up and limit-down tracking screen: a ViewPager holding two UpDownTrackFragment pages
 * titled 涨停池 and 跌停池, bound to a SlidingTabLayout. Selecting a page sends that tab's analytics key
 * and tells the selected fragment to load its data. The lifecycle overrides add page-view
 * analytics and NBS tracing around the superclass calls.
 */
package com.dx168.efsmobile.home;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.widget.TextView;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.adapter.FragmentAdapter;
import com.dx168.efsmobile.home.listener.PageChangeListener;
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
public class UpDownTrackActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_down_tract);

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);

        List<Fragment> fragments = new ArrayList<>();
        // Page 0 gets newInstance(false) and page 1 gets newInstance(true); this order must match
        // the titles list and the keys array below.
        for (int i = 0; i < 2; i++) {
            fragments.add(UpDownTrackFragment.newInstance(i != 0));
        }
        FragmentAdapter adapter = new FragmentAdapter<>(getSupportFragmentManager(), fragments, Arrays.asList("涨停池", "跌停池"));
        viewPager.setAdapter(adapter);

        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        tabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new PageChangeListener() {
            // Indexed by page position, so keys[0] belongs to the first tab and keys[1] to the
            // second; adding a page needs a matching key here.
            String[] keys = new String[] {"ztzz_zt", "ztzz_dt"};
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                SensorsAnalyticsData.sensorsCommonClick(UpDownTrackActivity.this, keys[position]);
                ((UpDownTrackFragment) adapter.instantiateItem(viewPager, position)).loadData();
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        // Styles the shared toolbar: bold title in the home_funcs_text color on white, a white
        // status bar, and the back icon as navigation.
        setTitle("涨停追踪");
        setStatusBarColor(Color.WHITE,false);
        TextView textView = (TextView) toolbar.findViewById(R.id.common_toolbar_title);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextColor(ContextCompat.getColor(this, R.color.home_funcs_text));
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Page-view start here and end in onPause share the ztzz_page key, so each visible period
        // is reported as one pair.
        SensorsAnalyticsData.sensorsPageScreenStart(this, "ztzz_page");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        super.onPause();
        SensorsAnalyticsData.sensorsPageScreenEnd(this, "ztzz_page");
    }

    @Override
    protected void onDestroy() {
        // The exit event is sent on every destroy of this activity.
        SensorsAnalyticsData.sensorsCommonClick(this, "ztzz_back");
        super.onDestroy();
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
