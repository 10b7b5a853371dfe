/*
 * Hosts WinnerListMoreFragment in a screen with its own back button. startThis packs an int type
 * and a SingleSelectBean into intent extras, and onCreate reads them back to build the fragment.
 * The fragment is pushed only when savedInstanceState is null, i.e. not when the activity is
 * recreated from saved state. The remaining lifecycle overrides only call the NBS instrumentation
 * hooks around the superclass methods.
 */
package com.dx168.efsmobile.quote.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import com.nortevio.base.base.BaseActivity;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.entity.SingleSelectBean;
import com.dx168.efsmobile.quote.fragment.WinnerListMoreFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class WinnerrListMoreActivity extends BaseActivity {

    public static final String KEY_TYPE = "key_type";
    public static final String KEY_DATA = "key_data";
    public NBSTraceUnit _nbs_trace;

    /**
     * The bean travels as a Parcelable extra and is read back with getParcelableExtra in onCreate.
     */
    public static void startThis(Activity activity, int type, SingleSelectBean singleSelectBean){
        Intent intent = new Intent(activity, WinnerrListMoreActivity.class);
        intent.putExtra(KEY_TYPE,type);
        intent.putExtra(KEY_DATA,singleSelectBean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dragon_tiger_more);
        setStatusBarColor(Color.WHITE,false);
        Intent intent = getIntent();
        // Pushing only on a fresh start avoids adding another fragment when saved state is
        // restored.
        if (savedInstanceState == null){
            if (intent != null) {
                // A missing KEY_TYPE reaches the fragment as -1, and a missing KEY_DATA as null.
                pushFragment(WinnerListMoreFragment.newInstance(
                        intent.getIntExtra(KEY_TYPE,-1),
                        (SingleSelectBean) intent.getParcelableExtra(KEY_DATA)));
            }
        }
        // The listener is attached only to iv_back, so its one switch case always matches.
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            switch (v.getId()){
                case R.id.iv_back:
                    onBackPressed();
                    break;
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
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
