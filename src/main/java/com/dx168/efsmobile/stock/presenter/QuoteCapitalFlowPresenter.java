/*
 * Loads capital-flow data for one market and contract code, either today's or the five-day series
 * depending on the MessageType given at construction, and reports it to a generic IView as
 * loading, data, empty or error. Market and code come from the four-argument constructor or
 * setMarketAndCode; without both, loadData does nothing. onCreated starts a normal load, and
 * onDestroy cancels the request and drops the view.
 */
package com.dx168.efsmobile.stock.presenter;

import android.text.TextUtils;

import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IPresenter;
import com.nortevio.base.interfaces.IView;
import com.nortevio.chart.api.QuoteApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QuoteCapitalFlowPresenter implements IPresenter {

    private IView view;
    private MessageType type;
    private Disposable subscription;
    private String market;
    private String contractCode;

    /**
     * Leaves market and contract code null, so setMarketAndCode must be called before any load
     * takes effect.
     */
    public QuoteCapitalFlowPresenter(IView view, MessageType type) {
        this.view = view;
        this.type = type;
    }

    public QuoteCapitalFlowPresenter(IView view, MessageType type, String market, String contractCode) {
        this.view = view;
        this.type = type;
        this.market = market;
        this.contractCode = contractCode;
    }

    /**
     * Returns early when the view is gone or either id is empty. The loading state is shown only
     * for a normal load, not for refresh or load-more, and message types other than the two cases
     * below start no request.
     */
    public void loadData(long timeline, final LoadType loadType) {
        if (view == null || TextUtils.isEmpty(market)) return;
        if (TextUtils.isEmpty(contractCode)) return;
        if (loadType == LoadType.TYPE_LOAD_NORMAL) {
            view.showLoading(type, loadType);
        }
        switch (type) {
            case TYPE_TODAY:
                subscription = QuoteApiFactory.getQuoteValueAddedApi().queryCapitalFlow(
                        market, contractCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(rb -> {
                            // A non-success response becomes an exception carrying its error
                            // message, so it reaches the error callback instead of the data path.
                            if (!rb.isSuccess()) {
                                throw new RuntimeException(rb.errorMsg);
                            }
                            return rb.datas;
                        })
                        .subscribe(datas -> {
                            if (view == null) {
                                return;
                            }
                            // Null data is shown as an error and an empty list as empty; only a
                            // non-empty list reaches showDatas.
                            if (datas == null) {
                                view.showError(type, loadType);
                            } else {
                                if (datas.isEmpty()) {
                                    view.showEmpty(type, loadType);
                                } else {
                                    view.showDatas(type, loadType, datas);
                                }
                            }
                        }, throwable -> {
                            if (view != null) {
                                view.showError(type, loadType);
                            }
                        });
                break;
            case TYPE_FIVE_DAY:
                // Same handling as the today branch, against the five-day endpoint.
                subscription = QuoteApiFactory.getQuoteValueAddedApi().queryFiveDayCapitalFlow(market, contractCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(rb -> {
                            if (!rb.isSuccess()) {
                                throw new RuntimeException(rb.errorMsg);
                            }
                            return rb.datas;
                        }).subscribe(datas -> {
                            if (view == null) {
                                return;
                            }
                            if (datas == null) {
                                view.showError(type, loadType);
                            } else {
                                if (datas.isEmpty()) {
                                    view.showEmpty(type, loadType);
                                } else {
                                    view.showDatas(type, loadType, datas);
                                }
                            }
                        }, throwable -> {
                            if (view != null) {
                                view.showError(type, loadType);
                            }
                        });
                break;
        }
    }

    @Override
    public void onCreated() {
        loadNormal();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Only stores the ids; a later load is needed for them to take effect.
     */
    public void setMarketAndCode(String market, String contractCode) {
        this.market = market;
        this.contractCode = contractCode;
    }

    @Override
    public void onDestroy() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
        view = null;
    }

    @Override
    public void loadPullToRefresh() {
        loadData(System.currentTimeMillis(), LoadType.TYPE_LOAD_REFRESH);
    }

    @Override
    public void loadNormal() {
        loadData(System.currentTimeMillis(), LoadType.TYPE_LOAD_NORMAL);
    }

    @Override
    public void loadMore(long timeline) {
        loadData(timeline, LoadType.TYPE_LOAD_MORE);
    }

    @Override
    public void loadMore(String cursor) {

    }

}
