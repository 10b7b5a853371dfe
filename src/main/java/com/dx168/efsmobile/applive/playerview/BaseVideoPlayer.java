/*
 * Extends the GSY standard player with a fault-tolerant init, a full-screen button and its own
 * preparing and completion handling. init runs the parent setup and, if that throws, fills in only
 * the screen size and audio manager. It then builds the orientation helper, but only for an
 * Activity context, and registers a BaseVideoAllCallback wrapping that helper as the video
 * callback. startPrepare takes over the shared video manager, requests transient audio focus,
 * keeps the screen on and starts preparing. onAutoCompletion undoes the screen-on flag and audio
 * focus and stops network monitoring.
 */
package com.dx168.efsmobile.applive.playerview;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dx168.efsmobile.applive.callback.BaseVideoAllCallback;
import com.dx168.efsmobile.applive.listener.OnFullScreenChangeListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.NetInfoModule;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;

import moe.codeest.enviews.ENDownloadView;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class BaseVideoPlayer extends StandardGSYVideoPlayer {

    public static final String TAG = "CustomVideoPlayer";
    protected boolean shouldCallInit;
    protected int videoLayout;
    private boolean videoBanDoubleClick;
    //图标
    protected int videoPlayImg;
    /**
     * Drawable ids that updateStartImage shows for the paused and playing states; subclasses
     * assign them.
     */
    protected int videoPauseImg;
    /**
     * Null unless the view was created with an Activity context.
     */
    private OrientationUtils orientationUtils;
    private BaseVideoAllCallback baseVideoAllCallback;

    public BaseVideoPlayer(Context context) {
        this(context, null);
    }

    public BaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The full-screen setup and callback registration run whether or not the parent init threw.
     */
    @Override
    protected void init(Context context) {
        try {
            super.init(context);
        } catch (Exception e) {
            // Fallback that fills only screen size and audio manager, so later code that reads
            // them still works.
            initScreenInfo(context);
        }
        initFullScreenConfig(context);
        addVideoCallBackListener();
    }

    private void initScreenInfo(Context context) {
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        //noinspection ResourceType
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Automatic rotation and the full-screen animation are turned off. The button listener is
     * attached only here, so orientationUtils is never null when that listener runs.
     */
    private void initFullScreenConfig(Context context) {
        if (context instanceof Activity) {
            orientationUtils = new OrientationUtils((Activity) context, this);
            orientationUtils.setEnable(false);
            setShowFullAnimation(false);
            addFullScreenClickListener();
        }
    }

    private void addFullScreenClickListener() {
        if (mFullscreenButton == null) {
            return;
        }
        mFullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resolveByClick is skipped when getIsLand() already returns 1; the window then
                // goes full screen with both boolean flags set to true.
                if (orientationUtils.getIsLand() != 1) {
                    orientationUtils.resolveByClick();
                }
                startWindowFullscreen(v.getContext(), true, true);
            }
        });
    }

    private void addVideoCallBackListener() {
        // orientationUtils is still null at this point for a non-Activity context, and the
        // callback receives that null.
        baseVideoAllCallback = new BaseVideoAllCallback(orientationUtils);
        setVideoAllCallBack(baseVideoAllCallback);
    }

    /**
     * Safe to call without an Activity context: it does nothing when no orientation helper was
     * created.
     */
    public void releaseListener(){
        if(orientationUtils != null){
            orientationUtils.releaseListener();
        }
    }

    /**
     * The empty body replaces the parent's double-tap handling, so a double tap on the surface
     * does nothing.
     */
    @Override
    protected void touchDoubleUp() {

    }

    /**
     * Always returns true and skips the parent implementation.
     */
    @Override
    protected boolean backFromFull(Context context) {
        return true;
    }


    /**
     * While preparing, only the top bar and loading indicator are visible, and the lock button is
     * removed from layout.
     */
    @Override
    protected void changeUiToPreparingShow() {
        Debuger.printfLog("changeUiToPreparingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            if (((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
                ((ENDownloadView) mLoadingProgressBar).start();
            }
        }
    }

    /**
     * A custom ImageView start button gets the pause icon only in the playing state and the play
     * icon in every other state; any other button type falls back to the parent drawing.
     */
    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(videoPauseImg);
            } else {
                imageView.setImageResource(videoPlayImg);
            }
        } else {
            super.updateStartImage();
        }
    }

    public boolean isPlaying() {
        return mCurrentState == CURRENT_STATE_PLAYING;
    }

    //播放器是否处于暂停状态
    public boolean isPausing() {
        return mCurrentState == CURRENT_STATE_PAUSE;
    }

    /**
     * Reimplements preparation. The shared manager's previous listener is told its playback
     * completed before this view registers itself, its tag and its position as the manager's
     * owner.
     */
    @Override
    protected void startPrepare() {
        if (getGSYVideoManager().listener() != null) {
            getGSYVideoManager().listener().onCompletion();
        }
        if (mVideoAllCallBack != null) {
            Debuger.printfLog("onStartPrepared");
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, BaseVideoPlayer.this);
        }
        getGSYVideoManager().setListener(this);
        getGSYVideoManager().setPlayTag(mPlayTag);
        getGSYVideoManager().setPlayPosition(mPlayPosition);
        // mAudioManager can be null when the parent init failed before the fallback ran, so it is
        // fetched lazily here.
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (mAudioManager != null) {
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        Context context = getActivityContext();
        if (context instanceof Activity)
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Clears the saved buffering state so nothing from an earlier session carries over.
        mBackUpPlayingBufferState = -1;
        // A null header map is replaced by an empty one before being passed to prepare.
        getGSYVideoManager().prepare(mUrl
                , (mMapHeadData == null) ? new HashMap<String, String>() : mMapHeadData, mLooping, mSpeed, mCache, mCachePath, mOverrideExtension);
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    /**
     * If the parent completion throws, only network monitoring is released and the exception is
     * swallowed.
     */
    @Override
    public void onCompletion() {
        try {
            super.onCompletion();
        } catch (Exception e) {
            releaseNetWorkState();
        }
    }

    @Override
    protected void createNetWorkState() {
        // The monitor is created once. Its callback sets mNetChanged only when the reported type
        // differs from the stored one, then stores the new type.
        if (mNetInfoModule == null) {
            mNetInfoModule = new NetInfoModule(getContext().getApplicationContext(), autoNetSate -> {
                if (!mNetSate.equals(autoNetSate)) {
                    Debuger.printfError("******* change network state ******* " + autoNetSate);
                    mNetChanged = true;
                }
                mNetSate = autoNetSate;
            });
            // Seeds the stored type right away, so the first callback compares against the real
            // connection rather than a stale value.
            mNetSate = mNetInfoModule.getCurrentConnectionType();
        }
    }

    /**
     * Resets position and view-change time to 0 and removes the rendering surface when it has
     * children.
     */
    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        mSaveChangeViewTIme = 0;
        mCurrentPosition = 0;
        if (mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }
        // The manager's last listener is cleared only outside full screen.
        if (!mIfCurrentIsFullscreen) {
            getGSYVideoManager().setLastListener(null);
        }
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        Context context = getActivityContext();
        if (context instanceof Activity)
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        releaseNetWorkState();
        // The completion callback fires only if this view is still the manager's current listener.
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            Debuger.printfLog("onAutoComplete");
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, BaseVideoPlayer.this);
        }
        // A locked screen is unlocked and the lock button hidden, so the controls respond after
        // playback ends.
        if (mLockCurScreen) {
            lockTouchLogic();
            mLockScreen.setVisibility(GONE);
        }
    }

    /**
     * Forwards to the callback built in init; it is ignored if that callback does not exist.
     */
    public void setOnFullScreenChangeListener(OnFullScreenChangeListener fullScreenChangeListener) {
        if (baseVideoAllCallback != null) {
            baseVideoAllCallback.setOnFullScreenChangeListener(fullScreenChangeListener);
        }
    }

    //初始化exo播放器内核
    public static void initExoCore() {
        // Sets the kernel class globally through PlayerFactory, so it affects players prepared
        // after this call.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
    }

    /**
     * Delegates to the start-button click logic, which plays or pauses depending on the current
     * state.
     */
    public void toggle() {
        clickStartIcon();
    }

    @Override
    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isHadPrepared() {
        return mHadPrepared;
    }

    /**
     * Joins class name, position and tag; for example, position 0 and tag "CustomVideoPlayer" give
     * "BaseVideoPlayer0CustomVideoPlayer".
     */
    private String getKey() {
        return BaseVideoPlayer.class.getSimpleName() + mPlayPosition + mPlayTag;
    }

}
