/*
 * Hosts the stock tab page through a FragmentSwitcher, with a search button and a chat icon that
 * is kept invisible. The fragment registers on the event bus when its view is created and
 * unregisters when the view is destroyed. Hiding the fragment posts a QuoteNavigatorEvent with -1
 * and showing it posts one with 1, and both cases also start or end "mket_page" screen tracking
 * alongside onResume and onPause.
 */
package com.dx168.efsmobile.quote.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.QuoteNavigatorEvent;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.widgets.FragmentSwitcher;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class QuoteNavigatorFrament extends BaseFragment {


    /**
     * Used both as the switcher index and as an index into QUOTE_NAIGATOR_IDS; the array has a
     * single entry, so 0 is the only valid index.
     */
    private static final int INDEX_STOCK = 0;
    private static final int[] QUOTE_NAIGATOR_IDS = {
            R.id.tv_stock
    };

    @BindView(R.id.iv_chat)
    ImageView tvChat;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    private FragmentSwitcher switcher;
    private StockTabFragment mStockTabFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_quote_navigator, container, false);
        ButterKnife.bind(this, rootView);
        // Registered per created view; onDestroyView unregisters it.
        BusProvider.getInstance().register(this);
        initView();
        return rootView;
    }

    private void initView() {
        mStockTabFragment = new StockTabFragment();
        // The switcher places child fragments in rl_fragment_content. The stock fragment is added
        // before the first switch to index 0.
        switcher = new FragmentSwitcher(getChildFragmentManager(), R.id.rl_fragment_content);
        switcher.addFragment(mStockTabFragment, "StockTabFragment");
        // Because this goes through switchFragment, every view creation also reports a "Stock_Tab"
        // click.
        switchFragment(INDEX_STOCK);
        // INVISIBLE keeps the icon's layout space, unlike GONE.
        tvChat.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }

    @OnClick(R.id.tv_stock)
    public void onViewClicked(View view) {
        // Only tv_stock is bound to this handler; any other id falls through to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_stock:
                switchFragment(INDEX_STOCK);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.iv_search)
    public void onSearchClick() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SearchActivity.class);
        // Search opens on the Stock search type's tab index.
        intent.putExtra("tab_index", SearchTypeEnum.Stock.getIndex());
        startActivity(intent);
    }

    private void switchFragment(int index) {
        switcher.switchToFragment(index);
        // Tracking fires only when the id at this index is tv_stock, which is true for index 0.
        if (QUOTE_NAIGATOR_IDS[index] == R.id.tv_stock) {
            SensorsAnalyticsData.sensorsCommonClick(getActivity(), "Stock_Tab");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SensorsAnalyticsData.sensorsPageScreenEnd(getActivity(), "mket_page");
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsAnalyticsData.sensorsPageScreenStart(getActivity(), "mket_page");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // The class name and flag are joined with no separator, for example
            // "QuoteNavigatorFramenttrue".
            Log.d("quotesub", QuoteNavigatorFrament.class.getSimpleName() + hidden);
            BusProvider.getInstance().post(new QuoteNavigatorEvent(-1));
            SensorsAnalyticsData.sensorsPageScreenEnd(getActivity(), "mket_page");
        } else {
            Log.d("quotesub", QuoteNavigatorFrament.class.getSimpleName() + hidden);

            BusProvider.getInstance().post(new QuoteNavigatorEvent(1));
            SensorsAnalyticsData.sensorsPageScreenStart(getActivity(), "mket_page");
        }
    }
}
