/*
 * Screen that loads a paged list of SecretaryResponseInfo records for the logged-in user's
 * username, twenty per page, into a RecyclerView inside a pull-to-refresh and load-more layout.
 * The first load, pull-to-refresh and the error view's retry button all request page 1 through
 * queryData(true), while load-more calls queryData(false) for the current pageNo. queryData drops
 * any earlier request and hands the result, on the main thread, to showContent or showError. Those
 * two end the layout's animation, switch the progress widget among content, empty and error, and
 * move pageNo forward. The lifecycle overrides wrap the super calls with tracing hooks.
 */
package com.dx168.efsmobile.me;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.SecretaryResponseInfo;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.adapter.SecretaryResponseAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.belromex.library.provider.ApiFactory;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class SecretResponseActivity extends BaseActivity {
    @BindView(R.id.progress_widget)
    ProgressWidget progressWidget;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rc_list)
    RecyclerView rcList;

    private Unbinder bind;
    private SecretaryResponseAdapter adapter;
    /**
     * Page to request next; it starts at 1, is reset to 1 before every full reload, and only moves
     * forward after a page comes back with items.
     */
    private int pageNo = 1;
    private static final int LIMIT = 20;
    /**
     * Holds the request in flight so that a newer query or onDestroy can cancel it.
     */
    private Subscription subscribe;

    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secretaryresponse);
        // Binding has to happen before initView, which reads the bound views right away.
        bind = ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.white));
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        setTitle("董秘回复");
        toolbar.setNavigationIcon(R.drawable.ic_web_back);
    }

    private void initView() {
        initRecyclerView();
        initProgressWidget();
        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The 500 ms delay is posted on the list view. The boolean tells the result
                // handlers whether to close the load-more footer or the refresh header.
                rcList.postDelayed(() -> queryData(false), 500);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                refreshLayout.setNoMoreData(false);
                rcList.postDelayed(() -> queryData(true), 500);
            }
        });
    }

    private void initRecyclerView() {
        // The adapter starts empty and must exist before the first query. showContent reads
        // adapter.getItemCount() to choose between the empty and content views.
        adapter = new SecretaryResponseAdapter(null);
        rcList.setAdapter(adapter);
    }

    private void initProgressWidget() {
        // This is the first load. pageNo is already 1 and no refresh animation is running, so
        // finishRefresh does nothing for it.
        queryData(true);
        progressWidget.setOnErrorViewClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                progressWidget.showProgress();
                pageNo = 1;
                queryData(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, R.id.tv_refresh);
    }

    private void queryData(boolean isRefresh) {
        // A callback posted from the list could still fire after the activity is gone, so this
        // returns without starting a request.
        if (isDestroyed()) return;
        // Cancelling first means only the latest request's result reaches the UI. A refresh
        // started during a load-more drops the load-more result.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        // The network call runs on the io scheduler and the result is handled on the main thread.
        // A failed result shows its msg, or the fixed text when msg is empty. A thrown error
        // always shows the fixed text.
        subscribe = ApiFactory.getInfoArticleApi().getSecretcryResponse(UserHelper.getInstance(SecretResponseActivity.this).getUserInfo().getUsername(), pageNo, LIMIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        showContent(isRefresh, result.data);
                    } else {
                        showError(isRefresh, TextUtils.isEmpty(result.msg) ? "网络错误，请稍候再试" : result.msg);
                    }
                }, e -> {
                    showError(isRefresh, "网络错误，请稍候再试");
                });
    }

    /**
     * The error view is shown even when the list already holds earlier pages.
     */
    private void showError(boolean isRefresh, String errorText) {
        if (isRefresh) {
            finishRefresh();
        } else {
            finishLoadmore(false);
        }
        progressWidget.setErrorText(errorText, R.id.tv_progress_error_text);
        progressWidget.showError();
    }

    /**
     * Empty or null data on a load-more marks the end of the list. When the adapter holds no items
     * at all, the empty view is shown instead of content.
     */
    private void showContent(boolean isRefresh, List<SecretaryResponseInfo> infos) {
        if (infos == null || infos.isEmpty()) {
            if (isRefresh) {
                finishRefresh();
            } else {
                finishLoadmore(true);
            }
            if (adapter.getItemCount() == 0) {
                progressWidget.showEmpty();
                adapter.clearData();
            } else {
                progressWidget.showContent();
            }
        } else {
            progressWidget.showContent();
            if (isRefresh) {
                finishRefresh();
                adapter.setNewData(infos);
                // next load-more request continues with the following page
                pageNo++;
            } else {
                // A short page ends paging. For example, 12 items on page 3 shows the no-more-data
                // footer and pageNo stays 3. A full page of 20 moves pageNo to 4.
                if (infos.size() < LIMIT) {
                    finishLoadmore(true);
                } else {
                    finishLoadmore(false);
                    pageNo++;
                }
                adapter.addData(infos);
            }
        }
    }

    /**
     * The null check covers calls after unbind has cleared the views. The isRefreshing check ends
     * the header only when it is actually running.
     */
    private void finishRefresh() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.finishRefresh();
        }
    }

    /**
     * This only acts while the footer is loading. noMoreData=true stops further load-more triggers
     * until onRefresh clears the flag.
     */
    private void finishLoadmore(boolean noMoreData) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isLoading()) {
            if (noMoreData) {
                swipeRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                swipeRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the view fields to null, which is why the finish helpers check
        // swipeRefreshLayout for null.
        bind.unbind();
        // Unsubscribing stops a pending response from touching views that are already unbound.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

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
