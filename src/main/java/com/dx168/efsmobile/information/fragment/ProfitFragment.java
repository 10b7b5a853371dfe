/*
 * Shows a ranked, paged list of items fetched from the info API's researchReportStraddle call, 20
 * per page, for the time span picked in a radio-button tab bar. Tab changes, pull-to-refresh, the
 * error view's retry button and a bus refresh event all reload from page 1, while load-more
 * appends the next page. The single disposable field makes a new request cancel the previous one.
 * updateLoadingState resolves the progress widget on the first load, or else closes the refresh or
 * load-more gesture that started the request.
 */
package com.dx168.efsmobile.information.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.NewsInfoBean;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.HomeEvent;
import com.dx168.efsmobile.information.ReportDetailActivity;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.squareup.otto.Subscribe;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

@SuppressWarnings("Duplicates")
@NBSInstrumented
public class ProfitFragment extends BaseFragment {

    public NBSTraceUnit _nbs_trace;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ProgressWidget progressWidget;
    /**
     * Next page to request: reset to 1 on every refresh and advanced only after a page comes back
     * non-empty.
     */
    private int pageNo = 1;
    /**
     * Holds the in-flight request so it can be disposed before the next request and in
     * onDestroyView, keeping a stale response from touching the list.
     */
    private Disposable disposable;
    private BaseRecyclerViewAdapter<NewsInfoBean> viewAdapter;
    /**
     * Tag of the checked tab, sent as the API's third argument and used to pick analytics event
     * names; "1" until a tab is changed.
     */
    private String timeZone = "1";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.information.fragment.ProfitFragment", container);
        // Registered here and unregistered in onDestroyView, so each created view has exactly one
        // registration.
        BusProvider.getInstance().register(this);
        View view = inflater.inflate(R.layout.fragment_profit, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.information.fragment.ProfitFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = ((RecyclerView) view.findViewById(R.id.recycler));

        ((RadioGroup) view.findViewById(R.id.tab_info)).setOnCheckedChangeListener((group, checkedId) -> {
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            // Each tab button must carry a non-null String tag, because it is cast to String here
            // and then switched on.
            timeZone = (String) group.findViewById(checkedId).getTag();
            requestData(true);
            switch (timeZone){
                case "1":
                    SensorsAnalyticsData.track(activity,"news_report_profit1_tab");
                    break;
                case "7":
                    SensorsAnalyticsData.track(activity,"news_report_profit7_tab");
                    break;
                case "30":
                    SensorsAnalyticsData.track(activity,"news_report_profit30_tab");
                    break;
            }
        });

        viewAdapter = new BaseRecyclerViewAdapter<NewsInfoBean>(R.layout.item_profit) {
            @Override
            protected void convert(BaseViewHolder holder, NewsInfoBean item) {
                // The row's layout position, not any field of the item, decides its rank badge and
                // styling.
                int position = holder.getLayoutPosition();
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvPercentage = holder.getView(R.id.tv_percentage);
                TextView tvPriceNewName = holder.getView(R.id.tv_price_new_name);
                TextView tvPriceNew = holder.getView(R.id.tv_price_new);
                TextView tvPriceTargetName = holder.getView(R.id.tv_price_target_name);
                TextView tvPriceTarget = holder.getView(R.id.tv_price_target);
                TextView tvContent = holder.getView(R.id.tv_content);
                TextView tvTop = holder.getView(R.id.tv_top);
                LinearLayout llTop = holder.getView(R.id.ll_top);
                View view = holder.getView(R.id.view);
                View ViewShadow = holder.getView(R.id.view_shadow);
                // straddle must parse as a double or this throws; only positive values get a plus
                // sign, so "12.5" shows "+12.5%", "-3" shows "-3%" and "0" shows "0%".
                holder.setText(R.id.tv_percentage, (Double.parseDouble(item.straddle) > 0 ? "+" : "") + item.straddle + "%");
                holder.setText(R.id.tv_content, item.title);

                // The first three rows get the top styling, and the selected state lets the text
                // views' selectors switch their colors.
                boolean select = position < 3;
                tvContent.setSelected(select);
                tvPriceNewName.setSelected(select);
                tvPriceTargetName.setSelected(select);
                tvName.setSelected(select);
                tvPriceNew.setSelected(select);
                tvPriceTarget.setSelected(select);

                // INVISIBLE rather than GONE keeps the row height the same whether or not the
                // price group is shown.
                if (TextUtils.isEmpty(item.symbol)) {
                    holder.getView(R.id.group).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.group).setVisibility(View.VISIBLE);
                    // A null close or target price shows "--" instead of the text "null".
                    tvPriceNew.setText(item.close == null ? "--" : String.valueOf(item.close));
                    tvPriceTarget.setText(item.tarPrice == null ? "--" : String.valueOf(item.tarPrice));
                }
                // Converts dp to pixels: at density 3, 10dp becomes 30px and 6.5dp becomes 19px,
                // because the int cast drops the .5.
                float density = llTop.getContext().getResources().getDisplayMetrics().density;
                if (select){
                    ((ImageView)holder.getView(R.id.iv_bg)).setBackgroundResource(R.drawable.item_profit_type1);
                    llTop.setBackgroundResource(R.drawable.item_profit_top_type1);
                    llTop.setPadding(0, (int) (density * 10), 0, 0);

                    // Positions 0 to 2 read "TOP1" to "TOP3".
                    tvTop.setText("TOP" + (position+1));
                    tvTop.setTextColor(0xffed4949);
                    tvPercentage.setTextColor(0xffffffff);
                    llTop.setVisibility(View.VISIBLE);
                    view.setVisibility(View.GONE);
                    ViewShadow.setBackgroundResource(R.drawable.bg_shadow_space);
                }else {
                    Context context = holder.itemView.getContext();
                    ((ImageView) holder.getView(R.id.iv_bg)).setBackgroundResource(R.drawable.item_profit_type2);
                    tvPercentage.setTextColor(ContextCompat.getColor(context, R.color.text_home_quote_up_color));
                    tvTop.setTextColor(ContextCompat.getColor(tvTop.getContext(), R.color.text_ranking_color));
                    ViewShadow.setBackgroundResource(R.drawable.bg_shadow_space2);

                    // Positions 3 to 19 show the plain numbers 4 to 20; from position 20 on, which
                    // is where the second 20-item page starts, the rank badge is hidden.
                    if (position<20) {
                        llTop.setPadding(0, (int) (density * 6.5), 0, 0);
                        view.setVisibility(View.VISIBLE);
                        llTop.setBackgroundResource(R.drawable.item_profit_top_type2);
                        llTop.setVisibility(View.VISIBLE);
                        tvTop.setText(String.valueOf(position + 1));
                    }else {
                        view.setVisibility(View.GONE);
                        llTop.setVisibility(View.GONE);
                    }
                }
            }
        };
        recyclerView.setAdapter(viewAdapter);
        viewAdapter.setOnItemClickListener((adapter, view1, position) -> ReportDetailActivity.startReportDetail(view1.getContext(), adapter.getItem(position).id));
        // Records an article-click event for the current tab, then opens the detail screen with
        // the clicked item's id.
        viewAdapter.setOnItemClickListener((adapter, view12, position) -> {
            switch (timeZone){
                case "1":
                    SensorsAnalyticsData.track(activity,"news_report_profit1_artzone");
                    break;
                case "7":
                    SensorsAnalyticsData.track(activity,"news_report_profit7_artzone");
                    break;
                case "30":
                    SensorsAnalyticsData.track(activity,"news_report_profit30_artzone");
                    break;
            }
            ReportDetailActivity.startReportDetail(view12.getContext(), adapter.getItem(position).id);
        });

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        progressWidget = ((ProgressWidget) view.findViewById(R.id.progress_widget));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the no-more-data flag so load-more works again after a reload that
                // earlier hit the end.
                refreshlayout.setNoMoreData(false);
                requestData(true);
            }
        });

        progressWidget.setOnErrorViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Showing progress first sends the retry's result through the progress-widget
                // branch of updateLoadingState.
                progressWidget.showProgress();
                requestData(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, R.id.tv_refresh);

        // The first load starts with the progress widget up, so its outcome resolves as content,
        // empty or error.
        progressWidget.showProgress();
        requestData(true);


    }

    @Subscribe
    public void needRefresh(HomeEvent.NeedRefreshHomeEvent event) {
        // Reloads page 1 of the current tab.
        requestData(true);
    }

    /**
     * A refresh resets paging and replaces the list, while a load-more appends the page at pageNo;
     * any earlier request is cancelled first.
     */
    private void requestData(final boolean refresh) {
        if (refresh) {
            pageNo = 1;
            refreshLayout.setNoMoreData(false);
        }

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Asks for 20 items per page; results are handled on the main thread because they touch
        // views.
        disposable = ApiFactory.getInfoApi().researchReportStraddle(20, pageNo, timeZone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null list counts the same as an empty one.
                    boolean isEmpty = result.data == null || result.data.isEmpty();
                    updateLoadingState(refresh, true, isEmpty);
                    if (refresh) {
                        viewAdapter.setDatas(result.data);
                        // After replacing the list, scrolling back to the top shows the new rank 1
                        // instead of keeping the old scroll offset.
                        recyclerView.scrollToPosition(0);
                    } else {
                        viewAdapter.refreshMore(result.data);
                    }
                    // Because pageNo does not advance after an empty page, a later load-more asks
                    // for that same page again.
                    if (!isEmpty) {
                        pageNo++;
                    }
                }, throwable -> {
                    // A failure is never treated as empty, so it shows the error view only when
                    // progress is displayed, and otherwise just closes the gesture as failed.
                    updateLoadingState(refresh, false, false);
                });
    }

    /**
     * Decides how a finished request ends the loading UI. While the progress widget is displayed
     * it takes priority: a failure shows error, an empty result shows empty, and anything else
     * shows content. Otherwise a load-more returning empty ends with no more data; a failed
     * refresh calls finishRefresh(false) and still shows content, because isEmpty is false on
     * failure.
     */
    private void updateLoadingState(boolean refresh, boolean result, boolean isEmpty) {
        if (progressWidget.isProgressDisplayed()) {
            if (!result) {
                progressWidget.showError();
                return;
            }
            if (isEmpty) {
                progressWidget.showEmpty();
                return;
            }
            progressWidget.showContent();
        } else {
            if (!refresh) {
                if (isEmpty) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore(result);
                }
            } else {
                // A successful but empty refresh swaps the list area for the empty view.
                refreshLayout.finishRefresh(result);
                if (isEmpty) {
                    progressWidget.showEmpty();
                } else {
                    progressWidget.showContent();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
        // Disposing here stops a late response from updating views that no longer exist.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override brackets the super call with the monitoring hooks: the begin
        // call runs before super and the end call after it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.information.fragment.ProfitFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.information.fragment.ProfitFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.information.fragment.ProfitFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.information.fragment.ProfitFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Passes the visibility change to the monitoring session before the base fragment handles
        // it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
