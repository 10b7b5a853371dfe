/*
 * Shows a research-report tab for one contract as a RecyclerView. Row 0 is a header holding a
 * rating-statistics table and a profit-forecast table; below it is either a paged list of news
 * items or a single empty row. parseArgument reads the contract code, builds the adapter and a
 * QuoteResearchPresenter that is given this fragment as its view, and starts the first load. The
 * IView callbacks use the LoadType to decide whether results replace the list or are appended to
 * it. Load-more stays disabled until a page with items arrives, and a page of fewer than 20 items
 * closes paging.
 */
package com.dx168.efsmobile.stock.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.nortevio.base.base.AbsFrag;
import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IPresenter;
import com.nortevio.base.interfaces.IView;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.util.BigDecimalUtil;
import com.nortevio.data.NewsInfoBean;
import com.nortevio.data.RateProfileBean;
import com.nortevio.data.ReportProfit;
import com.nortevio.data.ReportRate;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.adpater.QuoteInfoRecyclerAdp;
import com.dx168.efsmobile.stock.presenter.QuoteResearchPresenter;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 研报tab
 */
public class QuoteResearchReportFrag extends AbsFrag implements IView<RateProfileBean> {

    /**
     * Read from the argument bundle and handed to the presenter; it stays null in landscape
     * because parseArgument returns early.
     */
    private String contractCode;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvLatestResearchReport;
    private ProgressWidget progressWidget;
    private ResearchAdapter adapter;
    private IPresenter presenter;
    /**
     * initView dereferences these three fields, so they must be set before it runs.
     */
    @Override protected void stepAllViews(View prepareView, Bundle savedInstanceState) {
        refreshLayout = (SmartRefreshLayout) prepareView.findViewById(R.id.swipe_refresh_layout);
        rvLatestResearchReport = (RecyclerView) prepareView.findViewById(R.id.rv_latest_research_report);
        progressWidget = (ProgressWidget) prepareView.findViewById(R.id.progress_widget);
    }

    /**
     * In landscape nothing is created, so adapter and presenter stay null; onDestroy allows for
     * this with its null check. Otherwise the order matters: the contract code feeds the presenter
     * constructor in initView, and queryData needs that presenter.
     */
    @Override protected void parseArgument(Bundle savedInstanceState) {
        if (isLandscape()) {
            return;
        }
        contractCode = savedInstanceState.getString("CONTRACT_CODE");
        initView();
        queryData();
    }

