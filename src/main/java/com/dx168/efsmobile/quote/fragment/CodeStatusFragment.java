/*
 * Shows a trading-status label and the latest quote time for one market and code. The pair comes
 * from the arguments when the view is created, or later from initData. subscribe(false) then
 * registers two listeners: a quote listener that formats each tick's time, and a status listener
 * that feeds updateStates. subscribe(true) removes both; it runs from onDestroyView, and from
 * initData before switching to a new pair. Both callbacks post to their views, so the text is set
 * on the UI thread; setNameHide works before or after the view exists because onViewCreated checks
 * the flag too.
 */
package com.dx168.efsmobile.quote.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.chart.dataCenter.ExtraDataCenter;
import com.nortevio.chart.dataCenter.ExtraDataCenterFactory;
import com.nortevio.chart.dataProvider.ExtraDataProviderFactory;
import com.nortevio.chart.dataProvider.InstStatusDataProvider;
import com.nortevio.chart.entity.QuoteTradeData;
import com.nortevio.chart.interfaces.IExtraResponseListener;
import com.nortevio.chart.model.SubscribeType;
import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvelor.quote.DynaOuterClass;
import com.alvelor.quote.Inststatus;
import com.alvelor.quote.Service;
import com.alvelor.quote.Sysalarm;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;

import java.util.List;

import org.joda.time.DateTime;

