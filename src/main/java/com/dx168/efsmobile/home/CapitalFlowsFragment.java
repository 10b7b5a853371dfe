/*
 * Shows a sortable, paged table of stocks with live quotes and fund-flow figures. The rows come
 * from a server ranking when a market is passed in, or from the user's custom list when it is not.
 * Two listeners update rows in place: one for quote pushes and one for fund-flow packets. Each
 * posts to the table's UI thread, finds the row with indexOf on a bean built from market and code,
 * fills its fields and refreshes only that row. A scroll proxy subscribes rows as they become
 * visible and unsubscribes them as they leave. onDestroyView undoes the bus registration, the
 * packet listener and the subscriptions, and cancels any pending list request.
 */
package com.dx168.efsmobile.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.base.utils.RecyclerViewQuoteProxy;
import com.nortevio.data.customequote.QuoteTag;
import com.nortevio.data.javabean.QuoteBean;
import com.nortevio.data.quote.Quote;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.adapter.CapitalPanelAdapter;
import com.dx168.efsmobile.home.listener.LoadingListener;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.quote.entity.QuoteExtraBean;
import com.dx168.efsmobile.quote.entity.RankSortBean;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.google.protobuf.ProtocolStringList;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.otto.Subscribe;
import com.alvelor.base.protobuf.YryBaseProto;
import com.alvelor.quote.DynaOuterClass;
import com.alvelor.quote.Service;
import com.alvelor.quote.StaticOuterClass;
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

import quote.Fundflow;

@NBSInstrumented
public class CapitalFlowsFragment extends BaseFragment implements LoadingListener.StartListener {

