/*
 * Lets the user reorder the main-chart and sub-chart K-line indicator lists by dragging, and open
 * a parameter popup for an indicator. onCreate reads the market and contract code from the intent,
 * then initView binds the views before initData builds the two drag lists, registers the settings
 * adapters by key and shows the current adjustment label. Both lists report row clicks to this
 * activity, which either posts an event to open the indicator description or shows the matching
 * settings adapter in a popup. On every pause the current order of both lists is saved to
 * preferences and a refresh event is posted.
 */
package com.nortevio.chart.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.adapter.BiasIndexSettingAdapter;
import com.nortevio.chart.adapter.BollIndexSettingAdapter;
import com.nortevio.chart.adapter.CciIndexSettingAdapter;
import com.nortevio.chart.adapter.DragSortAdapter;
import com.nortevio.chart.adapter.EneIndexSettingAdapter;
import com.nortevio.chart.adapter.FqIndexSettingAdapter;
import com.nortevio.chart.adapter.IndexSettingBaseAdapter;
import com.nortevio.chart.adapter.KDJIndexSettingAdapter;
import com.nortevio.chart.adapter.MaIndexSettingAdapter;
import com.nortevio.chart.adapter.MacdIndexSettingAdapter;
import com.nortevio.chart.adapter.ObvIndexSettingAdapter;
import com.nortevio.chart.adapter.RsiIndexSettingAdapter;
import com.nortevio.chart.adapter.VolumeIndexSettingAdapter;
import com.nortevio.chart.adapter.WrIndexSettingAdapter;
import com.nortevio.chart.config.ChartConstants;
import com.nortevio.chart.index.IndexConfig;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.util.PreferencesUtil;
import com.nortevio.chart.widget.popup.IndexSettingPopup;
import com.nortevio.data.event.AppEvent;
import com.nortevio.tools.BusProvider;
import com.mobeta.android.dslv.DragSortListView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class DragSortActivity extends BaseActivity implements DragSortAdapter.ConfigClickListener{

    private DragSortListView lvSortMain;
    private DragSortListView lvSortSub;
    private AppCompatTextView tvFqType;
    private ScrollView scrollView;
    private DragSortAdapter mainAdapter;
    private DragSortAdapter subAdapter;

    /**
     * Keyed by the same strings the list rows pass to onConfigClick, and filled once in
     * initSettingAdapter.
     */
    public Map<String, IndexSettingBaseAdapter> mBaseindexSettingAdapters = new HashMap<>();    // 所有可以设置参数的adapter列表

    /**
     * Both come from intent extras, so they are null when the extras are absent; they are only
     * passed on in the description-jump event.
     */
    private String market = null;
    private String contractCode = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drag_sort);
        Intent intent = getIntent();
        this.market = intent.getStringExtra("CONTRACT_MARKET");
        this.contractCode = intent.getStringExtra("CONTRACT_CODE");
        // initView must run first, because initData attaches a click listener to tvFqType and
        // hands the bound list views to setupSortList.
        initView();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView(){
        scrollView = ((ScrollView) findViewById(R.id.scrollView));
        lvSortMain = ((DragSortListView) findViewById(R.id.lv_sort_main));
        lvSortSub = ((DragSortListView) findViewById(R.id.lv_sort_sub));
        tvFqType = ((AppCompatTextView) findViewById(R.id.tv_fq_type));
    }

    private void initData(){
        TextView tvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        DataHelper.setText(tvToolbarTitle, "参数设置");

        View ivToolbarBack = findViewById(R.id.iv_toolbar_back);
        ViewUtils.setOnClickListener(ivToolbarBack, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ViewUtils.setOnClickListener(tvFqType, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfigClick("复权");
            }
        });

        // 主图指标
        List<String> mainIndexList = IndexFactory.getMainKlineIndex(this);
        // Entries in NOT_SHOW_ARR are removed from the main list only; the sub list is shown as
        // IndexFactory returns it.
        mainIndexList.removeAll(ChartConstants.NOT_SHOW_ARR);
        // The adapter references are kept so that onPause can read the reordered lists.
        mainAdapter = setupSortList(lvSortMain, mainIndexList, "主图指标");
        // 副图指标
        List<String> subIndexList = IndexFactory.getSubKlineIndex(this);
        subAdapter = setupSortList(lvSortSub, subIndexList, "副图指标");
        initSettingAdapter();
        updateFqType();
    }


    /**
     * Gives the list a fixed height covering every row, so it lays out at full size inside the
     * ScrollView. Only the first row is measured, so every row is assumed to have that height. For
     * example, 5 rows of 120 px with 2 px dividers give 2 * 4 + 120 * 5 = 608 px. The parent must
     * accept LinearLayout.LayoutParams.
     */
    private void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        View view = listAdapter.getView(0, null, listView);
        // A spec of 0 is UNSPECIFIED with size 0, so the row reports its natural height.
        view.measure(0, 0);
        int dividerHeight = listView.getDividerHeight();
        int height = view.getMeasuredHeight();
        int count = listAdapter.getCount();
        int totalHeight = dividerHeight * (count - 1) + height * count;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, totalHeight);
        listView.setLayoutParams(params);
    }

    private DragSortAdapter setupSortList(DragSortListView dragSortListView, List<String> indexList, String tag) {
        DragSortAdapter adapter = new DragSortAdapter(this, indexList, 0);
        adapter.setCheckableListener(this);

        dragSortListView.setDragEnabled(true);
        // Each list gets its own drop listener bound to its own adapter, so a drag reorders only
        // that list.
        dragSortListView.setDropListener(new IndexDropListener(adapter));
        dragSortListView.setAdapter(adapter);
        // Called after setAdapter, because setListViewHeight reads the adapter and leaves the
        // height unchanged when there is none.
        setListViewHeight(dragSortListView);
        return adapter;
    }

    private void initSettingAdapter(){
        FqIndexSettingAdapter fqIndexSettingAdapter = new FqIndexSettingAdapter(this);
        // Only this adapter gets a change listener, so the label under the lists refreshes when
        // the adjustment setting changes.
        fqIndexSettingAdapter.setOnIndexSettingChangedListener(indexSettingAdapter -> updateFqType());
        mBaseindexSettingAdapters.put("复权", fqIndexSettingAdapter);

        mBaseindexSettingAdapters.put("MA", new MaIndexSettingAdapter(this));
        mBaseindexSettingAdapters.put("BOLL", new BollIndexSettingAdapter(this));
        mBaseindexSettingAdapters.put("ENE", new EneIndexSettingAdapter(this));

        mBaseindexSettingAdapters.put("成交量", new VolumeIndexSettingAdapter(this));
        mBaseindexSettingAdapters.put("MACD", new MacdIndexSettingAdapter(this));
        mBaseindexSettingAdapters.put("KDJ", new KDJIndexSettingAdapter(this));
        mBaseindexSettingAdapters.put("RSI", new RsiIndexSettingAdapter(this));
        mBaseindexSettingAdapters.put("BIAS", new BiasIndexSettingAdapter(this));
        mBaseindexSettingAdapters.put("CCI", new CciIndexSettingAdapter(this));
        mBaseindexSettingAdapters.put("WR", new WrIndexSettingAdapter(this));
        mBaseindexSettingAdapters.put("OBV", new ObvIndexSettingAdapter(this));
    }

    private void updateFqType(){
        IndexConfig fqIndex = IndexFactory.getIndexConfig("复权");
        // The first value of this config picks the label: 0 shows the first text and any other
        // value shows the second.
        int index = fqIndex.getIndexValues()[0].value;
        DataHelper.setText(tvFqType, index == 0? "前复权" : "不复权");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Guards against a pause that comes before initData has built both adapters.
        if (mainAdapter == null || subAdapter == null) {
            return;
        }
        // getDragableList gives the order the user left. Saving happens on every pause, including
        // when the user leaves with the back arrow. The bus event then lets subscribers rebuild
        // their indicator containers from the saved order.
        PreferencesUtil.saveStringArray(DragSortActivity.this, "key_main_kline_index_list", mainAdapter.getDragableList());
        PreferencesUtil.saveStringArray(DragSortActivity.this, "key_sub_kline_index_list", subAdapter.getDragableList());
        BusProvider.getInstance().post(new AppEvent.RefreshKlineIndexContainerEvent());
    }

    @Override
    public void onConfigClick(String item) {
        // Items in NO_CONFIG_ARR have no parameters to edit, so this posts an event to open the
        // description page instead of showing a popup.
        if (ChartConstants.NO_CONFIG_ARR.contains(item)) {
            BusProvider.getInstance().post(new AppEvent.JumpIndexDesEvent(market, contractCode, item));
            return;
        }
        IndexSettingBaseAdapter adapter = mBaseindexSettingAdapters.get(item);
        // initView runs on the shared adapter each time, before the popup is built around it.
        adapter.initView();
        IndexSettingPopup popup = new IndexSettingPopup(this, adapter);
        Rect sweepRect = new Rect();
        scrollView.getWindowVisibleDisplayFrame(sweepRect);

        // The visible window height is passed to the popup. For example, a frame with top 60 and
        // bottom 1920 gives 1860. The toolbar view is passed as the anchor.
        int visibleLocation = sweepRect.bottom - sweepRect.top;
        popup.showAtLocation(findViewById(R.id.rl_toolbar), visibleLocation);
    }

    /**
     * Static, so it holds no reference to the activity, only to the adapter of the list it serves.
     */
    static class IndexDropListener implements DragSortListView.DropListener {
        private final DragSortAdapter adapter;

        IndexDropListener(DragSortAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void drop(int from, int to) {
            // A drop at the starting position leaves the list unchanged.
            if (adapter == null || from == to) {
                return;
            }

            // The item is removed first, so `to` is used as an index into the shortened list. For
            // example, [A, B, C, D] with from 0 and to 2 becomes [B, C, D] and then [B, C, A, D].
            String item = adapter.getItem(from);
            adapter.remove(from);
            adapter.insert(item, to);
        }
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the NBS agent before the default handling runs.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    public NBSTraceUnit _nbs_trace;


    /**
     * This and the next lifecycle overrides wrap the super call in NBS begin and end calls, so the
     * agent can time each stage.
     */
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
        // The agent is told about the stop before the framework's onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
