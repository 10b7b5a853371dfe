/*
 * Shows one ranked list of sector plates, picked by a type code and a flows flag from the fragment
 * arguments, above a cloud chart card, and keeps each row's live figures current.
 * requestInstrumentList fetches a page of plate codes. handlePlateRankResult stores them, without
 * duplicates, in quoteArrayList, and seqPositionMap maps each code to its index in that list. The
 * adapter then shows the list. For the rows on screen, subQuoteService subscribes to quotes and
 * fund flow. quoteListener and fundPacketListener write the pushed values into the matching
 * PlateRankBean and refresh only that row. Visibility callbacks and the view lifecycle turn these
 * subscriptions on and off.
 */
package com.dx168.efsmobile.quote.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.RecyclerViewQuoteProxy;
import com.nortevio.data.javabean.PlateRankBean;
import com.nortevio.data.javabean.QuoteBean;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.listener.LoadingListener;
import com.dx168.efsmobile.information.fragment.CloudChartCardFrag;
import com.dx168.efsmobile.quote.QuoteCalculator;
import com.dx168.efsmobile.quote.adapter.PlateQuoteLitstAdapter;
import com.dx168.efsmobile.quote.entity.RankSortBean;
import com.dx168.efsmobile.quote.enums.PlateRankType;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ProtocolStringList;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.alvelor.base.protobuf.YryBaseProto;
import com.alvelor.quote.Service;
import com.cydeza.tradecommon.proto.YryMsgIDProto;
import com.obnoria.quoteqas.api.ApiFactory;
import com.obnoria.quoteqas.api.QuoteRequestHelper;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.IQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;
import com.obnoria.quoteqas.tcpimpl.ProtocolBufferUtils;
import com.obnoria.quoteqas.tcpimpl.QuotePacket;
import com.obnoria.quoteqas.tcpimpl.QuotePacketListener;
import com.obnoria.quoteqas.tcpimpl.QuotePacketListener$$CC;
import com.obnoria.quoteqas.tcpimpl.QuotePacketManager;
import com.obnoria.quoteqas.tcpimpl.QuoteProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import quote.Fundflow;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

/**
 * Also acts as a LoadingListener.StartListener, so an outer container can force a full reload
 * through startLoading.
 */
@NBSInstrumented
public class PlateQuoteListFragment extends BaseFragment implements LoadingListener.StartListener {

    /**
     * Argument keys written by newInstance and read back in onViewCreated.
     */
    private static final String TYPE = "type";
    private static final String FLOWS = "flows";
    private static final String TAG = "PlateQuoteListFragment";

    public NBSTraceUnit _nbs_trace;

    private Unbinder unbinder;
    /**
     * Plate type code from the arguments, defaulting to the INDUSTRY type;
     * PlateRankType.getFromType turns it back into the enum for each request.
     */
    private  int typeValue;
    private PlateQuoteLitstAdapter plateQuoteLitstAdapter;
    @BindView(R.id.quote_list_linkageScrollView)
    ExcelLayout mCustomLinkageScrollView;
    /**
     * When true, the header columns come from RankSortBean.getPlateFlow() and the chart card gets
     * data_type 1; otherwise getPlate() and 0.
     */
    boolean isFlows;

    /**
     * Sort direction, always 1 or 2; 1 is sent to the server as orderBy 1 and 2 as orderBy 0.
     */
    private int mCurrentLevel = 1;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    CloudChartCardFrag cloudChartCardFrag;

    /**
     * Plate code to index in quoteArrayList, in insertion order; push handlers use it to find the
     * bean and row for an incoming code, so it must be cleared and rebuilt together with
     * quoteArrayList.
     */
    Map<String, Integer> seqPositionMap = new LinkedHashMap<>();
    /**
     * The rows for every page loaded since the last refresh; the adapter is handed this same list
     * after each response.
     */
    ArrayList<PlateRankBean> quoteArrayList = new ArrayList<>();

