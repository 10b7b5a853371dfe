/*
 * Shows search results as a paged list of either articles or topics, chosen by the type argument
 * passed to newInstance. onViewCreated picks the matching adapter, creates a
 * SearchInformationPresenter and asks it for the first batch with getDate(true, ...). The
 * load-more footer asks with false, while the retry button and each bus SearchEvent ask again with
 * true. The presenter calls back into the show and finish methods to switch the progress widget
 * and footer state, and into setArticleData or setTopicDate to fill the list. Those setters hand
 * the last item's id back to it through setId. The fragment is registered on the bus only between
 * onViewCreated and onDestroyView.
 */
package com.dx168.efsmobile.information.search.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.information.InformationCommonBean;
import com.nortevio.data.trade.SearchModel;
import com.nortevio.tools.BusProvider;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.adapter.RecyclerViewDivider;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.information.search.SearchArticleAdapter;
import com.dx168.efsmobile.information.search.SearchContract;
import com.dx168.efsmobile.information.search.SearchTopicAdapter;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.information.search.presenter.SearchInformationPresenter;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class SearchActicleFragment extends BaseFragment implements SearchContract.View<ArrayList<InformationCommonBean>, ArrayList<SearchModel.TopicBean>> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_container_view)
    SmartRefreshLayout swipeContainerView;
    @BindView(R.id.progress_widget)
    ProgressWidget progressWidget;

    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;

    /**
     * Bundle key under which newInstance stores the search type and onViewCreated reads it back.
     */
    private static final String TYPE = "type";
    private SearchContract.Presenter mPresenter;
    private SearchArticleAdapter searchArticleAdapter;
    private SearchTopicAdapter searchTopicAdapter;

    /**
     * Raw type index from the arguments; it stays 0 when the fragment has no arguments at all.
     */
    private int typeValue;
    /**
     * Enum resolved from typeValue; it selects the adapter and is passed with every presenter
     * request.
     */
    SearchTypeEnum searchTypeEnum;

    public static SearchActicleFragment newInstance(int type) {
        SearchActicleFragment fragment = new SearchActicleFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BusProvider.getInstance().register(this);
        if (getArguments() != null) {
            // When arguments exist but lack this key, the article type is used.
            typeValue = getArguments().getInt(TYPE, SearchTypeEnum.Acticle.getIndex());
        }
        searchTypeEnum = SearchTypeEnum.getSearchEnum(typeValue);

        // Pull-to-refresh is off, so a new first batch comes only from the initial load, the retry
        // button or a search event.
        swipeContainerView.setEnableRefresh(false);
        swipeContainerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPresenter.getDate(false, searchTypeEnum);

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 1, (ContextCompat.getColor(getActivity(),
                R.color.search_divide_line))));
        // Only the Acticle and Topic cases build an adapter and the other adapter field stays
        // null, so the presenter may call only the data setter that matches the type.
        switch (searchTypeEnum) {
            case Acticle:
                searchArticleAdapter = new SearchArticleAdapter(getActivity());
                // Tags clicks from this list for analytics with the source key search_article.
                searchArticleAdapter.setSensorFromKey("search_article");

                recyclerView.setAdapter(searchArticleAdapter);
                tvEmptyView.setText("未找到相关文章");
                break;
            case Topic:
                searchTopicAdapter = new SearchTopicAdapter(getActivity());

                recyclerView.setAdapter(searchTopicAdapter);
                tvEmptyView.setText("未找到相关话题");
                break;
        }

        // The presenter hands itself back through setPresenter
        new SearchInformationPresenter(SearchActicleFragment.this);
        // mPresenter is assigned only once the constructor above has run, so this first request
        // must come after it.
        mPresenter.getDate(true, searchTypeEnum);

        // The refresh control inside the progress widget repeats the first-batch request.
        progressWidget.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                mPresenter.getDate(true, searchTypeEnum);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        swipeContainerView.setEnableNestedScroll(true);
        // Lets the footer follow the list content once loading has finished.
        swipeContainerView.setEnableFooterFollowWhenLoadFinished(true);
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.fragment_search_information;
    }

    @Override
    public String getEditText() {
        if (getActivity() != null && getActivity() instanceof SearchActivity) {
            return ((SearchActivity) getActivity()).getEditTextStr();
        }
        // Empty when the host is not a SearchActivity or the fragment is detached, so the adapters
        // then get an empty key.
        return "";
    }

    @Override
    public void showEmptyView() {
        progressWidget.showEmpty();
    }

    @Override
    public void showListView() {
        progressWidget.showContent();
    }

    @Override
    public void showErrorView() {
        progressWidget.showError();
    }

    @Override
    public void recycleViewLoadMoreFinsh() {
        swipeContainerView.finishLoadMore();
    }

    @Override
    public void recycleViewLoadMoreError() {
        // Passing false ends the load-more animation as failed rather than successful.
        swipeContainerView.finishLoadMore(false);
    }

    @Override
    public void recycleViewLoadAll() {
        // Shows the no-more-data footer and blocks further load-more until setNoMoreData(false) is
        // called.
        swipeContainerView.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void recycleViewRefreshed() {
        swipeContainerView.finishRefresh();
    }

    @Override
    public void recycleViewSetNoMoreDataFalse() {
        swipeContainerView.setNoMoreData(false);
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is still attached, for the presenter to check before
        // calling back into the view.
        return isAdded();
    }

    @Override
    public void onDestroyView() {
        BusProvider.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter cleanup runs after the fragment's own onDestroy.
        mPresenter.onDestroy();
    }

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setArticleData(ArrayList<InformationCommonBean> list,boolean isRefresh) {
        // The current query text is set on the adapter before each batch of items is shown.
        searchArticleAdapter.setKey(getEditText());
        if (isRefresh) {
            // A refresh replaces the items, otherwise the batch is appended.
            searchArticleAdapter.setItems(list,true);
        } else {
            searchArticleAdapter.addItems(list,true,true);
        }
        // The list must be non-empty, because its last element is read; that item's id goes to the
        // presenter as a string, so a last id of 42 becomes "42".
        mPresenter.setId("" + list.get(list.size() - 1).id, searchTypeEnum);
    }

    @Override
    public void setTopicDate(ArrayList<SearchModel.TopicBean> list,boolean isRefresh) {
        searchTopicAdapter.setKey(getEditText());
        if (isRefresh) {
            searchTopicAdapter.refreshDatas(list);
        } else {
            searchTopicAdapter.addDatas(list);
        }
        // The topic adapter is notified explicitly after its data is replaced or appended.
        searchTopicAdapter.notifyDataSetChanged();
        // Same rule as for articles: the list must be non-empty, and the last topic's id goes to
        // the presenter as a string.
        mPresenter.setId("" + list.get(list.size() - 1).getId(), searchTypeEnum);
    }

    @Subscribe
    public void onSearchWithType(Event.SearchEvent searchEvent) {
        if (searchEvent != null) {
            // Clears an earlier no-more-data state so that results for the new query can load
            // further batches again.
            swipeContainerView.setNoMoreData(false);
            mPresenter.getDate(true, searchTypeEnum);
        }
    }
}
