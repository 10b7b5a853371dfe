/*
 * Shows the focus-history screen by hosting HistoryFocusFragment under the toolbar from
 * BaseActivity. The fragment is pushed only on first creation; after recreation,
 * savedInstanceState is non-null and the existing fragment is not pushed a second time.
 * onInitToolBar sets the title and the back icon. The other overrides only add the performance
 * agent's begin/end hooks around the super calls.
 */
package com.dx168.efsmobile.information;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;

import com.nortevio.base.base.BaseActivity;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.fragment.HistoryFocusFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class HistoryFocusActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_focus);
        // Skipped on recreation, so a restored instance does not get a second copy of the
        // fragment.
        if (savedInstanceState == null) {
            pushFragment(new HistoryFocusFragment());
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        // Calls super first, so the title and icon set below take effect after the base setup.
        super.onInitToolBar(toolbar);
        setTitle("今天你要看什么");
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This override and those below only bracket the super call with the agent's hooks,
        // keeping the order begin, super, end.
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
