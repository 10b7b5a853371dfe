/*
 * Shows a ranking detail screen for one stock. onViewCreated reads the code and name arguments,
 * and initView builds the title, a header of price figures and a row list wrapped in a header
 * adapter, then calls requestmrlhbDateList. When dates arrive, the first one becomes currentDate
 * if none is set yet and the dates fill the picker list, then requestSHSZRankData loads that
 * date's detail and flattens each rank group into title, buy, sell and total rows. Tapping the
 * time row opens a date popup; picking a date stores it in currentDate and reloads the detail.
 */
package com.dx168.efsmobile.quote.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.data.information.DragonTigerStockDetail;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.DensityUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.adapter.NewHeaderFooterRecyclerAdapter;
import com.dx168.efsmobile.quote.adapter.DragonTigerStockDetailAdapter;
import com.dx168.efsmobile.quote.adapter.PopListAdapter;
import com.dx168.efsmobile.quote.entity.SingleSelectBean;
import com.dx168.efsmobile.quote.widget.MaxHeightRecyclerView;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.dx168.efsmobile.utils.DeviceUtils;
import com.dx168.efsmobile.widgets.PopwindowHelper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

@NBSInstrumented
public class DragonTigerStockDetailFragment extends BaseFragment {
    private static final String TAG = "DragonTigerStockDetailFragment";
    public static final String TAG_CODE = "tagCode";
    /**
     * Holds the binding returned by ButterKnife.bind. onDestroy calls unbind on it, which nulls
     * every bound view field.
     */
    Unbinder unbinder;

