/*
 * Fetches one of four finance statements for a stock off the main thread, converts the response
 * into grouped row lists, and passes the result or a failure to the detail activity. loadData
 * builds one request body, then picks the query and FinanceDataCenter converter by tab index.
 * Every request is subscribed with the same shared observer. That observer keeps only the latest
 * subscription and disposes the previous one, so a request still in flight when tabs switch cannot
 * overwrite the newer result.
 */
package com.dx168.efsmobile.stock.finance;

import com.nortevio.data.javabean.Parameter;
import com.nortevio.data.javabean.helper.PostParamBuilder;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.QuoteInfoApi;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HSFinanceDetailPresenter {
    private HSFinanceDetailActivity activity;
    private Disposable disposable;

    public HSFinanceDetailPresenter(HSFinanceDetailActivity activity) {
        this.activity = activity;
    }

    public void loadData(int tabIndex, String stockId, String marketId, QuoteInfoApi.ReportType reportType,
                         QuoteInfoApi.MergedFlag mergedFlag, QuoteInfoApi.StatisticType statisticType) {
        Parameter.FinanceV2 body = PostParamBuilder.buildFinanceV2DetailRequestBody(stockId, marketId, reportType.getValue(), mergedFlag.getValue(), statisticType.getValue());
        // Tab 0 uses queryAssetsIndi, 1 profit, 2 liabilities and 3 cash flow; any other index
        // sends no request and leaves the screen as it is.
        switch (tabIndex){
            case 0:
                // subscribeOn runs the network call and the conversion on the IO pool, and
                // observeOn delivers the lists on the main thread so the activity can update
                // views.
                ApiFactory.getQuoteInfoApi().queryAssetsIndi(body).subscribeOn(Schedulers.io())
                        .map(FinanceDataCenter::convertAssetsIndi)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                break;
            case 1:
                ApiFactory.getQuoteInfoApi().queryAssetsProfit(body).subscribeOn(Schedulers.io())
                        .map(FinanceDataCenter::convertProfit)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                break;
            case 2:
                ApiFactory.getQuoteInfoApi().queryAssetsLiabilitie(body).subscribeOn(Schedulers.io())
                        .map(FinanceDataCenter::convertLiabilitie)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                break;
            case 3:
                ApiFactory.getQuoteInfoApi().queryAssetsCashFlow(body).subscribeOn(Schedulers.io())
                        .map(FinanceDataCenter::convertCashFlow)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                break;
        }

    }

    Observer<List<List<FinanceDetailContentItem>>> observer = new Observer<List<List<FinanceDetailContentItem>>>() {
        @Override
        public void onSubscribe(Disposable d) {
            // onSubscribe runs when subscribe is called, so disposing here cancels the earlier
            // request before the new one is tracked.
            if (disposable != null) disposable.dispose();
            disposable = d;
        }

        @Override
        public void onNext(List<List<FinanceDetailContentItem>> lists) {
            activity.showData(lists);
        }

        @Override
        public void onError(Throwable e) {
            // Any failure in the request or in the conversion ends here, with no retry.
            activity.showError();
        }

        @Override
        public void onComplete() {

        }
    };
}
