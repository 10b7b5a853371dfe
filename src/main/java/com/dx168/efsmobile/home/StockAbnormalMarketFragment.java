/*
 * Shows a list of sector alarm events from the "AHZSECTOR" market, keeps it in step with the alarm
 * block chart, and fills each row on demand with up to four member instruments and their live
 * changes. Alarms come from the provider's cached list at start and then from the data center
 * listener. handleAlarmDatas reverses each batch and puts it at the top of the adapter. When rows
 * scroll into view, the proxy callback either fetches a row's instruments through getChildList or
 * subscribes the ones it already has, and quoteListener writes incoming names and changes back
 * into the rows on the UI thread. onDestroyView undoes all of this: it disposes requests,
 * unsubscribes quotes and removes the data center listener.
 */
package com.dx168.efsmobile.home;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.RecyclerViewQuoteProxy;
import com.nortevio.chart.dataCenter.ExtraDataCenterFactory;
import com.nortevio.chart.dataProvider.AlarmDataProvider;
import com.nortevio.chart.dataProvider.ExtraDataProviderFactory;
import com.nortevio.chart.entity.QuoteTradeData;
import com.nortevio.chart.interfaces.IExtraResponseListener;
import com.nortevio.chart.model.SubscribeType;
import com.nortevio.data.javabean.QuoteBean;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chart.AlarmBlockChart;
import com.dx168.efsmobile.chart.view.AlarmBlockChartView;
import com.dx168.efsmobile.home.listener.LoadingListener;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.google.protobuf.ProtocolStringList;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvelor.base.protobuf.YryBaseProto;
import com.alvelor.quote.DynaOuterClass;
import com.alvelor.quote.Inststatus;
import com.alvelor.quote.Service;
import com.alvelor.quote.StaticOuterClass;
import com.alvelor.quote.Sysalarm;
import com.cydeza.tradecommon.proto.YryMsgIDProto;
import com.obnoria.quoteqas.api.ApiFactory;
import com.obnoria.quoteqas.data.AlarmColorType;
import com.obnoria.quoteqas.data.AlarmType;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;
import com.obnoria.quoteqas.tcpimpl.ProtocolBufferUtils;
import com.obnoria.quoteqas.util.AlarmViewHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

/**
 * Receives alarm responses from the data center, handles clicks for every view the adapter wires
 * up, and answers loading requests from the parent.
 */
@NBSInstrumented
public class StockAbnormalMarketFragment extends BaseFragment implements IExtraResponseListener, View.OnClickListener, LoadingListener.StartListener {

