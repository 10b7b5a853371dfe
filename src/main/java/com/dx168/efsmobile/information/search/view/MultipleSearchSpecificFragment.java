/*
 * One section of the combined search screen, configured by a SearchTypeEnum index stored in its
 * arguments. It shows a title, a non-scrolling list and a "more" footer. onViewCreated reads the
 * type, creates only the adapter for that type and builds a SearchMultipelSpecificPresenter. The
 * set-data methods show the fragment and fill that adapter, while the empty and error states hide
 * the whole fragment with a transaction. Clicking the footer posts a tab-change event carrying the
 * type index. The standard lifecycle callbacks are wrapped in tracing calls.
 */
package com.dx168.efsmobile.information.search.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.information.InformationCommonBean;
import com.nortevio.data.trade.SearchModel;
import com.nortevio.data.trade.SearchResult;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.information.search.SearchArticleAdapter;
import com.dx168.efsmobile.information.search.SearchMultipelSpecificContract;
import com.dx168.efsmobile.information.search.SearchTopicAdapter;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.information.search.presenter.SearchMultipelSpecificPresenter;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.quote.adapter.SearchAdapter;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

@NBSInstrumented
public class MultipleSearchSpecificFragment extends BaseFragment implements SearchMultipelSpecificContract.View<ArrayList<SearchResult>, ArrayList<InformationCommonBean>, ArrayList<SearchModel.TopicBean>> {

