/*
 * Shows a paged, sortable, table-style list of stocks on the daily board for a chosen date,
 * filtered by market. The arguments set the starting market and date, and stepAllViews builds the
 * market tabs and the table, then starts the first refresh. Every load goes through
 * DailyWinnersPresenter.loadData with pageNo, pageSize, mDate and mMarketType. Results come back
 * through showDatas or showError, which stop the refresh layout's spinner and advance pageNo on
 * success. Tapping the date row fetches the available dates once and lists them in a popup, and
 * picking one resets mDate and refreshes.
 */
package com.dx168.efsmobile.quote.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IView;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.data.CommonResult;
import com.nortevio.data.quote.dragontiger.DragonTigerStockBean;
import com.nortevio.tools.DensityUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.activity.DragonTigerStockDetailActivity;
import com.dx168.efsmobile.quote.adapter.PopListAdapter;
import com.dx168.efsmobile.quote.adapter.SingleSelectAdapter;
import com.dx168.efsmobile.quote.adapter.SingleSelectRVDivider;
import com.dx168.efsmobile.quote.adapter.WinnerListSlideExcelAdapter;
import com.dx168.efsmobile.quote.entity.SingleSelectBean;
import com.dx168.efsmobile.quote.entity.WinnersSortBean;
import com.dx168.efsmobile.quote.presenter.DailyWinnersPresenter;
import com.dx168.efsmobile.quote.widget.MaxHeightRecyclerView;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.dx168.efsmobile.utils.DeviceUtils;
import com.dx168.efsmobile.widgets.PopwindowHelper;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Description:每日赢家-上榜个股列表
 */
public class DailyWinnerListFragment extends BaseFragment implements OnRefreshLoadMoreListener, IView<DragonTigerStockBean> {

    private static final String TAG = "DailyWinnerListFragment";
    public static final String MARKET_SH = "sh";
    public static final String MARKET_SZ = "sz";
    public static final int MARKET_ALL = 0;

