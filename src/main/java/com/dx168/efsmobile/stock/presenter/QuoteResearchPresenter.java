/*
 * Loads research-report content for one stock code and passes it to an IView tagged with
 * MessageType.TYPE_RESEARCH_REPORT. A normal or pull-to-refresh load runs three requests in
 * parallel (rating, profit and page 1 of the report list) and merges their results into one
 * RateProfileBean. A load-more fetches only the next report-list page. pageNo remembers the last
 * page the view was given, and the one Disposable field tracks the latest request so that
 * onDestroy can cancel it.
 */
package com.dx168.efsmobile.stock.presenter;

import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IPresenter;
import com.nortevio.base.interfaces.IView;
import com.nortevio.data.CommonResult;
import com.nortevio.data.RateProfileBean;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QuoteResearchPresenter implements IPresenter {
    /**
     * Report-list pages are 1-based, so a fresh or refreshed list always asks for page 1.
     */
    private static final int DEFAULT_START_PAGE = 1;
    public static final int PAGE_SIZE = 20;

    private IView view;
    private Disposable subscription;
    private MessageType type;
    private String stockCode;
    /**
     * Last page handed to the view: 1 after construction or a successful refresh, otherwise the
     * last load-more page that succeeded.
     */
    private int pageNo;

    public QuoteResearchPresenter(IView view, String stockCode) {
        this.type = MessageType.TYPE_RESEARCH_REPORT;
        this.view = view;
        this.stockCode = stockCode;
        this.pageNo = DEFAULT_START_PAGE;
    }

    @Override
    public void onCreated() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Stays null until the first load, so destroying before any load does nothing.
        if (subscription != null) {
            subscription.dispose();
        }
    }

    @Override
    public void loadPullToRefresh() {
        loadData(LoadType.TYPE_LOAD_REFRESH);
    }

    @Override
    public void loadNormal() {
        loadData(LoadType.TYPE_LOAD_NORMAL);
    }

    /**
     * Both loadMore overloads ignore their cursor argument because paging is driven only by
     * pageNo.
     */
    @Override
    public void loadMore(long lastSequenceId) {
        loadData(LoadType.TYPE_LOAD_MORE);
    }

    @Override
    public void loadMore(String lastMessageId) {
        loadData(LoadType.TYPE_LOAD_MORE);
    }

    /**
     * Picks a page number, then chooses between the single-list request used for load-more and the
     * three-way zip used for normal and refresh loads.
     */
    private void loadData(final LoadType loadType) {
        // With no view there is nothing to render, so no request is sent.
        if (view == null) {
            return;
        }

        // Only a normal load shows the loading state; refresh and load-more go straight to the
        // request.
        if (loadType == LoadType.TYPE_LOAD_NORMAL) {
            view.showLoading(this.type, loadType);
        }

        // pageNo is only advanced once the next page has loaded successfully
        int page = DEFAULT_START_PAGE;
        if (loadType == LoadType.TYPE_LOAD_MORE) {
            // For example, with pageNo 3 this requests page 4; pageNo itself stays 3 until the
            // success branch below.
            page = pageNo + 1;
        }
        if (loadType == LoadType.TYPE_LOAD_MORE) {
            // A final copy that the success callback can capture and commit to pageNo.
            final int currentPage = page;
            subscription = ApiFactory.getInfoApi().reportList(stockCode, page, PAGE_SIZE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(newsInfoBeanCommonResult -> {
                        if (view == null) {
                            return;
                        }
                        if (newsInfoBeanCommonResult.isSuccess()) {
                            // A successful but empty page shows the empty state, and its page
                            // number is still committed below.
                            if (newsInfoBeanCommonResult.data == null || newsInfoBeanCommonResult.data.isEmpty()) {
                                view.showEmpty(type, loadType);
                            } else {
                                RateProfileBean bean = new RateProfileBean();
                                bean.newsInfoBeans = newsInfoBeanCommonResult.data;
                                view.showData(type, loadType, bean);
                            }
                            // Runs for both the empty and the non-empty success case, so the next
                            // load-more asks for the page after this one.
                            pageNo = currentPage;
                        } else {
                            // An unsuccessful result leaves pageNo alone, so the next load-more
                            // asks for the same page again.
                            view.showError(type, loadType);
                        }
                    }, throwable -> {
                        if (view == null) {
                            return;
                        }
                        view.showError(type, loadType);
                    });
        } else {
            // Each source swaps its own error for a fresh CommonResult, so one failing endpoint
            // does not fail the zip and the bean is still built from the others.
            subscription = Single.zip(ApiFactory.getInfoApi()
                            .reportRate(stockCode)
                            .onErrorReturn(throwable -> new CommonResult<>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()),
                    ApiFactory.getInfoApi().reportProfit(stockCode)
                            .onErrorReturn(throwable -> new CommonResult<>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()),
                    ApiFactory.getInfoApi().reportList(stockCode, page, PAGE_SIZE)
                            .onErrorReturn(throwable -> new CommonResult<>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()),
                    (reportRate, profitBeanList, infoBeanList) -> {
                        RateProfileBean bean = new RateProfileBean();
                        bean.newsInfoBeans = infoBeanList.data;
                        bean.reportProfit = profitBeanList.data;
                        bean.reportRate = reportRate.data;
                        return bean;
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        if (view == null) {
                            return;
                        }

                        if (bean == null) {
                            view.showError(type, loadType);
                        } else {
                            // The zip path does not check isSuccess, so the view gets whatever
                            // data each response carried.
                            view.showData(type, loadType, bean);
                            // Page 1 of the list was part of this load, so paging starts over from
                            // it.
                            pageNo = DEFAULT_START_PAGE;
                        }
                    }, throwable -> {
                        // Source errors are already turned into results above, so errors here come
                        // from the zip stage or the combiner itself.
                        if (view != null) {
                            view.showError(type, loadType);
                        }
                    });
        }
    }
}
