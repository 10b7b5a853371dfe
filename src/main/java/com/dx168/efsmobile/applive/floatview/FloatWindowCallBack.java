/*
 * Reports the floating window closing, and a tap with the current playback position.
 */
package com.dx168.efsmobile.applive.floatview;

public interface FloatWindowCallBack {

    void onHideFloatView();
    void onEnterVideoDetail(int curPlayPosition);
}
