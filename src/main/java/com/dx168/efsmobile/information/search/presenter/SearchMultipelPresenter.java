/*
 * Builds the combined search page by firing three requests at once (stock matches, plate matches,
 * and the article-plus-topic query) and waiting for all of them with Single.zip. The zip function
 * fills or hides each of the four sections on the view and reports whether any section had data.
 * The subscriber then shows either the content or the empty view. A failure of any one request
 * fails the whole zip and shows the error view, and the three Singles are rebuilt on every call.
 */
package com.dx168.efsmobile.information.search.presenter;

import android.util.Log;

import com.nortevio.data.CommonResult;
import com.nortevio.data.SearchRequest;
import com.nortevio.data.trade.SearchModel;
import com.nortevio.data.trade.SearchResult;
import com.nortevio.data.trade.SearchWrapResult;
import com.dx168.efsmobile.information.search.SearchMultipelContract;
import com.dx168.efsmobile.utils.Server;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class SearchMultipelPresenter extends SearchAbstractPresenter<SearchMultipelContract.View> implements SearchMultipelContract.Presenter {

    Single<SearchWrapResult<ArrayList<SearchResult>>> stockSingle;
    Single<SearchWrapResult<ArrayList<SearchResult>>> plateSingle;
    Single<CommonResult<SearchModel.MultipelBean>> multipleSingle;

    public SearchMultipelPresenter(SearchMultipelContract.View view) {
        super(view);
    }

    @Override
    public void getDate() {
        // Drops the previous combined request so a slower old response cannot overwrite this one.
        cancelLastRequest();
        SearchRequest searchRequest = new SearchRequest();
        // Stock matches are limited to market type CN and the sh and sz market codes; ten are
        // asked for, though only five are shown.
        searchRequest.markettype = new String[]{"cn".toUpperCase()};
        searchRequest.marketcode = "sh,sz";
        searchRequest.key = view.getEditText();
        searchRequest.count = 10;
        stockSingle = ApiFactory.getSearchApi().searchProduct(searchRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // The plate request differs from the stock request only in its market code.
        SearchRequest plateRequest = new SearchRequest();
        plateRequest.markettype = new String[]{"cn".toUpperCase()};
        plateRequest.key = view.getEditText();
        plateRequest.marketcode = "AHZSECTOR";
        plateRequest.count = 10;
        plateSingle = ApiFactory.getSearchApi().searchProduct(plateRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        multipleSingle = ApiFactory.getInfoApi()
                .queryMultipel(Server.VARIANT.serverId, view.getEditText())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // Each source already observes on the main thread, so zip runs this function on the main
        // thread and the view calls here are made there.
        subscription = Single.zip(stockSingle, plateSingle, multipleSingle, new Function3<SearchWrapResult<ArrayList<SearchResult>>, SearchWrapResult<ArrayList<SearchResult>>, CommonResult<SearchModel.MultipelBean>, Boolean>() {

            @Override
            public Boolean apply(SearchWrapResult<ArrayList<SearchResult>> stockResult, SearchWrapResult<ArrayList<SearchResult>> plateResult, CommonResult<SearchModel.MultipelBean> result) throws Exception {
                Log.d(TAG, "apply: " + Thread.currentThread().getName());
                boolean isSuccess = false;
                // Each section is shown only when its response succeeded and has at least one
                // entry; otherwise it is hidden. Articles and topics come from the same response,
                // so one failed result hides both.
                if (stockResult.isSuccess() && stockResult.Data != null && !stockResult.Data.isEmpty()) {
                    view.setStockData(getDataSub(stockResult.Data, 5));
                    isSuccess = true;
                } else {
                    view.hideStockView();
                }
                if (plateResult.isSuccess() && plateResult.Data != null && !plateResult.Data.isEmpty()) {
                    view.setPlateData(getDataSub(plateResult.Data, 5));
                    isSuccess = true;
                } else {
                    view.hidePlateView();
                }
                if (result.isSuccess() && result.data != null && result.data.getArticleVoList() != null && !result.data.getArticleVoList().isEmpty()) {
                    view.setArticleData(getDataSub(result.data.getArticleVoList(), 3));
                    isSuccess = true;
                } else {
                    view.hideArticleView();
                }
                if (result.isSuccess() && result.data != null && result.data.getTopicVoList() != null && !result.data.getTopicVoList().isEmpty()) {
                    view.setTopicData(getDataSub(result.data.getTopicVoList(), 3));
                    isSuccess = true;
                } else {
                    view.hideTopicView();
                }
                return isSuccess;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Log.d(TAG, "result: " + result + Thread.currentThread().getName());
                    if (result) {//有一个有数据就能显示，都没有，显示EmptyView
                        view.showCoontent();//有数据
                    } else {
                        view.showEmptyView();
                    }
                }, error -> {
                    Log.d(TAG, ": " + error.getMessage() + Thread.currentThread().getName());
                    view.showErrorView();
                });
        super.subscribe();
    }

    /**
     * Caps a list at subCount entries: ten results with a cap of five give a new list of the first
     * five, while three results come back as the same list instance.
     */
    @NotNull
    private <T> ArrayList<T> getDataSub(ArrayList<T> list, int subCount) {
        if (list.size() > subCount) {
            return new ArrayList<>(list.subList(0, subCount));
        }
        return list;
    }

    /**
     * Declared after its uses, but instance fields are initialized during construction, so it is
     * set before any method runs.
     */
    private String TAG = "SearchMultipelPresenter";
}
