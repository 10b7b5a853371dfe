/*
 * Shows a card view of the user's custom stocks: a chart of their quotes, an index header and a
 * stack of swipeable stock cards. Each time onFragmentVisible runs, fetchCustomData loads the
 * local custom stocks on an IO thread, or up to three hot stocks if there are none. feedStockDatas
 * then fills the cards and builds quoteArr and indexMap for the new list, and subscribes
 * quoteListener to every stock. quoteListener stores each first complete quote into quoteArr.
 * feedChartData hands quoteArr to the chart either once every slot has arrived or when the timeout
 * fires, whichever comes first.
 */
package com.dx168.efsmobile.quote.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.data.BriefStockBean;
import com.nortevio.data.quote.IStockInfo;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.UIHandler;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chart.CustomSceneChart;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.quote.adapter.StockSceneCardAdapter;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.HyperlinkHelper;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;
import com.dx168.efsmobile.widgets.quote.SqvCustomizeElementImpl;
import com.dx168.efsmobile.widgets.quote.SqvSnapTimeElement;
import com.dx168.efsmobile.widgets.swipecards.SwipeCardCallBack;
import com.dx168.efsmobile.widgets.swipecards.SwipeCardConfig;
import com.dx168.efsmobile.widgets.swipecards.SwipeCardLayoutManger;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 自选股卡片
 */
@NBSInstrumented
public class CustomSceneFragment extends BaseFragment {

    @BindView(R.id.line_chart)
    CustomSceneChart customSceneChart;

    @BindView(R.id.pb_chart)
    ProgressBar pbChart;

    @BindView(R.id.sqv_index)
    SimpleQuoteView sqvIndex;

    @BindView(R.id.rv_cards)
    RecyclerView rvCards;

    @BindView(R.id.tv_add_custom_hint)
    TextView tvHint;

    @BindView(R.id.ll_guide)
    LinearLayout llGuide;

    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    /**
     * Milliseconds feedStockDatas waits for quotes before it draws the chart with whatever quotes
     * have arrived so far.
     */
    private static final int CHART_TIME_OUT = 5000;
    /**
     * Milliseconds the one-time swipe guide stays up unless it is tapped first.
     */
    private static final int GUIDE_SHOW_TIME = 3200;

    private Unbinder bind;

    /**
     * Fallback timer for the chart. It is replaced on every feedStockDatas call and cancelled by
     * feedChartData and onDestroyView.
     */
    private Timer timer;
    /**
     * One quote slot per stock in the current list, in the same order as the list; a slot stays
     * null until its first complete quote arrives.
     */
    private QuoteWrap[] quoteArr;
    /**
     * Maps marketId + stockCode to the stock's slot in quoteArr for quotes not yet received. It
     * empties as quotes arrive, so an empty map means every slot is filled.
     */
    private ArrayMap<String, Integer> indexMap;
    private AbstractQuoteListener quoteListener;

    private StockSceneCardAdapter cardAdapter;

    /**
     * Stocks currently shown. It is recreated empty at the start of each fetch and filled by
     * feedStockDatas.
     */
    private ArrayList<IStockInfo> stockDatas;

    private boolean isDataFetched;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.quote.fragment.CustomSceneFragment", container);
        View contentView = inflater.inflate(R.layout.fragment_quote_custom_scene, container, false);
        // Binds the annotated view fields; bind.unbind() in onDestroyView sets them back to null,
        // which is why later callbacks check views for null.
        bind = ButterKnife.bind(this, contentView);

        // Paired with unregister in onDestroyView.
        BusProvider.getInstance().register(this);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.quote.fragment.CustomSceneFragment");
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    /**
     * initCustomDatas must run before the first fetch, because fetchCustomData clears indexMap and
     * feedStockDatas subscribes quoteListener.
     */
    private void init() {
        isDataFetched = false;

        initChart();

        initSqv();

        initCustomDatas();

        initCardsList();
    }

    private void initChart() {
        Utils.init(activity);
        customSceneChart.setDragEnabled(true);
        customSceneChart.setScaleEnabled(false);
        customSceneChart.setDrawBorders(true);
        customSceneChart.setMinOffset(0);
    }

