/*
 * stepAllViews builds a horizontal list, sends item taps to the topic detail page and the "more"
 * tap to HotTrackingActivity, then creates the presenter and starts the first load. The presenter
 * reports back through IHotTrackingView, and only the success callback changes the adapter.
 * reloadHZInfo repeats the load, and the presenter is destroyed together with the view.
 */
package com.dx168.efsmobile.information.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.constant.LoadType;
import com.nortevio.data.information.HotTrack;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.HotTrackingActivity;
import com.dx168.efsmobile.information.InfoReloadImpl;
import com.dx168.efsmobile.information.adapter.HotTrackingCardAdapter;
import com.dx168.efsmobile.information.presenter.HotTrackingPresenter;
import com.dx168.efsmobile.information.view.IHotTrackingView;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;

import java.util.List;

/**
 * 热点追踪卡片: the first page of hot-tracking topics in a horizontal strip, ending in a "more"
 * item that opens HotTrackingActivity. A failed load keeps what the card already shows.
 */
public class HotTrackingCardFrag extends BaseFragment implements InfoReloadImpl, IHotTrackingView {
    /**
     * Created in stepAllViews, so it is null before the view exists.
     */
    private HotTrackingPresenter presenter;
    private HotTrackingCardAdapter adapter;

    @Override
    protected int getFragLayoutId() {
        return R.layout.fragment_hot_tracking_card;
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is off, so the strip does not take part in the scrolling parent's
        // nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new HotTrackingCardAdapter(getContext());
        adapter.setOnClickListener(new HotTrackingCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HotTrack hotTrack) {
                // The topic's id selects the article that
                // ArticleWebViewActivity.buildTopicDetailIntent opens.
                startActivity(ArticleWebViewActivity.buildTopicDetailIntent(getContext(), hotTrack.id));
            }

            @Override
            public void onMoreClick() {
                startActivity(new Intent(getContext(), HotTrackingActivity.class));
            }
        });
        recyclerView.setAdapter(adapter);
        presenter = new HotTrackingPresenter(this);
        // The first load starts as soon as the views are ready.
        presenter.loadData();
    }

    @Override
    public void reloadHZInfo() {
        // Null until the view is set up, so an early reload does nothing.
        if (presenter != null) {
            presenter.loadData();
        }
    }

    @Override
    public void onGetHotTrackInfoSuccess(List<HotTrack> data, LoadType loadType) {
        // Every successful result replaces the card's items, whatever the load type.
        adapter.setDatas(data);
    }

    @Override
    public void showError() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against a view that was never set up, where presenter is still null.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
