/*
 * Standard GSY player with a control-free layout that ignores double taps. In full screen it
 * cancels seek, volume and brightness gestures.
 */
package com.dx168.efsmobile.applive.playerview;

import android.content.Context;
import android.util.AttributeSet;

import com.dx168.efsmobile.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class EmptyControlVideoPlayer extends StandardGSYVideoPlayer {

    public EmptyControlVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideoPlayer(Context context) {
        super(context);
    }

    public EmptyControlVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void touchDoubleUp() {
    }

    /**
     * The parent first picks a gesture from the move; clearing all three flags afterwards means a
     * full-screen swipe changes nothing.
     */
    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }
}
