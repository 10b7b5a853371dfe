/*
 * Shows net inflow per plate as a single-series bar chart, with a title and a "more" action
 * supplied by the host. Callers push data through setData, which converts each PlateFund into one
 * bar on a background thread and applies the result on the main thread. Whether new data replaces
 * what is drawn depends on the visibility flag kept by setUserVisibleHint. The remaining lifecycle
 * overrides only wrap the superclass calls with tracing and analytics hooks.
 */
package com.dx168.efsmobile.quote.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.base.utils.ViewUtils;
import com.nortevio.data.quote.PlateFund;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.widgets.BarChartData;
import com.dx168.efsmobile.stock.widgets.BarChartView;
import com.dx168.efsmobile.stock.widgets.PlateBarChartView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MainNetInflowFragment extends Fragment {
    public NBSTraceUnit _nbs_trace;
    private String title = "";
    private PlateBarChartView barchart;
    private View contentView;
    private TextView tvTitle;
    /**
     * Set only from setUserVisibleHint; it is not Fragment.isVisible(). setData uses it to decide
     * whether to redraw.
     */
    private boolean isVisible = false;
    public View.OnClickListener moreClickListener = null;

    /**
     * Two fixed decimals, e.g. 3.1 is shown as "3.10" and 0.5 as "0.50".
     */
    private DecimalFormat mFormat = new DecimalFormat("######0.00");


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.quote.fragment.MainNetInflowFragment", container);
        // The inflated view is kept across view recreation, so later calls reuse it and only
        // rebind the widgets.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_main_net_inflow, container, false);
        }
        // Runs on every call, so the title stored by setTitle before the view existed is applied
        // here.
        intiView(contentView);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.fragment.MainNetInflowFragment");
        return contentView;
    }

    private void intiView(View contentView) {
        tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        barchart = (PlateBarChartView) contentView.findViewById(R.id.barchart);

        barchart.setChartMode(BarChartView.MODE_SINGLE);

        barchart.setDefaultFormater((value, entry, dataSetIndex, viewPortHandler) -> {
            // Bars built by setData carry a BarChartData, so their label shows its yValue; any
            // other entry falls back to the value the chart passes in.
            if(entry.getData() instanceof BarChartData){
                value = ((BarChartData) entry.getData()).yValue;
            }
            return mFormat.format(value);
        });


        // Both this view and the chart forward to the host's listener, and clicks do nothing until
        // setClickMoreListener has been called.
        ViewUtils.setOnClickListener(contentView.findViewById(R.id.tv_more), v -> {
            if (moreClickListener != null) {
                moreClickListener.onClick(v);
            }
        });

        tvTitle.setText(title);

        barchart.setOnClickListener(v -> {
            if (moreClickListener != null) {
                moreClickListener.onClick(v);
            }
        });
    }

    /**
     * Safe to call before the view exists: the text is stored and applied later by intiView.
     */
    public void setTitle(String title) {
        this.title = title;
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setData(List<PlateFund> plateFunds) {
        // scan adds every bar to one list created per call and emits that same list each time;
        // last() then yields it with all bars. With an empty input, scan still emits its empty
        // seed, so the chart gets an empty list.
        Observable.fromIterable(plateFunds)
                .scan(new ArrayList<BarChartData>(), (barChartDatas, plateFund) -> {
                    // net inflow shown in units of 100 million
                    float f = (float) plateFund.getBigIn() / 1E08F;
                    StringBuilder stringBuilder = new StringBuilder();
                    // Names longer than four characters are cut to their first four plus "...",
                    // e.g. a six-character name becomes four characters followed by "...".
                    if (plateFund.getName().length() > 4) {
                        stringBuilder.append(plateFund.getName(), 0, 4);
                        stringBuilder.append("...");
                    } else {
                        stringBuilder.append(plateFund.getName());
                    }
                    // The x position is the list size before adding, so bars get positions 0, 1,
                    // 2… in input order.
                    barChartDatas.add(new BarChartData(barChartDatas.size(), f, stringBuilder.toString()));
                    return barChartDatas;
                }).subscribeOn(Schedulers.io())
                .last(new ArrayList<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<BarChartData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<BarChartData> barChartDatas) {
                        // A chart that is still empty always takes the first data, but once it has
                        // bars, later updates are dropped while the fragment is not marked
                        // visible. Errors go to onError and leave the chart as it is.
                        if (barchart != null && (isVisible || barchart.getDataList().size() == 0)) {
                            barchart.setData(barChartDatas);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        // Stored after the tracing calls and super, and read later by setData's result handler.
        isVisible = isVisibleToUser;
    }


    public void setClickMoreListener(View.OnClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the create span ends after it, so the measured
        // span covers the framework call.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        // Uses Fragment.isVisible(), not the isVisible field.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.quote.fragment.MainNetInflowFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.fragment.MainNetInflowFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dx168.efsmobile.quote.fragment.MainNetInflowFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.fragment.MainNetInflowFragment");
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
