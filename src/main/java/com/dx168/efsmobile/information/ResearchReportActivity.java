/*
 * Hosts a ResearchReportFragment that opens on the tab index given in the launch Intent.
 * startResearchReport stores the index, and initView reads it back, using 0 when it is absent.
 * initView adds the fragment under the tag "frag" unless the fragment manager already holds one,
 * so the screen is not stacked twice after recreation. onInitToolBar styles a white toolbar with a
 * fixed title. The remaining overrides only wrap the superclass lifecycle calls with NBS tracing
 * hooks.
 */
package com.dx168.efsmobile.information;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.widget.TextView;

import com.nortevio.base.base.BaseActivity;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.fragment.ResearchReportFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class ResearchReportActivity extends BaseActivity {

    /**
     * Extra key written by startResearchReport and read by initView.
     */
    private static final String SELECT_INDEX = "selectIndex";
    public NBSTraceUnit _nbs_trace;


    public static void startResearchReport(Context mContext, @IntRange(from = 0, to = 2) int selectIndex) {
        Intent intent = new Intent(mContext, ResearchReportActivity.class)
                .putExtra(SELECT_INDEX, selectIndex);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_research_report);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        // A missing extra yields 0, the first tab.
        int selectIndex = getIntent().getIntExtra(SELECT_INDEX, 0);
        // After recreation (for example, rotation) the fragment manager restores the fragment with
        // this tag. Returning here avoids adding a duplicate on top of it, and in that case the
        // index from the Intent is not reapplied.
        if (getSupportFragmentManager().findFragmentByTag("frag") != null) {
            return;
        }
        // The fragment goes into the R.id.layout container under the tag that the check above
        // looks up.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.layout, ResearchReportFragment.newInstance(selectIndex), "frag")
                .commit();
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        setTitle("研报掘金");
        setStatusBarColor(Color.WHITE, false);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.common_toolbar_title);
        // Dark title text, because the toolbar and status bar are set to white.
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.home_funcs_text));
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Traces the key press and then keeps the default key handling.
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
        // Reports the start to the state monitor before the superclass runs; onStop reports the
        // matching stop.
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