    /**
     * 初始化指数
     */
    private void initSqv() {
        // The extra element passes each index quote's up/down value to the chart so the chart can
        // show the index change next to the stocks.
        sqvIndex.addExtensionElements(new SqvSnapTimeElement("yyyy/MM/dd HH:mm"), new SqvCustomizeElementImpl() {
            @Override
            public void onQuoteUpdate(QuoteWrap quoteWrap) {
                super.onQuoteUpdate(quoteWrap);
                // The chart is checked for null because quote updates can arrive after the view
                // has been unbound.
                if (quoteWrap != null && quoteWrap.dyna != null && quoteWrap.dyna.hasUpdown() && customSceneChart != null) {
                    customSceneChart.setIndexUpdown((float) quoteWrap.dyna.getUpdown());
                }
            }
        });
        sqvIndex.feedData("上证", "sh", "000001");
    }

    private void initCustomDatas() {
        indexMap = new ArrayMap<>();
        quoteListener = new AbstractQuoteListener() {
            @Override
            public void onReceive(QuoteWrap quoteWrap) {
                // Quotes arrive off the main thread; posting keeps all reads and writes of
                // quoteArr and indexMap on the UI thread.
                UIHandler.get().post(() -> {
                    if (!quoteWrap.isDataComplete()) {
                        return;
                    }

                    // quoteArr is null until the first feedStockDatas call builds it.
                    if (quoteArr == null) {
                        return;
                    }

                    // Same key format as in feedStockDatas, e.g. exchange "sh" with instrument
                    // "600000" gives "sh600000".
                    String key = quoteWrap.getExchangeID() + quoteWrap.getInstrumentID();
                    if (!indexMap.containsKey(key)) {
                        return;
                    }

                    int index = indexMap.get(key);

                    // Keeps the stored index within the current array, so an entry that does not
                    // fit is dropped instead of written out of range.
                    if (index > quoteArr.length - 1) {
                        return;
                    }

                    // Removing the key means only the first complete quote per stock is stored;
                    // later updates for it return early at the containsKey check.
                    indexMap.remove(key);
                    quoteArr[index] = quoteWrap.clone();

                    // With three stocks, the third distinct quote empties the map and draws the
                    // chart before the timeout.
                    if (indexMap.isEmpty()) {
                        feedChartData();
                    }
                });
            }
        };
    }

