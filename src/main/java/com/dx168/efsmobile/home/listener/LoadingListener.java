/*
 * Callback pair: a starter receives the end listener it should call once loading is finished.
 */
package com.dx168.efsmobile.home.listener;

public interface LoadingListener {
    interface StartListener{
        void startLoading(EndListener endListener);
    }
    interface EndListener{
        void endLoading();
    }
}
