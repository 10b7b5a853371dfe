/*
 * Shows a server-sorted, paged ranking of instruments for one market and keeps visible rows live
 * with quote pushes. getInstrumentList sends a protobuf request for a 50-item page, with the page
 * number held in index, and on the main thread either replaces the adapter data on the first page
 * or appends to it. indexMap ties each "code.market" string to its adapter position so
 * quoteListener can patch the right row. RecyclerViewQuoteProxy reports positions entering or
 * leaving the screen, which are subscribed or unsubscribed with that one listener. Loading starts
 * from onResume while visible, from load-more, or from onHandle switching market.
 */
package com.dx168.efsmobile.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.RecyclerViewQuoteProxy;
import com.nortevio.data.javabean.QuoteBean;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.listener.QuoteItemClickListener;
import com.dx168.efsmobile.home.listener.QuoteListener;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.enums.RankType;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.google.protobuf.ProtocolStringList;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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

@NBSInstrumented
@SuppressWarnings("unchecked")
public class HsListFragment extends BaseFragment implements QuoteListener<String> {

    public NBSTraceUnit _nbs_trace;

    private SmartRefreshLayout refreshLayout;
    private ProgressWidget progressWidget;

    /**
     * true is sent as orderBy 0 and false as orderBy 1.
     */
    private boolean order = true;
    /**
     * Its name is sent as the sort field, and it also picks which two values each row shows in
     * convert.
     */
    private RankType sortType = RankType.UPDOWN;
    /**
     * Sent as the request's industry and passed to the API call; onHandle replaces it when the
     * market changes.
     */
    private String market = "STOCK.SHSZ";
    /**
     * Count of pages loaded so far. Page n asks for IDs n*50 to n*50+49, so index 2 requests
     * 100..149.
     */
    private int index;
    /**
     * Lets loadData skip a reload once a request has been started; onHandle can clear it to force
     * the next load.
     */
    private boolean isLoadedData;
    private BaseRecyclerViewAdapter<QuoteBean> viewAdapter;
    private RecyclerView recyclerView;

    /**
     * Holds the latest list request so onDestroyView can dispose it.
     */
    private Disposable disposable;
    //"code.market" -> position in the adapter
    private ArrayMap<String, Integer> indexMap = new ArrayMap<>();

    private AbstractQuoteListener quoteListener;
    private RecyclerViewQuoteProxy proxy;

