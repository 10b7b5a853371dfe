/*
 * Base presenter for the winner-list screens: it gathers each RxJava 2 subscription that a
 * subclass registers through add into one CompositeDisposable, so a single onDestroy call cancels
 * them all. The other lifecycle and paging callbacks do nothing.
 */
package com.dx168.efsmobile.quote.presenter;

import com.nortevio.base.interfaces.IPresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseWinnerlistPresenter implements IPresenter{

    CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void add(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        compositeDisposable.dispose();
    }

    @Override
    public void onCreated() {

    }


    @Override
    public void loadNormal() {

    }

    @Override
    public void loadPullToRefresh() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void loadMore(String item) {

    }

    @Override
    public void loadMore(long itemId) {

    }
}
