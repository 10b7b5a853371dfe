/*
 * Hosts the stock market tabs, currently a single tab titled "沪深" backed by HSFragment, in a
 * ViewPager linked to an XTabLayout. onCreateView binds the views with ButterKnife and reads the
 * requested QuoteType from the arguments. onViewCreated builds the adapter, attaches it to the
 * pager and tabs, then selects a tab by type. Showing or hiding the fragment posts a
 * QuoteNavigatorEvent on the shared bus.
 */
package com.dx168.efsmobile.quote.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.e.QuoteType;
import com.nortevio.tools.BusProvider;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.QuoteNavigatorEvent;
import com.dx168.efsmobile.quote.adapter.StockTabFragmentAdapter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class StockTabFragment extends BaseFragment {
    private static final int INDEX_HS = 0;
    private static final int INDEX_HK = 1;
    private static final int INDEX_US = 2;

    private StockTabFragmentAdapter fragmentAdapter;
    /**
     * Taken from the "key_business_type" argument; stays null when no arguments are given, so no
     * tab is chosen by type.
     */
    private QuoteType quoteType;
    private Unbinder unbinder;
    /**
     * Filled by the generated view binding during onCreateView and cleared in onDestroyView.
     */
    @BindView(R.id.tabs)
    XTabLayout tabs;
    @BindView(R.id.vp_quotes_custome)
    ViewPager tabViewPager;
    private List<String> titles = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stock_tab, container, false);
        unbinder = ButterKnife.bind(this, view);
        initArgs();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BusProvider.getInstance().register(this);
        titles.add("沪深");
        // The fragment array matches the titles list one to one; a new tab needs both a title and
        // a fragment.
        Fragment[] fragments = new Fragment[]{new HSFragment()};
        fragmentAdapter = new StockTabFragmentAdapter(getChildFragmentManager(), titles, fragments);

        if (quoteType != null) {
            switch (quoteType) {
                case USStock:
                    // The flag is set only for US stock requests and is on while the adapter is
                    // attached to the pager, then initWithType turns it off again.
                    fragmentAdapter.setUkUsJump(true);
                    break;
                default:
                    break;
            }
        }
        tabViewPager.setAdapter(fragmentAdapter);
        tabs.setupWithViewPager(tabViewPager);

        initWithType();
    }

    private void initArgs() {
        if (getArguments() != null) {
            quoteType = (QuoteType) getArguments().getSerializable("key_business_type");
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound view fields, so they must not be used after this point.
        unbinder.unbind();
        BusProvider.getInstance().unregister(this);
        super.onDestroyView();
    }

    private void initWithType() {
        // Clears the jump flag that was set before the adapter was attached.
        fragmentAdapter.setUkUsJump(false);
        if (quoteType != null) {
            switch (quoteType) {
                case HSStock:
                    // Only the HS type selects a tab; other types keep the pager's default tab.
                    if (tabs.getTabAt(INDEX_HS) != null) {
                        tabs.getTabAt(INDEX_HS).select();
                    }
                    break;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.d("quotesub", StockTabFragment.class.getSimpleName() + hidden);
            // The hidden state is posted as -3, and the shown state below as 3.
            BusProvider.getInstance().post(new QuoteNavigatorEvent(-3));
        } else {
            Log.d("quotesub", StockTabFragment.class.getSimpleName() + hidden);
            BusProvider.getInstance().post(new QuoteNavigatorEvent(3));
        }
    }
}
