/*
 * Lists every ScopePublishServerType value so the user can choose who an essay is published to,
 * and returns the choice to the calling activity. The current choice arrives in the TYPE extra,
 * defaults to ALL, and is highlighted when the list is filled. Tapping a row puts that value under
 * the result extra with RESULT_OK and finishes at once. Lifecycle overrides wrap the base calls
 * with tracing hooks. The activity registers with the event bus on create and unregisters on
 * destroy.
 */
package com.dx168.efsmobile.me.essays;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.data.ScopePublishServerType;
import com.nortevio.tools.BusProvider;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.adapter.RecyclerViewDivider;
import com.dx168.efsmobile.quote.adapter.ScopePublishAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;

@NBSInstrumented
public class ScopePublishEssaysActivity extends BaseActivity {
    public static final String TYPE = "type";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.rv_qh_list)
    RecyclerView qhListView;
    ScopePublishAdapter adapter;
    /**
     * Holds the enum values in declaration order, so a row position maps directly to the value
     * returned on click.
     */
    private ArrayList<ScopePublishServerType> mSelfList = new ArrayList<>();
    /**
     * Used only to choose the highlighted row. It stays ALL when the intent has no TYPE extra.
     */
    ScopePublishServerType scopePublishServerType = ScopePublishServerType.ALL; //设置默认值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that it covers the whole creation, and
        // activityCreateEndIns closes it as the last step.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scope_publish);
        setStatusBarColor(Color.WHITE,false);
        ButterKnife.bind(this);
        BusProvider.getInstance().register(this);
        setTitle("选中发表范围");
        // initViews must run before loadData, which uses the adapter. The TYPE extra must also be
        // read before loadData compares values against it.
        initViews();
        if (getIntent().getSerializableExtra(TYPE) != null) {
            scopePublishServerType = (ScopePublishServerType) getIntent().getSerializableExtra(TYPE);
        }
        loadData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(ScopePublishEssaysActivity.this);
        qhListView.addItemDecoration(new RecyclerViewDivider(this, 0, 1, getResources().getColor(R.color.common_divider_line)));
        qhListView.setLayoutManager(layoutManager);
        adapter = new ScopePublishAdapter(this);
        qhListView.setAdapter(adapter);
        adapter.setOnActionClickListener(new ScopePublishAdapter.OnActionClickListener() {
            @Override
            public void onClick(int position) {
                // The highlight changes even though the screen closes immediately. The caller gets
                // the value at the same position in mSelfList.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("result", mSelfList.get(position));
                setResult(Activity.RESULT_OK, intent);
                ScopePublishEssaysActivity.this.finish();
            }
        });
    }

    private void loadData() {
        // Each value is appended and compared with the current choice. For example, if the choice
        // is the third constant, row 2 is selected. If nothing matches, no selection is set here.
        for (int i = 0; i < ScopePublishServerType.values().length; i++) {
            mSelfList.add(ScopePublishServerType.values()[i]);
            if (ScopePublishServerType.values()[i] == scopePublishServerType) {
                adapter.setSelectedPosition(i);
            }
        }
        adapter.refreshData(mSelfList);
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate, so the bus stops referring to this activity once it
        // is destroyed.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    // 以下为埋点所写
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
