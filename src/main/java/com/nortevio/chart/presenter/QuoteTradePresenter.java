/*
 * Loads trade statistics for one market and contract code and reports loading, data, empty or
 * error states to an attached view, keyed by message type and load type. Only onCreated starts a
 * load. The in-flight subscription is held so that onDestroy can dispose it. onDestroy also
 * detaches the view, which each callback checks before use.
 */
package com.nortevio.chart.presenter;

import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IPresenter;
import com.nortevio.base.interfaces.IView;
import com.nortevio.chart.api.QuoteApiFactory;
import com.nortevio.chart.entity.TradeStatisticsData;
import com.nortevio.data.javabean.Result;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class QuoteTradePresenter implements IPresenter {

    private IView view;
    private MessageType type;
    private String market;
    private String contractCode;
    /**
     * Holds the latest subscription from loadData; each call overwrites it.
     */
    private Disposable disposable;

    public QuoteTradePresenter(IView view, MessageType type, String market, String contractCode) {
        this.view = view;
        this.type = type;
        this.market = market;
        this.contractCode = contractCode;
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
        // Disposing stops delivery of a pending result, and nulling the view guards any callback
        // that still runs.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        this.view = null;
    }

    @Override
    public void loadNormal() {
        loadData(System.currentTimeMillis(), LoadType.TYPE_LOAD_NORMAL);
    }

    @Override
    public void loadMore(long timestamp) {

    }

    @Override
    public void loadMore(String lastMessageNo) {

    }

    @Override
    public void loadPullToRefresh() {

    }

    /**
     * showLoading runs before the type switch, so an unsupported type has already shown loading
     * when the IllegalArgumentException is thrown.
     */
    public void loadData(long timestamp, final LoadType loadType) {
        if (view == null) return;
        view.showLoading(type, loadType);

        switch (type) {
            case TYPE_QUOTE_TRADE_STATISTICS_A:
            case TYPE_QUOTE_TRADE_STATISTICS_B:
                disposable = QuoteApiFactory.getQuoteValueAddedApi().queryTradeStatistics(market, contractCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Function<Result<TradeStatisticsData>, Result<TradeStatisticsData>>() {
                            @Override
                            public Result<TradeStatisticsData> apply(Result<TradeStatisticsData> result) {
                                // This map comes after observeOn and so runs on the main thread.
                                // Throwing here routes an unsuccessful result to the error
                                // consumer, which shows an error instead of data.
                                if (!result.isSuccess()) {
                                    throw new RuntimeException(result.errorMsg);
                                }
                                return result;

                            }
                        }).subscribe(new Consumer<Result<TradeStatisticsData>>() {
                            @Override
                            public void accept(Result<TradeStatisticsData> result) {
                                TradeStatisticsData tradeStatisticsData = result.datas;
                                // The view is null after onDestroy, so nothing is shown then.
                                if (view == null) {
                                    return;
                                }
                                // A successful result with null datas counts as empty, not as an
                                // error.
                                if (tradeStatisticsData == null) {
                                    view.showEmpty(type, loadType);
                                    return;
                                }

                                view.showData(type, loadType, tradeStatisticsData);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Covers request failures and the exception thrown for an
                                // unsuccessful result.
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
}