    @BindView(R.id.exl_custom)
    ExcelLayout excelLayout;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.progress_widget)
    ProgressWidget progressWidget;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.rv_time_range)
    RecyclerView rvMarketsSelecter;

    /**
     * Next page to request. onRefresh resets it to 1 and each successful showDatas adds one, so
     * once the first page arrives it is 2 and load more asks for page 2.
     */
    public int pageNo = 1;
    private static final String MARKET_TYPE = "key_market_type";
    private static final String DATA_TYPE = "ket_date";
    /**
     * Page size sent with every load. A load-more result shorter than this marks the end of the
     * data.
     */
    public static final int pageSize = 20;
    /**
     * The most rows the date popup shows before its list scrolls. Longer lists get a height of
     * exactly this many item heights.
     */
    public static final int MAX_SHOW_NUM = 7;
    private DailyWinnersPresenter mPresenter;
    /**
     * The selected day as a year-month-day string. It is sent with every load and shown in tvTime.
     */
    private String mDate;
    /**
     * Market code passed to the presenter: MARKET_SH, MARKET_SZ, or the empty string set by the
     * all-markets tab.
     */
    private String mMarketType;
    /**
     * Available dates, fetched on the first tap of the date row. It is null until then, and
     * onClick checks that to decide whether to fetch.
     */
    private ArrayList<SingleSelectBean> mSingleSelectBeans;
    /**
     * Built on the first showPopup and reused after that, so the popup's content and height come
     * from that first date list.
     */
    private PopwindowHelper.Builder builder;
    private PopwindowHelper popWindowHelper;
    private WinnerListSlideExcelAdapter mExcelAdapter;
    ArrayList<String> dateList = new ArrayList<>();

    /**
     * Packs the market and date into the arguments that onCreate reads back. An empty or null date
     * falls back to today there.
     */
    public static DailyWinnerListFragment newInstance(String market, String mDate) {
        Bundle bundle = new Bundle();
        bundle.putString(MARKET_TYPE, market);
        bundle.putString(DATA_TYPE, mDate);
        DailyWinnerListFragment fragment = new DailyWinnerListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null){
            mMarketType = arguments.getString(MARKET_TYPE);
            mDate = arguments.getString(DATA_TYPE);
            // When no date is given, use the device's current day, formatted year-month-day.
            if(TextUtils.isEmpty(mDate)){
                SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                mDate = dataFormat.format(new Date());
            }
        }
        // Created in onCreate so it exists before stepAllViews starts the first load.
        mPresenter = new DailyWinnersPresenter(this);
    }

    @Override
    public void onDestroyView() {
        mPresenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_daily_winners_list;
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        super.stepAllViews(view, savedInstanceState);
        tvTime.setText(mDate);

        // Three market tabs. The first carries an empty market code meaning all markets, and each
        // of the other two starts selected when it matches the argument market. mMarketType must
        // be non-null here because equals is called on it.
        List<SingleSelectBean> singleSelectBeans = Arrays.asList(new SingleSelectBean("全部", ""),
                new SingleSelectBean(mMarketType.equals(MARKET_SH), "沪市", MARKET_SH),
                new SingleSelectBean(mMarketType.equals(MARKET_SZ), "深市", MARKET_SZ));
        rvMarketsSelecter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        SingleSelectAdapter singleSelectAdapter = new SingleSelectAdapter(singleSelectBeans);
        rvMarketsSelecter.setAdapter(singleSelectAdapter);
        // Switching tab replaces the market filter and reloads from page 1.
        singleSelectAdapter.setOnItemClickListener((itemView, position) -> {
            mMarketType = singleSelectBeans.get(position).market;
            onRefresh(smartRefreshLayout);
        });
        rvMarketsSelecter.addItemDecoration(new SingleSelectRVDivider());

        mExcelAdapter = new WinnerListSlideExcelAdapter(excelLayout, false);
        // WinnersSortBean supplies the sortable header row. Nested scrolling is off for the
        // content list, and it is marked fixed-size below.
        excelLayout.getContentRecycler().setNestedScrollingEnabled(false);
        mExcelAdapter.addTopData(WinnersSortBean.getDailyWinnersSotrs(), true);
        // A row tap opens the stock detail screen with that row's code, date and name. Positions
        // that have no item are ignored.
        mExcelAdapter.setItemClickListener((itemView, position, column) -> {

            DragonTigerStockBean item = mExcelAdapter.getItem(position);
            if (item == null) {
                return;
            }

            Intent intent = new Intent(activity, DragonTigerStockDetailActivity.class);
            intent.putExtra("tagCode", item.scode);
            intent.putExtra("tagDate", item.tdate);
            intent.putExtra("tagName", item.sname);
            activity.startActivity(intent);
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Tapping the empty view shows the spinner and reloads from page 1.
        progressWidget.setOnEmptyViewClickListener((view2) -> {
            progressWidget.showProgress();
            onRefresh(smartRefreshLayout);
        }, R.id.iv_empty_view);
        // The retry on the error view calls load more. pageNo only advances on success, so the
        // page that failed is requested again.
        progressWidget.setOnErrorViewClickListener((view1) -> {
            progressWidget.showProgress();
            onLoadMore(smartRefreshLayout);
        }, R.id.tv_refresh);
        excelLayout.getContentRecycler().setHasFixedSize(true);
        // 获取数据
        onRefresh(smartRefreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for page pageNo with the current date and market. showDatas appends the result.
        mPresenter.loadData(LoadType.TYPE_LOAD_MORE, pageNo, pageSize, mDate, mMarketType);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets paging and turns load more back on, since finishLoadMoreWithNoMoreData may have
        // switched it off.
        pageNo = 1;
        smartRefreshLayout.setNoMoreData(false);
        mPresenter.loadData(LoadType.TYPE_LOAD_REFRESH, pageNo, pageSize, mDate, mMarketType);
    }

    @OnClick(R.id.ll_time)
    public void onClick() {
        // Taps are ignored while the popup is already open.
        if (popWindowHelper != null && popWindowHelper.isShowing()) {
            return;
        }
        // The first tap fetches the date list, and its callback opens the popup. Later taps reuse
        // the cached list.
        if (mSingleSelectBeans == null) {
            requestmrlhbDateList();
        } else {
            showPopup();
        }
    }

    public void requestmrlhbDateList() {
        mPresenter.add(ApiFactory.getDragonTiggerApi()
                .mrlhbDateList()
                .subscribeOn(Schedulers.io())
                .doOnNext(result -> {
                    // A failed result is turned into an error, so the filter below never drops
                    // anything and the error handler only logs. In that case mSingleSelectBeans
                    // stays null, so the next tap tries the request again.
                    if (!result.isSuccess()) {
                        throw new IllegalStateException("mrlhbDateList result not successful");
                    }
                })
                .filter(CommonResult::isSuccess)
                .flatMap(result -> Observable.fromIterable(result.data))
                .collect(ArrayList<SingleSelectBean>::new, (singleSelectBeans, date) -> singleSelectBeans.add(new SingleSelectBean(date, "")))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleSelectBeans -> {
                    // Each date has become an item whose label is the date and whose market is
                    // empty. Caching the list here lets later taps skip the request.
                    mSingleSelectBeans = singleSelectBeans;
                    showPopup();
                }, throwable -> {
                    Log.e(TAG, "requestmrlhbDateList: " + throwable.getMessage());
                }));
    }

    private void showPopup() {
        FragmentActivity activity = getActivity();
        // The fetch callback can arrive after the fragment is detached. With no activity, no popup
        // is shown.
        if (activity == null) {
            return;
        }
        if (popWindowHelper != null && popWindowHelper.isShowing()) {
            return;
        }
        // The popup is 112dp wide, and its list may be at most half the screen height.
        int popWidthPixNum = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 112f, this.getResources().getDisplayMetrics());
        int popupMaxHight = (int) (DeviceUtils.getScreenPix(getActivity()).heightPixels * 0.5);
        if (builder == null) {
            PopListAdapter adapter = new PopListAdapter(R.layout.item_recycler_dialog);
            adapter.setOnItemClickListener((baseAdapter, itemView, position) -> {
                // Choosing a date closes the popup, shows the date in tvTime, and reloads page 1
                // for that date.
                popWindowHelper.dismiss();

                SingleSelectBean singleSelectBean = mSingleSelectBeans.get(position);
                tvTime.setText(singleSelectBean.label);
                mDate = singleSelectBean.label;
                onRefresh(smartRefreshLayout);
            });
            MaxHeightRecyclerView recyclerView = new MaxHeightRecyclerView(getActivity());
            recyclerView.setMaxHeight(popupMaxHight);
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
            adapter.setDatas(mSingleSelectBeans);
            // measure(0, 0) uses unspecified specs, so viewHeight is the height the list asks for
            // with all its items.
            recyclerView.measure(0, 0);
            int viewHeight = recyclerView.getMeasuredHeight();
            int itemHeight = 0;
            if (adapter.getItemCount() > 0) {
                // Height of one row, read from the first laid-out item's layout params.
                itemHeight = linearLayoutManager.findViewByPosition(0).getLayoutParams().height;
            }
            final int MARGIN = DensityUtil.convertDpToPx(getActivity(), 10);
            // With at least MAX_SHOW_NUM items the popup fits exactly seven rows, for example 12
            // dates with 40px rows give 280px. Shorter lists use their measured height, and 10dp
            // of MARGIN is added either way.
            int popupHeight = adapter.getItemCount() >= MAX_SHOW_NUM ? itemHeight * MAX_SHOW_NUM : viewHeight;

            // The window is dimmed to half alpha while the popup shows and restored to full alpha
            // when it is dismissed.
            builder = new PopwindowHelper.Builder()
                    .setContentView(recyclerView)
                    .setHeight(popupHeight + MARGIN)
                    .setWidth(popWidthPixNum)
                    .setFocusable(true)
                    .setTouchable(true)
                    .setBackGroundDrawable(ContextCompat.getDrawable(activity, R.drawable.pop_up_right))
                    .setOnDismissListener(() -> SysUtils.setWindowsAlpha(requireActivity(), 1.0f))
                    .setBeforeShow(() -> SysUtils.setWindowsAlpha(requireActivity(), 0.5f));

        }
        // The x offset is the anchor width minus the popup width, for example a 200px row and a
        // 336px popup give -136. That lines up the popup's right edge with llTime's when the popup
        // is placed from the anchor's left edge.
        popWindowHelper = builder.show(llTime, -popWidthPixNum + llTime.getWidth(), 0);
    }

    @Override
    public void showLoading(MessageType messageType, LoadType loadType) {

    }

    @Override
    public void showData(MessageType messageType, LoadType loadType, DragonTigerStockBean dragonTigerStockBean) {

    }

    @Override
    public void showEmpty(MessageType messageType, LoadType loadType) {

    }

    @Override
    public void showError(MessageType messageType, LoadType loadType) {
        // Any failed load shows the error view and stops whichever spinner that load type started.
        progressWidget.showError();
        if (loadType == LoadType.TYPE_LOAD_REFRESH) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showDatas(MessageType messageType, LoadType loadType, List<DragonTigerStockBean> datas) {
        // On refresh, stop the spinner and show the empty or content view by the first page's
        // size. On load more, a page shorter than pageSize, for example 13 of 20, ends paging so
        // load more is not triggered again.
        switch (loadType) {
            case TYPE_LOAD_REFRESH:
                smartRefreshLayout.finishRefresh();
                if (datas.size() == 0) {
                    progressWidget.showEmpty();
                } else {
                    progressWidget.showContent();
                }
                break;
            case TYPE_LOAD_MORE:
                if (datas.size() < pageSize) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData(); // 将不会再次触发加载更多事件
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                // Content may still be hidden behind the error view after a failed load, and a
                // successful page brings it back.
                if(!progressWidget.isContentDisplayed()){
                    progressWidget.showContent();
                }
                break;
        }
        // Advanced on every success, including refresh, so the next load more asks for the
        // following page.
        pageNo++;
        // Refresh results replace the table rows, while load-more results are appended.
        mExcelAdapter.addData(datas,LoadType.TYPE_LOAD_REFRESH == loadType);
    }

}
