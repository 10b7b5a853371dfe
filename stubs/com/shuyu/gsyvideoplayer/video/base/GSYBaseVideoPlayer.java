// Stand-in for GSYVideoPlayer (not served; it needs ijkplayer natives): takes a source, reports the player states, renders nothing.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.NetInfoModule;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Player view state machine: normal, preparing, playing, pause, auto-complete. The layout of
 * getLayoutId() is inflated into the view; its parts are found by the library's id names (start,
 * loading, surface_container, layout_top, layout_bottom, thumb, bottom_progressbar, fullscreen,
 * lock_screen, back), and a missing surface container or back button is made here. Nothing is
 * rendered, so no surface ever becomes available.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout implements GSYMediaPlayerListener, View.OnClickListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1;
    protected int mScreenWidth, mScreenHeight;
    protected int mPlayPosition = -22;
    protected int mBackUpPlayingBufferState = -1;
    protected int mDismissControlTime = 2500;
    protected long mCurrentPosition, mSaveChangeViewTIme, mSeekOnStart = -1;
    protected float mSpeed = 1;
    protected boolean mLooping, mCache, mHadPrepared, mIfCurrentIsFullscreen, mLockCurScreen, mNetChanged;
    protected boolean mChangePosition, mChangeVolume, mBrightness;
    protected boolean mIsTouchWiget = true, mIsTouchWigetFull = true, mShowFullAnimation = true;
    protected int mShrinkImageRes, mEnlargeImageRes;
    protected String mUrl, mOriginUrl, mTitle = "", mPlayTag = "", mNetSate = "NORMAL", mOverrideExtension;
    protected File mCachePath;
    protected Map<String, String> mMapHeadData = new HashMap<String, String>();
    protected AudioManager mAudioManager;
    protected NetInfoModule mNetInfoModule;
    protected VideoAllCallBack mVideoAllCallBack;
    protected View mStartButton, mLoadingProgressBar;
    protected ViewGroup mTextureViewContainer, mTopContainer, mBottomContainer;
    protected RelativeLayout mThumbImageViewLayout;
    protected ProgressBar mBottomProgressBar;
    protected ImageView mFullscreenButton, mLockScreen, mBackButton;
    protected AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> {};

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        initInflate(context);
        mStartButton = part("start");
        mLoadingProgressBar = part("loading");
        mTextureViewContainer = part("surface_container");
        mTopContainer = part("layout_top");
        mBottomContainer = part("layout_bottom");
        mThumbImageViewLayout = part("thumb");
        mBottomProgressBar = part("bottom_progressbar");
        mFullscreenButton = part("fullscreen");
        mLockScreen = part("lock_screen");
        mBackButton = part("back");
        if (mBackButton == null) mBackButton = new ImageView(context);
        if (mTextureViewContainer == null) {
            mTextureViewContainer = new FrameLayout(context);
            addView(mTextureViewContainer, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mStartButton != null) mStartButton.setOnClickListener(this);
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    protected void initInflate(Context context) {
        if (getLayoutId() != 0) View.inflate(context, getLayoutId(), this);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T part(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) clickStartIcon();
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mUrl = mOriginUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        if (mapHeadData != null) mMapHeadData = mapHeadData;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        return setUp(url, cacheWithPlay, cachePath, mapHeadData, title);
    }

    public void startPlayLogic() {
        startPrepare();
    }

    /**
     * Unlike the library, no audio focus is requested and the screen is not kept on before
     * preparing.
     */
    protected void startPrepare() {
        if (getGSYVideoManager().listener() != null) getGSYVideoManager().listener().onCompletion();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        getGSYVideoManager().setListener(this);
        getGSYVideoManager().setPlayTag(mPlayTag);
        getGSYVideoManager().setPlayPosition(mPlayPosition);
        getGSYVideoManager().prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath, mOverrideExtension);
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        mHadPrepared = true;
        // The library seeks the player to this start position once prepared; here nothing is
        // sought, and the value only becomes the position that getCurrentPositionWhenPlaying()
        // reports.
        if (mSeekOnStart > 0) {
            mCurrentPosition = mSeekOnStart;
            mSeekOnStart = 0;
        }
        if (mVideoAllCallBack != null && isCurrentMediaListener()) mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    /** Another player view took the shared player over. */
    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        mSaveChangeViewTIme = 0;
        if (mTextureViewContainer.getChildCount() > 0) mTextureViewContainer.removeAllViews();
        releaseNetWorkState();
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        mCurrentPosition = 0;
        releaseNetWorkState();
        if (mVideoAllCallBack != null && isCurrentMediaListener()) mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
    }

    public void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, this);
            return;
        }
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, this);
                else mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) mVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, this);
                else mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
            }
            onVideoResume();
        } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
            startPlayLogic();
        }
    }

    /**
     * Only the state changes here, while the library also pauses the shared player and saves its
     * current position.
     */
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) setStateAndUi(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /**
     * The seek flag is ignored and no player is restarted; the library seeks back to the saved
     * position when seek is true and then resumes playback.
     */
    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE && isCurrentMediaListener()) setStateAndUi(CURRENT_STATE_PLAYING);
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (state == CURRENT_STATE_PREPAREING) {
            createNetWorkState();
            changeUiToPreparingShow();
        } else if (state == CURRENT_STATE_PLAYING) {
            changeUiToPlayingShow();
        } else {
            setViewShowState(mLoadingProgressBar, INVISIBLE);
            setViewShowState(mStartButton, VISIBLE);
            setViewShowState(mThumbImageViewLayout, state == CURRENT_STATE_PAUSE ? INVISIBLE : VISIBLE);
        }
        updateStartImage();
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
    }

    protected void changeUiToPreparingShow() {
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    protected void createNetWorkState() {
        if (mNetInfoModule == null) {
            mNetInfoModule = new NetInfoModule(getContext().getApplicationContext(), state -> {
                mNetChanged = !mNetSate.equals(state);
                mNetSate = state;
            });
            mNetSate = mNetInfoModule.getCurrentConnectionType();
        }
    }

    protected void releaseNetWorkState() {
        if (mNetInfoModule != null) {
            mNetInfoModule.onHostDestroy();
            mNetInfoModule = null;
        }
    }

    protected boolean isCurrentMediaListener() {
        return getGSYVideoManager().listener() == this;
    }

    protected Context getActivityContext() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    protected void lockTouchLogic() {
        mLockCurScreen = !mLockCurScreen;
    }

    /** Full screen in place: the view stays where it is; the callback is told. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The library instead builds a new full-screen player view in the window's content and
        // returns that view rather than this one.
        mIfCurrentIsFullscreen = true;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, this);
        return this;
    }

    protected boolean backFromFull(Context context) {
        // Only the flag and the callback change here; the library also removes the full-screen
        // view it added and hands playback back to the small view.
        if (!mIfCurrentIsFullscreen) return false;
        mIfCurrentIsFullscreen = false;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        return true;
    }

    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mLooping = from.mLooping;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mMapHeadData = from.mMapHeadData;
        to.mHadPrepared = from.mHadPrepared;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mCurrentState = from.mCurrentState;
    }

    /** Position in ms while playing or paused (the start position, as nothing advances), else 0. */
    public int getCurrentPositionWhenPlaying() {
        return mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE ? (int) mCurrentPosition : 0;
    }

    /** Lets the shared player go if this view holds it. */
    public void release() {
        if (isCurrentMediaListener()) {
            getGSYVideoManager().setListener(null);
            getGSYVideoManager().stop();
        }
        releaseNetWorkState();
    }

    /**
     * The surface is dropped here, while the library passes it to the shared player to draw on.
     */
    public void onSurfaceAvailable(Surface surface) {}

    public void onSurfaceSizeChanged(Surface surface, int width, int height) {}

    protected void touchDoubleUp() {
        clickStartIcon();
    }

    /**
     * This is empty here, so a full-screen drag never starts a seek, volume or brightness change
     * as it does in the library.
     */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {}

    public int getCurrentState() { return mCurrentState; }

    public void setVideoAllCallBack(VideoAllCallBack callBack) { mVideoAllCallBack = callBack; }

    public void setLooping(boolean looping) { mLooping = looping; }

    public void setPlayTag(String playTag) { mPlayTag = playTag; }

    public void setPlayPosition(int playPosition) { mPlayPosition = playPosition; }

    public void setSeekOnStart(long seekOnStart) { mSeekOnStart = seekOnStart; }

    public ImageView getBackButton() { return mBackButton; }

    public void setShowFullAnimation(boolean show) { mShowFullAnimation = show; }

    public void setIsTouchWiget(boolean isTouchWiget) { mIsTouchWiget = isTouchWiget; }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) { mIsTouchWigetFull = isTouchWigetFull; }

    public void setShrinkImageRes(int res) { mShrinkImageRes = res; }

    public void setEnlargeImageRes(int res) { mEnlargeImageRes = res; }
}
