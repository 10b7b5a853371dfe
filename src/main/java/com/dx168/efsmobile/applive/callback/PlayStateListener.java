/*
 * Callbacks a player raises on automatic completion and on free-watch end.
 */
package com.dx168.efsmobile.applive.callback;

/**
 * Description：播放状态回调
 */
public interface PlayStateListener {

    void onAutoCompletion();

    void onFreeWatchEnd();

}
