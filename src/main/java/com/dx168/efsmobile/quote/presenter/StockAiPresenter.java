/*
 * Loads list data for one of two screen types through a single presenter. TYPE_STOCK_AI requests
 * stock AI data for the symbols in requestBody, and TYPE_FUTURE_KLINE requests future K-line data
 * using requestBody as the instrument id. Both branches run on the io scheduler and throw on an
 * unsuccessful response. They then hand the unwrapped list to the view on the main thread as an
 * error, an empty state or data. Creation triggers a normal load, and onDestroy cancels the
 * request and drops the view.
 */
package com.dx168.efsmobile.quote.presenter;

import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IPresenter;
import com.nortevio.base.interfaces.IView;
import com.nortevio.tools.AppUtil;
import com.dx168.efsmobile.application.DxApplication;
import com.belromex.library.provider.ApiFactory;

import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class StockAiPresenter implements IPresenter {
    private IView view;
    private MessageType type;
    /**
     * Holds the symbols for the AI request or the instrument id for the K-line request, depending
     * on type; setRequestBody replaces it for later loads.
     */
    private String requestBody;
    private Subscription subscription;


    public StockAiPresenter(IView view, MessageType type, String symbols) {
        this.view = view;
        this.type = type;
        requestBody = symbols;
    }

    /**
     * Does nothing when the view has been cleared or no body is set. Any type besides the two
     * handled ones throws IllegalArgumentException before a request is made.
     */
    public void loadData(final long itemId, final LoadType loadType) {
        if (view == null) {
            return;
        }
        if (requestBody == null) {
            return;
        }
        // Loading is shown only for normal loads.
        if (loadType == LoadType.TYPE_LOAD_NORMAL) {
            view.showLoading(type, loadType);
        }
        switch (type) {
            case TYPE_STOCK_AI:
                // The app id is read from the application on each call and sent along with the
                // symbols.
                subscription = ApiFactory.getStockAiApi()
                        .getStockAiDatas(AppUtil.getStockAppId(DxApplication.getApplication()), requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(data -> {
                            // A false isSucces flag becomes a RuntimeException carrying the server
                            // message, which ends in the error callback.
                            if (!data.isSucces()) {
                                throw new RuntimeException(data.message);
                            }
                            // The payload is passed on as a raw List, so the view receives
                            // elements of whatever type the API returned.
                            return (List) data.data;
                        })
                        .subscribe(new Action1<List>() {
                            @Override
                            public void call(List data) {
                                // The view may have been cleared by onDestroy while the request
                                // ran; in that case the result is dropped.
                                if (view == null) {
                                    return;
                                }
                                // A null payload counts as an error and an empty list as empty;
                                // anything else is shown. A successful response with zero rows
                                // therefore calls showEmpty.
                                if (data == null) {
                                    view.showError(type, loadType);
                                } else if (data.isEmpty()) {
                                    view.showEmpty(type, loadType);
                                } else {
                                    view.showDatas(type, loadType, data);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                if (view != null) {
                                    view.showError(type, loadType);
                                }
                            }
                        });
                break;
            case TYPE_FUTURE_KLINE:
                // The K-line request takes a map with the single key instId set to requestBody,
                // built inline as an anonymous HashMap subclass.
                subscription = ApiFactory.getFutureKlineApi().queryFutureKlineByList(new HashMap<String, Object>() {{
                    put("instId", requestBody);
                }})
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(result -> {
                            if (!result.isSuccess()) {
                                // This API reports failure through errorMsg rather than message;
                                // the thrown exception likewise lands in the error callback.
                                throw new RuntimeException(result.errorMsg);
                            }
                            return (List) result.data;
                        })
                        .subscribe(new Action1<List>() {
                            @Override
                            public void call(List data) {
                                if (view == null) {
                                    return;
                                }
                                if (data == null) {
                                    view.showError(type, loadType);
                                } else if (data.isEmpty()) {
                                    view.showEmpty(type, loadType);
                                } else {
                                    view.showDatas(type, loadType, data);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                if (view != null) {
                                    view.showError(type, loadType);
                                }
                            }
                        });
                break;
            default:
                throw new IllegalArgumentException("Unsupported fragment type");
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

    @Override
    public void onDestroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        // Clearing the view makes the null checks in both callbacks drop late results.
        view = null;
    }

    @Override
    public void loadNormal() {
        loadData(System.currentTimeMillis(), LoadType.TYPE_LOAD_NORMAL);
    }

    @Override
    public void loadPullToRefresh() {

    }

    public void setRequestBody(String body){
        requestBody = body;
    }

    @Override
    public void loadMore(String item) {

    }

    @Override
    public void loadMore(long itemId) {

    }
}
