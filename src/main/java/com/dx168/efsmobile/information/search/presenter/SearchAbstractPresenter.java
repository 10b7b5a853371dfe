/*
 * Holds the view and the request bookkeeping shared by the search presenters. Subclasses call
 * cancelLastRequest, assign subscription to the new request, then call subscribe so that it joins
 * the composite. unsubscribe and onDestroy dispose everything at once.
 */
package com.dx168.efsmobile.information.search.presenter;

import com.dx168.efsmobile.information.search.view.BaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class SearchAbstractPresenter<V extends BaseView> implements BaseSearchPresenter {
    protected Disposable subscription;
    private CompositeDisposable compositeSubscription = new CompositeDisposable();
    protected V view;

    protected SearchAbstractPresenter(V view) {
        this.view = view;
        // Links the view back to this presenter, so construction alone wires both sides.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void cancelLastRequest() {
       if (subscription != null) subscription.dispose();
    }

    @Override
    public void subscribe() {
        if (subscription != null){
            compositeSubscription.add(subscription);
        }
    }

    @Override
    public void unsubscribe() {
        if (subscription != null && !compositeSubscription.isDisposed()) {
            compositeSubscription.dispose();
        }
    }

    @Override
    public void onDestroy() {
        this.view = null;
        unsubscribe();
    }
}
