/*
 * Shows a stock's financial report summary and a tabbed board of financial index data, and sends
 * taps to detail or comparison screens. parseArgument reads the contract, binds the layout and
 * starts two presenters. FinanceReportPresenter delivers a FinanceV2Bean to this fragment's own
 * showData. FinancialIndexPresenter feeds an anonymous view that fills financialIndexMap and
 * reveals the tab bar. Selecting a tab looks its type up in that map and redraws the board, while
 * updateStatic keeps contractName current for the screens MHandler opens.
 */
package com.dx168.efsmobile.stock.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nortevio.base.base.NavHelper;
import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IView;
import com.nortevio.chart.fragment.AbsQuoteFrag;
import com.nortevio.data.QuoteFinancialIndexResult;
import com.nortevio.data.e.FinancialIndexType;
import com.nortevio.data.quote.finance.FinanceV2Bean;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.databinding.FragQuoteFinanceReportBinding;
import com.dx168.efsmobile.stock.finance.HSFinanceDetailActivity;
import com.dx168.efsmobile.stock.finance.adapter.FinancialIndexAdapter;
import com.dx168.efsmobile.stock.presenter.FinanceReportPresenter;
import com.dx168.efsmobile.stock.presenter.FinancialIndexPresenter;
import com.alvelor.quote.StaticOuterClass;
import com.obnoria.quoteqas.service.QuoteService;
import com.belromex.library.provider.QuoteInfoApi;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuoteFinanceReportFrag extends AbsQuoteFrag implements IView<FinanceV2Bean> {
    private TabLayout indexTypeTab;
    private RecyclerView financialIndexBoard;
    private TextView emptyView;
    /**
     * Created in parseArgument from the existing root view; the handler, showData and every board
     * refresh write their text through it.
     */
    private FragQuoteFinanceReportBinding dataBinding;

    private String market, contractCode, contractName;
    private FinancialIndexAdapter adapter;
    private FinancialIndexPresenter indexPresenter;


    /**
     * Filled by the index presenter's showDatas and keyed by index type. Insertion order is kept,
     * so the comparison page gets entries in delivery order; tab selection reads from it.
     */
    private final Map<FinancialIndexType, QuoteFinancialIndexResult> financialIndexMap = new LinkedHashMap<>();

    /**
     * Bound into the layout as the click handler. tabIndex 0 to 3 open the detail activity, 4
     * opens the index comparison page, and any other value throws.
     */
    public class MHandler {
        public void onClick(View v, int tabIndex) {
            String moduleName = "";
            switch (tabIndex) {
                case 0:
                    moduleName = "stock_financial_moremain";
                    break;
                case 1:
                    moduleName = "stock_financial_moreprofit";
                    break;
                case 2:
                    moduleName = "stock_financial_moredebt";
                    break;
                case 3:
                    moduleName = "stock_financial_morecash";
                    break;
                case 4:
                    moduleName = "";
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + tabIndex);
            }
            // Analytics is skipped while detached; tab 4 still reports an empty module name.
            if (getContext() != null) {
                SensorsAnalyticsData.sensorsCommonClick(getContext(), moduleName);
            }


            if (tabIndex == 4) {
                // The comparison page needs loaded index data, so this tap does nothing until
                // showDatas has stored at least one entry. The selected tab position is passed as
                // SelectedPosition.
                if (financialIndexMap.size() > 0) {
                    Bundle args = NavHelper.obtainArg(getString(R.string.financial_index_comparision),
                            "CONTRACT_MARKET", market, "CONTRACT_CODE", contractCode,
                            "CONTRACT_NAME", contractName,
                            "CONTRACT_LIST", financialIndexMap,
                            "SelectedPosition", indexTypeTab.getSelectedTabPosition());
                    NavHelper.launchFrag(getContext(), FinancialIndexFragment.class.getName(), args);
                }
            } else {
                // The tapped index goes straight into TAB_INDEX for the detail activity.
                Intent intent = new Intent(getContext(), HSFinanceDetailActivity.class);
                intent.putExtra("TAB_INDEX", tabIndex);
                intent.putExtra("STOCK_MARKET", market);
                intent.putExtra("STOCK_CODE", contractCode);
                intent.putExtra("STOCK_NAME", contractName);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unsubscribe in onPause, so live quotes are received only between resume
        // and pause.
        subscribeQuote();
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_quote_finance_report;
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        indexTypeTab = (TabLayout) rootView.findViewById(R.id.index_type_tab);
        financialIndexBoard = (RecyclerView) rootView.findViewById(R.id.financial_index_board);
        emptyView = (TextView) rootView.findViewById(R.id.financial_index_empty);

        adapter = new FinancialIndexAdapter(activity, MessageType.TYPE_FINANCE_REPORT);
        financialIndexBoard.setAdapter(adapter);
        initTab();
    }

    /**
     * Builds one tab per FinancialIndexType, tagged with its enum so the listener can turn a tab
     * back into a map key. addTab(tab, false) selects nothing before data exists, and the bar ends
     * hidden until showDatas shows it.
     */
    private void initTab() {
        indexTypeTab.setVisibility(View.VISIBLE);
        for (FinancialIndexType indexType : FinancialIndexType.values()) {
            TabLayout.Tab tab = indexTypeTab.newTab();
            View view = LayoutInflater.from(activity).inflate(R.layout.tab_view_index_type, null);
            ((TextView) view.findViewById(R.id.label)).setText(indexType.name);
            tab.setCustomView(view);
            tab.setTag(indexType);
            indexTypeTab.addTab(tab, false);
        }
        indexTypeTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                refreshBoard((FinancialIndexType) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // showDatas selects tab 0 after each load; if tab 0 was already selected, only this
            // callback redraws the board with the new data.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                refreshBoard((FinancialIndexType) tab.getTag());
            }
        });
        indexTypeTab.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        unSubscribeQuote();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when parseArgument returned early in landscape.
        if (indexPresenter != null) {
            indexPresenter.onDestroy();
        }
    }

    private void subscribeQuote() {
        // market and contractCode stay null when parseArgument skipped in landscape, so subscribe
        // and unsubscribe then do nothing.
        if (TextUtils.isEmpty(market)) {
            return;
        }
        if (TextUtils.isEmpty(contractCode)) {
            return;
        }
        QuoteService.getInstance().subscribe(market, contractCode, quoteListener);
    }

    private void unSubscribeQuote() {
        if (TextUtils.isEmpty(market)) {
            return;
        }
        if (TextUtils.isEmpty(contractCode)) {
            return;
        }
        QuoteService.getInstance().unSubscribe(market, contractCode, quoteListener);
    }

    @Override
    protected void updateStatic(StaticOuterClass.Static staticData) {
        // Overrides the bundle's name with the instrument name from static data.
        if (staticData == null) {
            return;
        }
        contractName = staticData.getInstrumentName();
    }

    @Override
    protected void parseArgument(Bundle bundle) {
        if (isLandscape()) return;
        market = bundle.getString("CONTRACT_MARKET");
        contractCode = bundle.getString("CONTRACT_CODE");
        contractName = bundle.getString("CONTRACT_NAME");

        // getView() must already return the root view here.
        dataBinding = FragQuoteFinanceReportBinding.bind(getView());
        dataBinding.setHandler(new MHandler());

        presenter = new FinanceReportPresenter(this, MessageType.TYPE_FINANCE_REPORT, market, contractCode);
        presenter.loadNormal();

        indexPresenter = new FinancialIndexPresenter(new IView<QuoteFinancialIndexResult>() {
            @Override
            public void showLoading(MessageType messageType, LoadType loadType) {

            }

            @Override
            public void showError(MessageType messageType, LoadType loadType) {
                indexTypeTab.setVisibility(View.GONE);
                financialIndexBoard.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                dataBinding.setReleaseTime("");
            }

            @Override
            public void showEmpty(MessageType messageType, LoadType loadType) {
                // An empty result on a refresh keeps the board already shown; other load types
                // switch to the empty view.
                if (loadType == LoadType.TYPE_LOAD_REFRESH) return;
                indexTypeTab.setVisibility(View.GONE);
                financialIndexBoard.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                dataBinding.setReleaseTime("");
            }

            @Override
            public void showDatas(MessageType messageType, LoadType loadType, List<QuoteFinancialIndexResult> datas) {
                indexTypeTab.setVisibility(View.VISIBLE);
                for (QuoteFinancialIndexResult data : datas) {
                    // Keyed by indexType, so a repeated type replaces the earlier result.
                    financialIndexMap.put(data.indexType, data);
                }
                // Fires onTabSelected, or onTabReselected if tab 0 was already selected, and so
                // draws the first index type.
                indexTypeTab.getTabAt(0).select();
            }

            @Override
            public void showData(MessageType messageType, LoadType loadType, QuoteFinancialIndexResult data) {
            }
        }, market, contractCode);
        indexPresenter.loadNormal();
    }

    private void refreshBoard(FinancialIndexType type) {
        QuoteFinancialIndexResult result = financialIndexMap.get(type);
        // A failed or invalid result hides the board, shows the empty view and clears the release
        // time.
        if (result.isSuccess() && result.isValid()) {
            financialIndexBoard.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            dataBinding.setReleaseTime(getString(R.string.report_info, result.info.industryName, result.info.financeDate));
            adapter.refreshData(result);
        } else {
            financialIndexBoard.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            dataBinding.setReleaseTime("");
        }
    }

    @Override
    public void showLoading(MessageType messageType, LoadType loadType) {

    }

    @Override
    public void showError(MessageType messageType, LoadType loadType) {

    }

    @Override
    public void showData(MessageType messageType, LoadType loadType, FinanceV2Bean data) {
        // The binding gets data even when it is null; report time changes only when cash flow
        // exists.
        dataBinding.setLastAssert(data);
        if (data != null && data.cashFlow != null) {
            String endDateRep = data.cashFlow.endDateRep;
            String type = QuoteInfoApi.ReportType.getDesc(data.cashFlow.reportType);
            // Report time is the first four characters of endDateRep followed by the report type
            // description; shorter values leave the previous text.
            if (endDateRep.length() >= 4) {
                dataBinding.setReportTime(endDateRep.substring(0, 4) + type);
            }
        }
    }

    @Override
    public void showEmpty(MessageType messageType, LoadType loadType) {

    }

    @Override
    public void showDatas(MessageType messageType, LoadType loadType, List<FinanceV2Bean> datas) {

    }

    @Override
    public void loadPullToRefresh() {
        // The report reloads normally and the index data by pull-to-refresh, whose empty result
        // showEmpty ignores.
        if (presenter != null) {
            presenter.loadNormal();
        }
        if (indexPresenter != null) {
            indexPresenter.loadPullToRefresh();
        }
    }
}
