/*
 * Pairs a search view with its presenter. The view is generic over article data M1 and topic data
 * M2; it takes each data set with an isPull flag and drives list refresh, load-more, empty and
 * error states. The presenter fetches data per SearchTypeEnum and receives the key through setId.
 */
package com.dx168.efsmobile.information.search;

import com.dx168.efsmobile.information.search.presenter.BasePresenter;
import com.dx168.efsmobile.information.search.view.BaseView;

public interface SearchContract {
    interface View<M1,M2> extends BaseView<Presenter> {

        void setArticleData(M1 data, boolean isPull);

        void setTopicDate(M2 data, boolean isPull);

        void recycleViewRefreshed();

        void recycleViewLoadAll();

        void recycleViewSetNoMoreDataFalse();

        void recycleViewLoadMoreError();

        void recycleViewLoadMoreFinsh();

        void showListView();

        void showErrorView();

        void showEmptyView();

        boolean isActive();

        String getEditText();

    }

    interface Presenter extends BasePresenter {

        void getDate(boolean isPull,SearchTypeEnum searchType);

        void setId(String key,SearchTypeEnum searchType);

    }
}