    private void initCardsList() {
        SwipeCardConfig cardConfig = SwipeCardConfig.buildCustomSceneCardConfig();
        //设置卡片对应的布局
        SwipeCardLayoutManger cardLayoutManger = new SwipeCardLayoutManger(cardConfig);
        rvCards.setLayoutManager(cardLayoutManger);
        cardAdapter = new StockSceneCardAdapter(getChildFragmentManager());

        //设置卡片的滑动效果
        SwipeCardCallBack callBack = new SwipeCardCallBack(cardConfig, cardAdapter) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                super.onSwiped(viewHolder, direction);

                //卡片滑动之埋点统计
                SensorsAnalyticsData.track(activity,"Zxqj_slidecard");
            }
        };

        // Attaching the touch helper is what makes the cards swipeable; the adapter is set
        // afterwards on the same list.
        ItemTouchHelper touchHelper = new ItemTouchHelper(callBack);
        touchHelper.attachToRecyclerView(rvCards);
        rvCards.setAdapter(cardAdapter);

        //监听图表高度变化动态调整卡片列表的padding
        customSceneChart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at 0, so the first layout that gives the chart a nonzero bottom triggers a
            // padding update.
            int preBottom;

            @Override
            public void onGlobalLayout() {
                // Recomputes padding only when the chart's bottom edge moves, not on every layout
                // pass.
                if (customSceneChart != null && customSceneChart.getBottom() != preBottom) {
                    updateCardListPadding();
                    preBottom = customSceneChart.getBottom();
                }
            }
        });
    }

    /**
     * 添加自选提示信息存在的情况下padding需要改变
     */
    private void updateCardListPadding() {
        // Also reached from posted runnables that can run after unbind, when the view fields are
        // null.
        if (rvCards == null){
            return;
        }

        int chartBottom = customSceneChart.getBottom();

        int paddingBase = DensityUtil.convertDpToPx(activity, 28);
        int paddingHint = 0;
        if (tvHint.getVisibility() == View.VISIBLE) {
            paddingHint = tvHint.getHeight();
        }

        // Cards start below the chart: e.g. chart bottom 600px, 28dp = 84px at density 3, and a
        // visible hint 90px tall give a top padding of 774px.
        int paddingTop = chartBottom + paddingBase + paddingHint;
        rvCards.setPadding(rvCards.getLeft(), paddingTop, rvCards.getPaddingRight(), rvCards.getPaddingBottom());
    }

    /**
     * 拉取自选股数据
     */
    private void fetchCustomData(boolean isShowLoading) {
        // The progress bar is shown only when there is no list yet or the last list was empty, so
        // a refresh of a shown list does not flash it.
        if (stockDatas == null || stockDatas.isEmpty()) {
            pbChart.setVisibility(View.VISIBLE);
        }

        isDataFetched = true;
        indexMap.clear();
        // A fresh list each fetch; feedStockDatas appends to it, so it must exist before the async
        // result arrives.
        stockDatas = new ArrayList<>();

        // The custom-stock query runs on an IO thread and keeps only common stocks; the result is
        // handled on the main thread.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(s -> QuoteUtil.queryCustomStocks(activity, stockBean -> MarketUtil.isCommonStock(stockBean.marketId, stockBean.stockCode)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // isLocal = true marks the user's own stocks, which hides the hint.
                    if (list != null && !list.isEmpty()) {
                        feedStockDatas(new ArrayList<>(list), true);
                        return;
                    }

                    // With no custom stocks, hot stocks are shown instead, together with a hint
                    // inviting the user to add their own.
                    DataCenter.getInstance().fetchHotStockData(new DataCenter.HotStockCallBack() {
                        @Override
                        public void onSuccess(List<BriefStockBean> dataList) {
                            ArrayList<IStockInfo> stockInfos = new ArrayList<>();
                            if (dataList != null) {
                                // Takes at most three: e.g. 10 hot stocks give subList(0, 3), and
                                // 2 give subList(0, 2).
                                stockInfos.addAll(dataList.subList(0, Math.min(3, dataList.size())));
                            }

                            feedStockDatas(stockInfos, false);
                        }

                        @Override
                        public void onFailure() {
                            feedStockDatas(null, false);
                        }
                    });

                }, error -> {
                    // A query error is treated like an empty list: the empty layout is shown and
                    // the chart and cards are cleared.
                    feedStockDatas(null, false);
                });
    }

    /**
     * Reached either when every quote has arrived or from the timeout. Cancelling the timer first
     * makes sure the timeout does not draw the chart a second time.
     */
    public void feedChartData() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // pbChart is null after unbind, so a late timeout does nothing to the views.
        if (pbChart == null) {
            return;
        }

        pbChart.setVisibility(View.GONE);

        // On a timeout, quoteArr may still hold null slots for stocks whose quotes never came.
        customSceneChart.setQuoteDatas(quoteArr);

        //取消注册
        QuoteService.getInstance().unSubscribe(quoteListener);
    }

    private void feedStockDatas(List<IStockInfo> datas, boolean isLocal) {
        // A null view means the fragment's view is gone; the result is discarded.
        if (tvHint == null) {
            return;
        }

        if (datas == null) {
            datas = new ArrayList<>();
        }

        if (emptyLayout != null) {
            emptyLayout.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
        }

        // The hint is hidden for local stocks or an empty list and shown only for the hot-stock
        // fallback. In both cases the padding is updated in a post so that tvHint's new visibility
        // and height are laid out before they are measured.
        if (datas.isEmpty() || isLocal) {
            tvHint.setVisibility(View.GONE);
            rvCards.post(() -> {
                updateCardListPadding();
            });
        } else {
            tvHint.setVisibility(View.VISIBLE);
            String hintContent = String.format("由于您还没有添加“自选股”，我们为您展示今日“最热个股”全景数据，%s后，您即可查看自己的自选股全景", "添加自选股>>");
            // Makes the "add custom stock" phrase inside the hint a red, underlined link that
            // opens search.
            HyperlinkHelper.from(hintContent).showUnderline(true).setColor(ContextCompat.getColor(activity, R.color.common_quote_red)).addItem("添加自选股>>", v -> {
                startActivity(new Intent(activity, SearchActivity.class));
            }).into(tvHint);
            rvCards.post(() -> {
                updateCardListPadding();
            });
        }

        stockDatas.addAll(datas);
        // Array and map are rebuilt together for the new list, so indexes in indexMap match slots
        // in quoteArr.
        quoteArr = new QuoteWrap[datas.size()];

        for (int i = 0; i < datas.size(); i++) {
            IStockInfo bean = datas.get(i);
            indexMap.put(bean.getMarketId() + bean.getStockCode(), i);
        }

        if (datas.isEmpty()) {
            if (customSceneChart != null) {
                customSceneChart.clear();
            }
            cardAdapter.clear();
        } else {
            cardAdapter.setDatas(datas);
        }

        // Drops subscriptions from the previous list before subscribing to the new one.
        QuoteService.getInstance().unSubscribe(quoteListener);

        // Subscribes one quote feed per stock on a computation thread; results and errors are
        // ignored because quotes arrive through quoteListener.
        Observable.from(datas)
                .subscribeOn(Schedulers.computation())
                .map(bean -> {
                    QuoteService.getInstance().subscribe(bean.getMarketId(), bean.getStockCode(), quoteListener);
                    return bean;
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
                }, error -> {
                });

        // Cancels any pending timeout from an earlier fetch so only the newest list triggers one.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // TimerTask runs on the timer's own thread, so the chart update is posted to the UI
        // thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                UIHandler.get().post(() -> {
                    feedChartData();
                });
            }
        }, CHART_TIME_OUT);


        // The guide shows until it is hidden once, because hideGuide stores the flag.
        if (!SharedPreferenceUtil.getBoolean(activity, "key_custom_scene_card_show", false)) {
            llGuide.setOnClickListener(v -> {
                hideGuide();
            });
            // Places the guide 50dp above the top of the cards, e.g. card padding 774px minus
            // 150px at density 3 gives 624px.
            llGuide.setPadding(llGuide.getPaddingLeft(), rvCards.getPaddingTop() - DensityUtil.convertDpToPx(activity, 50), rvCards.getPaddingRight(), rvCards.getPaddingBottom());
            llGuide.setVisibility(View.VISIBLE);
            UIHandler.get().postDelayed(() -> {
                hideGuide();
            }, GUIDE_SHOW_TIME);
        } else {
            llGuide.setVisibility(View.GONE);
        }
    }

    /**
     * Checks for null so a tap or a delayed hide after unbind neither touches the view nor sets
     * the flag.
     */
    private void hideGuide() {
        if (llGuide != null) {
            llGuide.setVisibility(View.GONE);
            SharedPreferenceUtil.saveBoolean(activity, "key_custom_scene_card_show", true);
        }
    }


    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        // Lets the chart take index up/down values again each time the fragment becomes visible.
        customSceneChart.setShouleUpdateIndexUpdown(true);

        sqvIndex.start();

        // Refetches on every call, so the cards follow changes to the custom stock list.
        fetchCustomData(!isDataFetched);
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();

        // Only the index view stops; stock subscriptions and the chart timer continue until
        // feedChartData or onDestroyView.
        sqvIndex.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        sqvIndex.release();

        // Cleanup runs before unbind, so no quote callback or timeout keeps working on the views
        // being released.
        QuoteService.getInstance().unSubscribe(quoteListener);

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        BusProvider.getInstance().unregister(this);
        bind.unbind();
    }


    @OnClick(R.id.tv_add_custom)
    public void onAddCustomClicked() {
        Intent intent = new Intent();
        // Opens search on its stock tab, unlike the hint link, which opens search with no tab
        // extra.
        intent.putExtra("tab_index", SearchTypeEnum.Stock.getIndex());
        intent.setClass(getActivity(), SearchActivity.class);
        startActivity(intent);
    }
    public NBSTraceUnit _nbs_trace;
    /**
     * The lifecycle overrides from here on wrap each super call in fragment tracing/session hooks
     * and add no other behaviour.
     */
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dx168.efsmobile.quote.fragment.CustomSceneFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.quote.fragment.CustomSceneFragment");
    }

    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.quote.fragment.CustomSceneFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.quote.fragment.CustomSceneFragment");
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
