/*
 * Shows a paged list of stock abnormal-movement alerts and reports the selected alert to a
 * QuoteListener. A load first fetches alert settings from StockAbnormal and copies the enabled
 * push types into the shared RequestBean filter. It then requests a page through the quote API on
 * an IO thread and handles the results on the main thread. A refresh resets the page counter and
 * replaces the list, while a load-more merges new rows, drops duplicates, sorts them, and may
 * chain further pages. The selected row index drives both row highlighting and which item
 * updateChart sends; the lifecycle overrides wrap their super calls in session tracing hooks.
 */
package com.dx168.efsmobile.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.chart.api.QuoteApiFactory;
import com.nortevio.chart.entity.AbnormalBean;
import com.nortevio.chart.entity.RequestBean;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.listener.LoadingListener;
import com.dx168.efsmobile.home.listener.QuoteListener;
import com.dx168.efsmobile.home.widget.StockAbnormal;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvelor.quote.Sysalarm;
import com.obnoria.quoteqas.util.AlarmViewHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 异动汇总列表界面
 */
@NBSInstrumented
public abstract class StockAbnormalListFragment extends BaseFragment implements LoadingListener.StartListener {

    public NBSTraceUnit _nbs_trace;

    /**
     * Shared request state: PageNum is the next page to fetch and RuleSubType holds the alert
     * types to filter on. Both loadData and requestData change it, so overlapping loads share one
     * page counter.
     */
    protected RequestBean bean = new RequestBean();
    /**
     * Read from the "index" argument, -1 when absent, and passed unchanged as the first argument
     * of every onHandle call.
     */
    protected int index = -1;

    protected BaseRecyclerViewAdapter<AbnormalBean> viewAdapter;
    protected SmartRefreshLayout refreshLayout;
    protected ProgressWidget progressWidget;
    private int selectIndex;
    /**
     * Non-final and protected so a subclass can swap the layout before onCreateView inflates it;
     * that layout must contain recycler, progress_widget and refresh_layout views.
     */
    protected int layout = R.layout.fragment_stock_abnormal_list;
    /**
     * Set after the first non-empty response so the first row is pushed to the listener only once
     * per fragment instance.
     */
    private boolean clicked;

    private QuoteListener<AbnormalBean> handleListener;

