/*
 * Generic form of the search contract: T1 carries stock and plate data, T2 carries articles and T3
 * carries topics. The presenter loads one SearchTypeEnum at a time and takes a load-more flag.
 */
package com.dx168.efsmobile.information.search;

import com.dx168.efsmobile.information.search.presenter.BasePresenter;
import com.dx168.efsmobile.information.search.view.BaseView;

public interface SearchMultipelSpecificContract {
    interface View<T1, T2, T3> extends BaseView<SearchMultipelSpecificContract.Presenter> {

        boolean isActive();

        String getEditText();

        void setStockData(T1 data);

        void setPlateData(T1 data);

        void setArticleData(T2 data);

        void setTopicData(T3 data);

        void showEmptyView();

        void showErrorView();

        void showListView();
    }

    interface Presenter extends BasePresenter {
        void getDate(boolean isLoadMore, SearchTypeEnum searchType);
    }
}