    /**
     * The arguments are read back in onViewCreated. sortType is stored by enum name and restored
     * with RankType.valueOf, so it must be a RankType constant name.
     */
    public static HsListFragment newInstance(boolean order, String market, RankType sortType) {
        HsListFragment frag = new HsListFragment();

        Bundle args = new Bundle();
        args.putBoolean("order", order);
        args.putString("market", market);
        args.putString("sortType", sortType.name());
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.home.HsListFragment",
                container);
        View view = inflater.inflate(R.layout.fragment_hs_list, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.home.HsListFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        //1.数据没有加载过
        isLoadedData = false;

        // Arguments override the field defaults. newInstance always writes sortType, so valueOf
        // gets a real constant name.
        Bundle args = getArguments();
        if (args != null) {
            order = args.getBoolean("order", true);
            market = args.getString("market", "STOCK.SHSZ");
            sortType = RankType.valueOf(args.getString("sortType"));
        }

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        // Each row shows tag, code and name, plus a price coloured against the previous close.
        // text1 and text2 depend on sortType, and every other sort type leaves them untouched.
        viewAdapter = new BaseRecyclerViewAdapter<QuoteBean>(R.layout.item_hs_list) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(BaseViewHolder holder, QuoteBean bean) {
                holder.setText(R.id.tv_tag, bean.market.toUpperCase());
                holder.setText(R.id.tv_code, bean.code);
                holder.setText(R.id.tv_name, bean.name);

                TextView tv_price = holder.getView(R.id.tv_price);
                TextView text1 = holder.getView(R.id.text1);
                TextView text2 = holder.getView(R.id.text2);

                DataHelper.setNum(tv_price, bean.lastPrice, bean.preClosePrice, true);

                switch (sortType) {
                    case UPDOWN:
                        // updown is a fraction scaled to percent, so 0.0123 shows as 1.23. NaN is
                        // passed on unscaled so DataHelper gets the missing value as is.
                        DataHelper.setRateWithSymbol(text1, !Double.isNaN(bean.updown) ? bean.updown * 100D : Double.NaN, 0, true);
                        DataHelper.setValueNumWithSymbol(text2, bean.updownPrice, 0, true);
                        break;
                    case TURNRATE:
                        // Turnover rate is scaled to percent and passed as both the value and its
                        // comparison argument.
                        DataHelper.setRate(text1,
                                Double.isNaN(bean.turnoverRate) ? Double.NaN : bean.turnoverRate * 100D,
                                Double.isNaN(bean.turnoverRate) ? Double.NaN : bean.turnoverRate * 100D,
                                true);
                        DataHelper.setRateWithSymbol(text2, !Double.isNaN(bean.updown) ? bean.updown * 100D : Double.NaN, 0, true);
                        break;
                    case UPDOWNSPEED:
                        DataHelper.setRateWithSymbol(text1,
                                Double.isNaN(bean.updownSpeed) ? Double.NaN : Math.abs(bean.updownSpeed) < 0.00005 ? (Object) 0 : bean.updownSpeed * 100D, 0, true);
                        DataHelper.setRateWithSymbol(text2, !Double.isNaN(bean.updown) ? bean.updown * 100D : Double.NaN, 0, true);
                        break;
                    case AMPLITUDE:
                        DataHelper.setRate(text1,
                                Double.isNaN(bean.sa) ? Double.NaN : bean.sa * 100D,
                                Double.isNaN(bean.sa) ? Double.NaN : bean.sa * 100D,
                                true);
                        DataHelper.setRateWithSymbol(text2, !Double.isNaN(bean.updown) ? bean.updown * 100D : Double.NaN, 0, true);
                        break;
                    case VOLUMERATIO:
                        // Volume ratio is a plain number, not scaled by 100.
                        DataHelper.setNum(text1, bean.ratio, bean.ratio, true);
                        DataHelper.setRateWithSymbol(text2, !Double.isNaN(bean.updown) ? bean.updown * 100D : Double.NaN, 0, true);
                        break;
                    default:
                        break;
                }
            }
        };

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        // The proxy reports adapter positions that came into or went out of view. Each is resolved
        // with getItem, so positions must match the adapter's current data. Only on-screen rows
        // hold a subscription this way.
        proxy = new RecyclerViewQuoteProxy(recyclerView);
        proxy.setSubscribeCallback((subscribe, unSubscribe) -> {
            if (subscribe != null) {
                for (Integer position : subscribe) {
                    QuoteBean bean = viewAdapter.getItem(position);
                    QuoteService.getInstance().subscribe(bean.market, bean.code, quoteListener);
                }
            }
            if (unSubscribe != null) {
                for (Integer position : unSubscribe) {
                    QuoteBean bean = viewAdapter.getItem(position);
                    QuoteService.getInstance().unSubscribe(bean.market, bean.code, quoteListener);
                }
            }
        });
        recyclerView.setAdapter(viewAdapter);

        viewAdapter.setOnItemClickListener(new QuoteItemClickListener<>());