    /**
     * Returns this so the listener can be set in a chain when the fragment is built.
     */
    public StockAbnormalListFragment setHandleListener(QuoteListener<AbnormalBean> handleListener) {
        this.handleListener = handleListener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.home.StockAbnormalListFragment", container);
        View rootView = inflater.inflate(layout, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.home.StockAbnormalListFragment");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UserHelper.getInstance().getUserInfo();

        Bundle arguments = getArguments();
        if (arguments != null) {
            index = arguments.getInt("index", -1);
        }

        RecyclerView recyclerView = view.findViewById(R.id.recycler);

        // The highlight starts on the first row and is not reset by later refreshes.
        selectIndex = 0;
        viewAdapter = new BaseRecyclerViewAdapter<AbnormalBean>(R.layout.item_abnormal_person) {
            @Override
            protected void convert(BaseViewHolder holder, AbnormalBean item) {
                // Both colours are ARGB ints; the second has a zero alpha byte, so unselected rows
                // draw fully transparent.
                if (holder.getLayoutPosition() == selectIndex) {
                    holder.itemView.setBackgroundColor(0xFFF6F9FF);
                } else {
                    holder.itemView.setBackgroundColor(0xF6F9FF);
                }
                //时间/名字/类型
                holder.setText(R.id.tv_time, new DateTime(item.AlarmTime * 1000L).toString("HH:mm:ss"));
                holder.setText(R.id.tv_name, item.InstName);

                // AlarmTime is multiplied by 1000 above because DateTime takes milliseconds, so 1
                // becomes 1000 ms. Here the bean's fields are copied into a SysAlarm message so
                // AlarmViewHelper can fill the type and value text views through its own rendering
                // path.
                AlarmViewHelper.with(
                        Sysalarm.SysAlarm.newBuilder()
                                .setAlarmTime(item.AlarmTime)
                                .setTradingDay(item.TradeDay)
                                .setExchangeID(item.Market)
                                .setRuleSubType(item.RuleSubType)
                                .setRuleSubTypeName(item.Name)
                                .setLastPrice(item.LastPrice)
                                .setLastUpDown(item.LastUpDown)
                                .setAlarmContent(item.RuleContent)
                                .build()
                ).handleAlarmNameView((TextView) holder.getView(R.id.tv_type), true)
                        .handleTypeValueView((TextView) holder.getView(R.id.tv_num), true);

            }

        };

        recyclerView.setAdapter(viewAdapter);
        // On a tap, both the old and new rows are rebound so only the new one shows the highlight.
        // When a listener is set, the tapped item is reported along with an analytics click event.
        viewAdapter.setOnItemClickListener((adapter, view1, position) -> {
            int oldIndex = selectIndex;
            selectIndex = position;
            viewAdapter.notifyItemChanged(oldIndex);
            viewAdapter.notifyItemChanged(position);

            if (handleListener != null) {
                SensorsAnalyticsData.sensorsCommonClick(view1.getContext(), "hqyd_stock_stock");
                handleListener.onHandle(index, adapter.getItem(position));
            }

        });

        progressWidget = view.findViewById(R.id.progress_widget);
        // Stays in the loading state until the first response switches it to content or empty.
        progressWidget.showProgress();

        refreshLayout = view.findViewById(R.id.refresh_layout);
    }

    /**
     * Re-sends the selected item. If selectIndex is past the end, for example 3 with two rows, it
     * sends null instead.
     */
    public void updateChart() {
        if (handleListener != null) {
            if (viewAdapter != null && viewAdapter.getItemCount() > selectIndex) {
                handleListener.onHandle(index, viewAdapter.getItem(selectIndex));
            } else {
                handleListener.onHandle(index, null);
            }

        }
    }

    @SuppressLint("CheckResult")
    protected void loadData(boolean refresh, final LoadingListener.EndListener listener) {
        // A refresh restarts paging at page 1; a load-more keeps the counter that requestData
        // advanced.
        if (refresh) {
            bean.PageNum = 1;
        }

        StockAbnormal.getInstance().loadAbnormalSettingInfo(setting -> {

            // A null setting skips the filter update and requests with whatever RuleSubType
            // already holds.
            if (setting != null) {
                // With every push type off, no request is sent; the list and the listener are
                // cleared instead.
                if (setting.pushTypes.isEmpty()) {
                    // 全关了，不请求
                    progressWidget.showEmpty();
                    viewAdapter.setDatas(new ArrayList<>());
                    updateChart();
                    return;
                } else {
                    // Cleared first so that types switched off since the last load drop out of the
                    // filter.
                    bean.RuleSubType.clear();
                    bean.RuleSubType.addAll(setting.pushTypes);
                }
            }

            requestData(refresh, listener);

        });
    }

    @Override
    public void startLoading(LoadingListener.EndListener listener) {
        // Called by the parent loading flow and always does a full refresh.
        loadData(true, listener);
    }

    @SuppressLint("CheckResult")
    private void requestData(boolean refresh, final LoadingListener.EndListener listener) {
        // The request runs on an IO thread and both callbacks run on the main thread, where the
        // views are touched.
        QuoteApiFactory.getQuoteValueAddedApi()
                .getAbnormal(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The end callback fires before any branching, so the caller's loading
                    // indicator stops on every success path.
                    if (listener != null) {
                        listener.endLoading();
                    }
                    if (result.datas == null || result.datas.isEmpty()) {
                        // An empty first page clears the list and the listener. An empty later
                        // page marks the end and turns off further load-more.
                        if (refresh) {
                            progressWidget.showEmpty();
                            viewAdapter.setDatas(new ArrayList<>());
                            updateChart();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            refreshLayout.setEnableLoadMore(false);
                        }
                        return;
                    }

                    // Advanced only for non-empty pages, so after an empty page the next load asks
                    // for the same page number again.
                    bean.PageNum++;
                    progressWidget.showContent();
                    if (refresh) {
                        viewAdapter.setDatas(result.datas);
                        updateChart();
                    } else {
                        // The set keeps insertion order and drops rows that are equal under
                        // AbnormalBean's equals and hashCode, so overlapping pages do not
                        // duplicate entries.
                        LinkedHashSet<AbnormalBean> temp = new LinkedHashSet<>(viewAdapter.getDatas());
                        int sizeBefore = temp.size();
                        temp.addAll(result.datas);
                        int sizeAfter = temp.size();

                        // If the page added nothing new, the next page is fetched at once; this
                        // can chain until a page comes back empty or adds rows.
                        if (sizeAfter == sizeBefore) {
                            // 没有新增数据时，自动再加载一页
                            loadData(false, listener);

                        } else {
                            List<AbnormalBean> list = new ArrayList<>(temp);
                            // Sorted by AbnormalBean's natural ordering, so the bean must
                            // implement Comparable.
                            Collections.sort(list);

                            viewAdapter.setDatas(list);

                            // For example, 20 rows shown plus a page bringing 5 new ones gives 25;
                            // fewer than 10 were added, so another page is chained. Ten or more
                            // new rows end this load-more normally.
                            if ((sizeAfter - sizeBefore) < 10) {
                                // 新增的数据小于10条，尝试多加载一页
                                loadData(false, listener);
                            } else {
                                refreshLayout.finishLoadMore(true);
                            }
                        }
                    }

                    // getItem(0) is reached only with a non-empty list, because empty results
                    // returned earlier.
                    if (!clicked) {
                        clicked = true;
                        if (handleListener != null) {
                            handleListener.onHandle(index, viewAdapter.getItem(0));
                        }
                    }
                }, e -> {
                    // On failure the caller is still told loading ended. A failed refresh shows
                    // the empty state but leaves the old rows, and a failed load-more reports
                    // failure to the refresh layout.
                    if (listener != null) {
                        listener.endLoading();
                    }
                    if (refresh) {
                        progressWidget.showEmpty();
                    } else {
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the measured span covers the
        // base fragment's setup.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Reports the pause together with the current visibility before the base class handles it.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The begin and end calls bracket super.onResume so the resume span covers only the base
        // fragment's work.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.home.StockAbnormalListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.home.StockAbnormalListFragment");
    }

    @Override
    public void onStart() {
        // As with resume, the start span is opened before super.onStart and closed after it.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.home.StockAbnormalListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.home.StockAbnormalListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility change is recorded before the base fragment applies it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
