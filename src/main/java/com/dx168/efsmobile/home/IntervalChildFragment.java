/*
 * Shows one ranked page of instruments for a single interval sort column, fetches it from the
 * quote API 50 rows at a time, and keeps the visible rows updated with live quotes.
 * getInstrumentList requests a page and fills indexMap with "code.market" keys mapped to adapter
 * positions, then either replaces the rows through resetData or appends them. The scroll proxy
 * subscribes rows as they come into view and unsubscribes them as they leave. Two listeners route
 * incoming quote and base-price packets back to their rows through indexMap, on the UI thread.
 * onDestroyView removes the packet listener, drops the remaining subscriptions and cancels any
 * pending request, and the host activity must be IntervalUpdownActivity, which supplies the
 * market.
 */
package com.dx168.efsmobile.home;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.RecyclerViewQuoteProxy;
import com.nortevio.data.javabean.QuoteBean;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.adapter.RankIntervalAdapter;
import com.dx168.efsmobile.quote.entity.RankSortBean;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.google.protobuf.ProtocolStringList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.alvelor.base.protobuf.YryBaseProto;
import com.alvelor.quote.DynaOuterClass;
import com.alvelor.quote.Service;
import com.alvelor.quote.StatisticsOuterClass;
import com.cydeza.tradecommon.proto.YryMsgIDProto;
import com.obnoria.quoteqas.api.ApiFactory;
import com.obnoria.quoteqas.api.QuoteRequestHelper;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;
import com.obnoria.quoteqas.tcpimpl.ProtocolBufferUtils;
import com.obnoria.quoteqas.tcpimpl.QuickQuotePacketListener;
import com.obnoria.quoteqas.tcpimpl.QuoteProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quote.Baseprice;

public class IntervalChildFragment extends BaseFragment {

    /**
     * Receives base-price packets that fill the priceDay5 to priceYear fields of rows; it is
     * registered with the quote proxy at the end of onViewCreated.
     */
    private QuickQuotePacketListener<Baseprice.BasePrice> packetListener;
    private AbstractQuoteListener quoteListener;

    private RankIntervalAdapter rankAdapter;

    private SmartRefreshLayout refreshLayout;
    private ExcelLayout excelLayout;

    private ProgressWidget progressWidget;

    /**
     * Maps "code.market" row keys to adapter positions; it is cleared on each refresh and appended
     * to on load-more, so it must stay in step with the adapter's data.
     */
    private ArrayMap<String, Integer> indexMap = new ArrayMap<>();
    private RecyclerViewQuoteProxy proxy;
    /**
     * Pending list request; a refresh disposes it so a stale response cannot land after the new
     * one.
     */
    private Disposable disposable;

    /**
     * Set as soon as any request starts, so loadOnceData fetches only on the first visit.
     */
    private boolean isLoadedData;
    /**
     * Next page number to request; reset to 0 on refresh and incremented after each successful
     * response.
     */
    private int index;
    /**
     * Market used by the last request; the activity compares it with the current market to decide
     * whether this page must reload.
     */
    private String market;

