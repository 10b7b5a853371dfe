/*
 * Screen that hosts BindPhoneFragment for adding or replacing the user's phone number, with a
 * toolbar title chosen by whether a phone is already stored. The class is marked deprecated, and
 * its lifecycle overrides only wrap the base calls with NBS timing hooks.
 */
package com.dx168.efsmobile.me;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@Deprecated
@NBSInstrumented
public class BindPhoneActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    @Override protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        setStatusBarColor(Color.WHITE, false);

        // The fragment is pushed only on a fresh start, not when the activity is recreated with
        // saved state.
        if (savedInstanceState == null) {
            pushFragment(new BindPhoneFragment());
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override protected void onInitToolBar(Toolbar toolbar) {
        // The first title is used when the stored phone is empty and the second when a phone
        // exists; the base onInitToolBar is not called here.
        setTitle(TextUtils.isEmpty(UserHelper.getInstance(this).getUserInfo().getPhone())
                ? "绑定手机号" : "替换手机号");
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
    }

    @Override protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override protected void onStart() {
        // Start and stop are reported to the application-state monitor before the base call, while
        // create, resume and restart are bracketed with begin and end hooks.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
