/*
 * Shows a RecyclerView list with divider decorations inside a fragment. Views are bound in
 * onCreateView, and the list is then configured in onViewCreated before loadData is called. The
 * fragment is registered on the event bus from onCreateView until onDestroyView.
 */
package com.dx168.efsmobile.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.tools.BusProvider;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.adapter.RecyclerViewDivider;

public class QuoteChangeFrament extends BaseFragment {
    private static final String TAG = QuoteChangeFrament.class.getSimpleName();
    @BindView(R.id.rv_qh_list)
    RecyclerView qhListView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_not_query, container, false);
        // Binding here makes qhListView available before onViewCreated calls initViews.
        ButterKnife.bind(this, rootView);
        // Pairs with the unregister in onDestroyView, so bus events reach the fragment only while
        // its view exists.
        BusProvider.getInstance().register(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Called after initViews so the list already has its layout manager and divider when
        // loading starts.
        loadData();
    }

    private void initViews() {
        // The one-argument constructor uses the default vertical orientation.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // Dividers are drawn from the new_home_list_divider drawable.
        qhListView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.new_home_list_divider));
        qhListView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }

    private void loadData() {
    }

}
