/*
 * Pages through hot-tracking items for the current user, 15 per request, and passes each page to
 * IHotTrackingView along with the LoadType. currentPage records the last page asked for: loadData
 * asks for page 1 without changing it, refresh resets it to 1, and loadMore moves it forward.
 * Every request goes into a CompositeDisposable, which onDestroy disposes all at once.
 */
package com.dx168.efsmobile.information.presenter;

import android.util.Log;

import com.nortevio.base.constant.LoadType;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.information.view.IHotTrackingView;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HotTrackingPresenter {
    public static final int START_PAGE = 1;
    private CompositeDisposable disposables = new CompositeDisposable();
    private IHotTrackingView view;
    private int currentPage = START_PAGE;

    public HotTrackingPresenter(IHotTrackingView view) {
        this.view = view;
    }

    public void loadData() {
        if (view != null) {
            view.showLoading();
        }
        loadDatas(START_PAGE, LoadType.TYPE_LOAD_NORMAL);
    }

    public void refresh() {
        // Resetting the counter means the next loadMore asks for page 2.
        currentPage = 1;
        loadDatas(currentPage, LoadType.TYPE_LOAD_REFRESH);
    }

    public void loadMore() {
        // The counter is advanced before the request is made and is stepped back if the request
        // fails.
        currentPage++;
        loadDatas(currentPage, LoadType.TYPE_LOAD_MORE);
    }

    /**
     * pageNum is sent as given. Only the failure path reads currentPage, and it does so by
     * comparing it with pageNum.
     */
    public void loadDatas(int pageNum, final LoadType type) {
        Disposable disposable = ApiFactory.getInfoApi()
                .getHotTrackInfo(UserHelper.getInstance().getUserInfo().getUsername(), pageNum, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listCommonResult -> {
                    if (view != null) {
                        // A null or unsuccessful result shows the error but leaves currentPage
                        // unchanged. Only a thrown error steps the counter back.
                        if (listCommonResult == null || !listCommonResult.isSuccess()) {
                            view.showError();
                        } else {
                            view.onGetHotTrackInfoSuccess(listCommonResult.data, type);
                        }
                        view.hideLoading();
                    }
                }, throwable -> {
                    // The step back happens only if no other call has moved the counter since. For
                    // example, if loadMore moves it to 3 and that request fails, it goes back to
                    // 2. If refresh set it to 1 in the meantime, it stays 1.
                    if (type == LoadType.TYPE_LOAD_MORE && currentPage == pageNum) {
                        currentPage--;
                    }
                    if (view != null) {
                        view.showError();
                        view.hideLoading();
                    }
                    Log.e("HotTrackingPresenter", throwable.getMessage() == null? "" : throwable.getMessage());
                });
        // Collecting every request lets onDestroy cancel all of them, not just the latest.
        disposables.add(disposable);
    }

    public void onDestroy() {
        disposables.dispose();
    }
}
