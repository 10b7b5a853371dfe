/*
 * Shows a paged, sortable list of the stocks that make up a plate or index, and keeps the visible
 * rows updated with live quotes. newInstance stores the arguments, and initData reads them back
 * and maps them to request values. loadData then calls requestInstrumentList, and
 * handlePlateRankResult turns the response into QuoteBean rows in quoteBeans, indexed by code in
 * seqPositionMap. Rows are subscribed and unsubscribed as they scroll in and out of view through
 * RecyclerViewQuoteProxy. Each pushed quote reaches updateView through quoteListener and redraws
 * only its own row. Header clicks change the sort and reload page 1, and destroying the view
 * unsubscribes every row.
 */
package com.dx168.efsmobile.quote.widget;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.utils.RecyclerViewQuoteProxy;
import com.nortevio.data.javabean.QuoteBean;
import com.nortevio.tools.BusProvider;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.listener.QuoteItemClickListener;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.PlateSortTypes;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.google.protobuf.ProtocolStringList;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.alvelor.base.protobuf.YryBaseProto;
import com.alvelor.quote.DynaOuterClass;
import com.alvelor.quote.Service;
import com.cydeza.tradecommon.proto.YryMsgIDProto;
import com.obnoria.quoteqas.api.ApiFactory;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.IQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;
import com.obnoria.quoteqas.tcpimpl.ProtocolBufferUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

/**
 * 个股
 */
@NBSInstrumented
public class ConstituentStockFragment extends BaseFragment {

    private static final String TAG = "ConstituentStock";

    /**
     * The header row holds the sortable column labels, and resetLevelListDrawable and setViewLevel
     * walk its children to update the sort indicators.
     */
    @BindView(R.id.layout_header) ConstraintLayout layoutHeader;
    @BindView(R.id.progress_widget) ProgressWidget progressWidget;

    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    @BindView(R.id.smart_refresh_layout) SmartRefreshLayout smartRefreshLayout;

    /**
     * Header label of the third column. It reads "涨跌" in top-three mode, matching the absolute
     * change that convert shows in that column.
     */
    @BindView(R.id.tv_profit_huanshou) TextView textViewThree;
    /**
     * Reports which adapter positions enter or leave view so their quotes can be subscribed or
     * unsubscribed. It is created in initView and also queried after a refresh.
     */
    private RecyclerViewQuoteProxy proxy;
    public static final String MARKET_CODE = "market_code";
    public static final String PLATE_CODE = "plate_code";
    Unbinder unbinder;
    /**
     * The adapter is given this same list in initView. It is appended to and cleared on the main
     * thread, and its elements are written in updateView on a computation thread.
     */
    List<QuoteBean> quoteBeans = Collections.synchronizedList(new ArrayList<>());
    /**
     * Maps an instrument code to its row index in quoteBeans. It is keyed by code only, so a
     * pushed quote is matched without comparing the market.
     */
    Map<String, Integer> seqPositionMap = Collections.synchronizedMap(new LinkedHashMap());
    /**
     * Number of rows appended since the last refresh. After each increment, the new row's index is
     * datasCount - 1.
     */
    int datasCount;
    /**
     * The page the next load-more asks for. A non-empty refresh sets it to 2, and each non-empty
     * load-more increments it.
     */
    int currentPage = 1;
    /**
     * Rows per page: 35 normally, or 3 in top-three mode. It sets the start and end IDs of each
     * request.
     */
    int pageCount = 35;
    private BaseRecyclerViewAdapter<QuoteBean> viewAdapter;
    /**
     * Text of the one header label that has no sort indicator. Both header loops skip the TextView
     * showing it.
     */
    private String unLevelString = "名称";

    public static final String IS_TOP_THREE = "is_top_three";

