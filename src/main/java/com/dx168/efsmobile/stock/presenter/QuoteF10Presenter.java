/*
 * Builds one QuoteF10 model for a stock by firing five quote info requests and zipping their
 * results. Each request falls back to an empty QuoteInfoResult on error, so one failed request
 * leaves its part of the model without data while the rest still shows. Executive entries are
 * merged by name before they are stored. Only one load runs at a time: loadData returns while the
 * previous chain is still live, and onDestroy disposes it and drops the view.
 */
package com.dx168.efsmobile.stock.presenter;

import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IPresenter;
import com.nortevio.base.interfaces.IView;
import com.nortevio.data.QuoteInfoResult;
import com.nortevio.data.gp.QuoteF10;
import com.nortevio.data.gp.QuoteF10StockerStock;
import com.nortevio.data.javabean.Parameter;
import com.nortevio.data.javabean.helper.PostParamBuilder;
import com.nortevio.data.quote.ExecutiveInfo;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class QuoteF10Presenter implements IPresenter {

    private IView view;
    private Parameter.QuoteF10RequestBody requestBody;
    private Disposable disposable;
    private MessageType type;

    public QuoteF10Presenter(IView view, MessageType type, Parameter.QuoteF10RequestBody requestBody) {
        this.view = view;
        this.type = type;
        this.requestBody = requestBody;
    }

    /**
     * A call made while the previous chain has neither finished nor been disposed is dropped, so a
     * refresh during a load does nothing. The loading state is shown only for a normal load.
     */
    public void loadData(long timeline, final LoadType loadType) {
        if (view == null) return;
        if (requestBody == null) return;
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                return;
            }
        }
        if (loadType == LoadType.TYPE_LOAD_NORMAL) {
            view.showLoading(type, loadType);
        }

        Observable<QuoteInfoResult<QuoteF10.QuoteF10CompanyInfo>> companyInfoObservable = ApiFactory.getQuoteInfoApi()
                .queryStockCompany(requestBody)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io());

        // This request uses a body built from the market and contract code in requestBody; the
        // other four send requestBody itself.
        Observable<QuoteInfoResult<QuoteF10StockerStock>> stockerStockObservable = ApiFactory.getQuoteInfoApi()
                .queryStockEqulity(PostParamBuilder.buildStockEqulityRequestBody(requestBody.market, requestBody.contractCode))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io());

        // The raw cast lets this response be typed as QuoteInfoResult<List> for the zip function;
        // the key-indicator request below does the same.
        Observable<QuoteInfoResult<List>> fhspDatObservable = (Observable) ApiFactory.getQuoteInfoApi()
                .queryStockShare(requestBody)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io());

        Observable<QuoteInfoResult<List<ExecutiveInfo>>> executiveObservable = ApiFactory.getQuoteInfoApi()
                .queryCompanyExecutives(requestBody)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io());

        Observable<QuoteInfoResult<List>> indexObservable = (Observable) ApiFactory.getQuoteInfoApi()
                .queryStockKeyIndicate(requestBody)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io());

        // Because each source falls back to a new empty result, zip still gets a value from every
        // request and emits the combined model even when some requests fail.
        disposable = Observable.zip(companyInfoObservable.onErrorReturn(new Function<Throwable, QuoteInfoResult<QuoteF10.QuoteF10CompanyInfo>>() {
                            @Override
                            public QuoteInfoResult<QuoteF10.QuoteF10CompanyInfo> apply(Throwable throwable) throws Exception {
                                return new QuoteInfoResult<>();
                            }
                        }),
                stockerStockObservable.onErrorReturn(new Function<Throwable, QuoteInfoResult<QuoteF10StockerStock>>() {
                    @Override
                    public QuoteInfoResult<QuoteF10StockerStock> apply(Throwable throwable) throws Exception {
                        return new QuoteInfoResult<>();
                    }
                }),
                fhspDatObservable.onErrorReturn(new Function<Throwable, QuoteInfoResult<List>>() {
                    @Override
                    public QuoteInfoResult<List> apply(Throwable throwable) throws Exception {
                        return new QuoteInfoResult<>();
                    }
                }),
                executiveObservable.onErrorReturn(new Function<Throwable, QuoteInfoResult<List<ExecutiveInfo>>>() {
                    @Override
                    public QuoteInfoResult<List<ExecutiveInfo>> apply(Throwable throwable) throws Exception {
                        return new QuoteInfoResult<>();
                    }
                }),
                indexObservable.onErrorReturn(new Function<Throwable, QuoteInfoResult<List>>() {
                    @Override
                    public QuoteInfoResult<List> apply(Throwable throwable) throws Exception {
                        return new QuoteInfoResult<>();
                    }
                }),
                (companyResult, equlityResult, fhspResult, executiveResult, keyIndicate) -> {
                    // Each part is the data field of its result, so a part whose request failed
                    // holds the data of an empty result.
                    QuoteF10 quoteF10 = new QuoteF10();
                    quoteF10.quoteF10CompanyInfo = companyResult.data;
                    quoteF10.quoteF10Fhsps = fhspResult.data;
                    quoteF10.quoteF10StockerStock = equlityResult.data;
                    quoteF10.executiveInfo = processExecutiveInfo(executiveResult);
                    quoteF10.keyIndicate = keyIndicate.data;
                    return quoteF10;
                }
        ).observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(quoteF10 -> {
            // onDestroy clears view, so a result arriving after it is dropped.
            if (view == null) {
                return;
            }
            if (quoteF10 == null) {
                view.showError(type, loadType);
            } else {
                view.showData(type, loadType, quoteF10);
            }
        }, throwable -> {
            if (view != null) {
                view.showError(type, loadType);
            }
        });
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
        // Cancels any requests still pending.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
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
        // A load-more passes through the same guards and requests as a normal load but skips the
        // loading state.
        loadData(timeline, LoadType.TYPE_LOAD_MORE);
    }

    @Override
    public void loadMore(String cursor) {

    }

    // merges the positions of executives that appear more than once
    private List<ExecutiveInfo> processExecutiveInfo(QuoteInfoResult<List<ExecutiveInfo>> executiveResult) {
        // Null executive data stays null in the model.
        if (executiveResult.data == null) return null;
        // LinkedHashMap keeps executives in the order their names first appear; a later entry with
        // the same name adds its position to the first entry instead of being listed again.
        LinkedHashMap<String, ExecutiveInfo> mapFroExec = new LinkedHashMap<>();
        for (ExecutiveInfo executiveInfo : executiveResult.data) {
            if (mapFroExec.containsKey(executiveInfo.name)) {
                ExecutiveInfo existExecInfo = mapFroExec.get(executiveInfo.name);
                // The first object for a name is changed in place, with positions joined by a
                // full-width comma; for example, A chairman, B director, A president becomes A
                // with chairman，president, then B with director.
                existExecInfo.position = existExecInfo.position + "，" + executiveInfo.position;
            } else {
                mapFroExec.put(executiveInfo.name, executiveInfo);
            }
        }
        List<ExecutiveInfo> executiveInfoList = new ArrayList<>(mapFroExec.values());
        return executiveInfoList;
    }
}
