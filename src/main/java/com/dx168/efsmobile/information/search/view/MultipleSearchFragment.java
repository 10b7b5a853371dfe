/*
 * Combined search results screen that hosts three child sections, one each for stock, plate and
 * article results, and serves as the view of a SearchMultipelPresenter. The presenter calls the
 * set and hide methods here, and each call is forwarded to the child for that type. Topic
 * callbacks are accepted but do nothing. While the view exists, every SearchEvent on the bus asks
 * the presenter to reload. The query text is read from the hosting SearchActivity.
 */
package com.dx168.efsmobile.information.search.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.information.InformationCommonBean;
import com.nortevio.data.trade.SearchModel;
import com.nortevio.data.trade.SearchResult;
import com.nortevio.tools.BusProvider;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.information.search.SearchMultipelContract;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.information.search.presenter.SearchMultipelPresenter;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class MultipleSearchFragment extends BaseFragment implements SearchMultipelContract.View {
    MultipleSearchSpecificFragment stockSearchSpecificFragment;
    MultipleSearchSpecificFragment plateSearchSpecificFragment;
    MultipleSearchSpecificFragment articleSearchSpecificFragment;

    @BindView(R.id.progress_widget)
    ProgressWidget progressWidget;
    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;

    SearchMultipelContract.Presenter presenter;

    @Override
    protected int getFragLayoutId() {
        return R.layout.fragment_search_multiple;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The matching unregister is in onDestroyView. Each SearchEvent received in between
        // reloads data.
        BusProvider.getInstance().register(this);
        tvEmptyView.setText("未找到相关内容");
        // Looking up the container first lets a child the manager already holds, for example after
        // a restore, be reused instead of creating a second instance.
        stockSearchSpecificFragment = (MultipleSearchSpecificFragment) getChildFragmentManager()
                .findFragmentById(R.id.stock_fragment);
        if (stockSearchSpecificFragment == null) {
            // Create the fragment
            stockSearchSpecificFragment = MultipleSearchSpecificFragment.newInstance(SearchTypeEnum.Stock);
        }



        plateSearchSpecificFragment = (MultipleSearchSpecificFragment) getChildFragmentManager()
                .findFragmentById(R.id.plate_fragment);
        if (plateSearchSpecificFragment == null) {
            // Create the fragment
            plateSearchSpecificFragment = MultipleSearchSpecificFragment.newInstance(SearchTypeEnum.Plate);
        }

        articleSearchSpecificFragment = (MultipleSearchSpecificFragment) getChildFragmentManager()
                .findFragmentById(R.id.article_fragment);
        if (articleSearchSpecificFragment == null) {
            // Create the fragment
            articleSearchSpecificFragment = MultipleSearchSpecificFragment.newInstance(SearchTypeEnum.Acticle);
        }
// Add the fragment to the layout

        pushFragment(stockSearchSpecificFragment, R.id.stock_fragment);

        pushFragment(plateSearchSpecificFragment, R.id.plate_fragment);

        pushFragment(articleSearchSpecificFragment, R.id.article_fragment);

        // The new presenter is not kept in this method. The presenter field is filled only through
        // setPresenter, and onDestroy and onSearchWithType both read that field.
        new SearchMultipelPresenter(this);
    }

    @Override
    public String getEditText() {
        // Returns an empty string when the fragment is detached or hosted by any other activity,
        // so callers always get a non-null query.
        if (getActivity() != null && getActivity() instanceof SearchActivity) {
            return ((SearchActivity) getActivity()).getEditTextStr();
        }
        return "";
    }

    @Override
    public void showEmptyView() {
        progressWidget.showEmpty();
    }

    @Override
    public void showCoontent() {
        progressWidget.showContent();
    }

    @Override
    public void setStockData(ArrayList<SearchResult> searchResults) {
        stockSearchSpecificFragment.setStockData(searchResults);
    }

    @Override
    public void setTopicData(ArrayList<SearchModel.TopicBean> topics) {
    }

    @Override
    public void setPlateData(ArrayList<SearchResult> searchPalteResults) {
        plateSearchSpecificFragment.setPlateData(searchPalteResults);
    }

    @Override
    public void setArticleData(ArrayList<InformationCommonBean> informationHomeResults) {
        articleSearchSpecificFragment.setArticleData(informationHomeResults);
    }

    @Override
    public void hideStockView() {
        // The child's showEmptyView also hides the child fragment itself, so the section
        // disappears instead of showing an empty list.
        stockSearchSpecificFragment.showEmptyView();
    }

    @Override
    public void hideTopicView() {
    }

    @Override
    public void hidePlateView() {
        plateSearchSpecificFragment.showEmptyView();
    }

    @Override
    public void hideArticleView() {
        articleSearchSpecificFragment.showEmptyView();
    }

    @Override
    public void showErrorView() {
        // Errors and empty results show the same empty state of the progress widget.
        progressWidget.showEmpty();
    }

    @Override
    public boolean isActive() {
        // Only checks attachment. The child version also requires a view.
        return isAdded();
    }

    @Override
    public void setPresenter(SearchMultipelContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroyView() {
        BusProvider.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class teardown, so no further loads come from
        // this screen.
        presenter.onDestroy();
    }

    @Subscribe
    public void onSearchWithType(Event.SearchEvent event) {
        // Any non-null SearchEvent triggers a full reload; its fields are not read.
        if (event != null) {
            presenter.getDate();
        }
    }

}
