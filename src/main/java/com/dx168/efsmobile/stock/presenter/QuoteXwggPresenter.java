/*
 * Pages a stock's latest news or announcements into an IView of NewsCustomBean. loadData
 * serialises the market and symbol as a one-element JSON array and calls stockNews with the
 * current page and requestBody.limit, using category 2 for TYPE_ANNOUNCEMENT and 1 for any other
 * type. Pages are 0-based: normal and refresh loads reset to page 0, and each response that
 * reaches the success callback moves to the next page. New loads are ignored while a request is
 * still running; onCreated starts the first load and onDestroy cancels the request and detaches
 * the view.
 */
package com.dx168.efsmobile.stock.presenter;

import android.support.v4.util.ArrayMap;

import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IPresenter;
import com.nortevio.base.interfaces.IView;
import com.nortevio.data.GsonUtil;
import com.nortevio.data.NewsCustomBean;
import com.nortevio.data.javabean.Parameter;
import com.dx168.efsmobile.utils.Server;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 最新资讯，最新公告
 */
@NBSInstrumented
public class QuoteXwggPresenter implements IPresenter {

    private IView<NewsCustomBean> view;
    private Disposable disposable;
    private MessageType type;
    private Parameter.QuoteNewsRequestBody requestBody;

    /**
     * 0-based page index, sent to the server unchanged.
     */
    private int pageNo = 0;

    public QuoteXwggPresenter(IView<NewsCustomBean> view, MessageType type, Parameter.QuoteNewsRequestBody requestBody) {
        this.view = view;
        this.type = type;
        this.requestBody = requestBody;
        this.pageNo = 0;
    }

    public void loadData(final LoadType loadType) {
        // Without a view or a request body, the call does nothing.
        if (view != null && requestBody != null) {
            // While a request is still running, any new load is dropped rather than queued, so
            // quick repeated scrolls cannot send the same page twice.
            if (disposable != null && !disposable.isDisposed()) {
                return;
            }

            if (loadType == LoadType.TYPE_LOAD_NORMAL) {
                view.showLoading(type, loadType);
            }

            // Normal and refresh loads start again from page 0; only load-more continues from the
            // current index.
            if (loadType != LoadType.TYPE_LOAD_MORE) {
                pageNo = 0;
            }

            // Builds a list of the form [{"market": ..., "symbol": ...}] holding just this one
            // stock.
            List<Map<String, Object>> params = new ArrayList<>();
            Map<String, Object> stockMap = new ArrayMap<>();

            stockMap.put("market", requestBody.marketId);
            stockMap.put("symbol", requestBody.stock);
            params.add(stockMap);

            String stocks = NBSGsonInstrumentation.toJson(GsonUtil.getGson(), params);
            disposable = ApiFactory.getInfoApi()
                    .stockNews(
                            stocks,
                            Server.VARIANT.serverId,
                            pageNo,
                            requestBody.limit,
                            type == MessageType.TYPE_ANNOUNCEMENT ? 2 : 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(newsBeanResult -> {
                        if (view == null) {
                            return;
                        }
                        // Increments for every response that arrives, before isSuccess is checked.
                        pageNo++;
                        if (newsBeanResult.isSuccess()) {
                            if (newsBeanResult.data == null || newsBeanResult.data.isEmpty()) {
                                // An empty page shows the empty state and stops here, so neither
                                // showDatas nor the short-page check runs.
                                view.showEmpty(type, loadType);
                                return;
                            }

                            view.showDatas(type, loadType, newsBeanResult.data);

                            // A page shorter than the limit is treated as the last one. For
                            // example, with a limit of 20 and 7 items, the 7 are shown and then
                            // showEmpty with TYPE_LOAD_MORE marks the end.
                            if (newsBeanResult.data.size() < requestBody.limit) {
                                view.showEmpty(type, LoadType.TYPE_LOAD_MORE);
                            }
                        } else {
                            view.showError(type, loadType);
                        }
                    }, throwable -> {
                        if (view == null) {
                            return;
                        }
                        view.showError(type, loadType);
                    });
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
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Clearing the view turns later loads and any callbacks still on their way into no-ops.
        view = null;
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
     * This overload does nothing; only the String overload pages.
     */
    @Override
    public void loadMore(long start) {

    }

    @Override
    public void loadMore(String start) {
        loadData(LoadType.TYPE_LOAD_MORE);
    }
}
