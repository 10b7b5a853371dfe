/*
 * Shows one paged, sortable ranking of instruments for the market passed in its arguments, and
 * keeps the visible rows updated with live quotes. getInstrumentList sends a protobuf
 * instrument-list request for a 50-row window, ordered by the adapter's current sort column and
 * direction. On success it appends or replaces rows and records each instrument id's row in
 * indexMap. A recycler proxy reports rows entering and leaving view so their quotes are subscribed
 * and unsubscribed, and the quote listener finds a row through indexMap and fills its fields on
 * the main thread. Header clicks, pull-to-refresh and the first load restart at page 0, while
 * load-more asks for the next window.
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
import com.dx168.efsmobile.home.adapter.RankAdapter;
import com.dx168.efsmobile.quote.entity.RankSortBean;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.google.protobuf.ByteString;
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
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;
import com.obnoria.quoteqas.tcpimpl.ProtocolBufferUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MarketAllFragment extends BaseFragment {
    private SmartRefreshLayout refreshLayout;

    /**
     * Maps a sortType argument to the RankSortBean that gets moved into column 1; UPDOWN maps to
     * null, which leaves the default column order.
     */
    private ArrayMap<String, RankSortBean> tabs = new ArrayMap<>();

    private ExcelLayout excelLayout;

    /**
     * Set true on the first request attempt, so loadOnceData fetches at most once per created
     * view; onViewCreated resets it.
     */
    private boolean isLoadedData;

    private RankAdapter rankAdapter;
    private ProgressWidget progressWidget;
    private String market;
    /**
     * Zero-based page counter: a request covers rows index*50 to index*50+49, and each successful
     * response advances it by one.
     */
    private int index;

    private AbstractQuoteListener mQuoteListener;
    private RecyclerViewQuoteProxy mProxy;
    private Disposable disposable;
    /**
     * Maps an instrument id as returned by the list ("code.market") to its row in rankAdapter;
     * quote updates are matched back to rows through it.
     */
    private ArrayMap<String, Integer> indexMap = new ArrayMap<>();


    /**
     * onViewCreated reads these arguments. order becomes the initial sort direction (true sends
     * ascending), and sortType picks, through tabs, which sort bean is placed in the active
     * column.
     */
    public static MarketAllFragment newInstance(boolean order, String market, String sortType) {
        MarketAllFragment frag = new MarketAllFragment();
        Bundle args = new Bundle();
        args.putBoolean("order", order);
        args.putString("market", market);
        args.putString("sortType", sortType);
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.fragment_market_all;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        List<RankSortBean> sorts = RankSortBean.getData();

        isLoadedData = false;

        tabs.put("UPDOWN", null);
        tabs.put("UPDOWN", null);
        // Fixed indices into RankSortBean.getData() pick the bean for each sortType. The same
        // instances are later found with indexOf in the copied list, so they must come from the
        // same sorts list.
        tabs.put("TURNRATE", sorts.get(3));
        tabs.put("UPDOWNSPEED", sorts.get(8));
        tabs.put("AMPLITUDE", sorts.get(7));
        tabs.put("VOLUMERATIO", sorts.get(6));

        excelLayout = (ExcelLayout) view.findViewById(R.id.excel_layout);
        rankAdapter = new RankAdapter(excelLayout);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);

        boolean order = false;
        String tab = "UPDOWN";
        Bundle args = getArguments();
        if (args != null) {
            order = args.getBoolean("order");
            market = args.getString("market");
            tab = args.getString("sortType", "UPDOWN");
        }

        // When the tab has a bean, it moves from its place to column 1, which setSortIndex(1)
        // makes the active sort column. For TURNRATE, sorts.get(3) moves from position 3 to 1 and
        // the former columns 1 and 2 shift to 2 and 3. For UPDOWN the list stays in getData order.
        RankSortBean sort = tabs.get(tab);
        List<RankSortBean> data = new ArrayList<>(sorts);
        if (sort != null) {
            data.remove(data.indexOf(sort));
            data.add(1, sort);
        }

        rankAdapter.addTopData(data, true);
        rankAdapter.setSortUp(order);
        rankAdapter.setSortIndex(1);
        rankAdapter.setItemClickListener((View v, int position, int index) -> {
            // A row position of -1 marks a header click, and index is then the clicked column.
            if (position == -1) { // header column clicked: change sorting
                // True when the already active column is clicked again, which toggles the
                // direction. Another column becomes active and starts descending. Either way the
                // header redraws and the list is fetched again from page 0.
                boolean isSortIndexChange = (index == rankAdapter.getSortIndex());
                if (isSortIndexChange) {
                    rankAdapter.setSortUp(!rankAdapter.isSortUp());
                } else {
                    rankAdapter.setSortIndex(index);
                    rankAdapter.setSortUp(false);
                }
                rankAdapter.notifyChangedTop();
                getInstrumentList(true);
            } else {
                SensorsAnalyticsData.sensorsCommonClick(v.getContext(), "market_stock");
                // The detail screen receives the tapped position and a copy of all loaded rows, so
                // it can move between them.
                NavHelper.launchFrag(v.getContext(), QuoteDetailFrag.class.getName(),
                        NavHelper.obtainArg("",
                                "CONTRACT_POSITION", position, "CONTRACT_LIST", new ArrayList<QuoteBean>(rankAdapter.getData())));
            }
        });

        mProxy = new RecyclerViewQuoteProxy(excelLayout.getContentRecycler());
        // The proxy passes rows to start and to stop following; each non-null item is subscribed
        // or unsubscribed with the shared quote listener, and empty slots are skipped.
        mProxy.setSubscribeCallback((startIndexList, endIndexList) -> {
            if (startIndexList != null) {
                for (Integer pos : startIndexList) {
                    QuoteBean item = rankAdapter.getItem(pos);
                    if (item != null) {
                        QuoteService.getInstance().subscribe(item.market, item.code, mQuoteListener);
                    }
                }
            }
            if (endIndexList != null) {
                for (Integer pos : endIndexList) {
                    QuoteBean item = rankAdapter.getItem(pos);
                    if (item != null) {
                        QuoteService.getInstance().unSubscribe(item.market, item.code, mQuoteListener);
                    }
                }
            }
        });

        mQuoteListener = new AbstractQuoteListener() {
            @Override
            public void onReceive(QuoteWrap items) {
                // Posting to a view runs the update on the main thread, where the adapter is read
                // and notified.
                refreshLayout.post(() -> {
                    if (items.staticData != null) {
                        // Quotes without static data are ignored. The key is rebuilt as instrument
                        // id, a dot, then exchange id to match the list's id format, and
                        // instruments no longer in indexMap, such as after a reset cleared it, are
                        // dropped.
                        Integer position = indexMap.get(items.getInstrumentID() + "." + items.getExchangeID());
                        if (position != null) {
                            QuoteBean item = rankAdapter.getItem(position);
                            if (item == null) {
                                return;
                            }
                            item.name = items.getInstrumentName();
                            DynaOuterClass.Dyna dyna = items.dyna;
                            if (dyna != null) {
                                // Each field the dyna message lacks becomes NaN (volume, a long,
                                // becomes Long.MIN_VALUE), so a missing value never keeps an
                                // earlier quote's number.
                                item.lastPrice = dyna.hasLastPrice() ? dyna.getLastPrice() : Double.NaN;
                                item.highestPrice = dyna.hasHighestPrice() ? dyna.getHighestPrice() : Double.NaN;
                                item.lowestPrice = dyna.hasLowestPrice() ? dyna.getLowestPrice() : Double.NaN;
                                item.turnoverRate = dyna.hasTurnoverRate() ? dyna.getTurnoverRate() : Double.NaN;
                                item.volume = dyna.hasVolume() ? dyna.getVolume() : Long.MIN_VALUE;
                                item.amount = dyna.hasAmount() ? dyna.getAmount() : Double.NaN;

                                item.ratio = dyna.hasRatio() ? dyna.getRatio() : Double.NaN;
                                item.peRatio = dyna.hasPERatio() ? dyna.getPERatio() : Double.NaN;
                                item.totVal = dyna.hasTotVal() ? dyna.getTotVal() : Double.NaN;
                                item.cirVal = dyna.hasCirVal() ? dyna.getCirVal() : Double.NaN;
                                item.updown = dyna.hasUpdown() ? dyna.getUpdown() : Double.NaN;
                                item.sa = dyna.hasSA() ? dyna.getSA() : Double.NaN;

                                DynaOuterClass.KindsUpdownInfo kindsUpdown = dyna.getKindsUpdown();
                                if (kindsUpdown != null && kindsUpdown.hasThreeMinsUpdown()) {
                                    item.updownSpeed = kindsUpdown.getThreeMinsUpdown();
                                } else {
                                    item.updownSpeed = Double.NaN;
                                }
                            }
                            StatisticsOuterClass.Statistics statistics = items.statistics;
                            if (statistics != null) {
                                item.preClosePrice = statistics.hasPreClosePrice() ? statistics.getPreClosePrice() : Double.NaN;
                                // updownPrice needs both prices; for example, last 10.5 and
                                // previous close 10.0 give 0.5. Missing statistics or either price
                                // missing gives NaN.
                                if (!Double.isNaN(item.preClosePrice) && !Double.isNaN(item.lastPrice)) {
                                    item.updownPrice = item.lastPrice - item.preClosePrice;
                                } else {
                                    item.updownPrice = Double.NaN;
                                }
                            } else {
                                item.updownPrice = Double.NaN;
                            }
                            // Only the changed row is redrawn, not the whole list.
                            rankAdapter.notifyChangedItem(position);
                        }
                    }
                });
            }
        };

        // Pull-to-refresh restarts at page 0; load-more continues from the current page counter.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getInstrumentList(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getInstrumentList(false);
            }
        });

        progressWidget = (ProgressWidget) view.findViewById(R.id.progress_widget);
        progressWidget.showProgress();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a page the user can see starts loading on resume; hidden pages wait for
        // loadOnceData from the activity's page listener.
        if (getUserVisibleHint()) {
            loadOnceData();
        }
    }

    public void loadOnceData() {
        if (!isLoadedData) {
            getInstrumentList(true);
        }
    }

    public void getInstrumentList(boolean isReset) {
        // Returns before onViewCreated has built the adapter, leaving isLoadedData false so a
        // later loadOnceData can still fetch.
        if (rankAdapter == null) return;

        // Marked before the response arrives, so a failed first load is not retried by
        // loadOnceData; pull-to-refresh can retry it.
        isLoadedData = true;

        if (isReset) {
            index = 0;
        }

        int sortIndex = rankAdapter.getSortIndex();
        String sortKey;
        // A sort index of -1 falls back to the AMPLITUDE key, and a missing column bean sends an
        // empty sort field.
        if (sortIndex == -1) {
            sortKey = "AMPLITUDE";
        } else {
            RankSortBean sortBean = rankAdapter.getTopItem(sortIndex);
            sortKey = (sortBean == null) ? "" : sortBean.sort;
        }

        // The market field is fixed and this fragment's market code goes in the industry field.
        // orderBy is 0 for ascending and 1 for descending. For example, with index 2 the request
        // asks for ids 100 to 149.
        YryBaseProto.BaseHead head = ProtocolBufferUtils.getBaseHead(0L, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqInstrumentList);
        ByteString body = Service.RequestInstrumentList.newBuilder()
                .setMarket("OWNSORTMARKET")
                .setIndustry(market)
                .setSub(Service.SubType.SubNone)
                .setLastUpdateTime(System.currentTimeMillis())
                .setStartID(index * 50)
                .setEndID(index * 50 + 49)
                .setSortField(sortKey)
                .setOrderBy(rankAdapter.isSortUp() ? 0L : 1L)
                .build().toByteString();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(head,
                YryBaseProto.BaseBody.newBuilder().setMsgData(body).build());

        // A reset cancels any request still in flight, so an older page cannot land after the new
        // first page; the open load-more indicator is closed as failed.
        if (isReset && disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            refreshLayout.finishLoadMore(false);
        }
        disposable = ApiFactory.getQuoteAPI().getInstrumentList(baseMsg, market)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Advances on every success, including an empty reset, which leaves the
                    // counter at 1.
                    index ++;
                    ProtocolStringList instrumentDataList = response.getInstrumentDataList();
                    int dataSize = instrumentDataList.size();
                    // On a reset, indexMap is cleared before rows are mapped so row positions
                    // restart at 0. An empty first page shows the empty state and returns before
                    // the adapter's rows are touched.
                    if (isReset) {
                        refreshLayout.finishRefresh(true);
                        indexMap.clear();
                        if (dataSize == 0) {
                            progressWidget.showEmpty();
                            return;
                        } else {
                            progressWidget.showContent();
                        }
                    } else {
                        refreshLayout.finishLoadMore(true);
                    }

                    List<QuoteBean> datas = new ArrayList<>(dataSize);
                    for (int i = 0; i < dataSize; i++) {
                        String instrumentId = instrumentDataList.get(i);
                        // Each id is split on dots; arr[0] becomes the code and arr[1] the market.
                        String[] arr = instrumentId.split("\\.");
                        QuoteBean quote = new QuoteBean();
                        
                        quote.market = arr[1];
                        quote.code = arr[0];


                        // Ids already in indexMap are skipped, so duplicates within or across
                        // pages are not added. A new id gets the next number, which equals its
                        // adapter row because rows are appended in the same order.
                        if (indexMap.get(instrumentId) == null) {
                            datas.add(quote);
                            indexMap.put(instrumentId, indexMap.size());
                        }

                    }

                    if (isReset) {
                        resetData(datas);
                    } else {
                        rankAdapter.addData(datas, false);
                    }
                }, throwable -> {
                    // A failed reset closes the refresh as failed and swaps the spinner for the
                    // empty view only while the spinner is still showing, so a list already on
                    // screen stays.
                    if (isReset) {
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
     * Unsubscribes the rows subscribed so far, replaces the adapter data, scrolls to the top and
     * subscribes the same number of new rows from the start, because those are now at the top. The
     * unsubscribe loop must run before addData, or getItem would return the new rows. For example,
     * with 12 rows subscribed and 50 new rows, rows 0 to 11 get subscribed.
     */
    private void resetData(List<QuoteBean> datas) {
        List<Integer> mSubscribeIndexs = mProxy.getCurrentSubscribeData(true);
        int size = mSubscribeIndexs.size();
        for (int i = 0; i < size; i++) {
            QuoteBean item = rankAdapter.getItem(mSubscribeIndexs.get(i));
            if (item != null) {
                QuoteService.getInstance().unSubscribe(item.market, item.code, mQuoteListener);
            }
        }
        rankAdapter.addData(datas, true);
        excelLayout.getContentRecycler().scrollToPosition(0);

        for (int i = 0; i < size && i < datas.size(); i++) {
            QuoteBean item = datas.get(i);
            if (item != null) {
                QuoteService.getInstance().subscribe(item.market, item.code, mQuoteListener);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Drops live quotes for every subscribed row, skipping negative positions, and cancels the
        // pending list request before the view and adapter go away.
        List<Integer> mCurrentSubscribeIndexs = mProxy.getCurrentSubscribeData(false);

        for (Integer pos : mCurrentSubscribeIndexs) {
            if (pos > -1) {
                QuoteBean item = rankAdapter.getItem(pos);
                if (item != null) {
                    QuoteService.getInstance().unSubscribe(item.market, item.code, mQuoteListener);
                }
            }
        }
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
    }
}
