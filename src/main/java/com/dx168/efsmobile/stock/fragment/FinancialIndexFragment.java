/*
 * Shows financial index results for one instrument, with one tab per FinancialIndexType and a list
 * that swaps with an empty placeholder. stepAllViews finds the views and builds the tabs.
 * parseArgument must run after it, because it uses the list and tab views: it reads the instrument
 * and a map from index type to result, sets up the toolbar and adapter, and then selects a tab.
 * Each tab selection or reselection looks up that type's result in the map and refreshes the list.
 */
package com.dx168.efsmobile.stock.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.base.widget.FontTextView;
import com.nortevio.data.QuoteFinancialIndexResult;
import com.nortevio.data.e.FinancialIndexType;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.finance.adapter.FinancialIndexAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Map;

public class FinancialIndexFragment extends BaseFragment {

    private LinearLayout emptyView;
    private RecyclerView financialIndexBoard;
    private TabLayout indexTypeTab;
    private FinancialIndexAdapter mAdapter;

    private String market;
    private String instCode;
    private String instName;
    private Map<FinancialIndexType, QuoteFinancialIndexResult> financialIndexMap;

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        super.stepAllViews(view, savedInstanceState);
        financialIndexBoard = (RecyclerView) view.findViewById(R.id.financial_index_board);
        indexTypeTab = (TabLayout) view.findViewById(R.id.index_type_tab);
        emptyView = (LinearLayout) view.findViewById(R.id.financial_index_empty);
        initTab();
    }

    private void initTab() {
        for (FinancialIndexType indexType : FinancialIndexType.values()) {
            TabLayout.Tab tab = indexTypeTab.newTab();
            View view = LayoutInflater.from(activity).inflate(R.layout.tab_view_index_type, null);
            TextView label = (TextView) view.findViewById(R.id.label);
            label.setText(indexType.name);
            tab.setCustomView(view);
            tab.setTag(indexType);
            // Tabs are added unselected, so no tab is selected before the map and adapter exist.
            // The later select() call is then a fresh selection and fires onTabSelected.
            indexTypeTab.addTab(tab, false);
        }
        indexTypeTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                refreshBoard((FinancialIndexType) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the current tab again redraws the list from the map for the same type.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                refreshBoard((FinancialIndexType) tab.getTag());
            }
        });
    }

    /**
     * The list is shown only when the stored result is both successful and valid. Any other result
     * hides the list and shows the empty placeholder, leaving the adapter's previous data
     * untouched.
     */
    private void refreshBoard(FinancialIndexType indexType) {
        QuoteFinancialIndexResult financialIndexResult = financialIndexMap.get(indexType);
        if (financialIndexResult.isSuccess() && financialIndexResult.isValid()) {
            financialIndexBoard.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            mAdapter.refreshData(financialIndexResult);
        } else {
            financialIndexBoard.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void parseArgument(Bundle bundle) {
        market = bundle.getString("CONTRACT_MARKET");
        instCode = bundle.getString("CONTRACT_CODE");
        instName = bundle.getString("CONTRACT_NAME");
        // The map supplies every result shown. Switching tabs only reads from it and never fetches
        // anything.
        financialIndexMap = (Map<FinancialIndexType, QuoteFinancialIndexResult>) bundle.getSerializable("CONTRACT_LIST");
        // This is the index among tabs, which follow FinancialIndexType.values() order. The
        // default 0 picks the first type, and a value of 2 would pick the third.
        int selectedPosition = bundle.getInt("SelectedPosition", 0);
        initToolbar();
        mAdapter = new FinancialIndexAdapter(activity, MessageType.TYPE_FINANCIAL_INDEX);
        financialIndexBoard.setAdapter(mAdapter);

        // Selection is posted 100 ms later on the tab view rather than done at once. It then
        // reaches refreshBoard through the listener with the adapter already attached.
        indexTypeTab.postDelayed(new Runnable() {
            @Override
            public void run() {
                indexTypeTab.getTabAt(selectedPosition).select();
            }
        }, 100);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns quietly when there is no AppCompatActivity or no support action bar, leaving the
     * toolbar as it was.
     */
    private void initToolbar() {
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        if (appCompatActivity == null) {
            return;
        }
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        // The custom view fills the action bar and is centered, replacing the default up arrow
        // that is turned off above.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        View view = LayoutInflater.from(appCompatActivity).inflate(R.layout.toolbar_financial_index, null);
        FontTextView title = (FontTextView) view.findViewById(R.id.tv_title);
        // The title joins the instrument name and the localized comparison label with a hyphen.
        title.setText(instName + "-" + getString(R.string.financial_index_comparision));
        View backView = view.findViewById(R.id.iv_back);
        // The custom back icon closes the whole activity, standing in for the disabled home-as-up
        // button.
        ViewUtils.setOnClickListener(backView, v -> {
            finishActivity();
        });
        actionBar.setCustomView(view, layoutParams);
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.fragment_financial_index;
    }
}
