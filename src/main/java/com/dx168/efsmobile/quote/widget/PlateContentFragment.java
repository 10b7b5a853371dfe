/*
 * Shows a three-column grid of sector boards for one rank type and fills it from the quote server.
 * On view creation it reads the type from the arguments, requests the "AHZSECTOR" instrument list
 * sorted by "Updown" for ids 0 to 5, rebuilds the shared plateRankBeans list from the returned
 * codes, and subscribes each code to live quotes. Each quote that carries static, dynamic and
 * statistics parts fills in its bean, unsubscribes that code and refreshes that row on the UI
 * thread. A bus refresh event repeats the request. Destroying the view unregisters from the bus,
 * drops pending requests and unsubscribes the codes still listed as active.
 */
package com.dx168.efsmobile.quote.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.javabean.PlateRankBean;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.adapter.PlateRecyclerViewDivider;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.quote.QuoteCalculator;
import com.dx168.efsmobile.quote.adapter.PlateContentAdapter;
import com.dx168.efsmobile.quote.enums.PlateRankType;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.google.protobuf.ProtocolStringList;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.alvelor.base.protobuf.YryBaseProto;
import com.alvelor.quote.Service;
import com.cydeza.tradecommon.proto.YryMsgIDProto;
import com.obnoria.quoteqas.api.ApiFactory;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.IQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;
import com.obnoria.quoteqas.tcpimpl.ProtocolBufferUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.util.Pair;

@NBSInstrumented
public class PlateContentFragment extends BaseFragment {

    private static final String  TAG = "PlateContentFragment";