@NBSInstrumented
public class CodeStatusFragment extends BaseFragment {
    /**
     * Holder for the performance-tracing agent; nothing in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * Stores market and code in the arguments, which onViewCreated reads back before it
     * subscribes.
     */
    public static CodeStatusFragment newInstance(String market, String code) {
        CodeStatusFragment fragment = new CodeStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putString("market", market);
        bundle.putString("code", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String market;
    private String code;
    private boolean nameHide = false;//是否隐藏交易状态

    /**
     * Data center of the current status subscription. Each subscribe(false) replaces it, and
     * subscribe(true) needs it to detach extraListener.
     */
    private ExtraDataCenter dataCenter;
    /**
     * Both listeners are created once in onViewCreated and reused for every subscribe and
     * unsubscribe, so the instances removed are the same ones that were added.
     */
    private AbstractQuoteListener quoteListener;
    private IExtraResponseListener extraListener;
    private TextView tvStatus;

    /**
     * Returns this so it can be chained after newInstance. Hiding only goes one way here: passing
     * false clears the flag but does not make an already hidden label visible again.
     */
    public CodeStatusFragment setNameHide(boolean nameHide) {
        this.nameHide = nameHide;
        if (nameHide) {
            if (tvStatus != null) {
                tvStatus.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * The old subscription is cancelled while market and code still hold the old pair, because
     * subscribe(true) unsubscribes by those fields. The new pair is subscribed afterwards. No
     * cancel is attempted before the view exists.
     */
    public void initData(String market, String code) {
        if (getView() != null) {
            subscribe(true);
        }
        this.market = market;
        this.code = code;
        subscribe(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.quote.fragment.CodeStatusFragment", container);
        View view = inflater.inflate(R.layout.fragment_code_status, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.fragment.CodeStatusFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvStatus = (TextView) view.findViewById(R.id.tv_status);
        if (nameHide) {
            tvStatus.setVisibility(View.GONE);
        }
        // Declared final so the quote listener's posted runnable can capture it.
        final TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        quoteListener = new AbstractQuoteListener() {
            @Override
            public void onReceive(QuoteWrap quoteWrap) {
                final DynaOuterClass.Dyna dyna = quoteWrap.dyna;
                if (dyna != null) {
                    // The callback's thread is not fixed here, so the text is set inside a
                    // runnable posted to tvTime, which runs on the UI thread.
                    tvTime.post(() -> {
                        // The quote time is in seconds and is scaled to milliseconds, so 90
                        // becomes 90000. It is formatted in the default time zone as month-day and
                        // time.
                        String date = new DateTime(dyna.getTime() * 1000L).toString("MM-dd HH:mm:ss");
                        DataHelper.setText(tvTime, date);
                    });
                }
            }
        };

        extraListener = new IExtraResponseListener() {
            @Override
            public void processSuccessResponse(List<QuoteTradeData> data, List<Sysalarm.SysAlarm> sysAlarms, Inststatus.TypeInstStatus status, Service.SubType subType, String market1, String code1) {
                // Only the status part of the response is used; trade data and alarms are ignored,
                // and a null status leaves the label unchanged.
                if (status != null) {
                    updateStates(status);
                }
            }

            @Override
            public void processErrorResponse(Throwable throwable, String s, String s1) {
                System.out.println(throwable.getMessage());
            }
        };

        // Arguments, when present, overwrite any market and code set earlier; without arguments
        // the current fields are kept.
        Bundle argument = getArguments();
        if (argument != null) {
            market = argument.getString("market");
            code = argument.getString("code");
        }
        // Subscribes only now that both listeners exist and can be registered.
        subscribe(false);
    }

    /**
     * Maps a status to a label: trading, suspended (for every halt variant and for pause), midday
     * break, or closed. Any other status leaves statusString empty, and the label keeps its
     * previous text.
     */
    private void updateStates(Inststatus.TypeInstStatus status) {
        // Nothing is queued: a status that arrives before onViewCreated is dropped, and the
        // subscribe there reads the cached value again.
        if (tvStatus == null) {
            return;
        }
        tvStatus.post(() -> {
            String statusString = "";
            switch (status) {
                case TypeInst_Trade_Ing:
                    statusString = "交易中";
                    break;
                case TypeInst_Trade_Halted:
                case TypeInst_Trade_Halted_OneHour:
                case TypeInst_Trade_Halted_OneDay:
                case TypeInst_Trade_Halted_Continuity:
                case TypeInst_Trade_Halted_Middle:
                case TypeInst_Trade_Halted_HalfDay:
                case TypeInst_Trade_Pause:
                    statusString = "停牌";
                    break;
                case TypeInst_Trade_Rest:
                    statusString = "午间休市";
                    break;
                case TypeInst_Trade_Close:
                    statusString = "已收盘";
                    break;
            }
            if (!TextUtils.isEmpty(statusString)) {
                DataHelper.setText(tvStatus, statusString);
            }
        });
    }

    /**
     * Does nothing unless market and code are both non-empty. On subscribe, the provider's last
     * known status is shown at once, so the label is filled before any push arrives; then the
     * quote and status streams are subscribed. On cancel, both listeners are detached from the
     * same service and data center.
     */
    private void subscribe(boolean isCancel) {
        if (!TextUtils.isEmpty(market) && !TextUtils.isEmpty(code)) {
            if (isCancel) {
                QuoteService.getInstance().unSubscribe(market, code, quoteListener);
                dataCenter.removeExtraResponseListener(extraListener).unSubscribeQuote();
            } else {
                // The factory result is cast, so for the INSTSTATUS type it must be an
                // InstStatusDataProvider.
                InstStatusDataProvider provider = (InstStatusDataProvider) ExtraDataProviderFactory.getDataProvider(market, code, SubscribeType.INSTSTATUS);
                Inststatus.TypeInstStatus data = provider.getData();
                if (data != null) {
                    updateStates(data);
                }
                QuoteService.getInstance().subscribe(market, code, quoteListener);
                dataCenter = ExtraDataCenterFactory.getDataCenter(market, code, SubscribeType.INSTSTATUS);
                dataCenter.addExtraResponseListener(extraListener).subscribeQuote();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes before the views are torn down, so later pushes stop posting text to them.
        subscribe(true);
        super.onDestroyView();
    }

    /**
     * Each lifecycle override below wraps its super call in performance-tracing hooks and adds no
     * behaviour of its own.
     */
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
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.quote.fragment.CodeStatusFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.fragment.CodeStatusFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.quote.fragment.CodeStatusFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.fragment.CodeStatusFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
