/*
 * Loads the home screen's data and hands each result to a HomeView. setView must come first,
 * because every loader except queryTOneStock returns at once while the view is null; onDestroy
 * clears the view again. Each network loader runs its request on an IO thread and delivers on the
 * main thread. It renders only results that pass that loader's own success check. Errors are
 * dropped, except in the T1 stock query, which renders null. onCreated renders the published
 * activities and calls the empty custom-quote loader.
 */
package com.dx168.efsmobile.home.presenter;

import android.text.TextUtils;

import com.nortevio.data.CoinStoreBean;
import com.nortevio.data.CollectCoinBean;
import com.nortevio.data.CommonResult;
import com.nortevio.data.LackHomeworkResult;
import com.nortevio.data.StockSchoolBean;
import com.nortevio.data.trade.AiResult;
import com.nortevio.data.trade.Result;
import com.dx168.efsmobile.home.view.HomeView;
import com.dx168.efsmobile.presenter.ViewPresenter;
import com.dx168.efsmobile.utils.Util;
import com.belromex.library.provider.ApiFactory;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenter implements ViewPresenter {
    /**
     * Rendering target, null before setView and after onDestroy. Every response callback checks it
     * again, because requests are not cancelled and can answer after onDestroy.
     */
    private HomeView view;

    private static final String TAG = "HomeFragment";

    public void setView(HomeView v) {
        this.view = v;
    }

    public void loadDxActivities() {
        if (view == null) return;
        view.renderDxActivities(Util.getPublishedActivities(view.getContext()));
    }

    /**
     * 获取未回答的题目列表
     */
    public void getLackHomework(String ctxsUsername) {
        if (view == null) return;

        // The view check above only guards the start of the request; onNext repeats it because no
        // subscription is kept or cancelled here.
        ApiFactory.getAnswerApi().getLackHomework(ctxsUsername)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LackHomeworkResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(LackHomeworkResult homeworkResult) {
                        // Only code 1 counts as success. Null results and other codes are ignored
                        // without telling the view.
                        if (homeworkResult == null || homeworkResult.code != 1 || view == null) return;
                        view.renderLackHomework(homeworkResult);
                    }
                });
    }
    /**
     * 查询T1金股
     * */
    public void queryTOneStock() {
        // Runs even when no view is set, since this loader has no early null check. The request
        // argument is a plain new Object.
        ApiFactory.getTOneApi().queryGoldStockT1(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<List<AiResult>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view receives null, so renderTOneStock must handle a null
                        // result.
                        if (view != null) {
                            view.renderTOneStock(null);
                        }
                    }

                    @Override
                    public void onNext(Result<List<AiResult>> result) {
                        if (result != null && result.isSuccess() && view != null) {
                            view.renderTOneStock(result);
                        }
                    }
                });
    }
    /**
     * 获取币仓信息
     */
    public void getCoinStore(String ctxsUsername) {
        if (view == null) return;

        // An empty or null user name is replaced by the fixed value not_login, so the request
        // still goes out for logged-out users.
        if (TextUtils.isEmpty(ctxsUsername)) {
            ctxsUsername = "not_login";
        }

        // retry(6) resubscribes up to six more times after an error, so up to seven attempts are
        // made before onError, which ignores the failure.
        ApiFactory.getAnswerApi().queryCoinStore(ctxsUsername)
                .retry(6)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResult<CoinStoreBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CommonResult<CoinStoreBean> result) {
                        // Renders only when a non-empty url is present, and passes on just that
                        // url string.
                        if (result != null && result.data != null && !TextUtils.isEmpty(result.data.url) && view != null) {
                            view.renderCoinStore(result.data.url);
                        }
                    }
                });
    }

    /**
     * 获取股市校园
     */
    public void getStockSchoolList(String ctxsUsername) {
        if (view == null) return;

        ApiFactory.getAnswerApi().getStockSchoolList(ctxsUsername)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StockSchoolBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(StockSchoolBean bean) {
                        // Same success rule as the homework query: the code must equal 1.
                        if (bean != null && bean.code == 1 && view != null) {
                            view.renderStockSchoolList(bean);
                        }
                    }
                });
    }

    /**
     * 获取币仓金币
     */
    public void queryCoinStatus(String ctxsUsername) {
        if (view == null) return;

        ApiFactory.getMissionApi().queryCoinStatus(ctxsUsername)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.nortevio.data.Result<CollectCoinBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(com.nortevio.data.Result<CollectCoinBean> result) {
                        // This mission API marks success with the string code "0", unlike the
                        // numeric code 1 checked by the answer API calls. The data is passed on
                        // without a null check.
                        if (result != null && "0".equals(result.code) && view != null) {
                            view.renderCoinStatus(result.data);
                        }
                    }
                });
    }

    public void loadQuoteCustome() {
    }

    @Override
    public void onResume() {


    }

    @Override
    public void onPause() {

    }

    @Override
    public void onCreated() {
        // Only the locally read activities are rendered at creation; the network loaders run only
        // when called from outside.
        loadDxActivities();
        loadQuoteCustome();
    }

    @Override
    public void onDestroy() {
        // Clearing the view turns pending callbacks into no-ops, while the requests themselves
        // keep running.
        view = null;
    }
}
