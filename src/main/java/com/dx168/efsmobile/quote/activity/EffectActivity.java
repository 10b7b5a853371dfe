/*
 * Shows a table of stocks fetched once from a value-added quote endpoint and keeps each row's last
 * price and open change current from live quote pushes. getData loads the list off the main
 * thread, sorts it by updown descending, hands it to EffectAdapter and subscribes every bean to
 * QuoteService with the single quoteListener. That listener moves onto the UI thread, finds the
 * matching row, recomputes its fields and asks the adapter to redraw it. onDestroy cancels the
 * pending request and unsubscribes each bean the adapter holds with that same listener. The other
 * lifecycle overrides only add tracing and page-view hooks around the superclass calls.
 */
package com.dx168.efsmobile.quote.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.widget.TextView;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.chart.api.QuoteApiFactory;
import com.nortevio.data.javabean.QuoteBean;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.adapter.EffectAdapter;
import com.dx168.efsmobile.quote.entity.EffectTopBean;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvelor.quote.DynaOuterClass;
import com.alvelor.quote.StaticOuterClass;
import com.alvelor.quote.StatisticsOuterClass;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

@NBSInstrumented
public class EffectActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;
    /**
     * One listener instance serves every subscription, and onDestroy must pass this same object to
     * unSubscribe for each bean.
     */
    private AbstractQuoteListener quoteListener;
    private EffectAdapter effectAdapter;
    /**
     * Kept so onDestroy can cancel the list request if the activity closes before it answers.
     */
    private Disposable dataDisposable;

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        setTitle("赚钱效应-昨日涨停股");
        setStatusBarColor(Color.WHITE, false);
        // The toolbar layout must contain a TextView with this ID, or the styling calls below
        // throw a NullPointerException.
        TextView title = (TextView) toolbar.findViewById(R.id.common_toolbar_title);
        title.setTextSize(17);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(ContextCompat.getColor(this, R.color.home_funcs_text));
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect);
        ExcelLayout excelLayout = findViewById(R.id.excel_layout);
        effectAdapter = new EffectAdapter(excelLayout);
        // Work is posted to excelLayout so the adapter list is read and changed on the UI thread,
        // whatever thread delivers the push.
        quoteListener = new AbstractQuoteListener() {
            @Override
            public void onReceive(QuoteWrap quoteWrap) {
                final StaticOuterClass.Static staticData = quoteWrap.staticData;
                // Pushes without static data are dropped, since the exchange and instrument IDs
                // are needed to find the row.
                if (staticData != null) {
                    excelLayout.post(() -> {
                        QuoteBean requestCode = new QuoteBean(staticData.getExchangeID(), staticData.getInstrumentID());
                        List<QuoteBean> quoteBeanList = effectAdapter.getData();
                        int position;
                        QuoteBean quoteBean;

                        // indexOf matches through QuoteBean's equality, so the probe built from
                        // the two IDs finds a row only if that equality compares those fields; -1
                        // means the push is for a stock not in the table and it is ignored.
                        position = quoteBeanList.indexOf(requestCode);
                        if (position > -1) {
                            quoteBean = quoteBeanList.get(position);
                            DynaOuterClass.Dyna dynaData = quoteWrap.dyna;
                            // Each part is applied only when this push carries it, so a push with
                            // only statistics keeps the previous lastPrice, while a dyna without a
                            // last price resets it to NaN.
                            if (dynaData != null) {
                                quoteBean.lastPrice = dynaData.hasLastPrice() ? dynaData.getLastPrice() : Double.NaN;
                            }
                            StatisticsOuterClass.Statistics statisticData = quoteWrap.statistics;
                            if (statisticData != null) {
                                // Open change is open over previous close minus one: open 10.5 and
                                // previous close 10.0 give 0.05; if either price is missing it
                                // becomes NaN.
                                quoteBean.openUpdown = statisticData.hasOpenPrice() && statisticData.hasPreClosePrice() ?
                                        (statisticData.getOpenPrice() * 1.0 / statisticData.getPreClosePrice() - 1) : Double.NaN;
                            }
                            // The row is redrawn after the dyna and statistics parts are applied.
                            effectAdapter.notifyChangedItem(position);
                        }
                    });
                }
            }
        };
        getData();


        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 取昨日涨停股票
     */
    @SuppressLint("CheckResult")
    private void getData() {
        // The request runs on an IO thread and the result is handled on the main thread, where the
        // adapter is touched.
        dataDisposable = QuoteApiFactory.getQuoteValueAddedApi().getMoneyEffect()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(quoteListResult -> {
                    // A null or empty list leaves the table as it was and subscribes nothing; a
                    // failed request only prints the stack trace.
                    if (quoteListResult.datas != null && !quoteListResult.datas.isEmpty()) {
                        List<EffectTopBean> topDatas = EffectTopBean.getData();
                        effectAdapter.addTopData(topDatas,true);
                        // Sorted descending by updown: Double.compare(o2, o1) places a bean with
                        // 0.10 before one with 0.05.
                        Collections.sort(quoteListResult.datas, (o1, o2) -> Double.compare(o2.updown, o1.updown));
                        effectAdapter.addData(quoteListResult.datas,true);
                        //数据加载出来
                        for (QuoteBean quoteBean: quoteListResult.datas) {
                            // Price fields are reset after the list is handed to the adapter and
                            // before subscribing, so each bean holds NaN until its first push
                            // fills it in.
                            quoteBean.lastPrice = Double.NaN;
                            quoteBean.openUpdown = Double.NaN;
                            //订阅
                            QuoteService.getInstance().subscribe(quoteBean.market, quoteBean.code, quoteListener);
                        }
                    }
                },Throwable::printStackTrace);
    }

    @Override
    protected void onDestroy() {
        // The request is cancelled first so a late result cannot subscribe beans after the
        // unsubscribe loop has run.
        if (dataDisposable != null) {
            dataDisposable.dispose();
        }
        // Unsubscribes whatever beans the adapter holds; if the request never delivered, the list
        // may be empty and nothing is unsubscribed.
        List<QuoteBean> quoteTopListBeans = effectAdapter.getData();
        if (quoteTopListBeans != null && !quoteTopListBeans.isEmpty()) {
            for (QuoteBean quote : quoteTopListBeans) {
                QuoteService.getInstance().unSubscribe(quote.market, quote.code, quoteListener);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Tracing hooks bracket the superclass call; the page-view start sent here pairs with the
        // end sent from onPause under the same page key.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();
        SensorsAnalyticsData.sensorsPageScreenStart(this, "zqxy_page");

        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    public void onPause() {
        super.onPause();
        SensorsAnalyticsData.sensorsPageScreenEnd(this, "zqxy_page");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are reported to the tracing hook before normal handling, which still decides
        // the return value.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());

        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());

        super.onStop();
    }
}
