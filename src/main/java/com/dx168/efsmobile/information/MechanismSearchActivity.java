/*
 * Lets the user search institution names and keeps a short history of picked results. Typing only
 * switches views: a non-empty query shows the result list and progress widget and hides the
 * history panel, while an empty query brings the stored history back. The network search runs only
 * when the search button is tapped. Both lists share one item-click handler, which tells them
 * apart by whether the progress widget is shown, opens the chosen name, and appends search picks
 * to a newline-separated preference string under "new_history" that showHistory reads back and
 * trims to the newest six entries.
 */
package com.dx168.efsmobile.information;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.tools.SharedPreferenceUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 机构搜索
 */
@NBSInstrumented
public class MechanismSearchActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    /**
     * Lists the stored history entries; its rows hide the iv_next arrow so they look different
     * from search results.
     */
    private BaseRecyclerViewAdapter<String> historyAdapter;
    /**
     * Lists the names returned by the last search.
     */
    private BaseRecyclerViewAdapter<String> viewAdapter;
    /**
     * History panel, hidden when there is no stored history or while a query is typed.
     */
    private LinearLayout layout;
    private ImageView ivClear;
    private EditText editText;
    /**
     * Holds the result list; its visibility also decides which adapter the shared click handler
     * reads from.
     */
    private ProgressWidget progressWidget;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing brackets super.onCreate, the layout and initView, and is closed only after all
        // of them.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mechanism_search);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        layout = findViewById(R.id.layout);
        ivClear = findViewById(R.id.iv_clear);
        RecyclerView recycler = findViewById(R.id.recycler);
        viewAdapter = new BaseRecyclerViewAdapter<String>(R.layout.item_mechanism_search) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                holder.setText(R.id.tv_name, item);
            }
        };
        historyAdapter = new BaseRecyclerViewAdapter<String>(R.layout.item_mechanism_search) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                holder.setText(R.id.tv_name, item);
                holder.getView(R.id.iv_next).setVisibility(View.GONE);
            }
        };
        RecyclerView historyRecycler = findViewById(R.id.recycler_history);
        historyRecycler.setAdapter(historyAdapter);
        recycler.setAdapter(viewAdapter);
        // One handler serves both lists, so the position is looked up in the search results while
        // the progress widget is shown and in the history otherwise; this relies on the text
        // watcher showing the widget only while a query is typed.
        BaseRecyclerViewAdapter.OnItemClickListener onItemClickListener =
                (adapter, view, position) -> {
            if (progressWidget.isShown()) {
                MechanismActivity.startMechanism(view.getContext(), viewAdapter.getItem(position));
                // The pick is appended after a newline; for example, stored "A" becomes "A\nB"
                // when B is picked, and an empty store gets no leading newline.
                String history = SharedPreferenceUtil.getString(view.getContext(), "new_history", "");
                if(!history.isEmpty()){
                    history = history.concat("\n");
                }
                String concat = viewAdapter.getItem(position);
                // This is a substring test on the whole stored string, so a name that already
                // appears anywhere in it is not stored again.
                if(!history.contains(concat)){
                    SharedPreferenceUtil.saveString(view.getContext(), "new_history", history.concat(concat));
                }
            } else {
                MechanismActivity.startMechanism(view.getContext(), historyAdapter.getItem(position));
            }
        };

        viewAdapter.setOnItemClickListener(onItemClickListener);
        historyAdapter.setOnItemClickListener(onItemClickListener);
        editText = findViewById(R.id.edit);

        View.OnClickListener onClickListener = v -> {
            switch (v.getId()) {
                case R.id.tv_search:
                    hideSoftKeyboard();
                    // The only place a search is started; typing alone never queries.
                    requestData();
                    break;
                case R.id.tv_clear:
                    layout.setVisibility(View.GONE);
                    // Empties both the shown list and the stored string, so the next showHistory
                    // keeps the panel hidden.
                    historyAdapter.setDatas(new ArrayList<>());
                    SharedPreferenceUtil.saveString(this, "new_history", "");
                    break;
                case R.id.iv_clear:
                    // Setting empty text fires afterTextChanged, which restores the history view.
                    editText.setText("");
                    break;
            }
        };
        findViewById(R.id.tv_search).setOnClickListener(onClickListener);
        findViewById(R.id.tv_clear).setOnClickListener(onClickListener);
        ivClear.setOnClickListener(onClickListener);
        // Must be assigned before showHistory, which calls setVisibility on it when history
        // exists, and before the shared click handler can run.
        progressWidget = findViewById(R.id.progress_widget);
        // Starts in the content state; showHistory then hides it if there is stored history.
        progressWidget.showContent();
        showHistory();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field restores the history and drops old results, so later clicks go to
                // the history adapter.
                if (TextUtils.isEmpty(s)) {
                    showHistory();
                    ivClear.setVisibility(View.GONE);
                    viewAdapter.setDatas(new ArrayList<>());
                    progressWidget.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                    // Showing the widget here is what routes later clicks to the search results.
                    progressWidget.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showHistory() {
        String history = SharedPreferenceUtil.getString(this, "new_history", "");
        // With nothing stored, the panel is hidden and the progress widget is left as it is.
        if (history.isEmpty()) {
            layout.setVisibility(View.GONE);
        } else {
            progressWidget.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            // split drops trailing empty strings, so a trailing newline adds no blank row.
            String[] split = history.split("\n");
            if(split.length > 6){
                // keep only the latest 6 entries
                int products = 6;
                String [] startlist = new String[products];
                // For 8 entries this copies indices 2 to 7 into startlist; the shorter list is
                // then written back, so storage holds six entries from now on.
                System.arraycopy(split, split.length - products, startlist, 0, products);
                historyAdapter.setDatas(Arrays.asList(startlist));
                SharedPreferenceUtil.saveString(this, "new_history", TextUtils.join("\n", startlist));
            }else{
                historyAdapter.setDatas(Arrays.asList(split));
            }
        }
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        setTitle("搜索机构名称");
        // White status bar and toolbar, so the title is recoloured to stay readable.
        setStatusBarColor(Color.WHITE, false);
        TextView titleTv = toolbar.findViewById(R.id.common_toolbar_title);
        titleTv.setTextColor(ContextCompat.getColor(this, R.color.home_funcs_text));
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
    }

    /**
     * Holds the latest search subscription so onDestroy can cancel it.
     */
    private Disposable disposable;

    private void requestData() {
        String query = editText.getText().toString();
        // An empty query sends nothing and leaves the current views unchanged.
        if (TextUtils.isEmpty(query)) return;
        // The request runs on the io scheduler and the result is delivered on the main thread,
        // where the views are touched.
        disposable = ApiFactory.getInfoApi().researchReportSearch(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(datas -> {
                    // A null list counts as empty and shows the empty state; the adapter still
                    // receives the value as it came.
                    boolean isEmpty = datas.data == null || datas.data.isEmpty();
                    viewAdapter.setDatas(datas.data);
                    if (isEmpty) {
                        progressWidget.showEmpty();
                    } else {
                        progressWidget.showContent();
                    }
                }, (Throwable throwable) -> progressWidget.showEmpty());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a late response from updating views after the activity is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is recorded before normal handling, whose result is returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onRestart() {
        // Each lifecycle hook below brackets or precedes the super call with tracing calls and
        // adds no other behaviour.
        NBSAppInstrumentation.activityRestartBeginIns( this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns( this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
