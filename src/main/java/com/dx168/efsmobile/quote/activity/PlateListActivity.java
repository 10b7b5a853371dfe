/*
 * Hosts three plate list pages, in the order industry, concept and district, in a tabbed ViewPager
 * that opens on the tab index passed in the Intent. The three fragments also serve as
 * start-loading listeners, held in the same order so that the current page index picks the one to
 * reload. A refresh tap spins the icon and asks that page to load. The spin stops when endLoading
 * is called back or when the cancelLoading timeout ends, whichever comes first. Page changes, back
 * and refresh taps, and page visibility in onResume and onPause are reported to the analytics
 * helper.
 */
package com.dx168.efsmobile.quote.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@NBSInstrumented
public class PlateListActivity extends BaseActivity implements LoadingListener.EndListener {

    /**
     * Intent extra key for the tab to open, from 0 to 2 in page order; if the extras are missing,
     * the tab stays at 0.
     */
    public static final String TAB_INDEX = "tab_index";

    public NBSTraceUnit _nbs_trace;

    private int tabIndex;
    private ViewPager viewPager;
    private ObjectAnimator animator;
    private ImageView ivRefresh;
    /**
     * Indexed by ViewPager position, so its order has to match fragmentList.
     */
    private List<LoadingListener.StartListener> listeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plate_list);
        setStatusBarColor(Color.WHITE, false);
        handleIntent();

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        List<Fragment> fragmentList = new ArrayList<>();
        //industry
        PlateQuoteListFragment fragment1 = PlateQuoteListFragment.newInstance(false, PlateRankType.INDUSTRY.getType());
        //concept
        PlateQuoteListFragment fragment2 = PlateQuoteListFragment.newInstance(false, PlateRankType.CONCEPT.getType());
        //district
        PlateQuoteListFragment fragment3 = PlateQuoteListFragment.newInstance(false, PlateRankType.DISTRICT.getType());
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);

        // Tab titles are matched to the fragments by position.
        FragmentAdapter<Fragment> fragmentAdapter = new FragmentAdapter<>(getSupportFragmentManager(), fragmentList, Arrays.asList("行业", "概念", "地域"));
        viewPager.setAdapter(fragmentAdapter);
        // A limit of 3 keeps every other page alive, so all three lists stay loaded while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(3);
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        slidingTabLayout.setViewPager(viewPager);

        ivRefresh = (ImageView) findViewById(R.id.iv_refresh);
        // One turn takes 300 ms and repeats until cancelled by endLoading or cancelLoading.
        animator = ObjectAnimator.ofFloat(ivRefresh, "rotation", 0f, 360f).setDuration(300);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                switch (view.getId()) {
                    case R.id.iv_back:
                        SensorsAnalyticsData.track(PlateListActivity.this,"hsplate_back");
                        onBackPressed();
                        break;
                    case R.id.iv_refresh:
                        SensorsAnalyticsData.track(PlateListActivity.this,"hsplate_refresh");
                        // A tap while the icon is spinning is ignored, so only one reload runs at
                        // a time.
                        if (!animator.isRunning()) {
                            animator.start();
                            LoadingListener.StartListener startLoadingListener = listeners.get(viewPager.getCurrentItem());
                            long delay;
                            // Without a listener the spin lasts only 1500 ms. With one, the page
                            // is asked to load and given this activity to report back to, and the
                            // spin is capped at 5000 ms.
                            if (null == startLoadingListener) {
                                delay = 1500;
                            } else {
                                delay = 5000;
                                startLoadingListener.startLoading(PlateListActivity.this);
                            }
                            cancelLoading(delay);
                        }
                        break;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };

        findViewById(R.id.iv_back).setOnClickListener(listener);
        ivRefresh.setOnClickListener(listener);

        // Filled in the same order as fragmentList, so listeners.get(viewPager.getCurrentItem())
        // returns the fragment on screen.
        listeners.addAll(Arrays.asList(fragment1, fragment2, fragment3));
        // Opens on the tab requested by the Intent.
        viewPager.setCurrentItem(tabIndex);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Reports which tab the user moved to; positions follow the fragmentList order.
                switch (position) {
                    case 0:
                        SensorsAnalyticsData.track(PlateListActivity.this,"hsplate_industry");
                        break;
                    case 1:
                        SensorsAnalyticsData.track(PlateListActivity.this,"hsplate_concept");
                        break;
                    case 2:
                        SensorsAnalyticsData.track(PlateListActivity.this,"hsplate_area");
                        break;

                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                tabIndex = bundle.getInt(TAB_INDEX, 0);
            }
        }
    }

    private void cancelLoading(long delay) {
        // The isRunning check makes a late timeout do nothing when endLoading has already stopped
        // the spin.
        ivRefresh.postDelayed(() -> {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
        }, delay);
    }

    @Override
    public void endLoading() {
        // Called when a page reports that its load has finished; it stops the spin at once, before
        // the timeout.
        animator.cancel();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new Intent so handleIntent reads it, then switches to that tab if the pager
        // exists.
        setIntent(intent);
        handleIntent();
        if (null != viewPager) {
            viewPager.setCurrentItem(tabIndex);
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Page view tracking starts here and ends in onPause, so each visible period forms one
        // start and end pair.
        SensorsAnalyticsData.sensorsPageScreenStart(this,"hsplate_page");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SensorsAnalyticsData.sensorsPageScreenEnd(this,"hsplate_page");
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
