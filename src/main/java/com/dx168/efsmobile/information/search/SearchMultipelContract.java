/*
 * Defines the contract between a multi-category search screen and its presenter. The view supplies
 * the query text and receives separate lists for stocks, plates, articles and topics. It also
 * shows empty, error and content states and can hide each category.
 */
package com.dx168.efsmobile.information.search;

import com.nortevio.data.information.InformationCommonBean;
import com.nortevio.data.trade.SearchModel;
import com.nortevio.data.trade.SearchResult;
import com.dx168.efsmobile.information.search.presenter.BasePresenter;
import com.dx168.efsmobile.information.search.view.BaseView;

import java.util.ArrayList;

/**
 * 搜索Contract
 */

public interface SearchMultipelContract {
    interface View extends BaseView<SearchMultipelContract.Presenter> {

        boolean isActive();

        String getEditText();

        void setStockData(ArrayList<SearchResult> listData);

        /**
         * Plates use the same SearchResult element type as stocks.
         */
        void setPlateData(ArrayList<SearchResult> listData);

        void setArticleData(ArrayList<InformationCommonBean> listData);

        void setTopicData(ArrayList<SearchModel.TopicBean> listData);

        void showEmptyView();

        void showErrorView();

        void showCoontent();
        //是否隐藏股票推荐的条目
        void hideStockView();
        //是否隐藏板块推荐的条目
        void hidePlateView();
        //是否隐藏股资讯推荐的条目
        void hideArticleView();
        //是否隐藏话题推荐的条目
        void hideTopicView();

    }

    /**
     * getDate takes no query argument; the search text is available from View.getEditText.
     */
    interface Presenter extends BasePresenter {
        void getDate();
    }
}