        // Ignores pushes without static data. Otherwise it builds a fresh bean on the UI thread
        // through post, because adapter updates must run there.
        quoteListener = new AbstractQuoteListener() {
            @Override
            public void onReceive(QuoteWrap quoteWrap) {
                if (quoteWrap.staticData != null) {
                    recyclerView.post(() -> {
                        QuoteBean bean = new QuoteBean();
                        bean.name = quoteWrap.getInstrumentName();
                        bean.market = quoteWrap.getExchangeID();
                        bean.code = quoteWrap.getInstrumentID();
                        if (quoteWrap.dyna != null) {
                            DynaOuterClass.Dyna dyna = quoteWrap.dyna;
                            // Each dynamic field falls back to NaN when the push omits it, so
                            // convert can tell missing from zero.
                            bean.lastPrice = dyna.hasLastPrice() ? dyna.getLastPrice() : Double.NaN;
                            bean.turnoverRate = dyna.hasTurnoverRate() ? dyna.getTurnoverRate() : Double.NaN;
                            bean.sa = dyna.hasSA() ? dyna.getSA() : Double.NaN;
                            bean.updown = dyna.hasUpdown() ? dyna.getUpdown() : Double.NaN;
                            bean.ratio = dyna.hasRatio() ? dyna.getRatio() : Double.NaN;

                            DynaOuterClass.KindsUpdownInfo info = dyna.getKindsUpdown();
                            if (info != null) {
                                // The three-minute change is used as the speed that the
                                // UPDOWNSPEED column shows.
                                bean.updownSpeed = info.hasThreeMinsUpdown() ? info.getThreeMinsUpdown() : Double.NaN;
                            }

                            StatisticsOuterClass.Statistics statistics = quoteWrap.statistics;
                            if (statistics != null) {
                                // Previous close is read only inside the dyna branch. The price
                                // change is last minus previous close, for example 10.50 - 10.00 =
                                // 0.50, and is NaN if either is missing.
                                bean.preClosePrice = statistics.hasPreClosePrice() ? statistics.getPreClosePrice() : Double.NaN;
                                if (!Double.isNaN(bean.preClosePrice) && !Double.isNaN(bean.lastPrice)) {
                                    bean.updownPrice = bean.lastPrice - bean.preClosePrice;
                                } else {
                                    bean.updownPrice = Double.NaN;
                                }
                            }
                        }

                        // The key is rebuilt as code.market, the same form as the list entries
                        // stored in indexMap. Pushes for instruments not in the current list are
                        // dropped.
                        Integer itemIndex = indexMap.get(bean.code + "." + bean.market);
                        if (itemIndex != null) {
                            viewAdapter.updateData(true, itemIndex, bean);
                        }
                    });
                }
            }
        };

        // Load-more asks for the next page without resetting index or subscriptions.
        refreshLayout.setOnLoadMoreListener(layout -> getInstrumentList(false));
        // Assigned last in onViewCreated. getInstrumentList returns early while this is null, so
        // no request is sent before the views and listener exist.
        progressWidget = (ProgressWidget) view.findViewById(R.id.progress_widget);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dx168.efsmobile.home.HsListFragment");
        super.onResume();
        //2.当界面和显示等等变化，需要再次加载初次数据
        if (getUserVisibleHint()) {
            // Only the page the user can see loads. loadData does nothing once a load has started.
            loadData();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.home.HsListFragment");
    }

    public void loadData() {
        if (!isLoadedData) {
            getInstrumentList(true);
        }
    }

