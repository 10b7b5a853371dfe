/*
 * Fetches finance report data for one market and instrument code through the quote info API and
 * reports the outcome to a generic IView as data, empty or error, tagged with the message type
 * given at construction. Only loadNormal and onDestroy do work; the other lifecycle and paging
 * callbacks are empty.
 */
package com.dx168.efsmobile.stock.presenter;

import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IPresenter;
import com.nortevio.base.interfaces.IView;
import com.nortevio.data.javabean.Parameter;
import com.nortevio.data.javabean.helper.PostParamBuilder;
import com.nortevio.data.quote.finance.FinanceV2Bean;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FinanceReportPresenter implements IPresenter {

    private IView<FinanceV2Bean> view;
    private MessageType messageType;
    private String market;
    private String instCode;
    private Disposable disposable;

    public FinanceReportPresenter(IView<FinanceV2Bean> view, MessageType messageType, String market, String instCode) {
        this.view = view;
        this.messageType = messageType;
        this.market = market;
        this.instCode = instCode;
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
        // Disposing stops a pending request from reaching the view.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        view = null;
    }

    @Override
    public void loadPullToRefresh() {

    }

    @Override
    public void loadNormal() {
        loadData(messageType, LoadType.TYPE_LOAD_NORMAL);
    }

    @Override
    public void loadMore(long timeLine) {
    }

    @Override
    public void loadMore(String cursor) {

    }

    /**
     * The request runs on the IO scheduler and its result is handled on the main thread. A
     * non-success response counts as empty when it carries no data and as an error when it does.
     */
    public void loadData(final MessageType messageType, final LoadType loadType) {
        Parameter.FinanceV2 param = PostParamBuilder.buildFinanceV2RequestBody(market, instCode);

        disposable = ApiFactory.getQuoteInfoApi()
                .queryFinanceV2(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rb -> {

                    // onDestroy clears view, so a response arriving after it is dropped here.
                    if (view == null) {
                        return;
                    }
                    if (rb.isSuccess()) {
                        view.showData(messageType, loadType, rb.data);
                    } else {
                        if (rb.data == null) {
                            view.showEmpty(messageType, loadType);
                        } else {
                            view.showError(messageType, loadType);
                        }
                    }
                }, throwable -> {
                    view.showError(messageType, loadType);
                });
    }
}
