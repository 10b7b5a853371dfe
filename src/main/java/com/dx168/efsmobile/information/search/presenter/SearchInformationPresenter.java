/*
 * Runs paged topic or article searches for the text in the view and drives the list's refresh and
 * load-more states from the results. getDate picks the request by type, resets the paging cursor
 * on refresh and registers the new subscription. setId stores the cursor that the next load-more
 * request sends, topicId for topics and id for articles, and results arrive on the main thread.
 */
package com.dx168.efsmobile.information.search.presenter;

import android.text.TextUtils;

import com.dx168.efsmobile.information.search.SearchContract;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.utils.Server;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchInformationPresenter extends SearchAbstractPresenter<SearchContract.View> implements SearchContract.Presenter {
    /**
     * Paging cursor for article searches; empty means start from the first page.
     */
    private String id = "";
    private String topicId = "";
    public SearchInformationPresenter(SearchContract.View view) {
        super(view);
    }

    @Override
    public synchronized void getDate(boolean refresh, SearchTypeEnum searchTypeEnum) {
        // Re-enables load-more on the list, since an earlier page may have marked all data loaded.
        if (refresh) {
            view.recycleViewSetNoMoreDataFalse();
        }
        // Disposes the previous request so a stale response cannot overwrite the new one.
        cancelLastRequest();
        // A refresh clears the cursor of the chosen type, so the request starts from the first
        // page.
        if (refresh) {
            switch (searchTypeEnum) {
                case Topic:
                    topicId = "";
                    break;
                case Acticle:
                    id = "";
                    break;
            }
        }
        // Only Topic and Acticle issue a request; other types leave subscription as it was.
        switch (searchTypeEnum) {
            case Topic:
                searchTopic(refresh);
                break;
            case Acticle:
                searchArticle(refresh);
                break;
        }
        super.subscribe();
    }

    private void searchTopic(boolean refresh) {
        subscription = ApiFactory.getInfoApi()
                .queryTopicPage(topicId, view.getEditText())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            // Drops the response if the view is gone or the search box was cleared
                            // while the request ran.
                            if (!view.isActive()) return;
                            if (TextUtils.isEmpty(view.getEditText())) return;
                            // A non-empty page ends the refresh or load-more state, and refresh
                            // tells the view whether to replace or append. An empty first page
                            // shows the empty view, and an empty later page marks all data loaded.
                            if (result.data != null && !result.data.isEmpty()) {
                                if (refresh) {
                                    view.recycleViewRefreshed();
                                } else {
                                    view.recycleViewLoadMoreFinsh();
                                }
                                view.setTopicDate(result.data,refresh);
                                view.showListView();
                            } else {
                                if (refresh) {
                                    view.showEmptyView();
                                } else {
                                    view.recycleViewLoadAll();
                                }
                            }
                        },
                        e -> {
                            // An error on the first page shows the error view; on later pages only
                            // the load-more footer reports the failure.
                            if (view.isActive()) {
                                if (refresh) {
                                    view.showErrorView();
                                } else {
                                    view.recycleViewLoadMoreError();
                                }
                            }
                        });
    }

    private void searchArticle(boolean refresh) {
        // Same flow as searchTopic, but the article query also sends Server.VARIANT.serverId.
        subscription = ApiFactory.getInfoApi()
                .queryArticlePage(Server.VARIANT.serverId, view.getEditText(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            if (!view.isActive()) return;
                            if (TextUtils.isEmpty(view.getEditText())) return;
                            if (result.data != null && !result.data.isEmpty()) {
                                if (refresh) {
                                    view.recycleViewRefreshed();
                                } else {
                                    view.recycleViewLoadMoreFinsh();
                                }
                                view.setArticleData(result.data,refresh);
                                view.showListView();
                            } else {
                                if (refresh) {
                                    view.showEmptyView();
                                } else {
                                    view.recycleViewLoadAll();
                                }
                            }
                        },
                        e -> {
                            if (view.isActive()) {
                                if (refresh) {
                                    view.showErrorView();
                                } else {
                                    view.recycleViewLoadMoreError();
                                }
                            }
                        });
    }


    @Override
    public void setId(String id, SearchTypeEnum searchTypeEnum) {
        // Other types are ignored, so only the topic and article cursors can be set.
        switch (searchTypeEnum){
            case Topic:
                this.topicId = id;
                break;
            case Acticle:
                this.id = id;
                break;
        }
    }
}
