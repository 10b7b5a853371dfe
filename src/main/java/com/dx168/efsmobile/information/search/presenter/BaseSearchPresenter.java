/*
 * Adds to the presenter lifecycle a hook for dropping the in-flight request.
 */
package com.dx168.efsmobile.information.search.presenter;

public interface BaseSearchPresenter extends BasePresenter {
    void cancelLastRequest();
}
