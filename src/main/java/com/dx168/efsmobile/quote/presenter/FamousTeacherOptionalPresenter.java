/*
 * Fetches a teacher's optional-stock list for one teacher type and enriches it with flags from the
 * local database before showing it. loadData shows loading only for normal loads and requests the
 * list on the io scheduler, turning an unsuccessful result into an error. On the main thread it
 * then marks each item as already optional or newly added, and stores the items per group before
 * calling view.showData. isRunning is true from the request until either callback finishes, and
 * onDestroy cancels the subscription and drops the view so late callbacks do nothing.
 */
package com.dx168.efsmobile.quote.presenter;

import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IPresenter;
import com.nortevio.base.interfaces.IView;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.data.FamousTeacherOptionalResult;
import com.nortevio.data.gp.FamousTeacherOptional;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.utils.Server;
import com.belromex.library.provider.ApiFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FamousTeacherOptionalPresenter implements IPresenter {
    public static final int DEFAULT_TYPE=-1;
    private IView view;
    private MessageType type;
    private String requestBody;
    private Subscription subscription;
    /**
     * Set true when a request starts and back to false in either callback, letting callers check
     * whether a load is in flight.
     */
    private boolean isRunning;

    public boolean isRunning() {
        return isRunning;
    }
    public FamousTeacherOptionalPresenter(IView view, MessageType type, int teacherType) {
        this.view = view;
        this.type = type;
        // The teacher type is sent to the API as its decimal string, so 3 becomes "3";
        // setTeacherType replaces it for later loads.
        requestBody = String.valueOf(teacherType);
    }

    /**
     * Returns without any view call once the view is cleared or no request body is set. Only
     * TYPE_FAMOUS_TEACHER is accepted; any other type throws IllegalArgumentException before a
     * request is made.
     */
    public void loadData(final long itemId, final LoadType loadType) {
        if (view == null) {
            return;
        }
        if (requestBody == null) {
            return;
        }
        // Only the normal load shows the loading state; other load types go straight to the
        // request.
        if (loadType == LoadType.TYPE_LOAD_NORMAL) {
            view.showLoading(type, loadType);
        }

        switch (type) {
            case TYPE_FAMOUS_TEACHER:
                isRunning = true;
                subscription = ApiFactory.getFamousTeacherOptionalApi()
                        .getFamousTeacherOptionals(String.valueOf(Server.HZCJ.serverId), requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<FamousTeacherOptionalResult, FamousTeacherOptionalResult>() {
                            @Override
                            public FamousTeacherOptionalResult call(FamousTeacherOptionalResult data) {
                                // Throwing here routes an unsuccessful response to the error
                                // callback below, so the success callback only receives results
                                // whose success flag is set.
                                if (!data.isSuccess()) {
                                    throw new RuntimeException(data.message);
                                }
                                return data;
                            }
                        })
                        .subscribe(new Action1<FamousTeacherOptionalResult>() {
                            @Override
                            public void call(FamousTeacherOptionalResult data) {
                                // The view is checked again because onDestroy may have cleared it
                                // while the request was running.
                                if (view != null) {
                                    if (data == null || data.data == null) {
                                        view.showError(type, loadType);
                                    } else {
                                        if (ArrayUtils.isEmpty(data.data)) {
                                            view.showEmpty(type, loadType);
                                        } else {
                                            // Only the key set is used: the map collects the
                                            // distinct type values in the list, so items of types
                                            // 1, 2, 1 give the groups {1, 2}.
                                            Map<Integer, String> groups = new HashMap<>();
                                            for (FamousTeacherOptional tide : data.data) {
                                                groups.put(tide.type, "");
                                                tide.isOptional = DBManager.getInstance(null).haveCustomeShare(tide.stockCode, "cn", tide.stockType);
                                                List<String> codes = DBManager.getInstance(null).queryOptionalsByType(String.valueOf(tide.type));
                                                // An item counts as new only when three things hold:
                                                // its group already has saved codes, its code is not
                                                // among them, and queryNewOptional returns true. A
                                                // group with no saved codes marks nothing as new.
                                                tide.isNewOptional = !ArrayUtils.isEmpty(codes) && !codes.contains(tide.stockCode) && DBManager.getInstance(null).queryNewOptional(tide.type, tide.stockCode);
                                            }
                                            // Saving happens only after every item's flags are
                                            // computed, so the flags reflect the database as it
                                            // stood before this response was stored.
                                            for (int groupId : groups.keySet()) {
                                                List<FamousTeacherOptional> optionalList = new ArrayList<>();
                                                for (FamousTeacherOptional tide : data.data) {
                                                    if (tide.type == groupId) {
                                                        optionalList.add(tide);
                                                    }
                                                }
                                                DBManager.getInstance(null).saveNewOptional(groupId, optionalList);
                                            }
                                            view.showData(type, loadType, data);
                                        }
                                    }
                                }
                                // Cleared even when the view is gone, so the success callback
                                // always ends the running state.
                                isRunning = false;
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                if (view != null) {
                                    view.showError(type, loadType);
                                }
                                isRunning = false;
                            }
                        });
                break;
            default:
                throw new IllegalArgumentException("Unsupported fragment type");
        }
    }

    @Override
    public void onCreated() {
        // Creation triggers an immediate normal load.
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
        // Unsubscribing and then clearing the view means a response still in flight no longer
        // reaches the view.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        view = null;
    }

    @Override
    public void loadNormal() {
        loadData(System.currentTimeMillis(), LoadType.TYPE_LOAD_NORMAL);
    }

    @Override
    public void loadPullToRefresh() {

    }

    public void setTeacherType(int type){
        // Takes effect on the next loadData call; a request already in flight keeps its old body.
        requestBody = String.valueOf(type);
    }

    @Override
    public void loadMore(String item) {

    }

    @Override
    public void loadMore(long itemId) {

    }
}
