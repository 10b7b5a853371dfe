/*
 * Hosts two pages, set warning and my warning, in a ViewPager kept in step with a sliding tab bar.
 * The intent extras are passed whole to SetWarningFragment, and KEY_INDEX picks the first tab. The
 * activity registers on the event bus in onCreate and unregisters in onDestroy; in between, bus
 * events switch pages. Each page selection also sends a page-view analytics event.
 */
package com.dx168.efsmobile.warning;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.adapter.FragmentAdapter;
import com.dx168.efsmobile.warning.fragment.MyWarningFragment;
import com.dx168.efsmobile.warning.fragment.SetWarningFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class WarningSettingActivity extends BaseActivity {
    /**
     * This class reads only KEY_INDEX. The stock and market keys travel inside the extras bundle
     * given to SetWarningFragment.
     */
    public static final String KEY_INDEX = "key_index";
    public static final String KEY_STOCK_NAME = "key_stock_name";
    public static final String KEY_STOCK_CODE = "key_stock_code";
    public static final String KEY_MARKET_ID = "key_market_id";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    private Unbinder bind;
    private FragmentAdapter<Fragment> fragmentAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry and lets the window resize when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_warning_setting);
        setStatusBarColor(getResources().getColor(R.color.white), false);

        // The returned Unbinder is kept for onDestroy.
        bind = ButterKnife.bind(this);
        BusProvider.getInstance().register(this);
        init();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void init() {
        List<Fragment> fragmentList = new ArrayList<>();
        SetWarningFragment setWarningFragment = new SetWarningFragment();
        // getExtras is null when the intent has no extras. In that case the fragment gets no
        // arguments.
        if(getIntent().getExtras()!=null){
            setWarningFragment.setArguments(getIntent().getExtras());
        }

        // List order fixes the positions: 0 is set warning and 1 is my warning. The title list,
        // the page listener and both bus handlers rely on these indices.
        fragmentList.add(setWarningFragment);
        fragmentList.add(new MyWarningFragment());
        List<String> strings = new ArrayList<>();
        strings.add("设置预警");
        strings.add("我的预警");
        fragmentAdapter = new FragmentAdapter<>(getSupportFragmentManager(), fragmentList, strings);
        viewPager.setAdapter(fragmentAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                if(WarningSettingActivity.this == null){
                    NBSActionInstrumentation.onPageSelectedExit();
                    return;
                }
                // Keeps the tab highlight in step when the user swipes pages.
                tabLayout.setCurrentTab(position);
                if(position == 0){
                    SensorsAnalyticsData.track(WarningSettingActivity.this, "SCAN_WARNING_SETTING");
                } else if(position == 1){
                    SensorsAnalyticsData.track(WarningSettingActivity.this, "SCAN_MY_WARNING");
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });

        tabLayout.setViewPager(viewPager);
        // KEY_INDEX defaults to 0, the set warning page. It is applied after setViewPager has
        // attached the tab layout.
        tabLayout.setCurrentTab(getIntent().getIntExtra(KEY_INDEX, 0));
    }

    /**
     * The event's warningResult is not read here; the handler only moves to page 0. The null check
     * covers events arriving after unbind has cleared viewPager.
     */
    @Subscribe
    public void onEditWarningEveent(WarningEvent.EditWarningEvent event) {
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }

    @Subscribe
    public void onSwitchMyWarningEveent(WarningEvent.SwitchMyWarningEvent event) {
        if (viewPager != null) {
            viewPager.setCurrentItem(1);
        }
    }

    @OnClick(R.id.icon_back)
    public void onBackClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unbind runs before unregister, so a bus event in between would see a null viewPager.
        // Both handlers check for that.
        super.onDestroy();
        bind.unbind();
        BusProvider.getInstance().unregister(this);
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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
