/*
 * Hosts the edit fragment for the custom list. Both the toolbar back arrow and the hardware back
 * key post a CustomEditEvent on the shared event bus instead of closing the screen directly. The
 * activity registers on the bus in onCreate and unregisters in onDestroy, so it is subscribed for
 * its whole life. Lifecycle and key callbacks also report to performance instrumentation.
 */
package com.dx168.efsmobile.quote.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.tools.BusProvider;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.quote.fragment.SelfEditFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public class EditCustomeSharesActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quote_fragment);
        setStatusBarColor(Color.WHITE, false);
        ButterKnife.bind(this);

        // Registration here is paired with unregister in onDestroy; dropping either side leaves
        // the bus unable to deliver or still holding a destroyed activity.
        BusProvider.getInstance().register(this);
        setTitle("自选编辑");

        // Pushed on every onCreate with no saved-state check, so a recreated activity also pushes
        // a new fragment.
        pushFragment(new SelfEditFragment());
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                BusProvider.getInstance().post(new Event.CustomEditEvent());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy, so the activity stays subscribed until the base
        // teardown has finished.
        BusProvider.getInstance().unregister(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        switch (keyCode) {
            // Returning false without calling super skips the default back handling that super
            // would start, so this key press does not close the screen by itself; it only posts
            // the event.
            case KeyEvent.KEYCODE_BACK:
                BusProvider.getInstance().post(new Event.CustomEditEvent());
                return false;

            default:
                return super.onKeyDown(keyCode, event);
        }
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
