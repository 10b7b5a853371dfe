/*
 * Draws the main-capital net inflow of one contract along its intraday quote timeline. start sets
 * the contract and subscribes. When the base subscription completes, the overridden callback first
 * fetches the capital-flow list, stores it in capitalFlowDataList, and only then calls the base
 * callback (fetchQuote) to load quotes. updateChart joins each quote point to the flow record with
 * the same second timestamp and draws the result. stop cancels the flow request and the quote
 * request.
 */
package com.dx168.efsmobile.chart;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.api.QuoteApiFactory;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.LineChartData;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.view.AbsChartView;
import com.nortevio.data.javabean.Result;
import com.nortevio.data.quote.CapitalFlowData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chart.view.CapitalFlowChartView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 资金流向图表
 */

public class CapitalFlowChart extends AbsChartView {

    private CapitalFlowChartView capitalFlowChartView;

    /**
     * Set from the RxJava observer and read by updateChart. It stays null until a non-empty list
     * arrives, and it is not cleared when start() switches contract.
     */
    private List<CapitalFlowData> capitalFlowDataList;

    /**
     * Captured in onSubscribe so that stop() can cancel the flow request while it is in flight.
     */
    private Disposable capitalFlowDisposable;

    public CapitalFlowChart(@NonNull Context context) {
        this(context, null);
    }

    public CapitalFlowChart(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CapitalFlowChart(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.lay_capitalflow_chart;
    }

    @Override
    protected void stepAllViews(View view) {
        progressBar = (ProgressBar) view.findViewById(R.id.pb_chart);
        stubNetReminder = (ViewStub) view.findViewById(R.id.stub_net_reminder);
        capitalFlowChartView = (CapitalFlowChartView) view.findViewById(R.id.capitalFlowChartView);
    }

    @Override
    protected void parseArgument() {
    }

    public void start(String market, String contractCode) {
        this.market = market;
        this.contractCode = contractCode;
        //获取资金数据
        subscribeQuote();
    }

    public void stop() {
        if (capitalFlowDisposable != null) {
            capitalFlowDisposable.dispose();
            capitalFlowDisposable = null;
        }
        stopRequestQuote();
    }

    @Override
    protected void subscriberCompleteCallback() {
        // Wrapping the API call in create/flatMap means the request is made only when this chain
        // is subscribed.
        Observable.create((ObservableEmitter<Boolean> emitter) -> {
            emitter.onNext(true);
        }).flatMap(aBoolean -> {
            return fetchCapitalFlow();
        }).map(capitalFlowDataListResult -> {
            // A non-success result becomes an error here, so onError handles it the same way as a
            // network failure.
            if (!capitalFlowDataListResult.isSuccess()) {
                // A non-success result becomes an error and takes the same path as a network
                // failure.
                throw new RuntimeException(capitalFlowDataListResult.errorMsg);
            }
            return capitalFlowDataListResult.datas;
        }).subscribe(new Observer<List<CapitalFlowData>>() {
            @Override
            public void onSubscribe(Disposable d) {
                capitalFlowDisposable = d;
            }

            @Override
            public void onNext(List<CapitalFlowData> capitalFlowDataList) {
                // An empty list returns before fetchQuote, so quotes are not requested for this
                // round.
                if (ArrayUtils.isEmpty(capitalFlowDataList)) return;
                CapitalFlowChart.this.capitalFlowDataList = capitalFlowDataList;
                // This runs on the computation scheduler set in fetchCapitalFlow, not on the main
                // thread.
                fetchQuote();
            }

            @Override
            public void onError(Throwable e) {
                // Errors are reported to the base class as a NORMAL query for the current
                // contract.
                processErrorResponse(e, market, contractCode, lineType, QueryType.NORMAL, klineServiceType);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Calls the base callback that the override skips, so quotes load only after the flow data is
     * stored.
     */
    public void fetchQuote(){
        //获取实时数据
        super.subscriberCompleteCallback();
    }

    /**
     * 资金流向接口
     */
    private Observable<Result<List<CapitalFlowData>>> fetchCapitalFlow() {
        // The request runs on the IO scheduler and results are handled on the computation
        // scheduler.
        return QuoteApiFactory.getQuoteValueAddedApi().queryCapitalFlow(market, contractCode)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    @Override
    public synchronized void updateChart(String market, String contractCode, LineType lineType, QueryType queryType) {
        QuoteDataProvider dataProvider = QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType);
        List<QuoteData> quoteDataList = dataProvider.getQuoteDataList();
        if (ArrayUtils.isEmpty(quoteDataList))
            return;
        if (!ArrayUtils.isEmpty(capitalFlowDataList)) {
            for (QuoteData quoteData : quoteDataList) {
                // Quote times are milliseconds and flow times are seconds. For example, 93,000,000
                // ms becomes 93,000 and matches a flow record with Time 93,000.
                long findTime = quoteData.getTime().getMillis() / 1000;
                for (CapitalFlowData capitalFlowData : capitalFlowDataList) {
                    if (findTime == capitalFlowData.Time) {
                        // Net inflow is big plus extra-big inflow minus big plus extra-big
                        // outflow. For example, in 500 + 300 and out 200 + 100 gives 500.
                        double mainNetInFlow = capitalFlowData.FlowInBigCapital + capitalFlowData.FlowInExtraBigCapital
                                - capitalFlowData.FlowOutBigCapital - capitalFlowData.FlowOutExtraBigCapital;
                        quoteData.setMainNetInFlow(mainNetInFlow);
                        quoteData.setPrePrice(prePrice);
                        // The first match wins, and quote points with no match keep whatever
                        // values they already had.
                        break;
                    }
                }
            }
        }
        // The whole quote list is passed on, including points that matched no flow record.
        LineChartData<DataEntry> data = ChartConvertHelper.createCapitalFlowLineData(quoteDataList, prePrice);
        capitalFlowChartView.setData(data);
    }
}