    @BindView(R.id.swipe_container_view)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.progress_widget)
    ProgressWidget progressWidget;

    @BindView(R.id.rv_search)
    RecyclerView recyclerView;

    /**
     * Header figure views are looked up by hand in initView because they live in the separately
     * inflated header, not in the fragment's own layout.
     */
    TextView closePrice;
    TextView chengJiaoLiang;
    TextView zhangDieFu;
    TextView chengJiaoE;

    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;

    @BindView(R.id.tv_time)
    TextView tvTimeView;

    @BindView(R.id.ll_time)
    LinearLayout llTime;

    @BindView(R.id.sh_title)
    TextView titleView;

    private DragonTigerStockDetailAdapter adapter;
    /**
     * Stock code from the TAG_CODE argument, sent with both requests; it stays null when no
     * arguments were passed.
     */
    private String code;
    View header;
    /**
     * Date whose detail is shown. It is empty until the first date list arrives and is then set to
     * that list's first entry; after that only a popup pick changes it.
     */
    private String currentDate = "";
    public static final String TAG_DATE = "tagDate";
    public static final String TAG_NAME = "tagName";
    private String name;
    /**
     * Item count at which the date popup stops growing: with 7 or more dates, its height is seven
     * item heights.
     */
    public static final int MAX_SHOW_NUM = 7;

    /**
     * Flattened rows handed to the row adapter; cleared and rebuilt on every detail response.
     */
    private ArrayList<DragonTigerStockDetail.StockTradeRankListBean.DepartmentListBean> list = new ArrayList<>();
    protected Disposable subscription;//主要协调子线程取消航为
    private CompositeDisposable compositeSubscription = new CompositeDisposable();//主要用于管理子线程
    private PopwindowHelper popWindowHelper;
    private NewHeaderFooterRecyclerAdapter mHeaderFooterRecyclerViewAdapter;
    /**
     * Picker items rebuilt in place on each date response. A popup click position indexes straight
     * into this list.
     */
    private ArrayList<SingleSelectBean> mSingleSelectBeans = new ArrayList<>();//时间数组
    /**
     * Built on the first popup and reused afterwards, so the popup height is measured only from
     * the dates present at that time.
     */
    private PopwindowHelper.Builder builder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.quote.fragment.DragonTigerStockDetailFragment", container);
        View v = inflater.inflate(R.layout.fragment_dragon_tiger_stock_detail, container, false);
        // Binds the annotated views and the ll_time click to this fragment; the returned Unbinder
        // is kept for onDestroy.
        unbinder = ButterKnife.bind(this, v);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.fragment.DragonTigerStockDetailFragment");
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Joins the event bus here and leaves it in onDestroy.
        BusProvider.getInstance().register(this);

        // Without arguments, code and name stay null; string concatenation in initView then puts
        // "null" into the title, and the colour span is skipped.
        if (getArguments() != null) {
            code = getArguments().getString(TAG_CODE);
            name = getArguments().getString(TAG_NAME);
        }
        initView();
    }

    private void initView() {
        titleView.setText(name + "龙虎榜明细");
        // The plain title is replaced by a spannable copy in which only the first name.length()
        // characters are red. For example, a 4-character name gets a span over 0 to 4, and the
        // suffix keeps the default colour.
        SpannableString spannableString = new SpannableString(name + "龙虎榜明细");
        if (name != null && name.length() > 0)
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_quote_red)), 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        titleView.setText(spannableString, TextView.BufferType.SPANNABLE);

        tvEmptyView.setText("暂无数据");
        // On first creation currentDate is still empty here, so the date response is what fills
        // this view.
        tvTimeView.setText(currentDate);

        list = new ArrayList<>();
        // The activity content view is passed only so the header gets layout params; attachToRoot
        // false keeps the header detached until the wrapper adds it.
        header = LayoutInflater.from(getActivity()).inflate(R.layout.header_dragon_tiger_stock_detail, (ViewGroup)
                (getActivity().findViewById(android.R.id.content)), false);
        closePrice = (TextView) header.findViewById(R.id.close_price);
        chengJiaoLiang = (TextView) header.findViewById(R.id.cheng_jiao_liang);
        zhangDieFu = (TextView) header.findViewById(R.id.zhang_die_fu);
        chengJiaoE = (TextView) header.findViewById(R.id.cheng_jiao_e);

        adapter = new DragonTigerStockDetailAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        mHeaderFooterRecyclerViewAdapter = new NewHeaderFooterRecyclerAdapter(adapter);
        recyclerView.setAdapter(adapter);
        // This second setAdapter replaces the first, leaving the header wrapper installed; the
        // header sits at position 0, ahead of the rows.
        recyclerView.setAdapter(mHeaderFooterRecyclerViewAdapter);
        mHeaderFooterRecyclerViewAdapter.addHeaderView(header);


        // Starts the chain: dates first, then the detail for the chosen date.
        requestmrlhbDateList();

        progressWidget.showContent();
        progressWidget.findViewById(R.id.tv_refresh).setOnClickListener((v) -> {
            progressWidget.showProgress();
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads the date list, which in turn reloads the detail for the current date.
                // The spinner closes after a fixed 2000 ms, whenever the requests finish, and only
                // while the view and context still exist.
                requestmrlhbDateList();
                if (smartRefreshLayout != null && getContext() != null) {
                    smartRefreshLayout.finishRefresh(2000);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the views, disposes the tracked requests and leaves the bus. All of this happens
        // on destroy, not in onDestroyView.
        unbinder.unbind();
        unsubscribe();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Disposes only the request held in subscription and does nothing while that field is null.
     */
    public void cancelLastRequest() {
        if (subscription != null) {
            subscription.dispose();
        }
    }

    /**
     * Adds the current subscription to the composite, so unsubscribe disposes it along with the
     * rest.
     */
    public void subscribe() {//添加到请求管理集合里面去
        if (subscription != null) {
            compositeSubscription.add(subscription);
        }
    }

    /**
     * Disposes the whole composite at most once, and only when subscription is non-null. Once
     * disposed, the composite disposes anything added later straight away.
     */
    public void unsubscribe() {//取消订阅、针对多次调用
        if (subscription != null && !compositeSubscription.isDisposed()) {
            compositeSubscription.dispose();
        }
    }


    //拉去可查询时间
    public void requestmrlhbDateList() {
        // Fetches the dates for code on an IO thread and handles the result on the main thread.
        // Only a successful, non-empty list is used. With dates [A, B] and currentDate empty, A is
        // chosen and the picker gets A and B; with currentDate already B, it stays B, so a refresh
        // keeps a popup pick.
        ApiFactory.getDragonTiggerApi()
                .lhbStockDetailDateList(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The callback can arrive after the fragment has left its activity; in that
                    // case it does nothing.
                    if (getActivity() == null) {
                        return;
                    }
                    if (result.isSuccess() && result.data != null && !result.data.isEmpty()) {
                        if (TextUtils.isEmpty(currentDate)) {
                            currentDate = result.data.get(0);
                        }
                        if (mSingleSelectBeans != null) {
                            mSingleSelectBeans.clear();
                        }
                        for (int i = 0; i < result.data.size(); i++) {
                            // Each date becomes a picker item whose label is the date and whose
                            // second value is empty; a popup pick reads the label back into
                            // currentDate.
                            SingleSelectBean singleSelectBean = new SingleSelectBean(result.data.get(i), "");
                            mSingleSelectBeans.add(singleSelectBean);
                        }
                        tvTimeView.setText(currentDate);
                        // The detail is requested only from here and from a popup pick, so it
                        // never loads before a date is known.
                        requestSHSZRankData();
                    }
                }, throwable -> {
                    View view = getView();
                });
    }


    //请求个股龙虎榜明细
    public void requestSHSZRankData() {
        // Loads the detail for code and currentDate off the main thread. It fills the four header
        // figures and then turns the rank groups into adapter rows.
        ApiFactory.getDragonTiggerApi()
                .lhbStockDetail(code, currentDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (getActivity() == null) {
                        return;
                    }
                    if (result.isSuccess() && result.data != null) {
                        DataHelper.setNum(closePrice, result.data.getClosePrice(), 0.0, false);
                        DataHelper.setFormatBigNumWithStock(chengJiaoLiang, result.data.getAccumVolume());
                        DataHelper.setMoney(chengJiaoE, result.data.getAccumAmount());
                        DataHelper.setRate(zhangDieFu, result.data.getChangeRate(), 0.0, true);
                        // For each group, rows are added in this order: a type 2 row with the
                        // explanation (only when it is non-empty), the buy departments, the sell
                        // departments, then a type 3 totals row. For example, a group with an
                        // explanation, 2 buys and 3 sells gives 7 rows: title, buy (type 1), buy,
                        // sell (type 1), sell, sell, totals.
                        list.clear();
                        if (result.data.getStockTradeRankList() != null && !result.data.getStockTradeRankList().isEmpty()) {
                            for (int i = 0; i < result.data.getStockTradeRankList().size(); i++) {
                                if (result.data.getStockTradeRankList().get(i) != null && !TextUtils.isEmpty(result.data.getStockTradeRankList().get(i).getExplanation())) {
                                    DragonTigerStockDetail.StockTradeRankListBean.DepartmentListBean titleBean = new DragonTigerStockDetail.StockTradeRankListBean.DepartmentListBean();
                                    titleBean.setDataType(2);
                                    titleBean.setExplanation(result.data.getStockTradeRankList().get(i).getExplanation());
                                    list.add(titleBean);
                                }
                                if (result.data.getStockTradeRankList().get(i) != null && result.data.getStockTradeRankList().get(i).getBuyDepartmentList() != null && !result.data.getStockTradeRankList().get(i).getBuyDepartmentList().isEmpty()) {
                                    //买入营业部集合
                                    result.data.getStockTradeRankList().get(i).getBuyDepartmentList().get(0).setDataType(1);
                                    // The first buy entry is marked type 1, and every buy entry
                                    // gets its buy flag set to true; the sell block below does the
                                    // same with false.
                                    for (DragonTigerStockDetail.StockTradeRankListBean.DepartmentListBean departmentListBean : result.data.getStockTradeRankList().get(i).getBuyDepartmentList()) {
                                        departmentListBean.setBuyType(true);
                                    }
                                    // The response's own objects are added, so the flags set above
                                    // travel with them into the adapter.
                                    list.addAll(result.data.getStockTradeRankList().get(i).getBuyDepartmentList());
                                }
                                if (result.data.getStockTradeRankList().get(i) != null && result.data.getStockTradeRankList().get(i).getSellDepartmentList() != null && !result.data.getStockTradeRankList().get(i).getSellDepartmentList().isEmpty()) {
                                    //卖出营业部集合
                                    result.data.getStockTradeRankList().get(i).getSellDepartmentList().get(0).setDataType(1);
                                    for (DragonTigerStockDetail.StockTradeRankListBean.DepartmentListBean departmentListBean : result.data.getStockTradeRankList().get(i).getSellDepartmentList()) {
                                        departmentListBean.setBuyType(false);
                                    }
                                    list.addAll(result.data.getStockTradeRankList().get(i).getSellDepartmentList());
                                }
                                // A null group adds no rows at all. A non-null group always gets a
                                // totals row, even when it has no buys or sells.
                                if (result.data.getStockTradeRankList().get(i) != null) {
                                    DragonTigerStockDetail.StockTradeRankListBean.DepartmentListBean bottomTitleBean = new DragonTigerStockDetail.StockTradeRankListBean.DepartmentListBean();
                                    bottomTitleBean.setDataType(3);
                                    bottomTitleBean.setTotalBuy(result.data.getStockTradeRankList().get(i).getTotalBuy());
                                    bottomTitleBean.setTotalSell(result.data.getStockTradeRankList().get(i).getTotalSell());
                                    bottomTitleBean.setTotalNet(result.data.getStockTradeRankList().get(i).getTotalNet());
                                    list.add(bottomTitleBean);
                                }
                            }
                        }
                        adapter.refreshData(list);
                        // The wrapper is notified because it, rather than the row adapter, is the
                        // adapter attached to the RecyclerView.
                        mHeaderFooterRecyclerViewAdapter.notifyDataSetChanged();
                        // Scrolls back to the top after new rows arrive. An empty result still
                        // refreshes the list, leaving only the header, but does not scroll.
                        if (list.size() > 0) {
                            recyclerView.smoothScrollToPosition(0);
                        }
                    }
                }, throwable -> {
                    Log.d("xxxxxx", ": xx" + throwable.getMessage());
                    View view = getView();
                });
    }

    @OnClick({R.id.ll_time})
    public void onClick() {
        if (popWindowHelper != null && popWindowHelper.isShowing()) {
            return;
        }

        if (TextUtils.isEmpty(currentDate)) {
            requestmrlhbDateList();
        } else {
            showPopup();
        }
    }

    /**
     * Builds the date popup once and then shows it anchored to the time row.
     */
    private void showPopup() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (popWindowHelper == null || !popWindowHelper.isShowing()) {
                // The width is 112dp converted to pixels, for example 336 px at density 3.0;
                // maxHeight caps the list at half the screen height.
                int popWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 112, getResources().getDisplayMetrics());
                DisplayMetrics screenPix = DeviceUtils.getScreenPix(getActivity());
                int maxHeight = (int) (screenPix.heightPixels * 0.5);

                if (builder == null) {
                    PopListAdapter popListAdapter = new PopListAdapter(R.layout.item_recycler_dialog_din);
                    // A pick closes the popup, shows and stores the date, then reloads the detail.
                    popListAdapter.setOnItemClickListener((adapter, view, position) -> {
                        popWindowHelper.dismiss();
                        SingleSelectBean singleSelectBean = mSingleSelectBeans.get(position);
                        tvTimeView.setText(singleSelectBean.label);
                        currentDate = singleSelectBean.label;
                        requestSHSZRankData();

                    });

                    MaxHeightRecyclerView recyclerView = new MaxHeightRecyclerView(getActivity());
                    recyclerView.setMaxHeight(maxHeight);
                    recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false);

                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(popListAdapter);
                    popListAdapter.setDatas(mSingleSelectBeans);

                    //测量内容高度，条目达到 MAX_SHOW_NUM 时按 MAX_SHOW_NUM 个条目的高度显示
                    int measuredHeight = 0;
                    // measure(0, 0) passes UNSPECIFIED specs for width and height, letting the
                    // list size itself to its content.
                    recyclerView.measure(0, 0);
                    measuredHeight = recyclerView.getMeasuredHeight();

                    int itemHeight = 0;
                    if (popListAdapter.getItemCount() > 0) {
                        // Takes the height declared in the first item view's layout params, not
                        // its measured height.
                        itemHeight = linearLayoutManager.findViewByPosition(0).getLayoutParams().height;
                    }
                    int verticalMargin = DensityUtil.convertDpToPx(getActivity(), 10);
                    int overHeight;
                    // With at least MAX_SHOW_NUM dates, for example 10 dates with 120 px items,
                    // the height is 7 × 120 = 840 px; with fewer dates, the measured height is
                    // used. setHeight adds a further 10dp.
                    if (popListAdapter.getItemCount() >= MAX_SHOW_NUM) {
                        overHeight = itemHeight * MAX_SHOW_NUM;
                    } else {
                        overHeight = measuredHeight;
                    }

                    builder = new PopwindowHelper
                            .Builder()
                            .setContentView(recyclerView)
                            .setHeight(overHeight + verticalMargin)
                            .setWidth(popWidth)
                            .setFocusable(true)
                            .setTouchable(true)
                            .setBackGroundDrawable(ContextCompat.getDrawable(activity, R.drawable.pop_up_right))
                            .setOnDismissListener(() -> SysUtils.setWindowsAlpha(requireActivity(), 1f))
                            .setBeforeShow(() -> SysUtils.setWindowsAlpha(requireActivity(), 0.5f));

                }
                // Shifts the popup left by popWidth minus the row width; for example, a 336 px
                // popup on a 200 px row gives -136.
                int xoffset = -popWidth + llTime.getWidth();
                int yoffset = 0;

                // The returned helper is kept so onClick and the next showPopup can check whether
                // it is showing, and so the item click can dismiss it.
                popWindowHelper = builder.show(llTime, xoffset, yoffset);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each tracing call brackets the matching super lifecycle call, which keeps normal
        // fragment behaviour.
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
                "com.dx168.efsmobile.quote.fragment.DragonTigerStockDetailFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.fragment.DragonTigerStockDetailFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dx168.efsmobile.quote.fragment.DragonTigerStockDetailFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.fragment.DragonTigerStockDetailFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Trace unit for the instrumentation; nothing in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;
}
