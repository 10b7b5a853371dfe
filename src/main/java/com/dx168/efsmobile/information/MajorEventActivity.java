/*
 * Shows a pageable list of major-event articles with pull-to-refresh and load-more. The first
 * screen and each gesture go through requestData, which cancels the previous request, builds a
 * cursor from the last loaded item, fetches on the IO scheduler and hands the list to showContent
 * on the main thread. showContent picks the empty or content state and finishes the matching
 * refresh indicator, while the single subscribe field lets onDestroy cancel a pending call.
 */
package com.dx168.efsmobile.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.CommonResult;
import com.nortevio.data.information.InformationCommonBean;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.adapter.MajorEventListAdapter;
import com.dx168.efsmobile.utils.Server;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belromex.library.provider.ApiFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class MajorEventActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private ProgressWidget progressWidget;
    private MajorEventListAdapter listAdapter;

    /**
     * Holds only the most recent request; requestData replaces it and onDestroy cancels it.
     */
    private Subscription subscribe;

    public static void startMajorEventPage(Context context) {
        context.startActivity(new Intent(context, MajorEventActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_major_event);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        progressWidget = (ProgressWidget) findViewById(R.id.progress_widget);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rc_list);
        listAdapter = new MajorEventListAdapter(this);
        recyclerView.setAdapter(listAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.line_major_event));
        recyclerView.addItemDecoration(decoration);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh clears the no-more-data flag left by an earlier empty load-more page,
                // so loading more works again after a refresh.
                refreshLayout.setNoMoreData(false);
                requestData(true);
            }
        });

        requestData(true);

        SensorsAnalyticsData.track(this, "zx_break_page");
    }

    private void requestData(final boolean isRefresh) {
        // Cancels any request still in flight so a late response from an older refresh or page
        // cannot overwrite the newer result.
        unSubscribed();
        Long time = null;
        Integer topFlag = null;
        // A refresh, or a load-more on an empty list, sends null cursor values to fetch the first
        // page. Otherwise the last item is the cursor: for topFlag 1 its topTime is sent, else its
        // showTime, e.g. a last item with topFlag 0 and showTime 1700 gives getArticleMore(0,
        // serverId, 1700).
        if (!isRefresh && listAdapter.hasData()) {
            InformationCommonBean data = listAdapter.getData(listAdapter.getItemCount() - 1);
            topFlag = data.topFlag;
            time = topFlag == 1 ? data.topTime : data.showTime;
        }
        subscribe = ApiFactory.getInfoApi().getArticleMore(topFlag, Server.VARIANT.serverId, time)
                .map(new Func1<CommonResult<List<InformationCommonBean>>, List<InformationCommonBean>>() {
                    @Override
                    public List<InformationCommonBean> call(CommonResult<List<InformationCommonBean>> result) {
                        // A missing data field becomes an empty list, so on success showContent
                        // always receives a non-null list; null reaches it only from the error
                        // handler.
                        if (result.data == null) {
                            return new ArrayList<>();
                        }
                        return result.data;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<InformationCommonBean>>() {
                    @Override
                    public void call(List<InformationCommonBean> result) {
                        showContent(isRefresh, result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request is reported as null, which showContent treats the same
                        // as an empty page.
                        showContent(isRefresh, null);
                    }
                });
    }

    private void showContent(boolean isRefresh, List<InformationCommonBean> result) {
        // A refresh replaces the list and shows the empty state when nothing came back; a
        // load-more appends, and an empty or failed page ends paging with the no-more-data footer
        // until the next refresh.
        if (isRefresh) {
            if (result == null || result.isEmpty()) {
                progressWidget.showEmpty();
                refreshLayout.finishRefresh(false);
            } else {
                progressWidget.showContent();
                refreshLayout.finishRefresh(true);
            }
            listAdapter.setItems(result, true);
        } else {
            if (result == null || result.isEmpty()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore(true);
                progressWidget.showContent();
            }
            listAdapter.addItems(result, true, true);
        }
    }

    private void unSubscribed() {
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a response that arrives after the page is gone from touching its
        // views.
        unSubscribed();
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        setTitle("大事件");
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
    }
}