    public NBSTraceUnit _nbs_trace;
    private ExcelLayout excelLayout;
    /**
     * Null or empty means custom-list mode: local sorting, no load-more, and rows added or removed
     * through bus events.
     */
    private String market;
    /**
     * Zero-based page counter for server requests; each page covers 50 rows.
     */
    private int index;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout layout;
    private RecyclerViewQuoteProxy proxy;
    private AbstractQuoteListener quoteListener;
    private QuickQuotePacketListener<Fundflow.FundFlow> fundPacketListener;
    private CapitalPanelAdapter panelAdapter;
    /**
     * Holds only the most recent list request; each call to getInstrumentList overwrites it.
     */
    private Disposable disposable;
    /**
     * The market is passed under the "market" key, which onViewCreated reads back; omitting it
     * selects custom-list mode.
     */
    public static CapitalFlowsFragment newInstance(String market) {
        CapitalFlowsFragment fragment = new CapitalFlowsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("market", market);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Tracing hooks bracket the inflation: the begin call comes before inflate and the end
        // call after it.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.home.CapitalFlowsFragment", container);
        View view = inflater.inflate(R.layout.fragment_capital_flows, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.home.CapitalFlowsFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here lets onCustomChanged receive watchlist events; onDestroyView
        // unregisters.
        BusProvider.getInstance().register(this);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        layout = view.findViewById(R.id.custom_layout);
        excelLayout = view.findViewById(R.id.excel_layout);
        panelAdapter = new CapitalPanelAdapter(excelLayout);
        // Header columns must be added before anything reads getSortIndex, since getInstrumentList
        // looks up the header item at that index.
        panelAdapter.addTopData(RankSortBean.getFlowData(),true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            market = bundle.getString("market");
        }

        // A dataPosition of -1 marks a header cell; any other value is a data row. Clicks do
        // nothing while the table is empty.
        panelAdapter.setItemClickListener((view1, dataPosition, itemPosition) -> {
            if (panelAdapter.getData().isEmpty()) {
                return;
            }
            //点击表头切换排序
            if (dataPosition == -1) {
                // Clicking the active column flips the direction; clicking a new column selects it
                // with sortUp false, which getInstrumentList sends as order 1.
                if (panelAdapter.getSortIndex() == itemPosition) {
                    panelAdapter.setSortUp(!panelAdapter.isSortUp());
                } else {
                    panelAdapter.setSortUp(false);
                    panelAdapter.setSortIndex(itemPosition);
                }

                // Custom rows are all held locally, so they are sorted in place. A market list is
                // sorted by the server, so it reloads from page 0.
                if (TextUtils.isEmpty(market)) {
                    //自定义
                    panelAdapter.sortData();
                } else {
                    //暂时不做缓存处理
                    panelAdapter.notifyChangedTop();
                    getInstrumentList(true,null);
                }
            } else {
                // Sends an analytics click event, then opens the detail screen with a copy of the
                // current rows and the clicked position, so paging through details is not affected
                // by later adapter changes.
                SensorsAnalyticsData.sensorsCommonClick(view1.getContext(),"fundsflows_stock");
                NavHelper.launchFrag(view1.getContext(), QuoteDetailFrag.class.getName(),
                        NavHelper.obtainArg("", "CONTRACT_POSITION", dataPosition, "CONTRACT_LIST", new ArrayList<>(panelAdapter.getData())));
            }
        });
        // The proxy reports row positions entering and leaving the subscribed range; each row
        // needs both a quote subscription and a fund-flow subscription.
        proxy = new RecyclerViewQuoteProxy(excelLayout.getContentRecycler());
        proxy.setSubscribeCallback((subList, unSubList) -> {
            if (subList != null) {
                for (Integer sub : subList) {
                    // getItem can return null for a position no longer in the data, so the null
                    // check skips such rows.
                    QuoteBean bean = panelAdapter.getItem(sub);
                    if (bean != null) {
                        QuoteService.getInstance().subscribe(bean.market, bean.code, quoteListener);
                        QuoteRequestHelper.sendStockFundFlowRequest(bean.market, bean.code, Service.SubType.SubOn);
                    }
                }
            }

            if (unSubList != null) {
                for (Integer unSub : unSubList) {
                    QuoteBean bean = panelAdapter.getItem(unSub);
                    if (bean != null) {
                        QuoteService.getInstance().unSubscribe(bean.market, bean.code, quoteListener);
                        QuoteRequestHelper.sendStockFundFlowRequest(bean.market, bean.code, Service.SubType.SubOff);
                    }
                }
            }
        });

        // Receives quote pushes for subscribed rows; pushes without static data are ignored,
        // because the exchange and instrument IDs used to find the row come from it.
        quoteListener = new AbstractQuoteListener() {
          @Override
          public void onReceive(QuoteWrap quote) {
            final StaticOuterClass.Static data = quote.staticData;
            if (data != null) {
              // The update runs on the UI thread because it reads and changes adapter data.
              excelLayout.post(() -> {
                QuoteExtraBean bean1 = new QuoteExtraBean(data.getExchangeID(), data.getInstrumentID());
                List<QuoteExtraBean<Fundflow.FundFlow>> datas = panelAdapter.getData();
                int position = datas.indexOf(bean1);
                if (position > -1) {
                  QuoteExtraBean<Fundflow.FundFlow> quoteExtraBean = datas.get(position);
                  // Missing fields get placeholders: "--" for the name, NaN for prices and ratios,
                  // and Long.MIN_VALUE for volume.
                  quoteExtraBean.name = data.hasInstrumentName() ?
                          data.getInstrumentName() : "--";

                  DynaOuterClass.Dyna dynaData = quote.dyna;
                  StatisticsOuterClass.Statistics statistics = quote.statistics;
                  // If a push lacks the statistics block or the dyna block, that block's previous
                  // values are kept rather than cleared.
                  if (statistics != null) {
                    quoteExtraBean.preClosePrice = (statistics.hasPreClosePrice() ? statistics.getPreClosePrice() : Double.NaN);
                  }
                  if (dynaData != null) {
                    quoteExtraBean.lastPrice = dynaData.hasLastPrice() ? dynaData.getLastPrice() : Double.NaN;
                    quoteExtraBean.updown = dynaData.hasUpdown() ? dynaData.getUpdown() : Double.NaN;
                    quoteExtraBean.volume = dynaData.hasVolume() ?
                            dynaData.getVolume() : Long.MIN_VALUE;
                    quoteExtraBean.amount = dynaData.hasAmount() ?
                            dynaData.getAmount() : Double.NaN;
                    quoteExtraBean.turnoverRate = dynaData.hasTurnoverRate() ?
                            dynaData.getTurnoverRate() : Double.NaN;
                    quoteExtraBean.sa = (dynaData.hasSA() ? dynaData.getSA() : Double.NaN);
                    quoteExtraBean.ratio = dynaData.hasRatio() ? dynaData.getRatio() : Double.NaN;
                    quoteExtraBean.peRatio = dynaData.hasPERatio() ?
                            dynaData.getPERatio() : Double.NaN;
                    quoteExtraBean.cirVal = (dynaData.hasCirVal() ? dynaData.getCirVal() : Double.NaN);
                    quoteExtraBean.totVal = (dynaData.hasTotVal() ? dynaData.getTotVal() : Double.NaN);
                    DynaOuterClass.KindsUpdownInfo updownInfo = dynaData.getKindsUpdown();
                    // Speed is the three-minute change; it is NaN when the kinds-updown block or
                    // that field is absent.
                    if (updownInfo == null || !updownInfo.hasThreeMinsUpdown()) {
                      quoteExtraBean.updownSpeed = Double.NaN;
                    } else {
                      quoteExtraBean.updownSpeed = updownInfo.getThreeMinsUpdown();
                    }
                  }
                  panelAdapter.notifyChangedItem(position);
                }
              });
            }
          }
        };

        // Only fund-flow response messages reach this listener; each one replaces the row's
        // previous fund-flow data in extra.
        fundPacketListener = new QuickQuotePacketListener<Fundflow.FundFlow>(Collections.singletonList(
          YryMsgIDProto.EnumMsgID.Msg_Quotation_RspFundFlow)) {

          @Override
          public void convertData(String market, String code, Fundflow.FundFlow data) {
            excelLayout.post(() -> {
              QuoteExtraBean bean1 = new QuoteExtraBean(market,code);
              List<QuoteExtraBean<Fundflow.FundFlow>> datas = panelAdapter.getData();
              int position = datas.indexOf(bean1);
              if (position > -1) {
                QuoteExtraBean<Fundflow.FundFlow> quoteExtraBean = datas.get(position);
                quoteExtraBean.extra = data;
                panelAdapter.notifyChangedItem(position);
              }
            });
          }
        };

        // Registered only after both listeners exist; onDestroyView removes it so posts stop once
        // the view is gone.
        QuoteProxy.getInstance().addListener(fundPacketListener);
        // Load-more always requests the page after the last one loaded; custom mode disables it
        // below.
        refreshLayout.setOnLoadMoreListener(refreshLayout ->
                getInstrumentList(false,null));
        if (TextUtils.isEmpty(market)) {
            refreshLayout.setEnableLoadMore(false);
            // Custom mode starts with no header column selected.
            panelAdapter.setSortIndex(-1);
            initCustom();
        } else {
            getInstrumentList(true,null);
        }

        // Opens search on its Multiple tab so the user can add stocks to the custom list.
        view.findViewById(R.id.tv_add_custom).setOnClickListener(v -> {
            startActivity(new Intent(v.getContext(),
                    SearchActivity.class).putExtra("tab_index",
                    SearchTypeEnum.Multiple.getIndex()));
        });
    }

    /**
     * Builds rows from every custom quote, skipping plate entries. Market IDs are lowercased, and
     * a leading market prefix is cut from the quote ID. Example: marketId "XY" with quoteId
     * "xy1234" gives market "xy" and code "1234". Without the prefix, the whole quoteId is kept.
     */
    private void initCustom() {
        QuoteTag tag = new QuoteTag();
        tag.TagID = 0L;
        tag.TagName = "全部";
        tag.TagCode = "ALL";
        ArrayList<Quote> data = QuoteUtil.convertToCustomQuote(refreshLayout.getContext(), tag, false, false);
        List<QuoteExtraBean<Fundflow.FundFlow>> list = new ArrayList<>();
        for (Quote item:data){
            if (!MarketUtil.isPlateStock(item.marketId)){
                boolean bool= item.quoteId.toLowerCase().startsWith(item.marketId.toLowerCase());
                QuoteExtraBean quoteExtraBean=new QuoteExtraBean(item.marketId.toLowerCase(),
                        item.quoteId.substring(bool?item.marketId.length():0));
                quoteExtraBean.name =item.quoteName;
                list.add(quoteExtraBean);
            }
        }
        // With no rows, the empty-state layout (with its add button) is shown instead of loading
        // data.
        if (list.isEmpty()) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
            panelAdapter.addData(list,true);
        }
    }

