/*
 * Shows details of one stock on one date in a fragment. The caller supplies code, name and date as
 * intent extras under the TAG_ keys, and initIntent copies them into fields. onCreate then, on
 * first creation only, passes them to a new fragment in an arguments bundle that uses the same
 * keys. It uses the same layout as DragonTigerActivity, sends the back icon to normal back
 * handling, and wraps lifecycle calls in performance instrumentation.
 */
package com.dx168.efsmobile.quote.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.nortevio.base.base.BaseActivity;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.fragment.DragonTigerStockDetailFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public class DragonTigerStockDetailActivity extends BaseActivity {
    /**
     * Filled only by initIntent; stays null when the matching extra is missing.
     */
    private String code;
    private String name;
    private String currentDate;
    /**
     * These keys serve both for the incoming intent extras and for the fragment arguments, so
     * renaming one side alone breaks the hand-off.
     */
    public static final String TAG_CODE = "tagCode";
    public static final String TAG_NAME = "tagName";
    public static final String TAG_DATE = "tagDate";
    public NBSTraceUnit _nbs_trace;
    DragonTigerStockDetailFragment tigerStockDetailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dragon_tiger);
        setStatusBarColor(Color.WHITE, false);
        // Must run before the fragment is built, because the bundle reads the fields it fills.
        initIntent();
        // The fragment is built and pushed only on first creation. After recreation the fragment
        // manager restores it, and the field stays null.
        if (savedInstanceState == null) {
            tigerStockDetailFragment = new DragonTigerStockDetailFragment();
            Bundle bundle = new Bundle();
            // Missing values go in as null strings; no check is made here.
            bundle.putString(TAG_CODE, code);
            bundle.putString(TAG_DATE, currentDate);
            bundle.putString(TAG_NAME, name);
            tigerStockDetailFragment.setArguments(bundle);
            pushFragment(tigerStockDetailFragment);
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Only iv_back carries this listener, so the single case is the one that fires.
                switch (v.getId()) {
                    case R.id.iv_back:
                        onBackPressed();
                        break;

                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initIntent() {
        Intent intent = getIntent();
        // Without extras the three fields keep their default null, and the fragment is still
        // created, with null arguments.
        if (null != intent && null != intent.getExtras()) {
            code = intent.getExtras().getString(TAG_CODE);
            name = intent.getExtras().getString(TAG_NAME);
            currentDate = intent.getExtras().getString(TAG_DATE);
        }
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