    /**
     * Set in onFragmentVisible and cleared in onFragmentInvisible; subQuoteService and
     * unSubQuoteService do nothing while it is false.
     */
    protected boolean isVisibleToUser = false;
    /**
     * Becomes true after the first successful list response reaches a live view, and false again
     * in onDestroyView; until then no quote subscriptions are sent and a visible fragment asks for
     * page 1.
     */
    protected boolean hasInitViewWithData = false;

    /**
     * 分页加载
     */
    int currentPage = 1;
    /**
     * Rows per page; it sets the server index range and, when a response has fewer rows, marks the
     * end of the list.
     */
    int pageCount = 20;
    private PlateRankType plateRankType;
    private RecyclerViewQuoteProxy proxy;

    /**
     * Sort field sent with every list request; it starts as the first header column's sort key and
     * changes when a header is tapped.
     */
    private String mCurrentFiled ;

    /**
     * Count of rows added since the last refresh; each new code is stored in seqPositionMap at
     * datasCount - 1, its index in quoteArrayList.
     */
    int datasCount;



    /**
     * Builds the adapter and its header columns, and wires three things: header and row clicks,
     * the scroll proxy that reports which rows to subscribe, and load-more paging. It must run
     * after ButterKnife binding, because it uses the bound views.
     */
    protected void setupCustomLinkageScrollView(boolean flows) {
        plateQuoteLitstAdapter = new PlateQuoteLitstAdapter(mCustomLinkageScrollView,getActivity());
            plateQuoteLitstAdapter.addTopData(flows ? RankSortBean.getPlateFlow() : RankSortBean.getPlate(), true);

        plateQuoteLitstAdapter.setItemClickListener((view, position, topIndex) -> {
            // Position -1 marks a tap on the header column at topIndex; any other value is a row
            // index.
            if (position == -1) {
                RankSortBean bean = plateQuoteLitstAdapter.getTopItem(topIndex);
                String field = bean.sort;
                // Tapping the current column, or any column when none is set, flips the level 1→2
                // or 2→1; a different column starts again at level 1. For example, two taps on the
                // same column give 2 and then 1.
                if (mCurrentFiled == null || TextUtils.equals(mCurrentFiled, field)) {
                    mCurrentLevel = mCurrentLevel == 1 ? 2 : 1;
                }else {
                    mCurrentLevel = 1;
                }
                mCurrentFiled = bean.sort;
                plateQuoteLitstAdapter.setSortIndex(topIndex);
                plateQuoteLitstAdapter.setSortCurrentLevel(mCurrentLevel);
                plateQuoteLitstAdapter.notifyChangedTop();
                // A new sort order reloads from page 1 as a refresh, which clears the old rows and
                // their subscriptions.
                requestInstrumentList(PlateRankType.getFromType(typeValue),1, mCurrentFiled,true);
            }else{
                //跳转到相应的详情页面
                String type ="行业";
                // The tracked type label defaults to the INDUSTRY text and is only changed for
                // DISTRICT and CONCEPT.
                switch (plateRankType){
                    case INDUSTRY:
                        type = "行业";
                        break;
                    case DISTRICT:
                        type = "地域";
                        break;
                    case CONCEPT:
                        type = "概念";
                        break;
                        default:break;
                }

                SensorsAnalyticsData.track(getActivity(),"hsplate_list_click", new JsonObjBuilder()
                        .withParam("type", type)
                        .build());
                // The detail screen gets the whole loaded list, converted to QuoteBeans, plus the
                // tapped index. It can only do this because converToQuoteData keeps the list
                // order, except for null entries, which it skips.
                NavHelper.launchFrag(getActivity(), QuoteDetailFrag.class.getName(), NavHelper.obtainArg("",
                        "CONTRACT_LIST", converToQuoteData(quoteArrayList),
                        "CONTRACT_POSITION", position));
            }
        });
        // The proxy watches the content recycler and calls back with adapter positions to
        // subscribe and positions to release, presumably as rows scroll in and out of view.
        proxy = new RecyclerViewQuoteProxy(mCustomLinkageScrollView.getContentRecycler());
        proxy.setSubscribeCallback((subscribeData, unSubscribeData) -> {
                    if (subscribeData != null) {
                        Log.d("QuoteServicexx", "subQuoteService"+String.valueOf("   subscribeData"+subscribeData));

                        for (Integer integer : subscribeData) {
                            Log.d("QuoteService", "subQuoteService  " + " proxy"+integer +"Plat"+ "instrument" + plateQuoteLitstAdapter.getItem(integer).getPlateCode());

                            // Each position is read through the adapter, so the adapter's data
                            // must still match these positions when the callback runs.
                            subQuoteService("AHZSECTOR", plateQuoteLitstAdapter.getItem(integer).getPlateCode());
                        }
                    }
                    if (unSubscribeData != null) {
                        Log.d("QuoteServicexx", "subQuoteService"+String.valueOf("   unSubscribeData"+unSubscribeData));

                        for (Integer integer : unSubscribeData) {
                            Log.d("QuoteService", "unSubQuoteService  " + " proxy"+integer +"Plat"+ "instrument" + plateQuoteLitstAdapter.getItem(integer).getPlateCode());

                            unSubQuoteService("AHZSECTOR", plateQuoteLitstAdapter.getItem(integer).getPlateCode());
                        }
                    }
                }
        );
        // Load-more asks for currentPage, which a successful response has already advanced. The
        // scroll is stopped first so the list is not moving when the new rows are appended.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                mCustomLinkageScrollView.getContentRecycler().stopScroll();
                requestInstrumentList(PlateRankType.getFromType(typeValue), currentPage, mCurrentFiled, false);


            }
        });
        // Pull-to-refresh is off; a full reload happens through a header tap, startLoading, or the
        // first visible call.
        smartRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            typeValue = bundle.getInt(TYPE, PlateRankType.INDUSTRY.getType());
            isFlows = bundle.getBoolean(FLOWS);
        }
        initView();
        setupCustomLinkageScrollView(isFlows);
        mCurrentFiled = plateQuoteLitstAdapter.getTopItem(0).sort;
        mCurrentLevel = 1;
        plateQuoteLitstAdapter.setSortIndex(0);
        plateQuoteLitstAdapter.setSortCurrentLevel(mCurrentLevel);

        plateRankType = PlateRankType.getFromType(typeValue);

        // Registered here and removed in onDestroyView, so fund-flow packets are handled only
        // while the view exists.
        QuoteProxy.getInstance().addListener(fundPacketListener);

    }

    /**
     * Creates the cloud chart card with the same type and a data_type of 1 for flows or 0
     * otherwise, and places it in the card container.
     */
    private void initView() {
        Bundle bundle = new Bundle();
        bundle.putInt("data_type", isFlows? 1 : 0);
        bundle.putInt(TYPE, typeValue);
        cloudChartCardFrag = new CloudChartCardFrag();
        cloudChartCardFrag.setArguments(bundle);
        pushFragment(cloudChartCardFrag, R.id.fl_cloud_card);
    }


    /**
     * 请求板块列表
     */
    public void requestInstrumentList(PlateRankType plateRankType, int page, String mCurrentFiled,boolean isRefesh){

        // Builds a protobuf list request for the market string, paged by index. With an Rx chain,
        // it runs the call on the IO scheduler and handles the result on the main thread. With
        // isRefesh true, the response replaces all rows; otherwise it is appended.
        YryBaseProto.BaseHead head = ProtocolBufferUtils.getBaseHead(0L, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqInstrumentList);
        Service.RequestInstrumentList.Builder requestInstrumentList =
                Service.RequestInstrumentList.newBuilder()
                        .setMarket("AHZSECTOR");
        // Page p covers indexes (p-1)*pageCount through (p-1)*pageCount+pageCount-1; for page 3
        // with 20 rows per page that is 40 to 59.
        Service.RequestInstrumentList quote = requestInstrumentList.setIndustry(plateRankType.getTag())
                .setSortField(mCurrentFiled)
                .setStartID(0+(page-1)*pageCount)
                .setEndID(0+(pageCount-1)+(page-1)*pageCount)
                .setSub(Service.SubType.SubNone)
                .setOrderBy(mCurrentLevel == 1 ? 1 : 0)
                .build();
        Log.d(TAG,"testInstrumentList.getResult():Industry"+plateRankType.getTag() +"setStartID"+ (0+(page-1)*pageCount)+"EndID"+(0+(pageCount-1)+(page-1)*pageCount)+"orderBy"+
                (mCurrentLevel == 1 ? 1 : 0)+"sort"+mCurrentFiled);

        YryBaseProto.BaseBody body = YryBaseProto.BaseBody.newBuilder().setMsgData(quote.toByteString()).build();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(head,body);
        // The second argument joins the plate tag and this fragment's identity string.
        ApiFactory.getQuoteAPI().getInstrumentList(baseMsg,plateRankType.getTag() + PlateQuoteListFragment.this.toString())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(instrumentListMsg ->{
                    ProtocolStringList instrumentDataList = instrumentListMsg.getInstrumentDataList();
                    // On refresh, the list scrolls to the top if it has rows, and the no-more-data
                    // state is reset so load-more works again.
                    if (isRefesh) {
                        if (plateQuoteLitstAdapter.getData().size() > 0) {
                            mCustomLinkageScrollView.getContentRecycler().scrollToPosition(0);
                        }
                        smartRefreshLayout.setNoMoreData(false);
                    }

                    // The new codes are merged into quoteArrayList before the view check below, so
                    // the fields change even if the view is already gone.
                    handlePlateRankResult(plateRankType,instrumentDataList, isRefesh);


                    // The view may have been destroyed while the request was in flight; in that
                    // case the adapter and refresh layout are not touched.
                    if (getView() == null || mCustomLinkageScrollView == null || mCustomLinkageScrollView.getContext() == null) {
                        return;
                    }

                    // The first successful response sets hasInitViewWithData, which allows the
                    // subQuoteService calls that follow.
                    plateQuoteLitstAdapter.addData(quoteArrayList, true);
                    if (!hasInitViewWithData) {
                        hasInitViewWithData = true;
                    }
                    Log.d(TAG,"testInstrumentList.getResult():Industry"+plateRankType.getTag() + instrumentListMsg.getResult()+instrumentListMsg.getInstrumentDataCount());

                    smartRefreshLayout.finishLoadMore(true);
                    // Any rows move the next page on: a refresh sets 2, and a load-more adds 1. A
                    // short page, for example 12 rows when pageCount is 20, or an empty one, turns
                    // further loading off.
                    if (instrumentListMsg.getInstrumentDataCount() > 0) {
                        currentPage = isRefesh ? 2 : currentPage + 1;
                        if(instrumentListMsg.getInstrumentDataCount() < pageCount){
                            smartRefreshLayout.setNoMoreData(true);
                        }

                    } else if(instrumentListMsg.getInstrumentDataCount()==0){
                        smartRefreshLayout.setNoMoreData(true);
                    }
                    if (isRefesh) {
                        // Only a refresh re-subscribes the visible rows here; rows added by
                        // load-more are subscribed through the proxy callback.
                        subscribeCurrentScreen(true);
                    }


                }, throwable -> {
                    if (getView() == null || mCustomLinkageScrollView == null || mCustomLinkageScrollView.getContext() == null) {
                        return;
                    }

                    Log.d(TAG, "hrowable:" +throwable.getMessage());

                    // On failure the load-more spinner is still ended, so the user can try again;
                    // the page counter is unchanged.
                    smartRefreshLayout.finishLoadMore(true);
                });

    }

    /**
     * Merges one response's codes into quoteArrayList and seqPositionMap. On refresh, it first
     * releases the quote subscriptions of every old row and resets both structures and datasCount.
     * Empty codes are skipped.
     */
    private void handlePlateRankResult(PlateRankType type,ProtocolStringList data, boolean isRefresh) {

        if (quoteArrayList == null) {
            quoteArrayList = new ArrayList<>();
        }

        if (isRefresh) {
            for (int i = 0; i < quoteArrayList.size(); i++) {
                // Each code is released before the list is cleared; after clearing, the codes are
                // no longer known and could not be unsubscribed.
                unSubQuoteService("AHZSECTOR", quoteArrayList.get(i).getPlateCode());
            }
            quoteArrayList.clear();
            seqPositionMap.clear();
            datasCount = 0;
        }
        for(int i=0;i<data.size();i++){
            if (!TextUtils.isEmpty(data.get(i))) {
                PlateRankBean plateRankBean = new PlateRankBean();
                plateRankBean.setPlateCode(data.get(i));
                //用来去除重复数据
                if(!seqPositionMap.containsKey(data.get(i))||seqPositionMap.get(data.get(i))==-1){
                    quoteArrayList.add(plateRankBean);
                    datasCount++;
                    seqPositionMap.put(data.get(i), datasCount-1);
                } else {
                    Log.d("handlePlat", "重复" + data.get(i));
                }

            }
        }
    }


    /**
     * Handles pushed quotes; updateView runs only when a push carries static, dynamic and
     * statistics data together, and pushes missing any of them are just logged.
     */
    IQuoteListener quoteListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(QuoteWrap quoteWrap) {
            if (quoteWrap.staticData != null) {
                Log.d(TAG, " staticDatonReceive " + "getExchangeID=" + quoteWrap.staticData.getExchangeID() + ", getInstrumentID" + quoteWrap.staticData.getInstrumentID());
            }
            if (quoteWrap.dyna != null) {
                Log.d(TAG, " dyna onReceive " + "getMaxUpInstruName()=" + quoteWrap.dyna.getSectorSortData().getMaxUpInstruName()+",MaxUpLastPricel="+ quoteWrap.dyna.getSectorSortData().getMaxUpLastPrice());
            }
            if (quoteWrap.statistics != null) {
                Log.d(TAG, " statistics  onReceive " + "getPreClosePrice=" + quoteWrap.statistics.getPreClosePrice() + ", getPreSettlementPrice" + quoteWrap.statistics.getPreSettlementPrice());
            }
            if (quoteWrap.staticData != null && quoteWrap.dyna != null && quoteWrap.statistics != null) {
                Log.d(TAG, "onReceive " + "getExchangeID=" + quoteWrap.staticData.getExchangeID() + ", getInstrumentID" + quoteWrap.staticData.getInstrumentID());
                Log.d(TAG, " onReceive " + "getMaxUpInstruName()=" + quoteWrap.dyna.getSectorSortData().getMaxUpInstruName()+",MaxUpLastPricel="+ quoteWrap.dyna.getSectorSortData().getMaxUpLastPrice());
                Log.d(TAG, "onReceive " + "getPreClosePrice=" + quoteWrap.statistics.getPreClosePrice() + ", getPreSettlementPrice" + quoteWrap.statistics.getPreSettlementPrice());

                updateView(quoteWrap);
            }
        }
    };

    /**
     * Listens on the shared quote connection, but shouldProcess passes on only fund-flow
     * responses, which are matched to their request by request id.
     */
    QuotePacketListener fundPacketListener = new QuotePacketListener() {
        @Override
        public void reConnection() {

        }

        @Override
        public boolean needReConnection(QuotePacket packet) {
            return false;
        }

        @Override
        public boolean shouldProcess(QuotePacket packet) {
            return packet.getEnumMsgID() == YryMsgIDProto.EnumMsgID.Msg_Quotation_RspFundFlow;
        }

        @Override
        public void processReceiverPacket(QuotePacket packet) {
            Long reqId = packet.getReqId();
            switch (packet.getEnumMsgID()) {
                case Msg_Quotation_RspFundFlow:
                    try {
                        Service.ResponseFundFlow fundFlowResponse = Service.ResponseFundFlow.parseFrom(packet.getMsgData());
                        // The original request holds the instrument code, and the response is tied
                        // to it by request id; if no request is found, the packet is dropped.
                        Service.RequestFundFlow requestInfo = (Service.RequestFundFlow) QuotePacketManager.getInstance().getRequestInfo(reqId);
                        if (requestInfo == null) {
                            return;
                        }
                        // A reply to an unsubscribe request only removes its record and is not
                        // shown.
                        if (requestInfo.getSub() == Service.SubType.SubOff) {
                            QuotePacketManager.getInstance().remove(reqId);
                            return;
                        }
                        Fundflow.FundFlow tempFundFlow = null;
                        // Only the first fund-flow entry in a response is used.
                        if (fundFlowResponse != null && fundFlowResponse.getFundFlowDataCount() > 0) {
                            tempFundFlow = fundFlowResponse.getFundFlowData(0);
                        }
                        if (tempFundFlow == null) {
                            return;
                        }

                        if (getView() == null) {
                            return;
                        }


                        final Fundflow.FundFlow flowData = tempFundFlow;
                        // Packets arrive outside the UI, so the bean update and row refresh are
                        // posted to the list view's thread. The lookup runs there, because
                        // quoteArrayList may be rebuilt by a refresh on that thread.
                        mCustomLinkageScrollView.post(() -> {
                            if (!TextUtils.isEmpty(requestInfo.getInstrument())) {
                                if (seqPositionMap.containsKey(requestInfo.getInstrument())) {
                                    // The map value is an index into quoteArrayList, which is also
                                    // the adapter position passed to notifyChangedItem.
                                    int p = seqPositionMap.get(requestInfo.getInstrument());
                                    quoteArrayList.get(p).setFlowMainIn(flowData.getFlowMainIn());
                                    quoteArrayList.get(p).setFlowMainOut(flowData.getFlowMainOut());
                                    quoteArrayList.get(p).setFlowMainNetIn(flowData.getFlowMainNetIn());

                                    if (getView() != null) {
                                        plateQuoteLitstAdapter.notifyChangedItem(p);
                                    }

                                    Log.d(TAG, "testInstrumentList.getResult():FlowMainIn" + flowData.getFlowMainIn() + "instrument" + requestInfo.getInstrument() + "name" + quoteArrayList.get(p).getPlateName()+p);

                                }
                            }
                        });


                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void processSendFailPacket(@Nullable QuotePacket sendPacket, @Nullable Exception e) {

        }

        @Override
        public void onSendSuccessful(QuotePacket sendData) {
            QuotePacketListener$$CC.onSendSuccessful(this, sendData);
        }
    };


    /**
     * Finds the bean for the pushed code on the computation scheduler and copies the quote values
     * into it, then refreshes that row on the main thread. The map step returns -1 when the code
     * is unknown.
     */
    public void updateView(QuoteWrap quoteWrap) {
        if (getView() == null) {
            return;
        }
        Observable.just(quoteWrap)
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .map(new Func1<QuoteWrap, Integer>() {
                    @Override
                    public Integer call(QuoteWrap disData) {
                        int p = -1;

                        if (quoteWrap.staticData != null && !TextUtils.isEmpty(quoteWrap.staticData.getInstrumentID())) {
                            if (seqPositionMap.containsKey(quoteWrap.staticData.getInstrumentID())) {
                                p = seqPositionMap.get(quoteWrap.staticData.getInstrumentID());
                                PlateRankBean bean = quoteArrayList.get(p);
                                // The bean at the mapped index must still carry the same code, so
                                // a value pushed for a code cannot land on another plate's row
                                // after the list changed.
                                if(quoteWrap.staticData.getInstrumentID().equals(bean.getPlateCode())){

                                    bean.setPlateName(quoteWrap.staticData.getInstrumentName());

                                    if(quoteWrap.dyna != null){
                                        bean.setTopName(quoteWrap.dyna.getSectorSortData().getMaxUpInstruName());
                                        bean.setTopLsPri(quoteWrap.dyna.getSectorSortData().getMaxUpLastPrice());
                                        bean.setTopRate(quoteWrap.dyna.getSectorSortData().getMaxUpValue());
                                        if(quoteWrap.statistics!=null){
                                            // The plate rate is computed from the last price and
                                            // the previous close only when statistics are present;
                                            // otherwise the old rate stays.
                                            double plateRate = QuoteCalculator.computeUpdropPercentDouble(quoteWrap.dyna.getLastPrice(), quoteWrap.statistics.getPreClosePrice());
                                            bean.setPlateRate(plateRate);
                                        }

                                        bean.setZhangsu(quoteWrap.dyna.getKindsUpdown().getThreeMinsUpdown());
                                        bean.setZ(quoteWrap.dyna.getZ());
                                        bean.setD(quoteWrap.dyna.getD());
                                        bean.setP(quoteWrap.dyna.getP());
                                        bean.setAmount(quoteWrap.dyna.getAmount());

                                        bean.setPlateLsPri(quoteWrap.dyna.getLastPrice());
                                    }

                                }

                            }
                        }
                        // -1 means nothing matched, and onNext then leaves the list alone.
                        return p;


                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(Integer p) {
                        if (getView() == null) {
                            return;
                        }
                        if (p == -1) {
                            return;
                        }

                        // Notifying the adapter while the RecyclerView is computing its layout is
                        // not allowed, so in that case the refresh is posted to run afterwards.
                        if (!mCustomLinkageScrollView.getContentRecycler().isComputingLayout()) {
                            plateQuoteLitstAdapter.notifyChangedItem(p);
                        } else {
                            mCustomLinkageScrollView.post(() -> {
                                plateQuoteLitstAdapter.notifyChangedItem(p);

                            });
                        }
                    }
                });

    }

    /**
     * Subscribes one plate to quote pushes and turns on fund-flow pushes for it. It does nothing
     * while the fragment is hidden or before the first list has loaded.
     */
    public void subQuoteService(String market, String code) {


        if (!isVisibleToUser) {
            return;
        }

        if (!hasInitViewWithData) {
            return;
        }

        QuoteService.getInstance().subscribe(market, code, quoteListener);
        // The fund-flow request is tagged with this fragment's identity string, and its reply
        // comes back through fundPacketListener.
        QuoteRequestHelper.sendFundFlowRequest(PlateQuoteListFragment.this.toString(), code, Service.SubType.SubOn);
    }

    /**
     * The mirror of subQuoteService, with the same two gates; a call made while hidden is ignored,
     * so the release must happen before isVisibleToUser is cleared.
     */
    public void unSubQuoteService(String market, String code) {
        if (!isVisibleToUser) {
            return;
        }

        if (!hasInitViewWithData) {
            return;
        }
        QuoteService.getInstance().unSubscribe(market, code, quoteListener);
        QuoteRequestHelper.sendFundFlowRequest(PlateQuoteListFragment.this.toString(), code, Service.SubType.SubOff);
    }

    /**
     * 转换为行情详情所需数据
     *
     * @param list 板块数据
     */
    private ArrayList<QuoteBean> converToQuoteData(List<PlateRankBean> list) {

        // Keeps each plate's code and name in list order and sets the fixed market string.
        ArrayList<QuoteBean> quoteBeenList = new ArrayList<>();
        for (PlateRankBean quoteBean : list) {
            // Null beans are skipped, and each following entry shifts down one index.
            if(quoteBean==null){
                continue;
            }

            QuoteBean quoteBean1 = new QuoteBean();
            quoteBean1.code= quoteBean.getPlateCode();
            quoteBean1.name = quoteBean.getPlateName();
            quoteBean1.market="AHZSECTOR";
            quoteBeenList.add(quoteBean1);
        }

        return quoteBeenList;

    }



    /**
     * Releases the ButterKnife bindings and the packet listener.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();



        // Cleared so that the next view, when visible, fetches page 1 again before any
        // subscription is allowed.
        hasInitViewWithData = false;
        QuoteProxy.getInstance().removeListener(fundPacketListener);
    }




    /**
     * Packs the flows flag and the type code into the arguments; onViewCreated reads them back.
     */
    public static PlateQuoteListFragment newInstance(boolean flows, int type) {
        PlateQuoteListFragment fragment = new PlateQuoteListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putBoolean(FLOWS, flows);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reloads the chart card and refreshes the list from page 1 with the current sort; the end
     * listener is not used here.
     */
    @Override
    public void startLoading(LoadingListener.EndListener listener) {
        cloudChartCardFrag.reloadHZInfo();
        requestInstrumentList(PlateRankType.getFromType(typeValue),1, mCurrentFiled,true);

    }


    /**
     * Marks the fragment visible before anything else, because both the request callback and
     * subscribeCurrentScreen check this flag. The first visible call loads data; later ones
     * re-subscribe the rows on screen.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        isVisibleToUser = true;

        if (!hasInitViewWithData) {
            requestInstrumentList(plateRankType,1, mCurrentFiled,true);

        }

        if (hasInitViewWithData) {
            subscribeCurrentScreen(false);
        }
    }

    /**
     * All of this fragment's quote subscriptions are dropped, and the on-screen rows release fund
     * flow. isVisibleToUser is cleared only afterwards, because unSubQuoteService ignores calls
     * once it is false.
     */
    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        QuoteService.getInstance().unSubscribe(quoteListener);
        unScribeCurrentScreen(false);
        isVisibleToUser = false;

    }


    /**
     * Subscribes every row the proxy reports as current, skipping null positions and rows the
     * adapter returns as null.
     */
    private void subscribeCurrentScreen(boolean hasItemDetail) {
        if (!isVisibleToUser) {
            return;
        }
        List<Integer> currentSubscribeData = proxy.getCurrentSubscribeData(hasItemDetail);
        if (!currentSubscribeData.isEmpty()) {
            for (int i = 0; i < currentSubscribeData.size(); i++) {
                Integer getPosition = currentSubscribeData.get(i);
                if (getPosition == null) {
                    continue;
                }
                // With hasItemDetail true the loop index is used as the adapter position;
                // otherwise the reported value is used.
                int position = hasItemDetail ? i : Integer.valueOf(currentSubscribeData.get(i));
                PlateRankBean itemData = plateQuoteLitstAdapter.getItem(position);

                if (itemData == null) {
                    continue;
                }

                subQuoteService("AHZSECTOR", itemData.getPlateCode());
            }
        }
    }

    /**
     * 这里是为了取消截止的订阅
     * 是tab切换时候
     */
    private void unScribeCurrentScreen(boolean hasItemDetail) {
        // Before the first load there is nothing to release, so it returns early; it then walks
        // the proxy's rows the same way subscribeCurrentScreen does.
        if (!hasInitViewWithData) {
            return;
        }
        List<Integer> currentSubscribeData = proxy.getCurrentSubscribeData(hasItemDetail);

        if (!currentSubscribeData.isEmpty()) {
            for (int i = 0; i < currentSubscribeData.size(); i++) {
                Integer getPosition = currentSubscribeData.get(i);
                if (getPosition == null) {
                    continue;
                }
                int position = hasItemDetail ? i : Integer.valueOf(currentSubscribeData.get(i));
                PlateRankBean itemData = plateQuoteLitstAdapter.getItem(position);

                if (itemData == null) {
                    continue;
                }

                unSubQuoteService("AHZSECTOR", itemData.getPlateCode());
            }
        }
    }

    /**
     * Wraps the lifecycle with tracing calls before and after super.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * Inflates the layout and binds the annotated views; the Unbinder is kept so onDestroyView can
     * release them.
     */
    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container,
                             @android.support.annotation.Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.quote.fragment.PlateQuoteListFragment", container);
        View inflate = inflater.inflate(R.layout.fragment_plate_quote_list, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.quote.fragment.PlateQuoteListFragment");
        return inflate;
    }

    @Override
    public void onStart() {

        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.quote.fragment.PlateQuoteListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.quote.fragment.PlateQuoteListFragment");

    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dx168.efsmobile.quote.fragment.PlateQuoteListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.quote.fragment.PlateQuoteListFragment");

    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    /**
     * The hint is reported to the tracing session before super handles it; visibility work itself
     * happens in onFragmentVisible and onFragmentInvisible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
