/*
 * Shows a list of risk data for one contract, with a progress widget that switches between
 * loading, empty, error and content states. Arguments supply the market and contract code; when
 * both are non-empty a RiskTreePresenter is created and starts a normal load. The presenter
 * reports back through the IView callbacks, and the adapter reports child clicks back to this
 * fragment. Tapping the error view's refresh control triggers loadPullToRefresh.
 */
package com.dx168.efsmobile.quote.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.nortevio.base.base.AbsFrag;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.quote.RiskData;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.adapter.RiskAdapter;
import com.dx168.efsmobile.quote.presenter.RiskTreePresenter;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import java.util.List;

public class RiskTreeFragment extends AbsFrag implements RiskTreePresenter.IView, RiskAdapter.OnChildClickListener {

    @BindView(R.id.progress_widget)
    ProgressWidget progressWidget;

    private RecyclerView riskTreeView;
    private RiskAdapter riskAdapter;
    /**
     * Only checked for being non-empty; only contractCode is passed to the presenter.
     */
    private String market;
    private String contractCode;

    @Override
    protected int getFragLayoutId() {
        return R.layout.fragment_risk_tree;
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        riskTreeView = (RecyclerView) rootView.findViewById(R.id.risk_tree_view);
        riskAdapter = new RiskAdapter();
        riskAdapter.setOnChildClickListener(this);
        riskTreeView.setAdapter(riskAdapter);
        // Retry is wired only to tv_refresh inside the error view.
        progressWidget.setOnErrorViewClickListener(v -> loadPullToRefresh(), R.id.tv_refresh);
    }

    @Override
    protected void parseArgument(Bundle argument) {
        // The argument bundle must be non-null, because getString is called on it directly.
        market = argument.getString("CONTRACT_MARKET");
        contractCode = argument.getString("CONTRACT_CODE");
        // If either value is empty, no presenter is created and no load starts.
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(contractCode)) {
            return;
        }
        presenter = new RiskTreePresenter(this, contractCode);
        presenter.loadNormal();
    }

    @Override
    public void showLoading() {
        progressWidget.showProgress();
    }

    @Override
    public void onLoadDataSuccess(List<RiskData> data) {
        // Null and empty results both show the empty state, and the adapter keeps whatever rows it
        // already had.
        if (data == null || data.isEmpty()) {
            progressWidget.showEmpty();
            return;
        }
        riskAdapter.refreshData(data);
        progressWidget.showContent();
    }

    @Override
    public void onLoadDataError() {
        progressWidget.showError();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter is still null when the arguments were incomplete.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onViewClicked(View v, int position) {
        SensorsAnalyticsData.sensorsCommonClick(getContext(), "stock_sl_question");
        startActivity(WebViewActivity.buildIntent(getContext(), PageDomain.get(PageDomainType.RISEMINE)));
    }
}
