/*
 * Serves the single-category pages of the combined search: getDate cancels the last request,
 * starts a stock, article or topic search for the text in the view, and registers the new
 * subscription. Stock results come from the product search, while articles and topics both come
 * from the same combined info query, each taking its own list. Results are capped at five stocks
 * or three articles or topics, and a non-empty result switches the view to the list.
 */
package com.dx168.efsmobile.information.search.presenter;

import android.text.TextUtils;

import com.nortevio.data.SearchRequest;
import com.nortevio.data.information.InformationCommonBean;
import com.nortevio.data.trade.SearchModel;
import com.nortevio.data.trade.SearchResult;
import com.dx168.efsmobile.information.search.SearchMultipelSpecificContract;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.utils.Server;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class SearchMultipelSpecificPresenter extends SearchAbstractPresenter<SearchMultipelSpecificContract.View<
        ArrayList<SearchResult>,
        ArrayList<InformationCommonBean>,
        ArrayList<SearchModel.TopicBean>>
        > implements SearchMultipelSpecificContract.Presenter {

    public SearchMultipelSpecificPresenter(SearchMultipelSpecificContract.View view) {
        super(view);
    }

    /**
     * refresh is not read, so every call issues a fresh request for the type. Multiple and Plate
     * match no case and start no request.
     */
    @Override
    public void getDate(boolean refresh, SearchTypeEnum type) {
        cancelLastRequest();
        switch (type) {
            case Stock:
                searchStock();
                break;
            case Acticle:
                searchArticle();
                break;
            case Topic:
                searchTopic();
                break;
        }
        super.subscribe();
    }

    private void searchStock() {
        SearchRequest searchRequest = new SearchRequest();
        // Uses the same market filter as the combined page: type CN with the sh and sz codes, with
        // ten requested.
        searchRequest.markettype = new String[]{"cn".toUpperCase()};
        searchRequest.marketcode = "sh,sz";
        searchRequest.key = view.getEditText();
        searchRequest.count = 10;
        subscription = ApiFactory.getSearchApi().searchProduct(searchRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            // Ignores the response when the view is inactive or the search text
                            // was cleared while the request ran.
                            if (!view.isActive()) return;
                            if (TextUtils.isEmpty(view.getEditText())) return;
                            // Only Data is examined: a null or empty list shows the empty view,
                            // otherwise the first five entries are listed.
                            if (result.Data != null && !result.Data.isEmpty()) {
                                view.setStockData(getDataSub(result.Data, 5));
                                view.showListView();
                            } else {
                                view.showEmptyView();
                            }
                        },
                        e -> {
                            // Errors show the error view only while the view is still active.
                            if (view.isActive()) {
                                view.showErrorView();
                            }
                        });
    }

    /**
     * Returns a new list of the first subCount entries when the list is longer, such as the first
     * three of eight articles, and the same list otherwise.
     */
    @NotNull
    private <T> ArrayList<T> getDataSub(ArrayList<T> list, int subCount) {
        if (list.size() > subCount) {
            return new ArrayList<>(list.subList(0, subCount));
        }
        return list;
    }

    private void searchArticle() {
        // Uses the combined query and keeps only its article list, so the topics in the same
        // response are dropped.
        subscription = ApiFactory.getInfoApi().queryMultipel(Server.VARIANT.serverId, view.getEditText())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            if (!view.isActive()) return;
                            if (TextUtils.isEmpty(view.getEditText())) return;
                            // Needs data, its article list and at least one entry; otherwise the
                            // empty view is shown.
                            if (result.data != null && result.data.getArticleVoList() != null && !result.data.getArticleVoList().isEmpty()){
                                view.setArticleData(getDataSub(result.data.getArticleVoList(),3));
                                view.showListView();
                            }else{
                                view.showEmptyView();
                            }
                        },
                        e ->{
                            if (view.isActive()) {
                                view.showErrorView();
                            }
                        });
    }


    private void searchTopic() {
        // Same combined query as searchArticle, but takes the topic list instead and caps it at
        // three.
        subscription = ApiFactory.getInfoApi().queryMultipel(Server.VARIANT.serverId, view.getEditText())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            if (!view.isActive()) return;
                            if (TextUtils.isEmpty(view.getEditText())) return;
                            if (result.data != null && result.data.getTopicVoList() != null && !result.data.getTopicVoList().isEmpty()){
                                view.setTopicData(getDataSub(result.data.getTopicVoList(),3));
                                view.showListView();
                            }else{
                                view.showEmptyView();
                            }
                        },
                        e ->{
                            if (view.isActive()) {
                                view.showErrorView();
                            }
                        });
    }
}
