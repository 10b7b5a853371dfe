package com.dx168.efsmobile.information.presenter;

import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IPresenter;
import com.nortevio.base.utils.ArrayUtils;
import com.dx168.efsmobile.information.view.IFocusView;
import com.dx168.efsmobile.utils.Server;
import com.belromex.library.provider.ApiFactory;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Chooses one of four feeds by its MessageType and loads it into IFocusView. Refresh, normal and
 * load-more requests all go through loadData with a different LoadType. For the history feed,
 * requestDate works as the paging cursor. isRunning is true from the start of a request until
 * either of its callbacks runs. onDestroy cancels the stored subscription and drops the view. Each
 * callback checks the view again, so a result that arrives after onDestroy updates nothing.
 */
public class FocusPresenter implements IPresenter {
    /**
     * Paging cursor for the today and history feeds. It changes only through loadMore(String) and
     * setRequestDate, and it is reset to "" for the history type on refresh and normal loads.
     */
    private String requestDate = "";
    private MessageType type;
    private boolean isRunning;
    private Subscription subscription;
    private IFocusView view;

    public FocusPresenter(IFocusView view, MessageType type) {
        this.view = view;
        this.type = type;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void loadData(final LoadType loadType) {
        // After onDestroy the view is null, so a late call starts no request.
        if (view == null) {
            return;
        }

        // Loading is shown before the type is checked, so an unsupported type throws only after
        // showLoading has already run.
        view.showLoading(type, loadType);
        Subscription subscription = null;

        switch (type) {
            case TYPE_TODAY_FOCUS_RECOMMEND:
                isRunning = true;
                subscription = ApiFactory.getInfoApi()
                        .getHomeRecommend(Server.VARIANT.serverId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(listCommonResult -> {
                            // An unsuccessful result is turned into an exception carrying the
                            // server message, which sends it to the error callback. observeOn
                            // comes before map, so this check runs on the main thread.
                            if (!listCommonResult.isSuccess()) {
                                throw new RuntimeException(listCommonResult.msg);
                            }
                            return listCommonResult.data;
                        }).subscribe(result -> {
                            if (view != null) {
                                if (ArrayUtils.isEmpty(result)) {
                                    view.showEmpty(type, loadType);
                                } else {
                                    view.showDatas(type, loadType, result);
                                }
                            }

                            isRunning = false;
                        }, throwable -> {
                            if (view != null) {
                                view.showError(type, loadType);
                            }
                            isRunning = false;
                        });
                break;
            case TYPE_TODAY_FOCUS:
                isRunning = true;
                subscription = ApiFactory.getInfoApi()
                        .getTodayFocusData(Server.VARIANT.serverId, requestDate)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(listCommonResult -> {
                            if (!listCommonResult.isSuccess()) {
                                throw new RuntimeException(listCommonResult.msg);
                            }
                            // The whole result is passed on, not just its data, because the view
                            // also needs dealFlag.
                            return listCommonResult;
                        }).subscribe(commonResult -> {
                            if (view != null) {
                                List list = null;
                                if (commonResult != null) {
                                    list = commonResult.data;
                                }
                                if (ArrayUtils.isEmpty(list)) {
                                    // If the result itself is null, dealFlag is reported as false.
                                    view.showEmpty(type, loadType, commonResult != null && commonResult.dealFlag);
                                } else {
                                    view.showData(type, loadType, list, commonResult.dealFlag);
                                }
                            }

                            isRunning = false;
                        }, throwable -> {
                            if (view != null) {
                                view.showError(type, loadType);
                            }
                            isRunning = false;
                        });
                break;
            case TYPE_HISTORY_FOCUS:
                isRunning = true;
                subscription = ApiFactory.getInfoApi()
                        .getHistoryFocusData(Server.VARIANT.serverId, requestDate)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(listCommonResult -> listCommonResult.data)
                        .subscribe(list -> {
                            if (view != null) {
                                if (ArrayUtils.isEmpty(list)) {
                                    view.showEmpty(type, loadType);
                                } else {
                                    view.showDatas(type, loadType, list);
                                }
                            }
                            isRunning = false;
                        }, throwable -> {
                            if (view != null) {
                                view.showError(type, loadType);
                            }
                            isRunning = false;
                        });
                break;
            case TYPE_FOCUS_AD:
                isRunning = true;
                subscription =  ApiFactory.getSEOInfoApi()
                        .getActivityBanners(Server.VARIANT.serverId, "today_look_banner")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            if (view != null) {
                                // The banner data goes to showDatas even when it is null or empty.
                                // This type never calls showEmpty.
                                view.showDatas(type, loadType, result == null ? null : result.data);
                            }
                            isRunning = false;
                        }, throwable -> {
                            if (view != null) {
                                view.showError(type, loadType);
                            }
                            isRunning = false;
                        });
                break;
            default:
                throw new IllegalArgumentException("Unsupported fragment type");
        }

        // Only the newest request is kept in the field, so onDestroy can cancel just that one.
        this.subscription = subscription;
    }

    @Override
    public void onCreated() {
        // Creation starts a normal load, which for the history feed begins at an empty date.
        loadNormal();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        // The field is cleared only when it was still subscribed. The view is nulled in every
        // case, so any callback still pending skips its view calls.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        view = null;
    }

    @Override
    public void loadPullToRefresh() {
        // Only the history feed restarts its cursor. The today feed keeps whatever requestDate was
        // last set.
        if (type == MessageType.TYPE_HISTORY_FOCUS) {
            requestDate = "";
        }

        loadData(LoadType.TYPE_LOAD_REFRESH);
    }

    @Override
    public void loadNormal() {
        if (type == MessageType.TYPE_HISTORY_FOCUS) {
            requestDate = "";
        }

        loadData(LoadType.TYPE_LOAD_NORMAL);
    }

    @Override
    public void loadMore(String requestDate) {
        // The caller supplies the cursor, which later refresh or normal loads keep unless the type
        // is history.
        this.requestDate = requestDate;
        loadData(LoadType.TYPE_LOAD_MORE);
    }

    @Override
    public void loadMore(long msgId) {

    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }
}