    public void getInstrumentList(boolean refresh) {
        // Guard against calls before onViewCreated, such as onHandle on a fragment whose view is
        // not built yet.
        if (progressWidget == null) {
            return;
        }

        // Set before the request, so a failed request still counts as loaded until onHandle clears
        // it.
        isLoadedData = true;
        // A refresh restarts at page 0 and drops every current row's subscription, since setDatas
        // will replace those rows.
        if (refresh) {
            progressWidget.showProgress();
            refreshLayout.setNoMoreData(false);
            //reset
            index = 0;
            //取消订阅
            int itemCount = viewAdapter.getItemCount();
            if (itemCount > 0) {
                for (int i = 0; i < itemCount; i++) {
                    QuoteBean bean = viewAdapter.getItem(i);
                    QuoteService.getInstance().unSubscribe(bean.market, bean.code, quoteListener);
                }
            }
        }

        YryBaseProto.BaseHead head = ProtocolBufferUtils.getBaseHead(0, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqInstrumentList);
        // The market field is fixed and the chosen market goes in industry. The window is 50 IDs
        // wide, so index 0 asks for 0..49, with no subscription requested through the list call
        // itself.
        Service.RequestInstrumentList requestList = Service.RequestInstrumentList.newBuilder()
                .setMarket("OWNSORTMARKET")
                .setIndustry(market)
                .setSub(Service.SubType.SubNone)
                .setLastUpdateTime(System.currentTimeMillis())
                .setStartID(index * 50)
                .setEndID(index * 50 + 49)
                .setSortField(sortType.name())
                .setOrderBy(order ? 0 : 1)
                .build();

        YryBaseProto.BaseBody body = YryBaseProto.BaseBody
                .newBuilder()
                .setMsgData(requestList.toByteString())
                .build();

        YryBaseProto.BaseMsg msg = ProtocolBufferUtils.getBaseMsg(head, body);

        // Runs the network call on an IO thread and handles the result on the main thread, where
        // views and the adapter may be touched.
        disposable = ApiFactory.getQuoteAPI().getInstrumentList(msg, market)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Incremented before the data is handled, so index == 1 below means this
                    // response is the first page.
                    index++;

                    ProtocolStringList instrumentDataList = list.getInstrumentDataList();
                    int len = instrumentDataList.size();

                    // An empty page ends load-more. On a refresh it also shows the empty state and
                    // disables further loading.
                    if (len == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();

                        if (refresh) {
                            progressWidget.showEmpty();
                            refreshLayout.setNoMoreData(true);
                        } else {
                            progressWidget.showContent();
                        }
                    } else {
                        refreshLayout.finishLoadMore(true);

                        //加载内容
                        progressWidget.showContent();
                    }

                    List<QuoteBean> datas = new ArrayList<>(len);

                    //第一次加载，清除map
                    if (index == 1) {
                        indexMap.clear();
                    }

                    for (int i = 0; i < len; i++) {
                        String info = instrumentDataList.get(i);
                        // Each entry has the form code.market and is split on a literal dot, so
                        // "600000.SH" gives code 600000 and market SH.
                        String[] marketCode = info.split("\\.");
                        QuoteBean bean = new QuoteBean();
                        bean.market = marketCode[1];
                        bean.code = marketCode[0];

                        // Values start as NaN so rows show as missing until the first push
                        // arrives.
                        bean.lastPrice = Double.NaN;
                        bean.updown = Double.NaN;
                        bean.updownPrice = Double.NaN;
                        bean.turnoverRate = Double.NaN;
                        bean.updownSpeed = Double.NaN;
                        bean.sa = Double.NaN;
                        bean.ratio = Double.NaN;

                        //skip codes that are already in the list
                        if (indexMap.get(instrumentDataList.get(i)) == null) {
                            datas.add(bean);
                            indexMap.put(instrumentDataList.get(i), indexMap.size());
                        }
                    }
                    if (index == 1) {
                        // The first page replaces the data, then subscribes the positions the
                        // proxy reports as visible, since no scroll event has fired for them yet.
                        viewAdapter.setDatas(datas);
                        List<Integer> subWithIndex = proxy.getCurrentSubscribeData(true);
                        if (!subWithIndex.isEmpty()) {
                            for (Integer i : subWithIndex) {
                                QuoteBean bean = viewAdapter.getItem(i);
                                QuoteService.getInstance().subscribe(bean.market, bean.code, quoteListener);
                            }
                        }
                    } else {
                        viewAdapter.refreshMore(datas);
                    }

                }, throwable -> {
                    // Marks the load as failed. index is not advanced, so the next load-more
                    // retries the same page.
                    refreshLayout.finishLoadMore(false);
                    if (refresh) {
                        progressWidget.showEmpty();
                    }
                });
    }

    public void setLoadData1(boolean loadData) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes each row one by one with the shared listener, then disposes a pending
        // request so its callback cannot touch the destroyed views.
        if (viewAdapter != null) {
            int itemCount = viewAdapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                QuoteBean bean = viewAdapter.getItem(i);
                QuoteService.getInstance().unSubscribe(bean.market, bean.code, quoteListener);
            }
        }
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    @Override
    public void onHandle(int position, String market) {
        // Called when the market changes elsewhere. A position of 0 or more reloads now. A
        // negative one only clears isLoadedData, so the next loadData, for example from onResume,
        // reloads with the new market.
        this.market = market;
        if (position > -1) {
            getInstrumentList(true);
            // Set here as well because getInstrumentList returns before setting it when the view
            // is not yet created.
            isLoadedData = true;
        } else {
            isLoadedData = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Instrumentation calls bracket each lifecycle callback, starting the trace before
        // super.onCreate and ending it after.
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
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.home.HsListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.home.HsListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
