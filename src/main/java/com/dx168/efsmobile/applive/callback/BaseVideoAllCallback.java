/*
 * Adapts the video player's full callback set so that only fullscreen transitions do anything:
 * entering and leaving fullscreen are forwarded as a boolean to an optional listener, and leaving
 * also asks the orientation helper to return to portrait. Every other callback is an empty hook
 * that subclasses may override.
 */
package com.dx168.efsmobile.applive.callback;

import com.dx168.efsmobile.applive.listener.OnFullScreenChangeListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Description：视频播放器基础回调，主要区分是全屏还是小屏
 */
public class BaseVideoAllCallback implements VideoAllCallBack {

    /**
     * Optional; when null, quitting fullscreen skips the orientation reset.
     */
    private OrientationUtils orientationUtils;
    /**
     * Set after construction through the setter; until then it is null and fullscreen changes are
     * not reported.
     */
    private OnFullScreenChangeListener onFullScreenChangeListener;

    public BaseVideoAllCallback(OrientationUtils orientationUtils) {
        this.orientationUtils = orientationUtils;
    }

    /**
     * The callbacks from here down to onEnterFullscreen have empty bodies, so subclasses override
     * only the events they need.
     */
    @Override
    public void onStartPrepared(String s, Object... objects) {

    }

    @Override
    public void onPrepared(String s, Object... objects) {

    }

    @Override
    public void onClickStartIcon(String s, Object... objects) {

    }

    @Override
    public void onClickStartError(String s, Object... objects) {

    }

    @Override
    public void onClickStop(String s, Object... objects) {

    }

    @Override
    public void onClickStopFullscreen(String s, Object... objects) {

    }

    @Override
    public void onClickResume(String s, Object... objects) {

    }

    @Override
    public void onClickResumeFullscreen(String s, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String s, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String s, Object... objects) {

    }

    @Override
    public void onAutoComplete(String s, Object... objects) {

    }

    @Override
    public void onEnterFullscreen(String s, Object... objects) {
        if (onFullScreenChangeListener != null) {
            // true means the player is now fullscreen.
            onFullScreenChangeListener.onScreenChange(true);
        }
    }

    @Override
    public void onQuitFullscreen(String s, Object... objects) {
        if (onFullScreenChangeListener != null) {
            // The listener is told before the orientation is reset, and each step is guarded on
            // its own so either can be absent.
            onFullScreenChangeListener.onScreenChange(false);
        }
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    @Override
    public void onEnterSmallWidget(String s, Object... objects) {

    }

    @Override
    public void onQuitSmallWidget(String s, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String s, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String s, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String s, Object... objects) {

    }

    @Override
    public void onPlayError(String s, Object... objects) {

    }

    @Override
    public void onClickStartThumb(String s, Object... objects) {

    }

    @Override
    public void onClickBlank(String s, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String s, Object... objects) {

    }

    /**
     * Can be called at any time; a replacement or null takes effect on the next fullscreen change.
     */
    public void setOnFullScreenChangeListener(OnFullScreenChangeListener onFullScreenChangeListener) {
        this.onFullScreenChangeListener = onFullScreenChangeListener;
    }
}
