/*
 * Base player for the floating-window layout. Touch gestures are turned off in the constructor.
 * Rounded corners are reapplied on every size change through an outline provider with a radius of
 * 6 dp. Automatic completion is forwarded to an optional PlayStateListener after the base cleanup,
 * and the prepared, playing and surface callbacks only add logs around the parent behavior.
 */
package com.dx168.efsmobile.applive.playerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;

import com.nortevio.tools.DensityUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.applive.callback.PlayStateListener;
import com.dx168.efsmobile.applive.floatview.TextureVideoViewOutlineProvider;

public class FloatWindowVideoPlayer extends BaseVideoPlayer {
    private PlayStateListener mPlayStateListener;
    /**
     * Kept for the dp-to-pixel conversion in onSizeChanged.
     */
    private Context context;

    public FloatWindowVideoPlayer(Context context) {
        this(context, null);
    }

    public FloatWindowVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Runs after the base constructor, so these settings override whatever the base init set.
        initTouchConfig();
    }

    public void initTouchConfig(){
        setIsTouchWiget(false);
        setIsTouchWigetFull(false);
    }

    public void setPlayStateListener(PlayStateListener playStateListener) {
        this.mPlayStateListener = playStateListener;
    }
    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // The listener is optional and is called only after the base has released focus and the
        // screen-on flag.
        if (mPlayStateListener != null) {
            mPlayStateListener.onAutoCompletion();
        }
    }

    /**
     * The outline is rebuilt on each resize, so the clip follows the new bounds; the 6 dp radius
     * is converted to pixels for the current density.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        setOutlineProvider(new TextureVideoViewOutlineProvider(DensityUtil.dp2px(context.getResources(), 6f)));
        setClipToOutline(true);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        Log.e("FloatingWindowService", "onPrepared isPlaying: " + isPlaying());
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Log.e("FloatingWindowService", "changeUiToPlayingShow: ");
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        Log.e("FloatingWindowService", "onSurfaceCreated: ");
    }

    @Override
    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
        super.onSurfaceSizeChanged(surface, width, height);
        Log.e("FloatingWindowService", "onSurfaceSizeChanged: ");
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_float_window_play_view;
    }
}
