/*
 * Shows a list for one market type and date inside a fragment. Callers start it through startThis,
 * which puts both values into the intent. onCreate reads them back and, on first creation only,
 * pushes a fragment built from them. The back icon runs the normal back handling, and each
 * lifecycle override wraps the base call in performance instrumentation begin and end calls.
 */
package com.dx168.efsmobile.quote.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.nortevio.base.base.BaseActivity;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.fragment.DailyWinnerListFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public class DailyWinnerListActivity extends BaseActivity {

    public static final String KEY_MARKET_TYPE = "key_market_type";
    /**
     * Extra key for the date; startThis writes and onCreate reads under this same constant, so
     * only its equality on both sides matters.
     */
    public static final String KEY_DATE = "ket_date";
    public NBSTraceUnit _nbs_trace;

    /**
     * Either value may be null; both are passed on unchanged and reach the fragment as null.
     */
    public static void startThis(Activity context, String marketType, String date) {
        Intent intent = new Intent(context, DailyWinnerListActivity.class);
        intent.putExtra(KEY_MARKET_TYPE, marketType);
        intent.putExtra(KEY_DATE, date);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dragon_tiger_more);
        setStatusBarColor(Color.WHITE, false);
        // A non-null saved state means the activity is being recreated, and no second fragment is
        // pushed then.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // If there is no intent, no fragment is pushed and the screen shows only the layout.
            if (intent != null) {
                String marketType = intent.getStringExtra(KEY_MARKET_TYPE);
                String date = intent.getStringExtra(KEY_DATE);
                // Absent extras come back as null from getStringExtra and are handed to the
                // fragment as is.
                DailyWinnerListFragment fragment = DailyWinnerListFragment.newInstance(marketType, date);
                pushFragment(fragment);
            }
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // onBackPressed goes through the base class, so the icon behaves like the system
                // back key.
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        NBSAppInstrumentation.activityCreateEndIns();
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
        // Unlike the other lifecycle hooks, only a start notice is sent here, with no matching end
        // call.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }


}
