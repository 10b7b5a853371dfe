/*
 * Requests the ranking for every FinancialIndexType for one stock at once, then for each valid
 * ranking works out this stock's 1-based rank in info.range and a scale value in reference, and
 * hands all results to the view together. Requests run concurrently but their results are kept in
 * enum order, so zipWith can pair each result with its type and buffer collects one list per load.
 * A failed request becomes an empty result instead of ending the chain. The view gets the whole
 * list if any one result is valid, and showEmpty otherwise.
 */
package com.dx168.efsmobile.stock.presenter;

import android.text.TextUtils;

import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IPresenter;
import com.nortevio.base.interfaces.IView;
import com.nortevio.data.QuoteFinancialIndexResult;
import com.nortevio.data.e.FinancialIndexType;
import com.nortevio.data.javabean.helper.PostParamBuilder;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FinancialIndexPresenter implements IPresenter {
    private IView<QuoteFinancialIndexResult> view;
    private String marketId, stockId;
    private Disposable indexDisposable;

    public FinancialIndexPresenter(IView<QuoteFinancialIndexResult> view, String marketId, String stockId) {
        this.view = view;
        this.marketId = marketId;
        this.stockId = stockId;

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
        // Disposing stops pending requests; view is cleared so a result that still arrives returns
        // early.
        if (indexDisposable != null && !indexDisposable.isDisposed()) {
            indexDisposable.dispose();
            indexDisposable = null;
        }
        view = null;
    }

    @Override
    public void loadPullToRefresh() {
        // Refresh and normal loads run the same requests and differ only in the load type passed
        // to the view.
        loadData(LoadType.TYPE_LOAD_REFRESH);
    }

    @Override
    public void loadNormal() {
        loadData(LoadType.TYPE_LOAD_NORMAL);
    }

    @Override
    public void loadMore(long timeLine) {

    }

    @Override
    public void loadMore(String cursor) {

    }

    private void loadData(final LoadType loadType) {
        // The same list drives the requests, the type pairing and the buffer size, so all three
        // stay in step.
        List<FinancialIndexType> types = Arrays.asList(FinancialIndexType.values());
        // concatMapEager subscribes to all requests at once but emits their results in source
        // order, which the zipWith below relies on; the per-request fallback means every type
        // yields exactly one result.
        indexDisposable = Observable.fromIterable(types)
                .concatMapEagerDelayError(type -> ApiFactory.getQuoteInfoApi().queryFinancialIndex(
                        PostParamBuilder.buildFinanceIndexRequestBody(marketId, stockId, type.indexType, type.sortType))
                        .onErrorResumeNext((Throwable throwable) -> Observable.just(new QuoteFinancialIndexResult())), true)
                .zipWith(types, (result, indexType) -> {
                    result.indexType = indexType;
                    if (result.isSuccess() && result.isValid()) {
                        List<QuoteFinancialIndexResult.IndexData> indexDataList = result.getIndexDataList();
                        // Reference starts as the larger absolute value of the first and last
                        // entries; for example, a first value of 25.0 and a last of -40.0 give
                        // 40.0.
                        QuoteFinancialIndexResult.IndexData maxData = indexDataList.get(0);
                        QuoteFinancialIndexResult.IndexData minData = indexDataList.get(indexDataList.size() - 1);
                        double reference = Math.max(Math.abs(maxData.getValue()), Math.abs(minData.getValue()));
                        // A rank below 1 is filled in by scanning the list for this stock; if the
                        // stock is not found, the rank stays unchanged.
                        if (result.info.range < 1) {
                            int index = 1;
                            for (QuoteFinancialIndexResult.IndexData indexData : indexDataList) {
                                if (TextUtils.equals(indexData.marketId, marketId) && TextUtils.equals(indexData.stockId, stockId)) {
                                    result.info.range = index;
                                    break;
                                }
                                index++;
                            }
                        } else {
                            // The entry at the given rank is checked against this stock. It is
                            // re-searched when either its stock id or its market id differs
                            // from this presenter's.
                            String stockId = result.getIndexDataList().get(result.info.range - 1).stockId;
                            String marketId = result.getIndexDataList().get(result.info.range - 1).marketId;
                            // The locals above shadow the fields, which is why the comparison and
                            // the rescan use this. to reach the presenter's own ids.
                            if (!TextUtils.equals(this.stockId, stockId) || !TextUtils.equals(this.marketId, marketId)) {
                                int index = 1;
                                for (QuoteFinancialIndexResult.IndexData indexData : indexDataList) {
                                    if (TextUtils.equals(indexData.marketId, this.marketId) && TextUtils.equals(indexData.stockId, this.stockId)) {
                                        result.info.range = index;
                                        break;
                                    }
                                    index++;
                                }
                            }
                        }
                        // For PE the list is re-sorted, so this stock's entry is taken before
                        // sorting and its rank is recomputed from its new position. With no rank
                        // the entry is null, indexOf returns -1 and the rank becomes 0.
                        if (result.indexType == FinancialIndexType.PE) {
                            QuoteFinancialIndexResult.IndexData indexData = result.info.range > 0 ? indexDataList.get(result.info.range - 1) : null;
                            // values of opposite sign are compared in reverse order
                            Collections.sort(indexDataList, (indexData1, indexData2) -> {
                                // Values of the same sign sort ascending while non-negative values
                                // go before negative ones; for example, 10, -5, 3, -1 sorts to 3,
                                // 10, -5, -1.
                                if ((indexData1.getValue() < 0 && indexData2.getValue() >= 0)
                                        || (indexData1.getValue() >= 0 && indexData2.getValue() < 0)) {
                                    return Double.compare(indexData2.getValue(), indexData1.getValue());
                                } else {
                                    return Double.compare(indexData1.getValue(), indexData2.getValue());
                                }
                            });
                            result.info.range = indexDataList.indexOf(indexData) + 1;
                        }
                        // The reference then widens to cover the absolute average and, when a rank
                        // is known, the absolute value of this stock's entry, so all three fit
                        // within it.
                        reference = Math.max(Math.abs(result.getAverage()), reference);
                        if (result.info.range > 0) {
                            reference = Math.max(Math.abs(indexDataList.get(result.info.range - 1).getValue()), reference);
                        }
                        result.reference = reference;
                    }
                    return result;
                })
                .buffer(types.size())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(quoteFinancialIndexResults -> {
                    if (view == null) {
                        return;
                    }
                    // One valid result is enough to show the whole list, invalid ones included;
                    // only when none is valid does the view get showEmpty.
                    for (QuoteFinancialIndexResult indexResult : quoteFinancialIndexResults) {
                        if (indexResult.isSuccess() && indexResult.isValid()) {
                            view.showDatas(MessageType.TYPE_FINANCIAL_INDEX, loadType, quoteFinancialIndexResults);
                            return;
                        }
                    }
                    view.showEmpty(MessageType.TYPE_FINANCIAL_INDEX, loadType);
                }, throwable -> {
                    // Reached only for errors the per-request fallback does not catch, such as an
                    // exception thrown while a result is processed in the zip function.
                    if (view == null) {
                        return;
                    }
                    view.showError(MessageType.TYPE_FINANCIAL_INDEX, loadType);
                });
    }
}
