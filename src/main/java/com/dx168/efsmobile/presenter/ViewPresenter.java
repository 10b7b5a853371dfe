/*
 * Declares four lifecycle-style callbacks a presenter implements: created, pause, resume and
 * destroy.
 */
package com.dx168.efsmobile.presenter;

public interface ViewPresenter {

    void onCreated();

    void onPause();

    void onResume();

    void onDestroy();

}
