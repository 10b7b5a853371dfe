/*
 * Shows a card with a title and an embedded web page holding a plate heat map, chosen by two
 * fragment arguments. onViewCreated reads the data type and plate type from the arguments, then
 * initView sets the title and puts a WebviewFragment, loading a URL built from both values, into
 * the container. Tapping the "more" text or the cover view opens CloudPlateChartActivity with the
 * same selection and logs an analytics event, and reloadHZInfo reloads the embedded page. The
 * lifecycle overrides wrap each superclass call in performance tracing hooks.
 */
package com.dx168.efsmobile.information.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.InfoReloadImpl;
import com.dx168.efsmobile.quote.activity.CloudPlateChartActivity;
import com.dx168.efsmobile.quote.enums.PlateRankType;
import com.dx168.efsmobile.webview.WebviewFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

@NBSInstrumented
public class CloudChartCardFrag extends BaseFragment implements InfoReloadImpl {
    /**
     * Used both as the argument key and as the Intent extra key sent to the full chart activity.
     */
    public static final String DATA_TYPE = "data_type";
    public static final int DATA_UPDOWN = 0;//涨跌幅度
    public static final int DATA_FUND = 1;//资金流向
    /**
     * When the arguments lack this key, the plate type falls back to the type of
     * PlateRankType.INDUSTRY.
     */
    private static final String TYPE = "type";
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Unbinder unbinder;
    /**
     * Picks the title text and is sent unchanged as the opt URL parameter, so any value other than
     * DATA_FUND gets the change title but keeps its own opt value.
     */
    private int dataTypeValue;
    private int typeValue;
    /**
     * Stays null until initView runs; reloadHZInfo checks for that.
     */
    private WebviewFragment cloudFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.information.fragment.CloudChartCardFrag", container);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cloud_chart_card, container, false);
        // The binding is kept so onDestroyView can release the view references.
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.information.fragment.CloudChartCardFrag");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments at all, both fields stay 0, so the plate type is 0 rather than the
        // INDUSTRY default.
        if (getArguments() != null) {
            dataTypeValue = getArguments().getInt(DATA_TYPE);
            typeValue = getArguments().getInt(TYPE, PlateRankType.INDUSTRY.getType());
        }
        initView();
    }

    private void initView() {
        if (dataTypeValue == DATA_FUND) {
            tvTitle.setText("板块资金热力图");
        } else {
            tvTitle.setText("板块涨幅热力图");
        }

        // For example, typeValue 1 with DATA_FUND gives the cloud chart domain followed by
        // "?PlateType=1&opt=1&simple=1".
        cloudFragment = WebviewFragment.newInstance(buildUrlWithParams(typeValue + "", dataTypeValue));
        // Replace swaps out any fragment already in fl_container instead of stacking a second one
        // on it.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_container, cloudFragment).commit();
    }

    public String buildUrlWithParams(String type, int option) {
        // The values are appended without URL encoding, so callers should pass plain numeric text,
        // as initView does.
        String url = PageDomain.get(PageDomainType.CLOUD_CHART) + "?PlateType=" + type + "&opt=" + option + "&simple=1";
        return url;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This drops the tvTitle reference and the click listeners; a second unbind on the same
        // binding throws.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_more, R.id.v_cover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
            case R.id.v_cover:
                Intent intent = new Intent();
                // Turns the plate type into a tab index one lower, e.g. plate type 1 opens tab 0.
                intent.putExtra("tab_index", typeValue - 1);
                intent.putExtra(DATA_TYPE, dataTypeValue);
                intent.setClass(getActivity(), CloudPlateChartActivity.class);
                startActivity(intent);
                // The event name follows the data type, matching the title choice in initView.
                if (dataTypeValue == CloudChartCardFrag.DATA_FUND) {
                    SensorsAnalyticsData.track(getActivity(), "fundsflows_dpyt");
                } else {
                    SensorsAnalyticsData.track(getActivity(), "hsplate_dpyt");
                }
                break;
        }
    }

    @Override
    public void reloadHZInfo() {
        // A reload request that arrives before initView has built the web fragment is ignored.
        if (cloudFragment != null) {
            cloudFragment.loadPage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before and ends after the superclass call so the measured span covers it;
        // the other lifecycle overrides use the same bracketing.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dx168.efsmobile.information.fragment.CloudChartCardFrag");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.information.fragment.CloudChartCardFrag");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.information.fragment.CloudChartCardFrag");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.information.fragment.CloudChartCardFrag");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