    /**
     * Bundle key under which newInstance stores the rank type's int value and initData reads it
     * back.
     */
    private static final String TYPE = "type";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress_widget)
    ProgressWidget progressWidget;
    private PlateContentAdapter plateContentAdapter;
    /**
     * Used only when no arguments are set; otherwise initData overwrites it from the bundle,
     * falling back to INDUSTRY's type value when the key is absent.
     */
    private int typeValue = 1;
    /**
     * Set only by initData from the arguments that newInstance supplies; both the request and the
     * click tracking read it.
     */
    private PlateRankType plateRankType;
    /**
     * The adapter gets this same list object in initView, so results are copied into it in place
     * rather than by assigning a new list, which the adapter would never see.
     */
    ArrayList<PlateRankBean> plateRankBeans = new ArrayList<>();
    /**
     * Holds the pending instrument-list request so onDestroyView can drop it before a late
     * response touches a destroyed view.
     */
    private final CompositeDisposable requestDisposables = new CompositeDisposable();
    /**
     * Exchange and instrument pairs subscribed with quoteListener. Being copy-on-write lets
     * onDestroyView loop over it while unSubQuoteService removes entries during that same loop.
     */
    private final List<Pair<String, String>> activeSubscriptions = new CopyOnWriteArrayList<>();

    /**
     * Only the enum's int type goes into the bundle; initData turns it back into the enum with
     * PlateRankType.getFromType.
     */
    public static PlateContentFragment newInstance(PlateRankType plateRankType){
        PlateContentFragment plateContentFragment = new PlateContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE,plateRankType.getType());
        plateContentFragment.setArguments(bundle);
        return plateContentFragment;
    }


    @Override
    protected int getFragLayoutId() {
        return R.layout.fragment_plate_content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView builds the adapter that the response handler notifies, and
        // initData sets plateRankType before loadData sends it in the request.
        initView();
        initData();
        loadData();
    }

    private void initData() {
        if (getArguments() != null) {
            typeValue = getArguments().getInt(TYPE, PlateRankType.INDUSTRY.getType());
            //将typeValue转换为枚举
            plateRankType = PlateRankType.getFromType(typeValue);
        }
    }

    private void loadData() {
        requestInstrumentList(plateRankType);
    }

    @Override
    public View onCreateView(@NonNull  LayoutInflater inflater, @Nullable  ViewGroup container,
            @Nullable  Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.quote.widget.PlateContentFragment", container);
        // Paired with the unregister in onDestroyView, so onRefresh events arrive only while a
        // view exists.
        BusProvider.getInstance().register(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.widget.PlateContentFragment");
        return view;
    }

    private void initView() {
        // The grid itself never scrolls vertically, so all its rows are laid out at full height.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(
                new PlateRecyclerViewDivider(getActivity(), 0, 1,
                        ContextCompat.getColor(getActivity(), R.color.quote_common_divider)));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        plateContentAdapter = new PlateContentAdapter(plateRankBeans,getActivity());
        recyclerView.setAdapter(plateContentAdapter);
        // A click only sends an analytics event named after the rank type; a type outside the
        // three cases sends nothing.
        plateContentAdapter.setPlateItemClickListener(new PlateContentItem.PlateItemClickListener() {
            @Override
            public void plateItemClickListener(int position, PlateRankBean bean) {
                //行情入口点击统计
                switch (plateRankType) {
                    //概念入口
                    case CONCEPT:
                        SensorsAnalyticsData.track(getActivity(), "mket_concept");
                        break;
                    //行业入口
                    case INDUSTRY:
                        SensorsAnalyticsData.track(getActivity(), "mket_industry");
                        break;
                    //地域
                    case DISTRICT:
                        SensorsAnalyticsData.track(getActivity(), "mket_region");
                        break;
                }
            }
        });
        progressWidget.showContent();
    }


    /**
     * 用返回的品种代码重建板块列表
     */
    private void handlePlateRankResult(ProtocolStringList idList) {
        //将订阅回来的品种代码取下来，生成一个list
        List<PlateRankBean> plateRankBeanList = new ArrayList<>();
        // Each bean starts with only its code; name and prices stay unset until matchReceiveQuote
        // fills them from a quote. For example, codes A and B give two beans with codes A and B
        // and no names.
        for (int i = 0; i < idList.size(); i++) {
            PlateRankBean plateRankBean = new PlateRankBean();
            String instrument = idList.get(i);
            plateRankBean.setPlateCode(instrument);
            plateRankBeanList.add(plateRankBean);

        }
        if (plateRankBeans == null) {
            plateRankBeans = new ArrayList<>();
        }
        // Clearing before refilling makes a refresh replace the previous rows instead of appending
        // to them.
        plateRankBeans.clear();
        plateRankBeans.addAll(plateRankBeanList);
        plateContentAdapter.notifyDataSetChanged();

    }

    /**
     * Wraps a RequestInstrumentList message in a base message and sends it. The response handler
     * then rebuilds the list and subscribes each returned code. Both loadData and onRefresh call
     * it.
     */
    public void requestInstrumentList(PlateRankType plateRankType){
        YryBaseProto.BaseHead baseHead
                = ProtocolBufferUtils.getBaseHead(0, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqInstrumentList);
        Service.RequestInstrumentList requestInstrumentList
                = Service.RequestInstrumentList.newBuilder()
                .setMarket("AHZSECTOR")
                .setIndustry(plateRankType.getTag())
                .setSortField("Updown")
                .setStartID(0)
                .setEndID(5)
                .setSub(Service.SubType.SubNone)
                .setOrderBy(1)
                .build();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead,
                YryBaseProto.BaseBody.newBuilder().setMsgData(requestInstrumentList.toByteString()).build());
        requestDisposables.add(ApiFactory.getQuoteAPI().getInstrumentList(baseMsg,"AHZSECTOR"+toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    ProtocolStringList instrumentDataList = response.getInstrumentDataList();
                    handlePlateRankResult(instrumentDataList);
                    Log.d(TAG, "testInstrumentList.getResult():" + response.getResult()+response.getInstrumentDataCount());
                    for (int i = 0; i < instrumentDataList.size(); i++) {
                        Log.d(TAG, "testInstrumentList: 第项:" + i + instrumentDataList.get(i));
                        // Codes are subscribed only after the list is rebuilt, so any quote that
                        // comes back finds its bean by code.
                        subQuoteService("AHZSECTOR",instrumentDataList.get(i));
                    }
        }, throwable -> Log.d(TAG, "throwable:" + throwable.getMessage())));
    }



    /**
     * Copies the quote into the bean whose code equals the quote's instrument ID, marks that bean
     * subscribed and unsubscribes its code, so each board takes one snapshot. The result is the
     * matching bean's position, or -1 when no bean matches or the ID is empty.
     */
    private int matchReceiveQuote(QuoteWrap quoteWrap) {
        int count=-1;
        for (PlateRankBean bean : plateRankBeans) {
            if (!TextUtils.isEmpty(quoteWrap.staticData.getInstrumentID())) if (quoteWrap.staticData.getInstrumentID().equals(bean.getPlateCode())) {
                //显示板块名称
                bean.setPlateName(quoteWrap.staticData.getInstrumentName());
                //显示领涨股名称
                if (quoteWrap.dyna !=null) {
                    // Top-rising stock's name, last price and change come from the sector sort
                    // data, and only when dynamic data is present.
                    bean.setTopName(quoteWrap.dyna.getSectorSortData().getMaxUpInstruName());
                    //显示领涨股价格
                    bean.setTopLsPri(quoteWrap.dyna.getSectorSortData().getMaxUpLastPrice());
                    //显示领涨股涨跌幅
                    bean.setTopRate(quoteWrap.dyna.getSectorSortData().getMaxUpValue());
                    //显示板块涨跌幅
                    bean.setPlateRate(QuoteCalculator.computeUpdropPercentDouble(quoteWrap.dyna.getLastPrice(),quoteWrap.statistics.getPreClosePrice()));
                }
                bean.setSubScribed(true);
                // Unsubscribing inside this loop changes activeSubscriptions, not plateRankBeans,
                // so the loop over the beans goes on.
                unSubQuoteService("AHZSECTOR",quoteWrap.staticData.getInstrumentID());
                // count keeps the position of the last match when several beans share a code.
                count=plateRankBeans.indexOf(bean);
            }
        }
        return  count;

    }

    /**
     * One listener instance serves every subscription, so subscribe and unsubscribe must both pass
     * this same object.
     */
    IQuoteListener quoteListener=new AbstractQuoteListener(){
        @Override
        public void onReceive(QuoteWrap quoteWrap) {
            if (quoteWrap.staticData != null){
                Log.d(TAG, " staticDatonReceive getExchangeID="+quoteWrap.staticData.getExchangeID()+", getInstrumentID"+quoteWrap.staticData.getInstrumentID());
            }
            if (quoteWrap.dyna !=null) {
                Log.d(TAG, " dyna onReceive getMaxUpInstruName()=" + quoteWrap.dyna.getSectorSortData().getMaxUpInstruName()+",MaxUpLastPricel="+quoteWrap.dyna.getSectorSortData().getMaxUpLastPrice());

            }
            if (quoteWrap.statistics != null) {
                Log.d(TAG, " statistics  onReceive getPreClosePrice=" + quoteWrap.statistics.getPreClosePrice()+", getPreSettlementPrice"+quoteWrap.statistics.getPreSettlementPrice());
            }



            // Beans are updated only when static, dynamic and statistics parts arrive together; a
            // quote missing any part is only logged.
            if (quoteWrap.staticData != null && quoteWrap.dyna !=null && quoteWrap.statistics != null) {
                Log.d(TAG, "onReceive getExchangeID="+quoteWrap.staticData.getExchangeID()+", getInstrumentID"+quoteWrap.staticData.getInstrumentID());
                Log.d(TAG, " onReceive getMaxUpInstruName()=" + quoteWrap.dyna.getSectorSortData().getMaxUpInstruName()+",MaxUpLastPricel="+quoteWrap.dyna.getSectorSortData().getMaxUpLastPrice());
                Log.d(TAG, "onReceive getPreClosePrice=" + quoteWrap.statistics.getPreClosePrice()+", getPreSettlementPrice"+quoteWrap.statistics.getPreSettlementPrice());

                if (matchReceiveQuote(quoteWrap) != -1) {
                    // Once the view is destroyed, no UI refresh is posted.
                    if (getView() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // matchReceiveQuote runs again here to get the row index on the UI
                            // thread; it writes the same values again and repeats the unsubscribe
                            // for that code.
                            plateContentAdapter.notifyItemChanged(matchReceiveQuote(quoteWrap));
                        }
                    });

                }
            }
        }
    };


    /**
     * The pair is recorded so onDestroyView can undo it. If a refresh subscribes a code again
     * before its quote arrives, the pair is listed twice.
     */
    public void subQuoteService(String exchangeID, String instrumentID){
        QuoteService.getInstance().subscribe(exchangeID, instrumentID, quoteListener);
        activeSubscriptions.add(new Pair<>(exchangeID, instrumentID));
    }

    public void unSubQuoteService(String exchangeID, String instrumentID){
        QuoteService.getInstance().unSubscribe(exchangeID, instrumentID, quoteListener);
        // android.util.Pair compares both fields with equals, so a fresh Pair removes one matching
        // stored entry.
        activeSubscriptions.remove(new Pair<>(exchangeID, instrumentID));
    }


    @Subscribe
    public void onRefresh(Event.PlateContentRefreshEvent event) {
        // Repeats the request with the same type; the returned codes replace the rows and are
        // subscribed again.
        requestInstrumentList(plateRankType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
        // clear disposes pending requests but leaves the container usable for requests from a
        // later view.
        requestDisposables.clear();
        // Iterates a snapshot, so the removals unSubQuoteService makes during the loop do not
        // disturb it.
        for (Pair<String, String> sub : activeSubscriptions) {
            unSubQuoteService(sub.first, sub.second);
        }
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing start and end calls bracket the super call here and in the other lifecycle
        // methods, so each super call must stay between them.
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
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dx168.efsmobile.quote.widget.PlateContentFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.quote.widget.PlateContentFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.quote.widget.PlateContentFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.quote.widget.PlateContentFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