    private void initView() {

        // The adapter starts with newsStatus empty, so before any data arrives it shows the header
        // plus the empty row.
        adapter = new ResearchAdapter(mContext, MessageType.TYPE_RESEARCH_REPORT);
        presenter = new QuoteResearchPresenter(this, contractCode);
        rvLatestResearchReport.setAdapter(adapter);

        // Pulling up requests the next page. The listener is installed but disabled here, and
        // showData enables it once a page contains items.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onResearchLoadMore();
        });
        refreshLayout.setEnableLoadMore(false);
        // Tapping the refresh view on the error screen asks the presenter for a pull-to-refresh
        // load.
        progressWidget.setOnErrorViewClickListener(view -> onResearchRefresh(), R.id.tv_refresh);
    }

    private void queryData() {
        presenter.loadNormal();
    }

    /**
     * An external refresh request runs the same normal load as the first query, not the
     * presenter's pull-to-refresh.
     */
    @Override public void loadPullToRefresh() {
        queryData();
    }

    private void onResearchRefresh() {
        presenter.loadPullToRefresh();
    }

    /**
     * Scrolling is stopped before the next page is requested, so the list does not keep moving
     * while items are appended.
     */
    private void onResearchLoadMore() {
        rvLatestResearchReport.stopScroll();
        presenter.loadMore(null);
    }

    @Override
    public void showLoading(MessageType messageType, LoadType loadType) {
        if (progressWidget != null) progressWidget.showProgress();
    }

    /**
     * A failed load-more only marks paging finished and keeps the rows already shown. Any other
     * failure shows the error view and collapses the list to the header and the empty row.
     */
    @Override
    public void showError(MessageType messageType, LoadType loadType) {
        if (loadType == LoadType.TYPE_LOAD_MORE) {
            refreshLayout.setNoMoreData(true);
            return;
        }
        if (progressWidget != null) progressWidget.showError();
        adapter.setNewsStatus(ResearchAdapter.STATUS_EMPTY);
        adapter.clear(true);
    }

    /**
     * Behaves like showError, except that the progress widget is not switched to its error view.
     */
    @Override
    public void showEmpty(MessageType messageType, LoadType loadType) {
        if (loadType == LoadType.TYPE_LOAD_MORE) {
            refreshLayout.setNoMoreData(true);
            return;
        }
        adapter.setNewsStatus(ResearchAdapter.STATUS_EMPTY);
        adapter.clear(true);
    }

    /**
     * Non-load-more results replace the header tables and clear the news list before items are
     * added; load-more results are appended. For example, a first page of 20 items enables
     * load-more and leaves it open; a next page of 7 items is appended and sets no-more-data. An
     * empty load-more page only sets no-more-data. A null bean blanks both tables and shows the
     * empty row.
     */
    @Override
    public void showData(MessageType messageType, LoadType loadType, RateProfileBean bean) {

        // The content view is shown for every result, including a null bean.
        if (progressWidget != null) progressWidget.showContent();

        if (bean != null) {

            if (loadType != LoadType.TYPE_LOAD_MORE) {
                adapter.setRateDatas(bean.reportRate);
                adapter.setProfitDatas(bean.reportProfit);

                adapter.clear(false);
            }

            if (!ArrayUtils.isEmpty(bean.newsInfoBeans)) {
                adapter.setNewsStatus(ResearchAdapter.STATUS_NORMAL);
                adapter.addItems(bean.newsInfoBeans, loadType == LoadType.TYPE_LOAD_MORE, true);

                //需要加载更多的功能
                refreshLayout.setEnableLoadMore(true);

                // A page with fewer than 20 items is taken as the last one.
                if (bean.newsInfoBeans.size() < 20) {
                    refreshLayout.setNoMoreData(true);
                }
            } else {
                if (loadType != LoadType.TYPE_LOAD_MORE) {
                    adapter.setNewsStatus(ResearchAdapter.STATUS_EMPTY);
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }
        } else {
            adapter.setRateDatas(null);
            adapter.setProfitDatas(null);
            adapter.setNewsStatus(ResearchAdapter.STATUS_EMPTY);
        }

        // finishLoadMore is called only for load-more responses, because only those were started
        // by the refresh layout.
        if (loadType == LoadType.TYPE_LOAD_MORE) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showDatas(MessageType messageType, LoadType loadType, List<RateProfileBean> bean) {

    }

    /**
     * The null check covers the landscape path, where no presenter was created.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override protected int getFragLayoutId() {
        return R.layout.frag_quote_research_report;
    }

    /**
     * The item count and every position are offset by one to make room for the header row at
     * position 0.
     */
    class ResearchAdapter extends QuoteInfoRecyclerAdp<NewsInfoBean> {

        private List<ReportRate> rateDatas;
        private List<ReportProfit> profitDatas;

        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_HEADER = 1;
        public static final int TYPE_EMPTY = 2;

        private int newsStatus = STATUS_EMPTY;
        public static final int STATUS_NORMAL = 3;
        public static final int STATUS_EMPTY = 4;


        public ResearchAdapter(Context context, MessageType messageType) {
            super(context, messageType);
        }

        /**
         * Only row 0 is rebound, since the tables live only in the header.
         */
        public void setRateDatas(List<ReportRate> rateDatas) {
            this.rateDatas = rateDatas;
            notifyItemChanged(0);
        }

        public void setProfitDatas(List<ReportProfit> profitDatas) {
            this.profitDatas = profitDatas;
            notifyItemChanged(0);
        }

        /**
         * With no news items there are 2 rows: the header and the empty row. With n items there
         * are n + 1 rows, so 5 items give 6 rows.
         */
        @Override public int getItemCount() {
            return super.getItemCount() == 0 ? 2 : super.getItemCount() + 1;
        }

        /**
         * Below the header, the view type follows newsStatus rather than the position, so every
         * non-header row takes the same type.
         */
        @Override public int getItemViewType(int position) {

            if (position == 0) return TYPE_HEADER;

            return newsStatus == STATUS_NORMAL ? TYPE_NORMAL : TYPE_EMPTY;
        }

        /**
         * A full refresh is needed because a status change alters the type of every row below the
         * header.
         */
        public void setNewsStatus(int status) {
            this.newsStatus = status;
            this.notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder;

            if (viewType == TYPE_NORMAL) {
                holder = super.onCreateViewHolder(parent, viewType);
            } else if (viewType == TYPE_HEADER) {
                View view = mInflater.inflate(R.layout.item_research_report_header, parent, false);
                holder = new ResearchHeaderHolder(view);
            } else {
                View view = mInflater.inflate(R.layout.item_research_other, parent, false);
                holder = new OtherHolder(view);
            }

            return holder;
        }

        /**
         * The header binds both tables, and the empty row has nothing to bind. News rows pass
         * position - 1 to the parent, so adapter position 3 binds news item 2.
         */
        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof ResearchHeaderHolder) {
                ResearchHeaderHolder viewHolder = (ResearchHeaderHolder) holder;
                viewHolder.renderRateDatas(rateDatas);
                viewHolder.renderProfitDatas(profitDatas);

            } else if (holder instanceof OtherHolder) {

                // do nothing

            } else {
                super.onBindViewHolder(holder, position - 1);
            }
        }

        /**
         * Applies the same one-row shift as binding, so callers using adapter positions get the
         * matching news item.
         */
        @Override public NewsInfoBean getItem(int position) {
            return super.getItem(position - 1);
        }
    }

    class OtherHolder extends RecyclerView.ViewHolder {
        public OtherHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Each of the two tables is a ListView with a text view that replaces it when there is no
     * data.
     */
    class ResearchHeaderHolder extends RecyclerView.ViewHolder {


        private ListView lvRate;
        private ListView lvProfit;
        private TextView headerProfileEmpty;
        private TextView headerRateEmpty;

        public ResearchHeaderHolder(View itemView) {
            super(itemView);
            lvRate = (ListView) itemView.findViewById(R.id.lv_rate);
            lvProfit = (ListView) itemView.findViewById(R.id.lv_profit);
            headerProfileEmpty = (TextView) itemView.findViewById(R.id.header_profile_empty);
            headerRateEmpty = (TextView) itemView.findViewById(R.id.header_rate_empty);

            // Column-title rows are added once here in the constructor, so rebinding the holder
            // never adds duplicate titles.
            lvRate.addHeaderView(View.inflate(mContext, R.layout.item_rate_statistics_header, null));
            lvProfit.addHeaderView(View.inflate(mContext, R.layout.item_profit_prediction_header, null));
        }

        /**
         * A null or empty list hides the table and shows the empty text instead. Otherwise one map
         * per ReportRate is built and a new SimpleAdapter replaces the previous one on each bind.
         */
        public void renderRateDatas(List<ReportRate> data) {

            if (ArrayUtils.isEmpty(data)) {
                lvRate.setVisibility(View.GONE);
                headerRateEmpty.setVisibility(View.VISIBLE);
                return;

            } else {
                headerRateEmpty.setVisibility(View.GONE);
                lvRate.setVisibility(View.VISIBLE);
            }

            // The keys only pair each value, by index, with the view id in the same position of
            // the id array.
            String KEY_0 = "0";
            String KEY_1 = "1";
            String KEY_2 = "2";
            String KEY_3 = "3";
            String KEY_4 = "4";
            String KEY_5 = "5";

            String[] from = {KEY_0, KEY_1, KEY_2, KEY_3, KEY_4, KEY_5};
            List<Map<String, String>> list = new ArrayList<>();

            if (data != null && !data.isEmpty()) {

                for (ReportRate rateBean : data) {

                    // The six values follow the id order: period label (foreYear plus 月内), then
                    // the buying, overweight, normal, sell and total counts. Note that normal is
                    // shown in tv_neutral.
                    String[] value = new String[]{ rateBean.foreYear + "月内", String.valueOf(rateBean.buying),
                            String.valueOf(rateBean.overweight), String.valueOf(rateBean.normal),
                            String.valueOf(rateBean.sell), String.valueOf(rateBean.total)};

                    addSimpleAdapterItem(list, from, value);
                }
            }

            SimpleAdapter adapter = new SimpleAdapter(mContext, list,
                    R.layout.item_rate_statistics, from,
                    new int[]{R.id.tv_time, R.id.tv_buy, R.id.tv_overweight,
                            R.id.tv_neutral, R.id.tv_sell, R.id.tv_total_number});
            lvRate.setAdapter(adapter);
        }

        /**
         * Uses the same empty handling as the rate table. Each ReportProfit becomes a row of year,
         * ROE, EPS and PE; a missing year or null number shows "--".
         */
        public void renderProfitDatas(List<ReportProfit> data) {

            if (ArrayUtils.isEmpty(data)) {
                lvProfit.setVisibility(View.GONE);
                headerProfileEmpty.setVisibility(View.VISIBLE);
                return;

            } else {
                headerProfileEmpty.setVisibility(View.GONE);
                lvProfit.setVisibility(View.VISIBLE);
            }

            String KEY_0 = "0";
            String KEY_1 = "1";
            String KEY_2 = "2";
            String KEY_3 = "3";

            String[] from = {KEY_0, KEY_1, KEY_2, KEY_3};
            List<Map<String, String>> list = new ArrayList<>();

            if (data != null && !data.isEmpty()) {
                for (ReportProfit profitBean : data) {

                    // The year gets the suffix 年. The three decimals go through
                    // BigDecimalUtil.format with a scale argument of 2.
                    String[] value = new String[]{
                            TextUtils.isEmpty(profitBean.foreYear) ? "--" : profitBean.foreYear + "年",
                            profitBean.roe == null ? "--" : BigDecimalUtil.format(profitBean.roe.doubleValue(), 2),
                            profitBean.eps == null ? "--" : BigDecimalUtil.format(profitBean.eps.doubleValue(), 2),
                            profitBean.pe == null ? "--" : BigDecimalUtil.format(profitBean.pe.doubleValue(), 2) };

                    addSimpleAdapterItem(list, from, value);
                }
            }

            SimpleAdapter adapter = new SimpleAdapter(mContext, list,
                    R.layout.item_profit_prediction, from,
                    new int[]{R.id.tv_year, R.id.tv_roe, R.id.tv_eps, R.id.tv_pe});
            lvProfit.setAdapter(adapter);
        }

        /**
         * Builds each row as an anonymous HashMap subclass whose initializer pairs from[i] with
         * value[i]. value must be at least as long as from, or indexing throws.
         */
        private void addSimpleAdapterItem(List<Map<String, String>> list, String[] from, String[] value) {
            list.add(new HashMap<String, String>() {
                {
                    for (int i = 0; i < from.length; i++) {
                        put(from[i], value[i]);
                    }
                }
            });
        }
    }
}