    /**
     * Argument key holding the SearchTypeEnum index passed to newInstance.
     */
    private static final String TYPE = "type";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress_widget)
    ProgressWidget progressWidget;
    @BindView(R.id.bottom_more)
    TextView bottomMore;
    private SearchAdapter searchStockAdapter;
    private SearchAdapter searchPlateAdapter;
    private SearchArticleAdapter searchArticleAdapter;
    private SearchTopicAdapter searchTopicAdapter;
    Unbinder unbinder;
    SearchTypeEnum searchTypeEnum;
    /**
     * Stays 0 when the fragment has no arguments bundle.
     */
    private int typeValue;

    private SearchMultipelSpecificContract.Presenter presenter;

    public static MultipleSearchSpecificFragment newInstance(SearchTypeEnum searchType) {
        MultipleSearchSpecificFragment searchFragment = new MultipleSearchSpecificFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, searchType.getIndex());
        searchFragment.setArguments(bundle);
        return searchFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        BusProvider.getInstance().register(this);

        if (getArguments() != null) {
            // Falls back to the Stock index when the key is missing from the bundle.
            typeValue = getArguments().getInt(TYPE, SearchTypeEnum.Stock.getIndex());
        }

        searchTypeEnum = SearchTypeEnum.getSearchEnum(typeValue);

        title.setText(searchTypeEnum.getTip());
        bottomMore.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Posted before the analytics switch, so every type, Plate included, sends the tab
                // change. Plate alone records no tracking event.
                BusProvider.getInstance().post(new Event.SearchTabChangeEvent(typeValue));
                switch (searchTypeEnum){
                    case Stock:
                        SensorsAnalyticsData.track(getActivity(), "home_search_stock_more");
                        break;
                    case Topic:
                        SensorsAnalyticsData.track(getActivity(), "home_search_topic_more");
                        break;
                    case Plate:
                        break;
                    case Acticle:
                        SensorsAnalyticsData.track(getActivity(), "home_search_article_more");
                        break;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Vertical scrolling is disabled inside this list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);

        // Only the adapter for this fragment's type is created. The other three stay null, so each
        // set-data method may only be called on a fragment of the matching type. For example,
        // setStockData on a Plate section would reach a null searchStockAdapter.
        switch (searchTypeEnum) {
            case Stock:
                searchStockAdapter = new SearchAdapter(getActivity());
                // Stock and plate share the SearchAdapter class but use separate instances, both
                // without a footer.
                searchStockAdapter.setShowFooter(false);
                recyclerView.setAdapter(searchStockAdapter);
                break;
            case Plate:
                searchPlateAdapter = new SearchAdapter(getActivity());
                searchPlateAdapter.setShowFooter(false);
                recyclerView.setAdapter(searchPlateAdapter);
                break;
            case Acticle:
                searchArticleAdapter = new SearchArticleAdapter(getActivity());
                searchArticleAdapter.setSensorFromKey("search_mulitpel_article");
                recyclerView.setAdapter(searchArticleAdapter);
                break;
            case Topic:
                searchTopicAdapter = new SearchTopicAdapter(getActivity());
                recyclerView.setAdapter(searchTopicAdapter);
                break;
        }

        new SearchMultipelSpecificPresenter(this);
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.fragment_search_multiple_specific;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public String getEditText() {
        if (getActivity() != null && getActivity() instanceof SearchActivity) {
            return ((SearchActivity) getActivity()).getEditTextStr();
        }
        return "";
    }

    @Override
    public void showEmptyView() {
        progressWidget.showEmpty();
        // The fragment hides itself through the manager that holds it. commitAllowingStateLoss
        // lets this run even after state is saved, at the cost of the change being lost if state
        // is restored.
        getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
    }

    @Override
    public void showListView() {
        // The fragment is shown again before the content state, undoing any earlier hide by the
        // empty or error path.
        getFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
        progressWidget.showContent();
    }

    @Override
    public void showErrorView() {
        progressWidget.showError();
        getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
    }

    @Override
    public boolean isActive() {
        // Also requires a view, because the display methods touch bound views that are null before
        // creation and after unbind.
        return isAdded() && getView() != null;
    }

    @Override
    public void setStockData(ArrayList<SearchResult> searchResults) {
        showListView();
        // The current query text is passed to the adapter before the new rows are supplied.
        searchStockAdapter.setKey(getEditText());
        searchStockAdapter.refreshData(searchResults);
    }

    @Override
    public void setPlateData(ArrayList<SearchResult> searchPalteResults) {
        showListView();
        searchPlateAdapter.setKey(getEditText());
        searchPlateAdapter.refreshData(searchPalteResults);
    }

    @Override
    public void setArticleData(ArrayList<InformationCommonBean> informationHomeResults) {
        showListView();
        searchArticleAdapter.setKey(getEditText());
        searchArticleAdapter.setItems(informationHomeResults, true);
    }

    @Override
    public void setTopicData(ArrayList<SearchModel.TopicBean> topics) {
        showListView();
        searchTopicAdapter.setKey(getEditText());
        searchTopicAdapter.refreshDatas(topics);
    }

    @Override
    public void setPresenter(SearchMultipelSpecificContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),
                "com.dx168.efsmobile.information.search.view.MultipleSearchSpecificFragment", container);
        // Views are bound against whatever the base class returns. The unbinder is kept so
        // onDestroyView can release the bindings.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),
                "com.dx168.efsmobile.information.search.view.MultipleSearchSpecificFragment");
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before unbinding ensures no bus event reaches onCustomCategoriesChanged
        // after the bound views are cleared.
        BusProvider.getInstance().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Subscribe
    public void onCustomCategoriesChanged(Event.CustomCategoriesChangeEvent event) {
        // Existing rows are redrawn without new data. Article and Topic sections ignore this
        // event, and the null checks cover a type whose adapter was never created.
        switch (searchTypeEnum) {
            case Stock:
                if (searchStockAdapter != null) {
                    searchStockAdapter.notifyDataSetChanged();
                }
                break;
            case Plate:
                if (searchPlateAdapter != null) {
                    searchPlateAdapter.notifyDataSetChanged();
                }
                break;
            case Acticle:
                break;
        }
    }

	public NBSTraceUnit _nbs_trace;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Each tracing pair brackets the super call, with the begin call before it and the end
		// call after it, so the timing covers the base lifecycle work.
		NBSTraceEngine.startTracingInFragment(this.getClass().getName());
		super.onCreate(savedInstanceState);
		NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
	}

	@Override
	public void onPause() {
		// Reports whether the fragment was visible when it paused.
		NBSFragmentSession
				.getInstance()
				.fragmentSessionPause(getClass().getName(), this.isVisible());
		super.onPause();
	}

	@Override
	public void onResume() {
		NBSFragmentSession.fragmentSessionResumeBegin(
				this.getClass().getName(),
				"com.dx168.efsmobile.information.search.view.MultipleSearchSpecificFragment");
		super.onResume();
		NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),
				"com.dx168.efsmobile.information.search.view.MultipleSearchSpecificFragment");
	}

	@Override
	public void onStart() {
		NBSFragmentSession.getInstance().fragmentSessionStarted(
				this.getClass().getName(),
				"com.dx168.efsmobile.information.search.view.MultipleSearchSpecificFragment");
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),
				"com.dx168.efsmobile.information.search.view.MultipleSearchSpecificFragment");
	}

	/**
	 * The visibility hint is reported before the base class records it.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass()
				.getName());
		super.setUserVisibleHint(isVisibleToUser);
	}
}
