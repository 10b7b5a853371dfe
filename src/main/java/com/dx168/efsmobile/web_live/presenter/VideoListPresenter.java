/*
 * Fetches a paged video list and per-article hit counts with RxJava and hands the results to a
 * VideoListView. refresh, load and loadMore all go through loadData with different page arguments
 * and load-type codes, and the code is passed back to the view so it knows which loading state to
 * end. Each request kind keeps one held Subscription, and onDestroy cancels both. Calls with
 * isRefresh true also post a RefreshTabEvent on the bus: true when the stream completes and false
 * when it fails.
 */
package com.dx168.efsmobile.web_live.presenter;

import android.util.Log;

import com.nortevio.data.HitCount;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.home.HomeEvent;
import com.dx168.efsmobile.presenter.ViewPresenter;
import com.dx168.efsmobile.web_live.VideoListView;
import com.belromex.library.provider.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoListPresenter implements ViewPresenter {

    /**
     * Load-type codes that loadData passes to view.showContent and view.showError, so the view can
     * end the matching loading state.
     */
    public static final int TYPE_LOAD_MORE = 1;
    public static final int TYPE_LOAD_NORMAL = 2;
    public static final int TYPE_LOAD_REFRESH = 3;

    private VideoListView view;
    private Subscription hitCountSubscription;
    private Subscription loadDataSubscription;

    public VideoListPresenter(VideoListView view) {
        this.view = view;
    }

    public void refresh() {
        loadData("", true, TYPE_LOAD_REFRESH, 0);
    }

    public void load() {
        loadData("", true, TYPE_LOAD_NORMAL, 0);
    }

    /**
     * Unlike refresh and load, this passes the caller's page token, page 1 and isRefresh false, so
     * the view is told to add to its list rather than replace it.
     */
    public void loadMore(String pageNo) {
        loadData(pageNo, false, TYPE_LOAD_MORE, 1);
    }

    /**
     * page is turned into text with page + "", so 0 is sent as "0"; pageNo is sent as given, which
     * is the empty string for refresh and load.
     */
    public void loadData(String pageNo, boolean isRefresh, int type, int page) {
        if(view == null) {
            return;
        }
        // The token and user type are read from the user helper on every call, so each request
        // uses the current login.
        UserHelper userHelper = UserHelper.getInstance(view.getContext());
        String token = userHelper.getToken();
        int userType = userHelper.getUserInfo().getUserType();
        // Each call cancels and replaces the held subscription, so only the most recent request
        // runs and onDestroy cancels it.
        if (loadDataSubscription != null && !loadDataSubscription.isUnsubscribed()) {
            loadDataSubscription.unsubscribe();
        }
        // The request runs on the io scheduler and the callbacks on the main thread, so the view
        // methods are always called on the UI thread.
        loadDataSubscription = ApiFactory.getHomeCardsApi()
                .getVideoList(107, "262", String.valueOf(userType), token, pageNo, page + "", "303")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(datas -> {
                    // The view is checked again inside the callback because the callback runs
                    // later, after loadData has returned.
                    if (view != null) {
                        view.onLoadDataSuccess(datas, isRefresh);
                        view.showContent(type);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            view.showError(type);
                        }
                        // refresh and load both pass isRefresh true, so both post the tab event;
                        // loadMore never does.
                        if (isRefresh) {
                            BusProvider.getInstance().post(new HomeEvent.RefreshTabEvent(false));
                        }
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // onCompleted runs only after a stream that did not fail, so this path
                        // posts true and the error path posts false.
                        if (isRefresh) {
                            BusProvider.getInstance().post(new HomeEvent.RefreshTabEvent(true));
                        }
                    }
                });
    }

    public void hitCount(Long articleID, int position) {
        // retry() with no count resubscribes after every error without limit, so the request
        // repeats until it succeeds, the next call cancels it or onDestroy does.
        if (hitCountSubscription != null && !hitCountSubscription.isUnsubscribed()) {
            hitCountSubscription.unsubscribe();
        }
        hitCountSubscription = ApiFactory.getHomeCardsApi().hitCount(articleID)
                .retry()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HitCount>() {
                    @Override
                    public void call(HitCount hitCount) {
                        // A hit count reaches the view only when the response code is 1; any other
                        // code is dropped. position is passed back so the view can update that
                        // row.
                        if (view != null && hitCount.getCode() == 1) {
                            view.onHitCountSuccess(hitCount.getHitCount(), position);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("VideoListPresenter", "hit count:" +throwable.getMessage());
                    }
                });
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onCreated() {
        // Starts the first normal load as soon as the presenter is created.
        load();
    }

    @Override
    public void onDestroy() {
        // Both subscriptions are cancelled so that no pending result reaches the view after
        // destruction.
        if (loadDataSubscription != null && !loadDataSubscription.isUnsubscribed()) {
            loadDataSubscription.unsubscribe();
            loadDataSubscription = null;
        }

        if (hitCountSubscription != null && !hitCountSubscription.isUnsubscribed()) {
            hitCountSubscription.unsubscribe();
            hitCountSubscription = null;
        }
    }
}
