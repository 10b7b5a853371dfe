/*
 * Lifecycle contract for presenters: start, subscribe, unsubscribe and destroy hooks.
 */
package com.dx168.efsmobile.information.search.presenter;

public interface BasePresenter {
    void start();

    void onDestroy();

    void subscribe();

    void unsubscribe();
}
