/*
 * Shows teacher analysis articles. onCreated renders any cached list, then fetches fresh data,
 * which is written to the cache on an IO thread and rendered newest first on the main thread.
 * loadData shows a loading state before fetching, while refresh fetches without one. Both store
 * the latest request in one subscription field, which onDestroy cancels.
 */
package com.dx168.efsmobile.home.presenter;

import com.nortevio.data.CommonResult;
import com.nortevio.data.information.TeacherArticleBean;
import com.dx168.efsmobile.home.view.TeacherAnalyseView;
import com.dx168.efsmobile.presenter.ViewPresenter;
import com.dx168.efsmobile.utils.CacheUtil;
import com.dx168.efsmobile.utils.Server;
import com.belromex.library.provider.ApiFactory;

import java.util.Collections;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeacherAnalysePresenter implements ViewPresenter {

    private TeacherAnalyseView view;
    private Subscription subscription;

    public TeacherAnalysePresenter(TeacherAnalyseView view) {
        this.view = view;
    }

    public void loadData() {
        if(view == null) return;
        view.showLoading();
        getHomeTeacherAnalyse();
    }

    public void refresh() {
        if(view == null) return;
        getHomeTeacherAnalyse();
    }

    private void getHomeTeacherAnalyse() {
        Subscriber subscriber = new Subscriber<CommonResult<List<TeacherArticleBean>>>() {
            @Override
            public void onNext(CommonResult<List<TeacherArticleBean>> listCommonResult) {
                if (view != null) {
                    if(listCommonResult.data != null && !listCommonResult.data.isEmpty()){
                        // Sorts by showTime in descending order. The comparator returns only the
                        // sign of the difference rather than casting the long to int. Example:
                        // showTimes 5 and 9 give s = -4, which returns 1, so the item with 9 comes
                        // first.
                        Collections.sort(listCommonResult.data, (teacherArticleBean, t1) -> {
                            long s = teacherArticleBean.showTime - t1.showTime;
                            return s < 0 ? 1 : s > 0 ? -1 : 0;
                        });
                    }
                    // Null or empty data is still passed to renderDatas, and showContent follows
                    // in every case.
                    view.renderDatas(listCommonResult.data);
                    view.showContent();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showError();
                }
            }
        };
        subscription = ApiFactory.getInfoApi()
                .getTeacherArticles(Server.VARIANT.serverId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(listCommonResult -> {
                    // The cache write runs on the IO thread in doOnNext, before onNext sorts the
                    // list on the main thread.
                    CacheUtil.saveDatas(view.getContext(), getCacheKey(), listCommonResult.data);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void onCreated() {
        // The cached list is rendered as saved, without this class's sort, and loadData then
        // requests the fresh list.
        CacheUtil.getDatasAsync(view.getContext(), getCacheKey(), TeacherArticleBean.class, list -> {
            view.renderDatas(list);
        });
        loadData();
    }

    /**
     * Fixed key shared by the save in getHomeTeacherAnalyse and the read in onCreated.
     */
    public static String getCacheKey() {
        return "key_news_info_teacher";
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Only the most recent fetch is held here, so only that request is cancelled. The view
        // field is left as it is.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
