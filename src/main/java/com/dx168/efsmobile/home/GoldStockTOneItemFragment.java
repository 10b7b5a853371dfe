/*
 * Shows one stock-pick card: the percent change, coloured for up or down, plus the name and code,
 * shown in full or masked depending on an unlock flag. The data and the card's index arrive in the
 * arguments. The unlock flag starts from shared preferences and changes through UnlockCodeEvent on
 * the bus or updateView. RefreshTOneDataEvent replaces the data only for the card with the
 * matching index. initView redraws from data and unlock, and needs the views bound in onCreateView
 * first. A tap opens quote detail only when the card is unlocked.
 */
package com.dx168.efsmobile.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.base.NavHelper;
import com.nortevio.data.trade.AiResult;
import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SharedPreferenceUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;

@NBSInstrumented
public class GoldStockTOneItemFragment extends BaseFragment {

    /**
     * Argument keys for the AiResult payload and for the card's index.
     */
    public static final String TAG_DATA = "dataTag";
    public static final String TAG_INDEX = "indexTag";
    public NBSTraceUnit _nbs_trace;
    private AiResult data;
    @BindView(R.id.tv_profitPercent)
    TextView percentTv;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_code)
    TextView codeTv;
    private Unbinder unbinder;
    /**
     * Decides whether the full name and code are shown and whether taps open the detail screen.
     */
    private boolean unlock = false;
    /**
     * Position among sibling cards, compared with RefreshTOneDataEvent.index.
     */
    private int index = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.home.GoldStockTOneItemFragment", container);
        View view = inflater.inflate(R.layout.layout_tone_item, container, false);
        // Views must be bound before initView runs in onViewCreated.
        unbinder = ButterKnife.bind(this, view);
        BusProvider.getInstance().register(this);
        // Without arguments, data stays null and initView leaves the inflated views untouched.
        if (getArguments() != null) {
            data = (AiResult) getArguments().get(TAG_DATA);
            index = getArguments().getInt(TAG_INDEX);
        }
        unlock = SharedPreferenceUtil.getBoolean(getActivity(), "key_unlock_status", false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.home.GoldStockTOneItemFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Redraws the card from the current data and unlock flag; returns early while no data is set.
     */
    private void initView() {
        if (data == null) {
            return;
        }
        String showText;
        // The sign and colour come from Rate, while the number shown is OpenRate scaled to
        // percent. For example, OpenRate 0.0123 with Rate >= 0 shows "+1.23%". In the else branch
        // the minus sign comes from the formatted value itself.
        if (data.Rate >= 0) {
            showText = "+" + BigDecimalUtil.format(data.OpenRate * 100, 2) + "%";
            percentTv.setTextColor(getResources().getColor(R.color.text_home_quote_up_color));
        } else {
            showText = BigDecimalUtil.format(data.OpenRate * 100, 2) + "%";
            percentTv.setTextColor(getResources().getColor(R.color.text_home_quote_down_color));
        }
        percentTv.setText(showText);
        if (unlock) {
            nameTv.setText(data.SecurityName);
            // Drops the first two characters of the code, so "SH600000" shows as "600000".
            codeTv.setText(data.SecurityCode.substring(2, data.SecurityCode.length()));
        } else {
            // Masked form: the first character of the name plus "***", and code characters 2 to 4
            // plus "***", so "SH600000" shows as "600***".
            nameTv.setText(data.SecurityName.substring(0, 1) + "***");
            codeTv.setText(data.SecurityCode.substring(2, 5) + "***");
        }
    }

    @OnClick(R.id.ll_container)
    public void onClick() {
        // Locked cards and cards without data ignore taps.
        if (!unlock || data == null) {
            return;
        }
        // Any exception from launching the detail screen is printed and not rethrown.
        try {
            NavHelper.launchFrag(getActivity(), QuoteDetailFrag.class.getName(),
                    NavHelper.obtainArg("详情", "CONTRACT_MARKET", data.MarketId,
                            "CONTRACT_CODE", data.SecurityCode,
                            "CONTRACT_NAME", data.SecurityName));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Lets a parent switch the lock state and redraw without going through the bus.
     */
    public void updateView(boolean unlock) {
        this.unlock = unlock;
        initView();
    }

    @Subscribe
    public void refreshLockSatus(MeEvent.UnlockCodeEvent event) {
        Log.d("debugTest", "refreshLockSatus: ");
        if (event == null) {
            return;
        }
        updateView(event.unlockStatus);
    }

    @Subscribe
    public void refreshData(MeEvent.RefreshTOneDataEvent event) {
        // Every card receives every refresh event; only the card whose index matches takes the new
        // data.
        if (event == null || event.data == null || event.index != index) {
            return;
        }
        data = event.data;
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Views are unbound and the bus subscription is dropped together, so later events cannot
        // reach unbound views.
        BusProvider.getInstance().unregister(this);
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
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.home.GoldStockTOneItemFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.home.GoldStockTOneItemFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.home.GoldStockTOneItemFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.home.GoldStockTOneItemFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