    /**
     * Pending instrument-list requests from getChildList; onDestroyView disposes and clears them.
     */
    private List<Disposable> disposables;
    private LinearLayoutManager layoutManager;
    private Adapter viewAdapter;
    private ProgressWidget progressWidget;
    /**
     * Ids of the four instrument slots in a row. A slot's index in this list is the
     * CONTRACT_POSITION passed on click, and the list's size caps how many instruments a row
     * shows.
     */
    private List<Integer> layouts = Arrays.asList(R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4);
    /**
     * The single listener passed to every subscribe and unSubscribe call, so the same instance is
     * used on both sides.
     */
    private AbstractQuoteListener quoteListener;
    private AlarmBlockChart chart;

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        layoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(layoutManager);
        progressWidget = view.findViewById(R.id.progress_widget);
        chart = view.findViewById(R.id.alarmBlockChart);
        // Copies the chart's selection state onto the list. Each row is matched in alarmDatas by
        // the wrapper's equality; rows with no match become non-clickable. If several rows are
        // selected, position ends on the last one.
        chart.setChartAlarmListener(alarmDatas -> {
            List<Bean> datas = viewAdapter.getDatas();
            int position = -1;
            for (int i = 0; i < datas.size(); i++) {
                Bean data = datas.get(i);
                int index = alarmDatas.indexOf(data);
                if (index > -1) {
                    data.isSelected = alarmDatas.get(index).isSelected;
                    data.clickable = alarmDatas.get(index).isShowing();
                    if (data.isSelected) {
                        position = i;
                    }
                } else {
                    data.clickable = false;
                }
            }

            // When a row is selected, it is scrolled to the top of the list after the data
            // refresh.
            if (position > -1) {
                viewAdapter.notifyDataSetChanged();
                layoutManager.scrollToPositionWithOffset(position, 0);
                recyclerView.smoothScrollBy(0, 1);// nudge the list by one pixel after jumping to the selected item
            } else {
                viewAdapter.notifyDataSetChanged();
            }
        });
        chart.subscribeAlarm();
        // The chart callback reads viewAdapter only when it runs, not when it is registered above.
        viewAdapter = new Adapter(layouts, this);
        recyclerView.setAdapter(viewAdapter);
        RecyclerViewQuoteProxy proxy = new RecyclerViewQuoteProxy(recyclerView);
        // added holds positions that the proxy reports as newly shown, and removed holds those it
        // reports as gone. For example, if row 7 is added with no quotes, its instruments are
        // fetched; if row 7 is removed later, every quote it holds is unsubscribed.
        proxy.setSubscribeCallback((added, removed) -> {
            if (added != null) {
                for (Integer position : added) {
                    Bean bean = viewAdapter.getItem(position);
                    List<QuoteBean> quotes = bean.quotes;
                    // An empty list means the row's instruments have not been fetched yet, or the
                    // fetch returned none.
                    if (quotes.isEmpty()) {
                        getChildList(position);
                    } else {
                        for (QuoteBean quote : quotes) {
                            QuoteService.getInstance().subscribe(quote.market, quote.code, quoteListener);
                        }
                    }
                }
            }
            if (removed != null) {
                for (Integer position : removed) {
                    Bean bean = viewAdapter.getItem(position);
                    List<QuoteBean> quotes = bean.quotes;
                    for (QuoteBean quote : quotes) {
                        QuoteService.getInstance().unSubscribe(quote.market, quote.code, quoteListener);
                    }
                }
            }
        });
        // Data may arrive off the main thread, so the adapter data is changed only inside
        // recyclerView.post. Updates without static data are dropped.
        quoteListener = new AbstractQuoteListener() {
            @Override
            public void onReceive(QuoteWrap quoteWrap) {
                StaticOuterClass.Static aStatic = quoteWrap.staticData;
                if (aStatic != null) {
                    recyclerView.post(() -> {
                        String instrumentName = aStatic.getInstrumentName();
                        // A lookup key built from exchange and instrument id; matching against row
                        // beans uses QuoteBean's equals.
                        QuoteBean quoteBean = new QuoteBean(aStatic.getExchangeID(), aStatic.getInstrumentID());
                        DynaOuterClass.Dyna dyna = quoteWrap.dyna;
                        if (dyna != null) {
                            // NaN marks a missing change, so an update without the field keeps the
                            // value already shown.
                            double updown = Double.NaN;

                            if (dyna.hasUpdown()) {
                                updown = dyna.getUpdown();
                            }

                            quoteBean.updown = dyna.getUpdown();
                            List<Bean> datas = viewAdapter.getDatas();

                            // The same instrument can sit in several rows, so every row is
                            // searched and each match is updated.
                            for (int i = 0; i < datas.size(); i++) {
                                List<QuoteBean> list = datas.get(i).quotes;
                                if (list == null || list.isEmpty()) continue;

                                int index = list.indexOf(quoteBean);
                                if (index > -1) {
                                    QuoteBean bean = list.get(index);
                                    if (!TextUtils.isEmpty(instrumentName)) {
                                        bean.name = instrumentName;
                                    }

                                    if (!Double.isNaN(updown)) {
                                        bean.updown = updown;
                                    }
                                }
                            }

                            viewAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        };
        disposables = new ArrayList<>();
        // Seeds the list from the alarms the provider already holds. Passing false means an empty
        // result shows the progress view rather than the empty view.
        List<Sysalarm.SysAlarm> datas = ((AlarmDataProvider) ExtraDataProviderFactory.getDataProvider("AHZSECTOR", "typePlate", SubscribeType.ALARM)).getDatas();
        handleAlarmDatas(datas, false);
        // Registers for live responses only after the cached seed is shown.
        subscribe(false);
    }

    @Override
    public void onDestroyView() {
        // Disposing here keeps request callbacks from touching the adapter after the view is gone.
        for (Disposable disposable : disposables) {
            if (null != disposable && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        disposables.clear();
        // Unsubscribes the quotes of every row, visible or not.
        List<Bean> datas = viewAdapter.getDatas();

        if (!datas.isEmpty()) {
            for (Bean data : datas) {
                List<QuoteBean> quotes = data.quotes;
                if (!quotes.isEmpty()) {
                    for (QuoteBean quote : quotes) {
                        QuoteService.getInstance().unSubscribe(quote.market, quote.code, quoteListener);
                    }
                }
            }
        }

        super.onDestroyView();
        // Detaches this fragment from the alarm data center that subscribe(false) attached it to.
        subscribe(true);
    }

    /**
     * true removes this fragment as a listener of the "AHZSECTOR"/"typePlate" alarm data center.
     * false adds it and starts the center's quote subscription.
     */
    private void subscribe(boolean isUnSubscribe) {
        if (isUnSubscribe) {
            ExtraDataCenterFactory.getDataCenter("AHZSECTOR", "typePlate", SubscribeType.ALARM).removeExtraResponseListener(this);
            return;
        }

        ExtraDataCenterFactory.getDataCenter("AHZSECTOR", "typePlate", SubscribeType.ALARM).addExtraResponseListener(this).subscribeQuote();
    }

    /**
     * isResponse separates the first local load from a server push. With nothing shown and nothing
     * received, the first shows progress and the second shows the empty state.
     */
    private void handleAlarmDatas(List<Sysalarm.SysAlarm> datas, boolean isResponse) {
        if (this.viewAdapter.getItemCount() == 0 && datas.isEmpty()) {
            if (isResponse) {
                progressWidget.showEmpty();
            } else {
                progressWidget.showProgress();
            }
        } else {
            progressWidget.showContent();
            List<Bean> quoteBeans = new ArrayList<>();
            int dataSize = datas.size();

            // The last element of datas ends up first. For example, [A, B, C] is inserted as [C,
            // B, A] at position 0, above the existing rows.
            for (int i = datas.size() - 1; i >= 0; i--) {// reverse order
                quoteBeans.add(new Bean(datas.get(i), 0, 0).setQuotes(new ArrayList<>()));
            }

            int oldSize = viewAdapter.getItemCount();
            viewAdapter.addData(0, quoteBeans);

            // This runs only when rows already existed, and the new rows at the top are fetched
            // directly. For example, with last visible position 5 and 3 new alarms, rows 0 to 2
            // are fetched. On the first fill, fetching is left to the proxy callback.
            if (oldSize > 0 && dataSize > 0) {
                int symbolSize = Math.min(layoutManager.findLastVisibleItemPosition(), dataSize);
                for (int i = 0; i < symbolSize; i++) {
                    getChildList(i);
                }
            }
        }
    }

    private void getChildList(final int position) {
        // Ignores positions outside the adapter, which can come from a stale visibility report.
        if (position < 0 || position >= viewAdapter.getItemCount()) return;

        final Bean item = viewAdapter.getItem(position);

        // Asks for instruments in the industry named by the alarm's instrument id, sorted by
        // UPDOWN over ids 0 to 3, with no push subscription. The order flag follows the row's up
        // direction.
        YryBaseProto.BaseHead base = ProtocolBufferUtils.getBaseHead(0, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqInstrumentList);
        Service.RequestInstrumentList req = Service.RequestInstrumentList.newBuilder()
                .setMarket("AHZSECTOR")
                .setIndustry(item.getAlarmData().getInstrumentID())
                .setSortField("UPDOWN")
                .setStartID(0)
                .setEndID(3)
                .setSub(Service.SubType.SubNone)
                .setOrderBy(item.up ? 1 : 0)
                .build();

        YryBaseProto.BaseMsg msg = ProtocolBufferUtils.getBaseMsg(base, YryBaseProto.BaseBody.newBuilder().setMsgData(req.toByteString()).build());
        // The request runs on the io scheduler and its result is handled on the main thread. The
        // disposable is kept so onDestroyView can cancel it.
        disposables.add(ApiFactory.getQuoteAPI()
                .getInstrumentList(msg, "AHZSECTOR")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rspInstrumentList -> {
                    if (isDetached()) return;
                    ProtocolStringList instrumentData = rspInstrumentList.getInstrumentDataList();
                    // Replaces any earlier children of this row rather than appending to them.
                    item.quotes.clear();

                    int first = layoutManager.findFirstVisibleItemPosition();
                    int last = layoutManager.findLastVisibleItemPosition();
                    // Visibility is checked when the response arrives. Hidden rows only store
                    // their quotes and subscribe later, when the proxy reports them as added.
                    final boolean isVisible = position >= first && position <= last;

                    for (int i = 0; i < instrumentData.size(); i++) {
                        // Each entry is code then market separated by a dot. For example,
                        // "CODE.MKT" gives market "MKT" and code "CODE".
                        String[] split = instrumentData.get(i).split("\\.");
                        item.quotes.add(new QuoteBean(split[1], split[0]));
                        if (isVisible) {
                            QuoteService.getInstance().subscribe(split[1], split[0], quoteListener);
                        }
                    }

                    // Rebinds only this row.
                    viewAdapter.notifyItemChanged(position);
                }, Throwable::printStackTrace)
        );
    }

    @Override
    public void processSuccessResponse(List<QuoteTradeData> quoteTradeDatas, List<Sysalarm.SysAlarm> datas, Inststatus.TypeInstStatus instStatus, Service.SubType subType, String symbol, String period) {
        // Responses may arrive off the main thread, so handling is posted to a view and marked as
        // a server response.
        chart.post(() -> handleAlarmDatas(datas, true));
    }

    @Override
    public void processErrorResponse(Throwable throwable, String symbol, String period) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Views carry their adapter position as a tag, set in convert. A time label on a
        // non-clickable row has a null tag and is ignored.
        Object tag = view.getTag();
        if (tag instanceof Integer) {
            int position = (int) tag;
            switch (view.getId()) {
                case R.id.layout1:
                case R.id.layout2:
                case R.id.layout3:
                case R.id.layout4: {
                    // A slot click opens the detail page on this row's instruments, starting at
                    // the clicked slot's index (0 to 3).
                    SensorsAnalyticsData.sensorsCommonClick(getContext(), "hqyd_plate_stock");
                    List<QuoteBean> quotes = viewAdapter.getItem(position).quotes;
                    NavHelper.launchFrag(view.getContext(), QuoteDetailFrag.class.getName(), NavHelper.obtainArg("", "CONTRACT_POSITION", layouts.indexOf(view.getId()), "CONTRACT_LIST", quotes));
                    break;
                }
                case R.id.tv_name:
                case R.id.tv_percentage1: {
                    // A name or percentage click builds a list of every row's alarm instrument, so
                    // the detail page opens at this row and can page through the others.
                    SensorsAnalyticsData.sensorsCommonClick(getContext(), "hqyd_plate_platelist");
                    List<Bean> datas = viewAdapter.getDatas();
                    List<QuoteBean> beans = new ArrayList<>(datas.size());
                    for (Bean data : datas) {
                        Sysalarm.SysAlarm alarmData = data.getAlarmData();
                        beans.add(new QuoteBean(alarmData.getExchangeID(), alarmData.getInstrumentID()).setName(alarmData.getInstrumentName()));
                    }

                    NavHelper.launchFrag(view.getContext(), QuoteDetailFrag.class.getName(), NavHelper.obtainArg("", "CONTRACT_POSITION", position, "CONTRACT_LIST", beans));
                    break;
                }
                case R.id.tv_time:
                    // Only rows marked clickable by the chart have a tag here, so only those reach
                    // this call.
                    chart.updateSelectAlarm(viewAdapter.getItem(position).getAlarmData());
                    break;
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void startLoading(LoadingListener.EndListener endListener) {
        // Ends the loading state after a fixed 1000 ms; no data is fetched here.
        chart.postDelayed(endListener::endLoading, 1000);
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.fragment_stock_abnormal_market;
    }

    private static class Adapter extends BaseRecyclerViewAdapter<Bean> {

        private List<Integer> layouts;
        private View.OnClickListener listener;
        /**
         * Parallel to layouts by index: slot i shows names[i] and updowns[i].
         */
        private int[] names = {R.id.tv_name1, R.id.tv_name2, R.id.tv_name3, R.id.tv_name4};
        private int[] updowns = {R.id.tv_updown1, R.id.tv_updown2, R.id.tv_updown3, R.id.tv_updown4};

        private Adapter(List<Integer> layouts, View.OnClickListener listener) {
            super(R.layout.item_stock_abnormal_market);
            this.layouts = layouts;
            this.listener = listener;
        }

        @NotNull
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
            // Listeners are set once per holder. The row position comes from tags refreshed in
            // each bind.
            viewHolder.getView(R.id.tv_time).setOnClickListener(listener);
            viewHolder.getView(R.id.tv_name).setOnClickListener(listener);
            viewHolder.getView(R.id.tv_percentage1).setOnClickListener(listener);
            for (int i = 0; i < layouts.size(); i++) {
                viewHolder.getView(layouts.get(i)).setOnClickListener(listener);
            }
            return viewHolder;
        }

        @Override
        protected void convert(BaseViewHolder helper, Bean item) {
            Sysalarm.SysAlarm alarmData = item.getAlarmData();
            TextView textView1 = helper.getView(R.id.tv_name);
            textView1.setText(alarmData.getInstrumentName());

            TextView textView2 = helper.getView(R.id.tv_time);
            // The alarm time is in seconds, so it is scaled to milliseconds and formatted in the
            // default time zone. For example, 3600 becomes 3,600,000 ms.
            DateTime dateTime = new DateTime(alarmData.getAlarmTime() * 1000L);
            textView2.setText(dateTime.toString("HH:mm:ss"));

            TextView textView3 = helper.getView(R.id.tv_percentage1);
            double lastUpDown = alarmData.getLastUpDown();
            // Converts a fraction to a percentage, e.g. 0.0123 becomes 1.23, and leaves NaN as is
            // for the formatter.
            if (!Double.isNaN(lastUpDown)) lastUpDown *= 100;
            DataHelper.setRateWithSymbol(textView3, lastUpDown, 0, true);

            // Tags are reset on every bind because holders are reused for other positions.
            int position = helper.getLayoutPosition();
            textView1.setTag(position);
            textView3.setTag(position);

            // Only rows the chart reports as showing get the tag style, the selected state and a
            // click tag.
            if (item.clickable) {
                textView2.setBackground(ContextCompat.getDrawable(textView2.getContext(), R.drawable.ic_tag_bg2));
                textView2.setTextColor(ContextCompat.getColorStateList(textView2.getContext(), R.color.text_profit_selector2));
                textView2.setSelected(item.isSelected);
                textView2.setTag(position);
            } else {
                textView2.setBackground(null);
                textView2.setTextColor(ContextCompat.getColor(textView2.getContext(), R.color.text_home_gray));
                textView2.setTag(null);
            }

            TextView textView4 = helper.getView(R.id.tv_tag);
            AlarmViewHelper.with(alarmData).handleAlarmNameView(textView4, false);
            // up drives both the tag's selected state and the arrow direction.
            textView4.setSelected(item.up);
            textView4.setCompoundDrawablesWithIntrinsicBounds(0, 0, !item.up ? R.drawable.arrow_down : R.drawable.arrow_up, 0);

            // Fills slots up to the smaller of four and the number of quotes. For example, 2
            // quotes leave slots 2 and 3 invisible, so they keep their space in the layout.
            int coordinateSize = Math.min(layouts.size(), item.quotes.size());
            int i;

            for (i = 0; i < coordinateSize; i++) {
                View layout = helper.getView(layouts.get(i));
                layout.setVisibility(View.VISIBLE);
                layout.setTag(position);

                TextView tv1 = helper.getView(names[i]);
                tv1.setText(TextUtils.isEmpty(item.quotes.get(i).name) ? "--" : item.quotes.get(i).name);

                TextView tv2 = helper.getView(updowns[i]);
                double updown = item.quotes.get(i).updown;
                if (!Double.isNaN(updown)) updown *= 100;
                DataHelper.setRateWithSymbol(tv2, updown, 0, true);
            }

            for (; i < layouts.size(); i++) {
                View layout = helper.getView(layouts.get(i));
                layout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * One alarm row. quotes holds its fetched instruments, clickable mirrors the chart's showing
     * state, and up is fixed from the alarm at construction.
     */
    private static class Bean extends AlarmBlockChartView.AlarmDataWrapper {
        private List<QuoteBean> quotes;
        private boolean clickable;
        private boolean up;

        private Bean(Sysalarm.SysAlarm data, float x, float y) {
            super(data, x, y);
            AlarmType alarmType = AlarmType.getFromType(data.getRuleSubType());
            // For QUOTE color types, direction follows the sign of the last change, so -0.02 gives
            // down. Other types count as up only when their color type is POSITIVE.
            this.up = alarmType.getColorType() == AlarmColorType.QUOTE ? data.getLastUpDown() > 0 : alarmType.getColorType() == AlarmColorType.POSITIVE;
        }

        /**
         * Returns this so construction and setting quotes can be chained.
         */
        public Bean setQuotes(List<QuoteBean> quotes) {
            this.quotes = quotes;
            return this;
        }
    }
}