    /**
     * One listener instance is passed to both subscribe and unSubscribe for every row. It logs
     * whichever parts of the quote are present and then hands the quote to updateView.
     */
    IQuoteListener quoteListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(QuoteWrap quoteWrap) {
            if (quoteWrap.staticData != null)
                Log.d(TAG, " staticDatonReceive getExchangeID=" + quoteWrap.staticData.getExchangeID() + ", getInstrumentID" + quoteWrap.staticData.getInstrumentID());
            if (quoteWrap.dyna != null)
                Log.d(TAG, " dyna onReceive getMaxUpInstruName()=" + quoteWrap.dyna.getSectorSortData().getMaxUpInstruName() + ",MaxUpLastPricel=" + quoteWrap.dyna.getSectorSortData().getMaxUpLastPrice());
            if (quoteWrap.statistics != null)
                Log.d(TAG, " statistics  onReceive getPreClosePrice=" + quoteWrap.statistics.getPreClosePrice() + ", getPreSettlementPrice" + quoteWrap.statistics.getPreSettlementPrice());

            updateView(quoteWrap);

        }
    };
    /**
     * The industry value sent in each request. initData may rewrite it from an index code.
     */
    private String plateCode;
    private String marketCode;
    /**
     * The current sort field. initData, loadPullToRefresh and onViewClicked set it, and every
     * request reads it.
     */
    private PlateSortTypes mCurrentFiled;
    /**
     * Sort direction, 1 or 2. It selects orderBy 1 or 0 in the request and is also the level given
     * to the clicked header's indicator drawable.
     */
    private int mCurrentLevel = 1;
    private boolean isTopThree = false;

    /**
     * Packs market code, plate code and the top-three flag into the arguments Bundle. initData
     * reads them back once the view exists.
     */
    public static ConstituentStockFragment newInstance(String marketCode, String plateCode, boolean isTopThree) {
        ConstituentStockFragment constituentStockFragment = new ConstituentStockFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MARKET_CODE, marketCode);
        bundle.putString(PLATE_CODE, plateCode);
        bundle.putBoolean(IS_TOP_THREE, isTopThree);
        constituentStockFragment.setArguments(bundle);

        return constituentStockFragment;

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the list layout, binds the annotated views and keeps the Unbinder, and
        // registers on the bus. onDestroyView undoes the binding and the registration.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.quote.widget.ConstituentStockFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);

        View inflate = inflater.inflate(R.layout.fragment_notscroll_quote_list, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        BusProvider.getInstance().register(this);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.quote.widget.ConstituentStockFragment");
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // In landscape the method returns before setup. No adapter, proxy or request is created,
        // and viewAdapter stays null, which handleSubscribe checks.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }

        // The order matters. initView builds viewAdapter and proxy, which the response callback
        // uses. initData then sets plateCode, marketCode and pageCount, which loadData's request
        // reads.
        initView();
        initData();
        loadData();
    }

    private void initData() {
        if (getArguments() != null) {
            isTopThree = getArguments().getBoolean(IS_TOP_THREE);
            // Top-three mode relabels the third column, shrinks the page to 3 rows and turns off
            // load-more. Turning it off works only because initView, which enables load-more, has
            // already run.
            if (isTopThree) {
                textViewThree.setText("涨跌");
                pageCount = 3;
                smartRefreshLayout.setEnableLoadMore(false);
            }
            plateCode = getArguments().getString(PLATE_CODE);

            marketCode = getArguments().getString(MARKET_CODE);
            // When arguments exist, MARKET_CODE must be present, because equalsIgnoreCase is
            // called on it. A value of "sh" or "sz", in any case, is replaced by OWNSORTMARKET.
            if (marketCode.equalsIgnoreCase("sh") || marketCode.equalsIgnoreCase("sz")) {
                marketCode = "OWNSORTMARKET";
            }

            if(!TextUtils.isEmpty(plateCode)){
                Log.d(TAG,": "+plateCode);
                // Six index codes are turned into plate identifiers. For example, "399001" becomes
                // "STOCK.SZ" and "000300" becomes "000300.SH"; any other code is sent unchanged.
                List<String> indexList = new ArrayList<>(Arrays.asList("000001", "399001", "399006", "399005","000300","000016"));
                if(indexList.contains(plateCode)) {
                    switch (plateCode) {
                        case "000001":
                            plateCode = "STOCK.SH";
                            break;
                        case "399001":
                            plateCode = "STOCK.SZ";
                            break;
                        case "399006":
                            plateCode = "SHSZCYB";
                            break;
                        case "399005":
                            plateCode = "SHSZZXB";
                            break;
                        case "000300":
                            plateCode = "000300.SH";
                            break;
                        case "000016":
                            plateCode = "000016.SH";
                            break;
                    }
                }
            }




        }
        // Every init starts sorting by ZHANGFU at level 1, whatever the arguments say.
        mCurrentFiled = PlateSortTypes.ZHANGFU;
        mCurrentLevel = 1;
    }

    private void loadData() {
        // Always asks for page 1 with refresh set, so the response replaces the list instead of
        // appending.
        requestInstrumentList(plateCode, 1, mCurrentFiled, true);
    }

    private void initView() {
        LinearLayoutManager lbm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(lbm);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Binds one row. Prices are shown to 2 decimals, rounded half-up. updown and turnoverRate
        // are fractions multiplied by 100, so an updown of 0.01234 shows as "1.23%". A NaN value
        // shows the placeholder string.
        viewAdapter = new BaseRecyclerViewAdapter<QuoteBean>(R.layout.item_hs_list) {
            @Override
            protected void convert(BaseViewHolder holder, QuoteBean quoteBean) {

                holder.setText(R.id.tv_tag, quoteBean.market.toUpperCase());
                holder.setText(R.id.tv_code, quoteBean.code);
                holder.setText(R.id.tv_name, quoteBean.name);
                holder.setText(R.id.tv_price, Double.isNaN(quoteBean.lastPrice) ?
                        getResources().getString(R.string.place_holder) :
                        BigDecimal.valueOf(quoteBean.lastPrice).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                holder.setText(R.id.text1, Double.isNaN(quoteBean.updown) ?
                        getResources().getString(R.string.place_holder) :
                        BigDecimal.valueOf(quoteBean.updown * 100).setScale(2, BigDecimal.ROUND_HALF_UP) + "%");
                int emHqPrefixColor;
                // Colour sign comes from updownPrice: NaN or 0 gives 0, positive gives 1 and
                // negative gives -1. updownPrice is only filled in by updateView when statistics
                // arrive.
                if (Double.isNaN(quoteBean.updownPrice) || quoteBean.updownPrice == 0)
                    emHqPrefixColor = 0;
                else if (quoteBean.updownPrice > 0)
                    emHqPrefixColor = 1;
                else
                    emHqPrefixColor = -1;
                // In top-three mode the third column shows the absolute change, for example 0.50.
                // Otherwise it shows turnover as a percentage. Both branches colour the same three
                // views by the same sign.
                if (isTopThree) {
                    holder.setText(R.id.text2, Double.isNaN(quoteBean.updownPrice) ?
                            getResources().getString(R.string.place_holder) :
                            BigDecimal.valueOf(quoteBean.updownPrice).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    setColor(emHqPrefixColor, (TextView) holder.itemView.findViewById(R.id.tv_price),
                            (TextView) holder.itemView.findViewById(R.id.text1),
                            (TextView) holder.itemView.findViewById(R.id.text2)
                    );
                } else {
                    holder.setText(R.id.text2, Double.isNaN(quoteBean.turnoverRate) ?
                            getResources().getString(R.string.place_holder) :
                            (BigDecimal.valueOf(quoteBean.turnoverRate * 100).setScale(2, BigDecimal.ROUND_HALF_UP) + "%"));
                    setColor(emHqPrefixColor, (TextView) holder.itemView.findViewById(R.id.tv_price),
                            (TextView) holder.itemView.findViewById(R.id.text1),
                            (TextView) holder.itemView.findViewById(R.id.text2)
                    );
                }
            }
        };
        viewAdapter.setOnItemClickListener(new QuoteItemClickListener());
        // The adapter reads quoteBeans directly, so handlePlateRankResult's changes to the list
        // appear after notifyDataSetChanged.
        viewAdapter.setDatas(quoteBeans);

        proxy = new RecyclerViewQuoteProxy(recyclerView);
        // Gets lists of positions that entered or left view. Each position is looked up in the
        // adapter and subscribed or unsubscribed by that row's market and code.
        proxy.setSubscribeCallback((subscribeData, unSubscribeData) -> {
            if (subscribeData != null) {
                Log.d("QuoteServicexxx", "subQuoteService   subscribeData" + String.valueOf(subscribeData));

                for (Integer position : subscribeData) {
                    QuoteBean quoteBean = viewAdapter.getItem(position);
                    Log.d("QuoteService", "subQuoteService   proxy" + position + "instrument" + quoteBean.code);
                    subQuoteService(quoteBean.market, quoteBean.code);
                }
            }
            if (unSubscribeData != null) {
                Log.d("QuoteServicexxx", "subQuoteService   unSubscribeData" + String.valueOf(unSubscribeData));


                for (Integer position : unSubscribeData) {
                    QuoteBean quoteBean = viewAdapter.getItem(position);
                    Log.d("QuoteService", "unsubQuoteService   proxy" + position + "instrument" + quoteBean.code);
                    unSubQuoteService(quoteBean.market, quoteBean.code);
                }
            }
        });
        recyclerView.setAdapter(viewAdapter);
        progressWidget.showContent();
        //刷新和加载 下拉操作
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableNestedScroll(true);
        smartRefreshLayout.setEnableOverScrollDrag(false);
        // Load-more asks for currentPage with refresh false, so the rows are appended. Scrolling
        // is stopped first.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                recyclerView.stopScroll();
                requestInstrumentList(plateCode, currentPage, mCurrentFiled, false);
            }
        });

    }

    /**
     * Picks one colour for all given views from the sign: above 0 gives rise, 0 gives equal and
     * below 0 gives fall. Colours are resolved through the inherited activity.
     */
    private void setColor(int emHqPrefixColor, TextView... textViews) {
        if (emHqPrefixColor > 0) {
            for (TextView textView : textViews) {
                textView.setTextColor(ContextCompat.getColor(activity, R.color.quote_rise_textColor));
            }
        } else if (emHqPrefixColor == 0) {
            for (TextView textView : textViews) {
                textView.setTextColor(ContextCompat.getColor(activity, R.color.quote_equal_textColor));
            }
        } else {
            for (TextView textView : textViews) {
                textView.setTextColor(ContextCompat.getColor(activity, R.color.quote_fall_textColor));
            }
        }
    }


    /**
     * @param refresh     true 刷新, false 为加载
     */
    public void requestInstrumentList(String industry, int currentPage, PlateSortTypes plateSortTypes, boolean refresh) {
        // Builds an inclusive window of row IDs from the page number. With 35 rows, page 1 asks
        // for 0 to 34 and page 3 for 70 to 104; top-three page 1 asks for 0 to 2. The request runs
        // on the io scheduler and its result is handled on the main thread.
        Log.d(TAG, "plateCode:" + industry + "marketCode:" + marketCode);
        YryBaseProto.BaseHead head = ProtocolBufferUtils.getBaseHead(0L, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqInstrumentList);
        Service.RequestInstrumentList request = Service.RequestInstrumentList.newBuilder()
                .setMarket(marketCode)
                .setIndustry(industry)
                .setSortField(plateSortTypes.getSortField())
                .setStartID(pageCount * (currentPage - 1) + 0)
                .setEndID(pageCount * (currentPage - 1) + pageCount - 1)
                .setSub(Service.SubType.SubNone)
                .setOrderBy(mCurrentLevel == 1 ? 1L : 0L)
                .build();
        YryBaseProto.BaseBody body = YryBaseProto.BaseBody.newBuilder().setMsgData(request.toByteString()).build();
        YryBaseProto.BaseMsg msg = ProtocolBufferUtils.getBaseMsg(head, body);
        ApiFactory.getQuoteAPI().getInstrumentList(msg, marketCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseMsg -> {
                    // The response can arrive after the view is destroyed and the bound fields are
                    // cleared. In that case it is dropped and nothing is touched.
                    if (getView() == null || smartRefreshLayout == null) {
                        return;
                    }
                    if (smartRefreshLayout.getContext() == null) return;
                    Service.ResponseInstrumentList responseInstrumentList = baseMsg;
                    ProtocolStringList instrumentDataList = responseInstrumentList.getInstrumentDataList();
                    Log.d("QuoteService", "testInstrumentList.getResult():" + responseInstrumentList.getResult() + responseInstrumentList.getInstrumentDataCount());
                    for (int i = 0; i < instrumentDataList.size(); i++) {
                        Log.d("QuoteService", "testInstrumentList: " + "第项:" + i + instrumentDataList.get(i) + "");
                    }
                    // Rebuilds or extends the rows and redraws the whole list. Then it clears
                    // every header indicator and sets the one named by the sort type to level 1 or
                    // 2.
                    handlePlateRankResult(instrumentDataList, refresh);
                    viewAdapter.notifyDataSetChanged();
                    resetLevelListDrawable();
                    setViewLevel(plateSortTypes.getTypeName(), mCurrentLevel == 1 ? 1 : 2);

                    // The load-more footer is always finished, on a refresh as well, so it never
                    // stays spinning.
                    smartRefreshLayout.finishLoadMore(true);
                    // Paging state is kept only outside top-three mode. A refresh first clears the
                    // no-more flag. A full page keeps load-more on, while a short page, such as 20
                    // of 35 rows, or an empty one marks that no more data exists.
                    if (!isTopThree) {
                        if (refresh)
                            smartRefreshLayout.setNoMoreData(false);//以新数据恢复加载监听
                        if (responseInstrumentList.getInstrumentDataCount() > 0) {
                            if (!refresh)
                                this.currentPage++;
                            else
                                this.currentPage = 2;
                            if (responseInstrumentList.getInstrumentDataCount() >= pageCount)
                                smartRefreshLayout.setNoMoreData(false);//以新数据恢复加载监听
                            else
                                smartRefreshLayout.setNoMoreData(true);
                        } else if (responseInstrumentList.getInstrumentDataCount() == 0) {
                            smartRefreshLayout.setNoMoreData(true);
                        }
                    }
                    // After a refresh the list scrolls to the top and the first rows are
                    // subscribed. The earlier unsubscribe of all old rows otherwise leaves nothing
                    // live until the proxy reports a scroll.
                    if (refresh) {
                        if (viewAdapter.getItemCount() > 0)
                            recyclerView.scrollToPosition(0);
                        if (isTopThree) {
                            // At most three rows are subscribed. If the response held fewer, for
                            // example 2, only those are subscribed.
                            int count = instrumentDataList.size() < 3 ? instrumentDataList.size() : 3;
                            for (int i = 0; i < count; i++) {
                                QuoteBean quoteBean = viewAdapter.getItem(i);
                                subQuoteService(quoteBean.market, quoteBean.code);
                            }
                        } else {
                            // Subscribes rows 0 through n-1, where n is the size of the list the
                            // proxy returns, indexing by i rather than by the reported positions.
                            List<Integer> subscribeData = proxy.getCurrentSubscribeData(true);
                            if (!subscribeData.isEmpty()) {
                                for (int i = 0; i < subscribeData.size(); i++) {
                                    QuoteBean quoteBean = viewAdapter.getItem(i);
                                    subQuoteService(quoteBean.market, quoteBean.code);
                                }
                            }

                        }
                    }

                }, throwable -> {
                    // On failure the same guard applies. Only the load-more footer is stopped; the
                    // list and currentPage stay as they were.
                    if (getView() == null || smartRefreshLayout == null) {
                        return;
                    }
                    if (smartRefreshLayout.getContext() == null) return;
                    Log.d(TAG, "hrowable:" + throwable.getMessage());
                    smartRefreshLayout.finishLoadMore(true);
                }
        );
    }

    /**
     * 重置状态标签资源
     */
    private void resetLevelListDrawable() {
        // Starts at child 1, so child 0 is never touched, and stops at the first null child. Every
        // other header TextView needs a right compound drawable, index 2 in getCompoundDrawables,
        // for setLevel to work.
        ConstraintLayout layout_header = layoutHeader;
        for (int i = 1; i < layout_header.getChildCount(); i++) {
            if (layout_header.getChildAt(i) == null)
                return;
            if (layout_header.getChildAt(i) instanceof TextView) {
                TextView view = (TextView) layout_header.getChildAt(i);
                if (view.getText().toString().equals(unLevelString))
                    continue;
                Drawable[] drawables = view.getCompoundDrawables();
                drawables[2].setLevel(0);

            }

        }
    }

    /**
     * 设置与排序类型同名的表头标签的状态
     */
    private void setViewLevel(String type, int level) {
        // Sets the level of the first header label whose text equals the sort type name, then
        // returns. If no label matches, every indicator stays at level 0 from the preceding reset.
        ConstraintLayout layout_header = layoutHeader;
        for (int i = 1; i < layout_header.getChildCount(); i++) {
            if (layout_header.getChildAt(i) == null)
                return;
            if (layout_header.getChildAt(i) instanceof TextView) {
                TextView view = (TextView) layout_header.getChildAt(i);
                if (view.getText().toString().equals(unLevelString))
                    continue;
                Log.d(TAG, view.getText().toString() + " setViewLevei" + type + ", level" + level);
                if (view.getText().toString().equals(type)) {

                    Drawable[] drawables = view.getCompoundDrawables();

                    drawables[2].setLevel(level);
                    Log.d(TAG, " setViewLeve" + type + ", level" + level);
                    view.invalidate();
                    return;
                }
            }

        }
    }

    /**
     * The reload reads plateCode, mCurrentFiled and mCurrentLevel from the fields, which
     * onViewClicked sets first. Any exception is logged rather than thrown.
     */
    private void sortStock(PlateSortTypes sortType, int level) {
        try {
            requestInstrumentList(plateCode, 1, mCurrentFiled, true);
        } catch (Exception e) {
            Log.d(TAG, "list sort error", e);
        }
    }


    /**
     * On refresh every current row is unsubscribed before the list, the map and the count are
     * cleared. The order matters: after clearing, the market and code needed to unsubscribe would
     * be gone.
     */
    private void handlePlateRankResult(ProtocolStringList datas, boolean refresh) {
        if (quoteBeans == null) {
            quoteBeans = new ArrayList<>();
        }
        if (refresh) {
            for (int i = 0; i < quoteBeans.size(); i++) {
                unSubQuoteService(quoteBeans.get(i).market, quoteBeans.get(i).code);
            }

            quoteBeans.clear();
            seqPositionMap.clear();
            datasCount = 0;
        }

        for (int i = 0; i < datas.size(); i++) {
            // Empty entries are skipped. Any other entry must have the form code.market with a
            // dot, for example "600000.SH" gives code 600000 and market SH.
            if (TextUtils.isEmpty(datas.get(i))) {
                continue;

            }
            String[] instrument = datas.get(i).split("\\.");
            QuoteBean quoteBean;
            quoteBean = new QuoteBean();
            quoteBean.market = instrument[1];
            quoteBean.code = instrument[0];
            // A code already mapped to a row index is skipped, so each code appears once. Only a
            // mapped value of -1 lets it be logged and appended again.
            if (seqPositionMap.containsKey(quoteBean.code)) {
                if (seqPositionMap.get(quoteBean.code) != -1) continue;
                else {
                    Log.d("QuoteService", "重复 " + datas.get(i));
                }
            }
            // Rows are only ever appended, so the index stored for a code equals its position. For
            // example, the third row added gets index 2.
            quoteBeans.add(quoteBean);
            datasCount++;
            seqPositionMap.put(quoteBean.code, datasCount - 1);

        }
    }

    /**
     * Pushed quotes are handled on the computation scheduler. The row is found by instrument ID,
     * and its name, exchange, code and price fields are copied in. The row index, or -1 when there
     * is no static data or the code is not listed, is passed to the main thread.
     */
    public void updateView(QuoteWrap quoteWrap) {
        if (getView() == null) return;
        Observable.just(quoteWrap).subscribeOn(rx.schedulers.Schedulers.computation()).map(new Func1<QuoteWrap, Integer>() {
            @Override
            public Integer call(QuoteWrap o) {
                int index = -1;
                if (quoteWrap.staticData != null && !TextUtils.isEmpty(quoteWrap.staticData.getInstrumentID()) && seqPositionMap.containsKey(quoteWrap.staticData.getInstrumentID())) {

                    index = seqPositionMap.get(quoteWrap.staticData.getInstrumentID());
                    QuoteBean quoteBean = quoteBeans.get(index);
                    quoteBean.name = quoteWrap.getInstrumentName();
                    quoteBean.market = quoteWrap.getExchangeID();
                    quoteBean.code = quoteWrap.getInstrumentID();
                    if (quoteWrap.dyna != null) {
                        DynaOuterClass.Dyna dyna = quoteWrap.dyna;
                        quoteBean.lastPrice = dyna.getLastPrice();
                        quoteBean.turnoverRate = dyna.getTurnoverRate();
                        quoteBean.sa = dyna.getSA();
                        quoteBean.updown = dyna.getUpdown();
                        quoteBean.ratio = dyna.getRatio();
                        DynaOuterClass.KindsUpdownInfo kindsUpdown = quoteWrap.dyna.getKindsUpdown();
                        if (kindsUpdown != null) {
                            quoteBean.updownSpeed = kindsUpdown.getThreeMinsUpdown();
                        }
                        // The change is computed only when dyna and statistics are both present:
                        // lastPrice minus the previous close. For example, 10.50 minus 10.00 gives
                        // 0.50.
                        if (quoteWrap.statistics != null) {
                            quoteBean.updownPrice = quoteBean.lastPrice - quoteWrap.statistics.getPreClosePrice();
                        }
                    }
                }
                return index;
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer index) {
                if (getView() == null)
                    return;
                // Unlisted quotes give -1 and are ignored; otherwise only the changed row is
                // redrawn. Errors reach the empty onError and are dropped.
                if (index == -1)
                    return;
                viewAdapter.notifyItemChanged(index);
            }
        });
    }

    public void subQuoteService(String market, String code) {
        Log.d("QuoteService", "subQuoteService " + market + "instrument" + code);
        // Subscribes with the shared quoteListener, so every row's pushes arrive at updateView.
        QuoteService.getInstance().subscribe(market, code, quoteListener);
    }

    public void unSubQuoteService(String market, String code) {
        Log.d("QuoteService", "unSubQuoteService :market" + market + "instrument" + code);
        // Passes the same listener instance that subscribe used for this market and code.
        QuoteService.getInstance().unSubscribe(market, code, quoteListener);
    }


    @Optional
    @OnClick({R.id.tv_up_profit_sort, R.id.tv_drop_profit_sort, 2131691318})
    public void onViewClicked(View view) {
        TextView textView = (TextView) view;
        PlateSortTypes typeName = PlateSortTypes.getType(textView.getText().toString());
        if (mCurrentFiled == null || mCurrentFiled == typeName) {
            if (mCurrentLevel == 1)
                mCurrentLevel = 2;
            else
                mCurrentLevel = 1;
        } else {
            mCurrentLevel = 1;
        }
        mCurrentFiled = typeName;
        resetLevelListDrawable();
        textView.getCompoundDrawables()[2].setLevel(mCurrentLevel);
        sortStock(mCurrentFiled, mCurrentLevel);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
        unbinder.unbind();
        // Unsubscribing after unbind still works, because handleSubscribe reads the rows from the
        // adapter, not from bound views.
        handleSubscribe();
    }

    private void handleSubscribe() {
        // viewAdapter is null when setup was skipped in landscape; then nothing was subscribed and
        // there is nothing to undo.
        if (viewAdapter == null) {
            return;
        }
        int itemCount = viewAdapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            QuoteBean quoteBean = viewAdapter.getItem(i);
            unSubQuoteService(quoteBean.market, quoteBean.code);
        }
    }

    public void loadPullToRefresh() {
        // Resets to ZHANGFU, level 1 and page 1, then reloads with refresh set so the list is
        // replaced from the top.
        mCurrentFiled = PlateSortTypes.ZHANGFU;
        mCurrentLevel = 1;
        currentPage = 1;
        loadData();
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing hooks wrap each lifecycle call. The begin and end calls sit either side of the
        // super call so they bracket its work.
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
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dx168.efsmobile.quote.widget.ConstituentStockFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.quote.widget.ConstituentStockFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.quote.widget.ConstituentStockFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.quote.widget.ConstituentStockFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reports the visibility change to tracing before passing it on to the superclass.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