    /**
     * Builds the page for one sort field; onViewCreated matches the value against the entries of
     * RankSortBean.getIntervalData() to find its header.
     */
    public static IntervalChildFragment newInstance(String orderType) {
        IntervalChildFragment fragment = new IntervalChildFragment();

        Bundle args = new Bundle();
        args.putString("orderType", orderType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        isLoadedData = false;

        excelLayout = view.findViewById(R.id.excel_layout);
        rankAdapter = new RankIntervalAdapter(excelLayout);

        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                getInstrumentList(true);

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getInstrumentList(false);
            }
        });

        progressWidget = view.findViewById(R.id.progress_widget);
        progressWidget.showProgress();

        Bundle args = getArguments();
        String orderType = null;
        if (args != null) {
            orderType = args.getString("orderType");
        }
        RankSortBean curBean = new RankSortBean("", orderType);

        List<RankSortBean> headerDatas = new ArrayList<>(RankSortBean.getIntervalData());
        // The header for this page's sort field is moved to column 1, and sorting starts on that
        // column in descending order; for example, headers [H0, A, B, C] with field C become [H0,
        // C, A, B].
        RankSortBean removedSortBean = headerDatas.remove(headerDatas.indexOf(curBean));
        headerDatas.add(1, removedSortBean);
        rankAdapter.addTopData(headerDatas, true);
        rankAdapter.setSortUp(false);
        rankAdapter.setSortIndex(1);
        // Position -1 marks a header tap, and info is then the tapped column. Tapping the sorted
        // column flips the direction, tapping another column starts it descending, and either way
        // the list reloads from page 0. A row tap opens the detail screen with the tapped position
        // and a copy of all loaded rows.
        rankAdapter.setItemClickListener((view1, position, info) -> {
            if (position == -1) {
                if (info == rankAdapter.getSortIndex()) {
                    rankAdapter.setSortUp(!rankAdapter.isSortUp());
                } else {
                    rankAdapter.setSortIndex(info);
                    rankAdapter.setSortUp(false);
                }
                rankAdapter.notifyChangedTop();
                getInstrumentList(true);
            } else {
                SensorsAnalyticsData.sensorsCommonClick(view1.getContext(), "market_stock");
                NavHelper.launchFrag(view1.getContext(), QuoteDetailFrag.class.getName(),
                        NavHelper.obtainArg("", "CONTRACT_POSITION", position,
                                "CONTRACT_LIST", new ArrayList<>(rankAdapter.getData())));
            }
        });

        quoteListener = new AbstractQuoteListener() {
            @Override
            public void onReceive(QuoteWrap wrap) {
                // The update is posted to the layout's UI thread so that adapter changes happen
                // there; rows missing from indexMap or from the adapter are ignored.
                excelLayout.post(() -> {
                    String name = wrap.getInstrumentName();
                    String instrumentId = wrap.getInstrumentID();
                    String exchangeId = wrap.getExchangeID();

                    Integer index = indexMap.get(instrumentId + "." + exchangeId);
                    if (null == index) return;
                    QuoteBean item = rankAdapter.getItem(index);
                    if (item == null) return;

                    item.name = name;
                    DynaOuterClass.Dyna dyna = wrap.dyna;
                    if (dyna != null) {
                        // Absent fields are stored as NaN, not 0.
                        item.lastPrice = dyna.hasLastPrice() ? dyna.getLastPrice() : Double.NaN;
                        item.updown = dyna.hasUpdown() ? dyna.getUpdown() : Double.NaN;
                        item.peRatio = dyna.hasPERatio() ? dyna.getPERatio() : Double.NaN;
                        double threeMinsUpdown = Double.NaN;
                        DynaOuterClass.KindsUpdownInfo kindsUpdown = dyna.getKindsUpdown();
                        if (kindsUpdown != null && kindsUpdown.hasThreeMinsUpdown()) {
                            threeMinsUpdown = kindsUpdown.getThreeMinsUpdown();
                        }
                        item.updownSpeed = threeMinsUpdown;

                        StatisticsOuterClass.Statistics statistics = wrap.statistics;
                        if (statistics != null) {
                            double lastClosePrice = Double.NaN;
                            if (statistics.hasPreClosePrice()) {
                                lastClosePrice = statistics.getPreClosePrice();
                            }
                            item.preClosePrice = lastClosePrice;
                            // The price change is derived only when both prices exist; for
                            // example, last 10.5 and previous close 10.0 give 0.5. A missing
                            // statistics block or a missing price leaves NaN.
                            if (!Double.isNaN(item.preClosePrice) && !Double.isNaN(item.lastPrice)) {
                                item.updownPrice = item.lastPrice - item.preClosePrice;
                            } else {
                                item.updownPrice = Double.NaN;
                            }
                        } else {
                            item.preClosePrice = Double.NaN;
                            item.updownPrice = Double.NaN;
                        }
                        // Only a quote carrying dyna redraws the row; otherwise the name is stored
                        // but the row is not redrawn.
                        rankAdapter.notifyChangedItem(index);
                    }
                });
            }
        };

        packetListener = new QuickQuotePacketListener<Baseprice.BasePrice>(
                Collections.singletonList(YryMsgIDProto.EnumMsgID.Msg_Quotation_RspBasePrice)) {

            @Override
            public void convertData(String exchangeID, String instrumentID, Baseprice.BasePrice data) {
                excelLayout.post(() -> {
                    // Uses the same key layout as indexMap: instrument ID, a dot, then exchange
                    // ID.
                    Integer index = indexMap.get(instrumentID + "." + exchangeID);
                    if (null == index) return;

                    QuoteBean quote = rankAdapter.getItem(index);
                    if (quote == null) return;

                    quote.priceDay5 = data.hasPriceDay5() ? data.getPriceDay5() : Double.NaN;
                    quote.priceDay10 = data.hasPriceDay10() ? data.getPriceDay10() : Double.NaN;
                    quote.priceDay20 = data.hasPriceDay20() ? data.getPriceDay20() : Double.NaN;
                    quote.priceDay60 = data.hasPriceDay60() ? data.getPriceDay60() : Double.NaN;
                    quote.priceDay120 = data.hasPriceDay120() ? data.getPriceDay120() : Double.NaN;
                    quote.priceDay250 = data.hasPriceDay250() ? data.getPriceDay250() : Double.NaN;
                    quote.priceYear = data.hasPriceYear() ? data.getPriceYear() : Double.NaN;

                    rankAdapter.notifyChangedItem(index);
                });
            }
        };

        // Subscribe quotes for rows scrolled into view, unsubscribe rows scrolled out
        proxy = new RecyclerViewQuoteProxy(excelLayout.getContentRecycler());
        // A row coming into view gets both a live quote subscription and a base-price
        // subscription, and a row leaving loses both; resetData and onDestroyView also switch the
        // two together.
        proxy.setSubscribeCallback((toSubscribe, toUnsubscribe) -> {
            if (toSubscribe != null) {
                for (Integer position : toSubscribe) {
                    QuoteBean quoteBean = rankAdapter.getItem(position);
                    if (quoteBean != null) {
                        QuoteService.getInstance().subscribe(quoteBean.market, quoteBean.code, quoteListener);
                        QuoteRequestHelper.sendBasePrice(quoteBean.market, quoteBean.code, Service.SubType.SubOn);
                    }
                }
            }
            if (toUnsubscribe != null) {
                for (Integer position : toUnsubscribe) {
                    QuoteBean quoteBean = rankAdapter.getItem(position);
                    if (quoteBean != null) {
                        QuoteService.getInstance().unSubscribe(quoteBean.market, quoteBean.code, quoteListener);
                        QuoteRequestHelper.sendBasePrice(quoteBean.market, quoteBean.code, Service.SubType.SubOff);
                    }
                }
            }
        });

        // Registered last, after the adapter and indexMap that its callbacks read are in place.
        QuoteProxy.getInstance().addListener(packetListener);
    }


    @Override
    protected int getFragLayoutId() {
        return R.layout.fragment_interval_child;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume, only the page the user can see loads; the other pages wait for onPageSelected
        // in the activity.
        if (getUserVisibleHint()) {
            loadOnceData();
        }
    }

    public void loadOnceData() {
        if (!isLoadedData) {
            getInstrumentList(true);
        }
    }

    /**
     * Fetches one 50-row page: true restarts at page 0 and replaces the rows, false appends the
     * next page. It returns early if onViewCreated has not yet built the adapter.
     */
    public void getInstrumentList(boolean isRefresh) {
        if (rankAdapter == null) {
            return;
        }

        isLoadedData = true;

        // A refresh cancels an in-flight request and closes any load-more spinner as failed, so a
        // slow older page cannot be appended to the new list.
        if (isRefresh) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
                refreshLayout.finishLoadMore(false);
            }
            index = 0;
        }

        int sortIndex = rankAdapter.getSortIndex();
        RankSortBean item = rankAdapter.getTopItem(sortIndex);
        String sortType = item.sort;

        market = getActMarket();
        // The window is inclusive; for example, page 2 asks for IDs 100 to 149.
        int startId = index * 50;
        int endId = startId + 49;
        YryBaseProto.BaseHead head = ProtocolBufferUtils.getBaseHead(0L, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqInstrumentList);
        // The market from the activity goes into the industry field while the market field stays
        // fixed; an ascending sort sends orderBy 0 and a descending sort sends 1.
        Service.RequestInstrumentList singleRequest = Service.RequestInstrumentList.newBuilder()
                .setMarket("OWNSORTMARKET")
                .setIndustry(market)
                .setSub(Service.SubType.SubNone)
                .setLastUpdateTime(System.currentTimeMillis())
                .setStartID(startId)
                .setEndID(endId)
                .setSortField(sortType)
                .setOrderBy(rankAdapter.isSortUp() ? 0L : 1L)
                .build();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(head, YryBaseProto.BaseBody.newBuilder().setMsgData(singleRequest.toByteString()).build());
        disposable = ApiFactory.getQuoteAPI()
                .getInstrumentList(baseMsg, market)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    // The page counter advances on every success, including an empty refresh.
                    index++;

                    ProtocolStringList instrumentDataList = response.getInstrumentDataList();
                    int size = instrumentDataList.size();
                    if (isRefresh) {
                        refreshLayout.finishRefresh(true);
                        // A refresh rebuilds indexMap from scratch; an empty result shows the
                        // empty state without replacing the adapter's rows.
                        indexMap.clear();
                        if (size == 0) {
                            progressWidget.showEmpty();
                            return;
                        } else {
                            progressWidget.showContent();
                        }
                    } else {
                        refreshLayout.finishLoadMore(true);
                    }

                    List<QuoteBean> quoteBeans = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        String s = instrumentDataList.get(i);
                        // Each entry is split on a literal dot, so "A.B" gives code A and market
                        // B. Entries already in indexMap are skipped, so a row repeated across
                        // pages appears only once, and each new row's position is the map's size
                        // before the insert.
                        String[] split2 = s.split("\\" + ".");
                        QuoteBean quoteBean = new QuoteBean();
                        quoteBean.market = split2[1];
                        quoteBean.code = split2[0];
                        if (indexMap.get(s) == null) {
                            quoteBeans.add(quoteBean);
                            indexMap.put(s, indexMap.size());
                        }
                    }

                    if (isRefresh) {
                        resetData(quoteBeans);
                    } else {
                        rankAdapter.addData(quoteBeans, false);
                    }
                }, e -> {
                    // A failed refresh shows the empty state only while the first-load spinner is
                    // still up, so rows that were already shown stay visible.
                    if (isRefresh) {
                        refreshLayout.finishRefresh(false);
                        if (progressWidget.isProgressDisplayed()) {
                            progressWidget.showEmpty();
                        }
                    } else {
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    /**
     * Swaps in a fresh page and moves the subscriptions with it. The old visible rows are
     * unsubscribed by position before the data changes, because afterwards those positions point
     * at the new rows.
     */
    private void resetData(List<QuoteBean> quoteBeans) {
        List<Integer> currentData = proxy.getCurrentSubscribeData(true);
        // Drop subscriptions of the old rows before swapping in the new data
        int size = currentData.size();
        for (int i = 0; i < size; i++) {
            QuoteBean quoteBean = rankAdapter.getItem(currentData.get(i));
            if (quoteBean != null) {
                QuoteService.getInstance().unSubscribe(quoteBean.market, quoteBean.code, quoteListener);
                QuoteRequestHelper.sendBasePrice(quoteBean.market, quoteBean.code, Service.SubType.SubOff);
            }
        }

        rankAdapter.addData(quoteBeans, true);
        excelLayout.getContentRecycler().scrollToPosition(0);

        // After the list scrolls to the top, the first rows of the new data are subscribed, as
        // many as were subscribed before, capped at the new list's length.
        for (int i = 0; i < size && i < quoteBeans.size(); i++) {
            QuoteBean quoteBean = quoteBeans.get(i);
            if (quoteBean != null) {
                QuoteService.getInstance().subscribe(quoteBean.market, quoteBean.code, quoteListener);
                QuoteRequestHelper.sendBasePrice(quoteBean.market, quoteBean.code, Service.SubType.SubOn);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Teardown stops packet delivery, releases the rows still tracked by the proxy (checking
        // each position against the data size), then cancels the request.
        QuoteProxy.getInstance().removeListener(packetListener);
        List<Integer> currentData = proxy.getCurrentSubscribeData(false);
        for (Integer integer : currentData) {
            if (integer > -1 && integer < rankAdapter.getData().size()) {
                QuoteBean quoteBean = rankAdapter.getItem(integer);
                if (quoteBean != null) {
                    QuoteService.getInstance().unSubscribe(quoteBean.market, quoteBean.code, quoteListener);
                    QuoteRequestHelper.sendBasePrice(quoteBean.market, quoteBean.code, Service.SubType.SubOff);
                }
            }
        }

        if (disposable != null) {
            disposable.dispose();
        }

        super.onDestroyView();
    }

    public String getMarket() {
        return market;
    }

    /**
     * Casts the host activity, so this fragment works only inside IntervalUpdownActivity; the
     * result is the code of the market currently selected there.
     */
    private String getActMarket() {
        IntervalUpdownActivity activity = (IntervalUpdownActivity) requireActivity();
        return activity.getMarketType();
    }

}
