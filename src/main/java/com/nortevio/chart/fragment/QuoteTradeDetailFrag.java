/*
 * Shows one contract's tick-by-tick trades in a RecyclerView. parseArgument fills the adapter from
 * the tick data provider's cached ticks in reverse order. It also adds a scroll listener that asks
 * the tick data center for older ticks when the list reaches its end. Between onResume and onPause
 * the fragment is subscribed to the quote service and the tick data center. Tick responses reach
 * processSuccessResponse and are posted to updateTicks: history goes straight to the adapter, and
 * live ticks are buffered in detailList until WeakHandler flushes them through updateDatas.
 * Statistics supply the previous close that the adapter is given.
 */
package com.nortevio.chart.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.nortevio.base.constant.MessageType;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.adapter.QuoteTradeAdp;
import com.nortevio.chart.dataCenter.ExtraDataCenterFactory;
import com.nortevio.chart.dataProvider.ExtraDataProviderFactory;
import com.nortevio.chart.dataProvider.TickDataProvider;
import com.nortevio.chart.entity.QuoteTradeData;
import com.nortevio.chart.interfaces.IExtraResponseListener;
import com.nortevio.chart.model.SubscribeType;
import com.alvelor.quote.Inststatus;
import com.alvelor.quote.Service;
import com.alvelor.quote.StatisticsOuterClass;
import com.alvelor.quote.Sysalarm;
import com.obnoria.quoteqas.service.QuoteService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuoteTradeDetailFrag extends AbsQuoteFrag implements IExtraResponseListener {
    private String market;
    private String contractCode;
    /**
     * Buffer for live ticks. updateTicks fills it and WeakHandler.handleMessage empties it on each
     * flush.
     */
    private final List<QuoteTradeData> detailList = new ArrayList<>();
    private final WeakHandler handler = new WeakHandler(this);
    private QuoteTradeAdp quoteTradeDetailAdp = null;
    private RecyclerView rvQuoteTradeDetail;

    /**
     * Previous close from the latest statistics. It is 0 until statistics arrive and is passed to
     * the adapter before every flush.
     */
    private float prePrice;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_quote_trade_detail;
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        rvQuoteTradeDetail = (RecyclerView) rootView.findViewById(R.id.rv_quote_trade_detail);
    }

    @Override
    protected void parseArgument(Bundle argument) {
        market = argument.getString("CONTRACT_MARKET");
        contractCode = argument.getString("CONTRACT_CODE");
        if (!TextUtils.isEmpty(market) && !TextUtils.isEmpty(contractCode)) {
            // Uses the RecyclerView found in stepAllViews, so that must already have run, and
            // casts the layout manager already set on it.
            linearLayoutManager = (LinearLayoutManager) rvQuoteTradeDetail.getLayoutManager();
            quoteTradeDetailAdp = new QuoteTradeAdp(mContext, MessageType.TYPE_QUOTE_TRADE_DETAIL_B);

            rvQuoteTradeDetail.setAdapter(quoteTradeDetailAdp);
            rvQuoteTradeDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Checks only when scrolling settles, so one fling leads to at most one
                    // history query.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        int totalItemCount = linearLayoutManager.getItemCount();
                        // Reaching the bottom loads older ticks
                        if (lastVisibleItem >= totalItemCount - 1) {
                            // Registers this fragment as a listener before querying. The reply is
                            // handled as history only if its subType is SubNone.
                            ExtraDataCenterFactory.getDataCenter(market, contractCode, SubscribeType.TICK)
                                    .addExtraResponseListener(QuoteTradeDetailFrag.this).queryHistoryTick();
                        }
                    }
                }
            });
            TickDataProvider tickDataProvider = (TickDataProvider) ExtraDataProviderFactory.getDataProvider(market, contractCode, SubscribeType.TICK);
            // Copies the provider's list before reversing so the provider's own order is
            // untouched. For example, cached [t1, t2, t3] is shown as t3, t2, t1.
            List<QuoteTradeData> historyItems = new ArrayList<>(tickDataProvider.getDatas());
            Collections.reverse(historyItems);
            quoteTradeDetailAdp.setItems(historyItems, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        subscribeQuote();
    }

    @Override
    public void onPause() {
        super.onPause();
        unSubscribeQuote();
    }

    private void subscribeQuote() {
        if (!TextUtils.isEmpty(market) && !TextUtils.isEmpty(contractCode)) {
            // Makes two subscriptions: the quote service for the base-class quoteListener, and the
            // tick data center for tick responses. unSubscribeQuote undoes both in onPause.
            QuoteService.getInstance().subscribe(market, contractCode, quoteListener);
            ExtraDataCenterFactory.getDataCenter(market, contractCode, SubscribeType.TICK)
                    .addExtraResponseListener(this).subscribeQuote();
        }
    }

    private void unSubscribeQuote() {
        if (!TextUtils.isEmpty(market) && !TextUtils.isEmpty(contractCode)) {
            QuoteService.getInstance().unSubscribe(market, contractCode, quoteListener);
            ExtraDataCenterFactory.getDataCenter(market, contractCode, SubscribeType.TICK)
                    .removeExtraResponseListener(this).unSubscribeQuote();
        }
    }

    synchronized
    private void updateTicks(List<QuoteTradeData> ticks, boolean isHistory) {
        // Null or empty input returns early, so no flush is scheduled for nothing.
        if (ArrayUtils.isEmpty(ticks)) {
            return;
        }
        if (isHistory) {
            List<QuoteTradeData> histories = new ArrayList<>(ticks);
            Collections.reverse(histories);
            quoteTradeDetailAdp.addItems(histories, true, true);
        } else {
            // Live ticks are buffered and flushed to the list in batches
            detailList.addAll(ticks);
            // Only one message 1 is pending at a time, so ticks arriving within 500 ms share one
            // flush. For example, ticks at 0, 200 and 450 ms are all shown at about 500 ms.
            if (!handler.hasMessages(1)) {
                handler.sendEmptyMessageDelayed(1, 500);
            }
        }
    }

    public void updateDatas(List<QuoteTradeData> datas) {
        if (ArrayUtils.isEmpty(datas)) {
            return;
        }
        // Passes the current previous close before adding rows; it is zero if no statistics have
        // come yet.
        quoteTradeDetailAdp.setPrePrice(prePrice);
        quoteTradeDetailAdp.addItems(datas, false, true);
    }

    @Override
    protected void updateStatistics(StatisticsOuterClass.Statistics statistics) {
        // The double from statistics is narrowed to float.
        prePrice = (float) statistics.getPreClosePrice();
        quoteTradeDetailAdp.setPrePrice(prePrice);
        // Triggers a full refresh so rows already shown pick up the new previous close.
        quoteTradeDetailAdp.notifyDataSetChanged();
    }

    @Override
    public synchronized void processSuccessResponse(List<QuoteTradeData> response, List<Sysalarm.SysAlarm> sysAlarm, Inststatus.TypeInstStatus typeInstStatus, Service.SubType subType, String market, String contractCode) {
        // Ignores empty responses and those for any other market or contract.
        if (isCurrentQuote(market, contractCode) && !ArrayUtils.isEmpty(response)) {
            // SubNone marks the answer to a history query; any other subtype is a live push.
            boolean isHistory = subType == Service.SubType.SubNone;
            // The update is posted rather than run inside the response callback.
            post(() -> updateTicks(response, isHistory));
        }
    }

    @Override
    public void processErrorResponse(Throwable e, String market, String contractCode) {

    }

    protected boolean isCurrentQuote(String market, String contractCode) {
        // True only when both arguments are non-empty and equal this fragment's market and code
        // exactly, with case counted.
        return !TextUtils.isEmpty(market)
                && !TextUtils.isEmpty(contractCode)
                && TextUtils.equals(this.market, market)
                && TextUtils.equals(this.contractCode, contractCode);
    }

    /**
     * Holds the fragment only weakly, so a pending flush message does not keep it alive.
     */
    static class WeakHandler extends Handler {
        WeakReference<QuoteTradeDetailFrag> weakReference;

        WeakHandler(QuoteTradeDetailFrag frag) {
            this.weakReference = new WeakReference<>(frag);
        }

        @Override
        public void handleMessage(Message msg) {
            QuoteTradeDetailFrag frag = weakReference.get();
            // Skips the flush once the fragment is collected, detached or has no context. Buffered
            // ticks then stay in detailList.
            if (frag == null || !frag.isAdded() || frag.getContext() == null) {
                return;
            }
            if (ArrayUtils.isEmpty(frag.detailList)) {
                return;
            }
            // Copies, then clears, so ticks arriving later start a fresh batch. The reversal puts
            // the latest tick first: buffer [a, b, c] becomes [c, b, a].
            List<QuoteTradeData> ticks = new ArrayList<>(frag.detailList);
            frag.detailList.clear();
            Collections.reverse(ticks);
            frag.updateDatas(ticks);
        }
    }
}
