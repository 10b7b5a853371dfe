/*
 * Loads either the program schedule or the chat list for a video-live screen, chosen by the
 * MessageType given at construction, and reports the result to an IView. Every load goes through
 * loadData with a LoadType, which is passed back to the view together with the message type so it
 * can tell which request finished. In the map step an unsuccessful server result is turned into a
 * RuntimeException, so one error handler covers both network and server failures. onDestroy
 * cancels the request and drops the view, after which loadData returns without doing anything.
 */
package com.dx168.efsmobile.web_live.presenter;

import android.content.Context;

import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IPresenter;
import com.nortevio.base.interfaces.IView;
import com.dx168.efsmobile.utils.Server;
import com.belromex.library.provider.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoLivePresenter implements IPresenter {
    private Subscription subscription;
    private Context mContext;
    private IView view;
    /**
     * The screen kind, fixed at construction, that picks the endpoint. Inside loadData the
     * parameter named type hides this field, so the field is reached there as
     * VideoLivePresenter.this.type.
     */
    private MessageType type;

    public VideoLivePresenter(Context context, IView view, MessageType type) {
        mContext = context;
        this.view = view;
        this.type = type;
    }

    public void loadData(final LoadType type) {
        if(view == null) return;
        // Only a normal load shows the loading state; refresh and load-more leave the indicator to
        // the caller.
        if (type == LoadType.TYPE_LOAD_NORMAL) { //正常加载
            view.showLoading(this.type, type);
        }

        switch (this.type) {
            // The banner type starts no request, so the view gets no callback for it.
            case TYPE_VIDEO_LIVE_BANNER:
                break;
            case TYPE_VIDEO_LIVE_PROGRAM:
                // The program and chat branches build the same pipeline with different endpoints.
                // Because map comes after observeOn, the unwrapping runs on the main thread.
                subscription = ApiFactory.getVideoLiveApi().getVideoLivePrograms("android", Server.HZCJ.serverId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(result -> {
                            if (result.isSuccess()) {
                                return result.datas;
                            }
                            throw new RuntimeException(result.errorMsg);
                        })
                        .subscribe(list -> {
                            if(view == null) return;
                            // There are three outcomes: a null list is shown as an error, an empty
                            // list as the empty state, and anything else as data.
                            if (list == null) {
                                view.showError(VideoLivePresenter.this.type, type);
                            } else if (list.isEmpty()) {
                                view.showEmpty(VideoLivePresenter.this.type, type);
                            } else {
                                view.showDatas(VideoLivePresenter.this.type, type, list);
                            }
                        }, throwable -> {
                            if(view != null)
                            view.showError(VideoLivePresenter.this.type, type);
                        });
                break;
            case TYPE_VIDEO_LIVE_CHAT:
                subscription = ApiFactory.getVideoLiveApi().getVideoLiveChats(Server.HZCJ.serverId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(result -> {
                            if (result.isSuccess()) {
                                return result.datas;
                            }
                            throw new RuntimeException(result.errorMsg);
                        })
                        .subscribe(list -> {
                            if(view == null) return;
                            if (list == null) {
                                view.showError(VideoLivePresenter.this.type, type);
                            } else if (list.isEmpty()) {
                                view.showEmpty(VideoLivePresenter.this.type, type);
                            } else {
                                view.showDatas(VideoLivePresenter.this.type, type, list);
                            }
                        }, throwable -> {
                            if(view != null) {
                                view.showError(VideoLivePresenter.this.type, type);
                            }
                        });
                break;
            default:
                // Any message type other than the three handled above fails at load time.
                throw new IllegalArgumentException("Unsupported fragment type");
        }

    }

    @Override
    public void loadPullToRefresh() {
        loadData(LoadType.TYPE_LOAD_REFRESH);
    }

    @Override
    public void loadNormal() {
        loadData(LoadType.TYPE_LOAD_NORMAL);
    }

    @Override
    public void loadMore(long ruleId) {

    }

    @Override
    public void loadMore(String token) {
        // The token argument is not used; load-more repeats the same request with only the load
        // type changed.
        loadData(LoadType.TYPE_LOAD_MORE);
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
        loadNormal();
    }

    @Override
    public void onDestroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        // Clearing the view makes any late callback, and any later loadData call, return early.
        view = null;
    }

}