    /**
     * With isReset, paging restarts at page 0 and the rows replace the current ones; otherwise the
     * next page is appended. The sort column and direction come from the adapter's header state.
     * If no header item exists at the current sort index, the method returns without sending
     * anything.
     */
    public void getInstrumentList(boolean isReset, LoadingListener.EndListener endListener) {
        if (isReset) {
            index = 0;
        }
        YryBaseProto.BaseHead head = ProtocolBufferUtils.getBaseHead(0L, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqInstrumentList);
        RankSortBean rankSortBean = panelAdapter.getTopItem(panelAdapter.getSortIndex());

        if (rankSortBean ==null){
            return;
        }

        // Rows are requested by ID range: for index 2 the range is 100 to 149. The fragment's
        // market goes in the industry field, while the market field carries a fixed value.
        Service.RequestInstrumentList instrumentList = Service.RequestInstrumentList.newBuilder()
                .setMarket("OWNSORTMARKET")
                .setIndustry(market)
                .setSub(Service.SubType.SubNone)
                .setStartID(index * 50)
                .setEndID(index * 50 + 49).setSortField(rankSortBean.sort)
                .setOrderBy(panelAdapter.isSortUp()?0L:1L)
                .build();
        YryBaseProto.BaseBody body = YryBaseProto.BaseBody.newBuilder()
                .setMsgData(instrumentList.toByteString()).build();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(head, body);
        // The request runs on the io scheduler and its result is handled on the main thread, so
        // adapter and view calls inside the callbacks are on the UI thread.
        disposable = ApiFactory.getQuoteAPI().getInstrumentList(baseMsg, market).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataPacket -> {
                    ProtocolStringList list = dataPacket.getInstrumentDataList();
                    int size=list.size();
                    // An empty page ends the load: a reset reports to endListener, and a load-more
                    // finishes as successful without adding rows.
                    if (size==0){
                        if (isReset){
                            if (endListener!=null){
                                endListener.endLoading();
                            }
                        }else {
                            refreshLayout.finishLoadMore(true);
                        }
                        return;
                    }
                    // The page counter advances only after a non-empty page, so a failed or empty
                    // load-more asks for the same page again.
                    index++;
                    List<QuoteExtraBean<Fundflow.FundFlow>> data = new ArrayList<>(size);
                    for (int i=0;i<size; i++) {
                        QuoteExtraBean bean = new QuoteExtraBean();
                        String string = list.get(i);
                        // Each entry is read as code, dot, market: "1234.XY" becomes code "1234"
                        // and market "xy". Entries without a dot would make split[1] throw.
                        String[] split = string.split("\\.");
                        bean.market = split[1].toLowerCase();
                        bean.code = split[0];
                        data.add(bean);

                    }

                    if (isReset){
                        if (endListener!=null){
                            endListener.endLoading();
                        }
                        // Rows subscribed so far are unsubscribed before the data is swapped;
                        // afterwards their positions would point at different stocks.
                        List<Integer> subscribe=proxy.getCurrentSubscribeData(true);
                        int scubscribeSize=subscribe.size();

                        for (int i=0;i<scubscribeSize;i++) {
                            int item=subscribe.get(i);
                            QuoteBean bean1 = panelAdapter.getItem(item);
                            if (bean1 != null) {
                                QuoteService.getInstance().unSubscribe(bean1.market, bean1.code, quoteListener);
                                QuoteRequestHelper.sendStockFundFlowRequest(bean1.market, bean1.code, Service.SubType.SubOff);
                            }

                        }

                        panelAdapter.addData(data,true);

                        // Scrolls to the top so the first rows of the new page are the visible
                        // ones.
                        excelLayout.getContentRecycler().scrollToPosition(0);

                        // 只订阅新数据中存在的行
                        for (int i=0;i<scubscribeSize && i<data.size();i++) {
                            // The number of rows subscribed is the old subscribed count, capped by
                            // the page size. Example: 12 rows subscribed before and 50 new rows
                            // gives subscriptions for rows 0 to 11.
                            QuoteBean bean = data.get(i);
                            QuoteService.getInstance().subscribe(bean.market, bean.code, quoteListener);
                            QuoteRequestHelper.sendStockFundFlowRequest(bean.market, bean.code, Service.SubType.SubOn);
                        }
                    }else {
                        // An appended page is not subscribed here; the proxy subscribes its rows
                        // when they scroll into view.
                        panelAdapter.addData(data,false);
                        refreshLayout.finishLoadMore(true);
                    }

                }, throwable -> {
                    // On failure, a reset still reports to endListener, and a load-more finishes
                    // as failed so the footer shows it.
                    if (isReset){
                        if (endListener != null){
                            endListener.endLoading();
                        }
                    }else {
                        refreshLayout.finishLoadMore(false);
                    }
                });


    }

    /**
     * Watchlist events are handled only in custom mode. An event with no quote, or a checked one,
     * rebuilds the whole list unless its type is 3. An unchecked event naming a quote removes that
     * row.
     */
    @Subscribe
    public void onCustomChanged(Event.CustomCategoriesChangeEvent event) {
        if (event != null) {
            if (!TextUtils.isEmpty(market)) {
                return;
            }
            boolean remove = false;
            if (event.mCustomeQuote == null || event.checked) {
                if (event.type == 3) {
                    return;
                }
            } else {
                remove = true;
            }
            refreshCustomDatas(remove, event);
        }
    }

    private void refreshCustomDatas(boolean removeData, Event.CustomCategoriesChangeEvent event) {
        if (removeData) {
            List<QuoteExtraBean<Fundflow.FundFlow>> datas = panelAdapter.getData();
            // A size of 1 before the removal means the list is about to become empty, so the
            // empty-state layout is shown first.
            if (datas.size() == 1) {
                layout.setVisibility(View.VISIBLE);
            }
            // The row is found by equality with a bean built from the event's marketId and
            // stockId. If no row matches, nothing is removed.
            QuoteExtraBean quoteExtraBean = new QuoteExtraBean(event.mCustomeQuote.marketId,event.mCustomeQuote.stockId);
            int position = datas.indexOf(quoteExtraBean);
            if (position > -1) {
                panelAdapter.notifyRemoveItem(position);
            }
        } else {
            // Rebuilds from the stored custom list; initCustom passes true to addData.
            initCustom();
        }
    }


    /**
     * Bus events and fund-flow packets are stopped first. Visible rows are then unsubscribed while
     * the adapter can still map positions to stocks. Finally the pending request is disposed so
     * its callback cannot touch destroyed views.
     */
    @Override
    public void onDestroyView() {
        BusProvider.getInstance().unregister(this);
        QuoteProxy.getInstance().removeListener(fundPacketListener);
        List<Integer> data = proxy.getCurrentSubscribeData(false);
        for (Integer index : data) {
            QuoteBean bean = panelAdapter.getItem(index);
            if (bean != null) {
                QuoteService.getInstance().unSubscribe(bean.market, bean.code, quoteListener);
                QuoteRequestHelper.sendStockFundFlowRequest(bean.market, bean.code, Service.SubType.SubOff);
            }
        }
        super.onDestroyView();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void startLoading(LoadingListener.EndListener listener) {
        // Called through LoadingListener to reload from page 0; the given listener is told when
        // that load ends, succeeds or fails.
        getInstrumentList(true,listener);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing hooks wrap the lifecycle calls: start hooks run before super and end hooks after
        // it.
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
                "com.dx168.efsmobile.home.CapitalFlowsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.home.CapitalFlowsFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.home.CapitalFlowsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.home.CapitalFlowsFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
