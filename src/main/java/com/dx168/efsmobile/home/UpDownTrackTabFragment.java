/*
 * Shows one tab of stocks at the daily price limit, as one of three lists chosen by the type
 * argument: today's limit stocks, consecutive-limit stocks, or stocks whose limit opened.
 * onViewCreated reads the arguments, builds the row binder, sets the column headers and picks the
 * request. getData runs that request, fills the adapter and subscribes each listed stock to
 * QuoteService for live quotes; it is reached through loadOnceData, from onResume or from outside.
 * Pushed quotes are merged into rows on the UI thread, and header taps change the shared sortType
 * and sortUp that sortData's comparator reads. onDestroyView disposes the request and unsubscribes
 * every listed stock.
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
import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.chart.api.QuoteApiFactory;
import com.nortevio.chart.api.QuoteValueAddedApi;
import com.nortevio.data.javabean.QuoteBean;
import com.nortevio.data.javabean.Result;
import com.nortevio.data.javabean.UpDownBean;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.listener.QuoteListener;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvelor.quote.DynaOuterClass;
import com.alvelor.quote.StaticOuterClass;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

@NBSInstrumented
public class UpDownTrackTabFragment extends BaseFragment {

    /**
     * Values for the type argument; each one picks the row columns, header text, default sort key
     * and API call.
     */
    public static final String TYPE_TODAY = "typeToday";
    public static final String TYPE_CONTINUITY = "typeContinuity";
    public static final String TYPE_OPEN = "typeOpen";

    public NBSTraceUnit _nbs_trace;

    /**
     * Tab position, handed back unchanged to listener.onHandle together with the summary info.
     */
    private int index;
    private String type;
    private boolean isUp;
    /**
     * Direction read by sortData: true sorts ascending, false descending; switching to a different
     * column resets it to false.
     */
    private boolean sortUp;

    private ProgressWidget progressWidget;
    /**
     * Optional; when null, the summary info from each response is dropped.
     */
    private QuoteListener<UpDownBean.InfoBean> listener;
    /**
     * Either "UP" or "DOWN", taken from the isDown argument and sent to the API; it stays null
     * without arguments, which makes isUp false.
     */
    private String updown;

    private AbstractQuoteListener quoteListener;
    /**
     * Set when a request starts and cleared in onDestroyView, so loadOnceData requests at most
     * once per view.
     */
    private boolean isLoadedData;
    private BaseRecyclerViewAdapter<QuoteBean> viewAdapter;
    private boolean firstLoad = true;
    /**
     * Current sort key, set per type in onViewCreated and changed by header taps; the click
     * handler and getData's presort both reach it through sortData.
     */
    private SortType sortType;
    private TextView tvUpDown;
    private TextView tvRadio;
    private TextView tvPrice;

    /**
     * Returns this so it can be chained after newInstance; it must be set before a response
     * arrives for the summary to be delivered.
     */
    public UpDownTrackTabFragment setListener(QuoteListener<UpDownBean.InfoBean> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Options go into the arguments Bundle, which onViewCreated reads back, so they are kept if
     * the fragment is recreated.
     */
    public static UpDownTrackTabFragment newInstance(boolean isDown, int index, String type) {
        UpDownTrackTabFragment fragment = new UpDownTrackTabFragment();
        Bundle args = new Bundle();
        args.putBoolean("isDown", isDown);
        args.putInt("index", index);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.home.UpDownTrackTabFragment", container);
        View view = inflater.inflate(R.layout.fragment_up_down_track_tab, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.home.UpDownTrackTabFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressWidget = view.findViewById(R.id.progress_widget);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        Bundle arguments = getArguments();
        if (arguments != null) {
            index = arguments.getInt("index");
            type = arguments.getString("type");
            updown = arguments.getBoolean("isDown") ? "DOWN" : "UP";
        }

        // Maps each row's updownFrom code to a form label; a code outside A to D gets null from
        // the map.
        ArrayMap<String, String> labelMap = new ArrayMap<>();
        isUp = "UP".equals(updown);
        if (isUp) {
            labelMap.put("A", "一字涨停");
            labelMap.put("B", "实体涨停");
            labelMap.put("C", "T字涨停");
            labelMap.put("D", "倒T字涨停");
        } else {
            labelMap.put("A", "一字跌停");
            labelMap.put("B", "实体跌停");
            labelMap.put("C", "T字跌停");
            labelMap.put("D", "倒T字跌停");
        }

        viewAdapter = new BaseRecyclerViewAdapter<QuoteBean>(R.layout.item_up_down_track_list) {
            @Override
            protected void convert(BaseViewHolder holder, QuoteBean item) {
                holder.setText(R.id.tv_name, item.name);
                // Concatenating with "" turns market into a String before uppercasing.
                holder.setText(R.id.tv_tag, (item.market + "").toUpperCase());
                holder.setText(R.id.tv_code, item.code);

                // updown is a fraction and is shown as a percent (0.1 becomes 10); NaN is passed
                // through unchanged.
                double updownNum = Double.isNaN(item.updown) ? Double.NaN : item.updown * 100;
                DataHelper.setRateWithSymbol(holder.getView(R.id.tv_num), updownNum, 0, true);
                DataHelper.setNum(holder.getView(R.id.tv_price), updownNum, 0, true);
                DataHelper.setNum(holder.getView(R.id.tv_price), item.lastPrice);

                // type decides what the two right-hand columns show.
                switch (type) {
                    case TYPE_TODAY:
                        holder.setText(R.id.tv_up_down, labelMap.get(item.updownFrom));

                        long buyVolume;
                        // Uses the first level of the buy queue for limit-up lists and of the sell
                        // queue for limit-down lists; a missing or empty queue counts as 0.
                        if (isUp) {
                            buyVolume = item.buyVolumeList == null || item.buyVolumeList.isEmpty() ? 0 : item.buyVolumeList.get(0);
                        } else {
                            buyVolume = item.sellVolumeList == null || item.sellVolumeList.isEmpty() ? 0 : item.sellVolumeList.get(0);
                        }
                        // A zero queue shows "0%" directly, without dividing by volume.
                        if (buyVolume == 0) {
                            holder.setText(R.id.tv_radio, "0%");
                        } else {
                            // Percent of total volume waiting at the first level, for example 2000
                            // * 100 / 8000 gives 25.0.
                            double value = 1.0 * buyVolume * 100 / item.volume;
                            TextView tvRadio = holder.getView(R.id.tv_radio);
                            DataHelper.setRate(tvRadio, value);
                        }
                        break;
                    case TYPE_CONTINUITY:
                        holder.setText(R.id.tv_up_down, labelMap.get(item.updownFrom));
                        // Reads as days then boards, for example day 3 and board 2 gives "3天2板".
                        holder.setText(R.id.tv_radio, item.day + "天" + item.board + "板");
                        break;
                    case TYPE_OPEN:
                        // time is in seconds, so it is scaled to milliseconds for DateTime and
                        // formatted in the device's default time zone.
                        DateTime dateTime = new DateTime(item.time * 1000L);
                        holder.setText(R.id.tv_up_down, dateTime.toString("HH:mm:ss"));
                        TextView tvRadio = holder.getView(R.id.tv_radio);
                        // Turnover is stored as a fraction and shown as a percent, keeping NaN as
                        // NaN.
                        DataHelper.setRate(tvRadio, Double.isNaN(item.turnoverRate) ? Double.NaN : item.turnoverRate * 100);
                        break;
                    default:
                        break;
                }
            }
        };
        recyclerView.setAdapter(viewAdapter);
        viewAdapter.setOnItemClickListener((adapter, view1, position) -> {
            SensorsAnalyticsData.sensorsCommonClick(getContext(), "ztzz_stock");
            QuoteBean item = viewAdapter.getItem(position);
            // Passes a copy of the whole list and the tapped position so the detail screen can
            // step through the other stocks.
            NavHelper.launchFrag(view1.getContext(), QuoteDetailFrag.class.getName(), NavHelper.obtainArg(item.name, "CONTRACT_POSITION", position, "CONTRACT_LIST", new ArrayList<>(adapter.getDatas())));
        });

        tvUpDown = view.findViewById(R.id.tv_up_down);
        tvRadio = view.findViewById(R.id.tv_radio);
        tvPrice = view.findViewById(R.id.tv_price);
        QuoteValueAddedApi api = QuoteApiFactory.getQuoteValueAddedApi();
        // Sets the headers, the default sort key and the request for this type; the down arrow on
        // the default column matches sortUp starting false.
        switch (type) {
            case TYPE_TODAY:
                sortType = SortType.RADIO;
                tvUpDown.setText(isUp ? "涨停形态" : "跌停形态");
                tvRadio.setText("封单占比");
                tvRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_down, 0);
                tvUpDown.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // Only built here; nothing is sent until getData subscribes.
                observable = api.getQuoteToday(updown);
                break;
            case TYPE_CONTINUITY:
                sortType = SortType.BOARD;
                tvUpDown.setText(isUp ? "最新涨停" : "最新跌停");
                tvRadio.setText("几天几板");
                tvRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_down, 0);
                tvUpDown.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                observable = api.getQuoteContinue(updown);
                break;
            case TYPE_OPEN:
                sortType = SortType.TIME;
                tvUpDown.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_down, 0);
                tvUpDown.setText("打开时间");
                tvRadio.setText("换手率");
                observable = api.getQuoteOpen(updown);
                break;
            default:
                break;
        }

        // Merges pushed quotes into the list; the same listener is registered for every stock and
        // later unregistered with it.
        quoteListener = new AbstractQuoteListener() {
            @Override
            public void onReceive(QuoteWrap data) {
                StaticOuterClass.Static aStatic = data.staticData;
                // Without static data there is no exchange and instrument to match a row, so the
                // push is ignored.
                if (aStatic == null) {
                    return;
                }
                // post queues the merge onto the view's UI thread, so the adapter is only changed
                // there.
                recyclerView.post(() -> {
                    // getItemIndex finds the existing row for this stock; if there is one, the
                    // fields set only by the list response (form code, day, board, open time) are
                    // copied over, because nothing from the push fills them.
                    QuoteBean quoteBean = new QuoteBean(aStatic.getExchangeID(), aStatic.getInstrumentID()).setName(aStatic.getInstrumentName());
                    int itemIndex = viewAdapter.getItemIndex(quoteBean);
                    if (itemIndex > -1) {
                        QuoteBean item = viewAdapter.getItem(itemIndex);
                        quoteBean.updownFrom = item.updownFrom;
                        quoteBean.day = item.day;
                        quoteBean.board = item.board;
                        quoteBean.time = item.time;
                    }
                    // With no dynamic data the bean keeps only its identity and the copied list
                    // fields.
                    DynaOuterClass.Dyna dyna = data.dyna;
                    if (dyna != null) {
                        quoteBean.lastPrice = dyna.getLastPrice();
                        quoteBean.updown = dyna.getUpdown();
                        quoteBean.volume = dyna.getVolume();
                        quoteBean.turnoverRate = dyna.getTurnoverRate();
                        quoteBean.sellVolumeList = dyna.getSellVolumeList();
                        quoteBean.buyVolumeList = dyna.getBuyVolumeList();
                    }

                    viewAdapter.updateData(quoteBean);
                    viewAdapter.notifyDataSetChanged();
                });
            }
        };

        View.OnClickListener onClickListener = v -> {
            switch (v.getId()) {
                case R.id.tv_up_down:
                    // Only the open list can be sorted by this column
                    if (!"typeOpen".equals(type)) {
                        return;
                    }
                    // Tapping the same column again flips the direction, while coming from another
                    // column starts descending.
                    if (sortType == SortType.UPDOWN || sortType == SortType.TIME) {
                        sortUp = !sortUp;
                    } else {
                        sortUp = false;
                    }
                    sortType = SortType.TIME;
                    int upDownDrawable = sortUp ? R.drawable.ic_sort_up : R.drawable.ic_sort_down;
                    // The other headers fall back to the neutral sort icon.
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort, 0);
                    tvUpDown.setCompoundDrawablesWithIntrinsicBounds(0, 0, upDownDrawable, 0);
                    tvRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort, 0);
                    break;
                case R.id.tv_price:
                    // Repeat taps on price flip the direction; the first tap sorts highest price
                    // first.
                    if (sortType == SortType.LAST_PRICE) {
                        sortUp = !sortUp;
                    } else {
                        sortUp = false;
                    }
                    sortType = SortType.LAST_PRICE;
                    int priceDrawable = sortUp ? R.drawable.ic_sort_up : R.drawable.ic_sort_down;
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, priceDrawable, 0);
                    tvRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort, 0);
                    // The form/time header is sortable only in the open list, so only there is its
                    // icon reset.
                    if ("typeOpen".equals(type)) {
                        tvUpDown.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort, 0);
                    }
                    break;
                case R.id.tv_radio:
                    // Any of the three ratio-column keys counts as the same column, for example in
                    // today's list with RADIO active a tap flips sortUp from false to true, giving
                    // ascending ratio.
                    if (sortType == SortType.RADIO || sortType == SortType.BOARD || sortType == SortType.TURNOVER) {
                        sortUp = !sortUp;
                    } else {
                        sortUp = false;
                    }
                    // The ratio column sorts by a different key in each list type.
                    switch (type) {
                        case TYPE_TODAY:
                            sortType = SortType.RADIO;
                            break;
                        case TYPE_CONTINUITY:
                            sortType = SortType.BOARD;
                            break;
                        case TYPE_OPEN:
                            sortType = SortType.TURNOVER;
                            break;
                        default:
                            break;
                    }
                    int drawable = sortUp ? R.drawable.ic_sort_up : R.drawable.ic_sort_down;

                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort, 0);
                    tvRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
                    if ("typeOpen".equals(type)) {
                        tvUpDown.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort, 0);
                    }
                    break;
                default:
                    break;
            }
            // Sorted in place with the new key and direction, and the adapter is then told to
            // redraw.
            sortData(isUp, viewAdapter.getDatas());
            viewAdapter.notifyDataSetChanged();
        };
        tvPrice.setOnClickListener(onClickListener);
        tvUpDown.setOnClickListener(onClickListener);
        tvRadio.setOnClickListener(onClickListener);

        // Spinner stays until getData reports content, empty or error.
        progressWidget.showProgress();
        // Tapping the error view retries the request.
        progressWidget.setOnErrorViewClickListener(v -> getData());
    }

    /**
     * Chosen in onViewCreated; getData uses it, so it needs the view to have been created first.
     */
    private Observable<Result<UpDownBean>> observable = null;
    private Disposable disposable;

    /**
     * The returned Disposable is kept so onDestroyView can dispose it.
     */
    @SuppressLint("CheckResult")
    private void getData() {
        // Set before the request finishes so a second loadOnceData during the request does not
        // start another one.
        isLoadedData = true;
        // Network work runs on the io scheduler and results are handled on the main thread, where
        // the views and adapter are touched.
        disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(upDownBeanResult -> {
            if (upDownBeanResult.datas != null) {
                if (listener != null) {
                    if (upDownBeanResult.datas.info != null) {
                        listener.onHandle(index, upDownBeanResult.datas.info);
                    }
                }
                if (null == upDownBeanResult.datas.detail) {
                    progressWidget.showEmpty();
                } else {
                    progressWidget.showContent();
                    // Only day and time lists are presorted; a ratio list keeps the order it was
                    // received in.
                    if (sortType == SortType.BOARD || sortType == SortType.TIME) {
                        sortData(isUp, upDownBeanResult.datas.detail);
                    }
                    viewAdapter.setDatas(upDownBeanResult.datas.detail);
                    for (QuoteBean item : upDownBeanResult.datas.detail) {
                        // Each stock is subscribed with the shared quoteListener, matching the
                        // unsubscribe loop in onDestroyView.
                        QuoteService.getInstance().subscribe(item.market, item.code, quoteListener);
                    }
                }
            } else {
                progressWidget.showEmpty();
            }

        }, throwable -> {
            throwable.printStackTrace();
            // The error view's click handler calls getData again.
            progressWidget.showError();
        });
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.home.UpDownTrackTabFragment");
        super.onResume();
        // Only the tab visible to the user loads on resume.
        if (getUserVisibleHint()) {
            loadOnceData();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.home.UpDownTrackTabFragment");
    }

    /**
     * Public so the tab can be loaded outside onResume; only the first call for each view requests
     * data.
     */
    public void loadOnceData() {
        if (!isLoadedData) {
            getData();
        }
    }

    @Override
    public void onDestroyView() {
        if (disposable != null) {
            disposable.dispose();
        }
        // Cleared so a recreated view fetches its data again.
        isLoadedData = false;
        // Unsubscribes the stocks the adapter holds at this point, using the same listener they
        // were subscribed with.
        int itemCount = viewAdapter.getItemCount();
        if (itemCount > 0) {
            for (int i = 0; i < itemCount; i++) {
                QuoteBean item = viewAdapter.getItem(i);
                QuoteService.getInstance().unSubscribe(item.market, item.code, quoteListener);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.home.UpDownTrackTabFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.home.UpDownTrackTabFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    private enum SortType {
        LAST_PRICE,
        UPDOWN,
        RADIO,
        BOARD,
        TIME,
        TURNOVER
    }

    /**
     * Collections.sort is stable, so rows with equal keys keep their previous order.
     */
    private void sortData(boolean isUp, List<QuoteBean> datas) {
        if (datas == null) {
            return;
        }
        if (datas.isEmpty()) {
            return;
        }
        Collections.sort(datas, (o1, o2) -> {
            double value1 = 0.0;
            double value2 = 0.0;
            switch (sortType) {
                case LAST_PRICE:
                    value1 = o1.lastPrice;
                    value2 = o2.lastPrice;
                    break;
                case UPDOWN:
                    value1 = o1.updown;
                    value2 = o2.updown;
                    break;
                case RADIO:
                    if (isUp) {
                        // Ratio is first-level queue volume over total volume; a volume of 0 gives
                        // Infinity or NaN, and Double.compare ranks NaN above every other value.
                        value1 = (o1.buyVolumeList == null || o1.buyVolumeList.isEmpty() ? 0 : o1.buyVolumeList.get(0)) * 1.0 / o1.volume;
                        value2 = (o2.buyVolumeList == null || o2.buyVolumeList.isEmpty() ? 0 : o2.buyVolumeList.get(0)) * 1.0 / o2.volume;
                    } else {
                        value1 = (o1.sellVolumeList == null || o1.sellVolumeList.isEmpty() ? 0 : o1.sellVolumeList.get(0)) * 1.0 / o1.volume;
                        value2 = (o2.sellVolumeList == null || o2.sellVolumeList.isEmpty() ? 0 : o2.sellVolumeList.get(0)) * 1.0 / o2.volume;
                    }
                    break;
                case BOARD:
                    // BOARD compares only the day count; the board count is not used.
                    value1 = o1.day;
                    value2 = o2.day;
                    break;
                case TIME:
                    value1 = o1.time;
                    value2 = o2.time;
                    break;
                case TURNOVER:
                    value1 = o1.turnoverRate;
                    value2 = o2.turnoverRate;
                    break;
                default:
                    break;
            }
            // Descending swaps the arguments, for example values 3 and 5 with sortUp false give
            // compare(5, 3) = 1, so 5 comes first.
            return sortUp ? Double.compare(value1, value2) : Double.compare(value2, value1);
        });
    }
}
