/*
 * Player for the detail layout that adds a replay overlay, its own play and pause icons, and
 * paid-state and listener carry-over to the base player. The constructor sets the play tag to the
 * class name, which startPrepare then writes into the shared manager. The host must call
 * initVideoConfig to apply the control timeout and icons and to turn off touch gestures. When
 * playback ends, the bottom bar is hidden and a replay view is inflated from a ViewStub; tapping
 * it runs doRePlay. cloneParams copies the paid flag and both listeners to the copy used for the
 * other screen mode.
 */
package com.dx168.efsmobile.applive.playerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.applive.callback.PlayStateListener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

@NBSInstrumented
public class CustomVideoPlayer extends BaseVideoPlayer implements View.OnClickListener {
    public static final String TAG = "CustomVideoPlayer";
    private View mReplayView;
    private ViewStub mReplayViewStub;
    private View mChyAdBannerView;
    private ViewStub mChyAdBannerViewStub;
    protected OnClickListener mViewClickListener;
    private LinearLayout mfreeWatchHintView;
    private int videoLength = 0;

    public static final int DEFAULT_FREE_WATCH_TIME = 1;

    protected PlayStateListener mPlayStateListener;
    private boolean mHasPaid;

    private int mFreeWatchTime;


    /**
     * 试看登录视图
     */
    private ViewStub mFreeWatchEndTipViewStub;
    private View mFreeWatchEndTipView;
    private TextView mTvFreeWatchTime;
    private TextView mTvFreeWatchLogin;
    private TextView mTvOpenVip;
    private String LOGIN_HINT_TEXT = "<font color=\"#FFFFFF\">已是VIP，</font><font color=\"#F0082C\">立即登录</font>";
    public static final int DISMISS_FREE_WATCH_TIP_DURATION = 10000;
    private int mFreeWatchType;

    public CustomVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPlayTag(CustomVideoPlayer.class.getSimpleName());
    }

    public CustomVideoPlayer(Context context) {
        this(context, null);
    }

    /**
     * The icon ids are assigned after the base init, which updateStartImage reads.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        init();
    }

    private void init() {
        videoPlayImg = R.drawable.icon_play;
        videoPauseImg = R.drawable.icon_pause;
    }

    public void initVideoConfig() {
        // Controls hide automatically 3000 ms after they are shown.
        mDismissControlTime = 3000;
        setShrinkImageRes(R.drawable.icon_shrink);
        setEnlargeImageRes(R.drawable.icon_fullscreen);
        initTouchConfig();
    }
    protected void initTouchConfig(){
        setIsTouchWiget(false);
        setIsTouchWigetFull(false);
    }

    @Override
    protected void initInflate(Context context){
        super.initInflate(context);

    }

    /**
     * The base cleanup runs first; then the replay overlay replaces the bottom bar.
     */
    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        ViewUtils.setVisibility(mBottomContainer,View.INVISIBLE);
        showReplayView();
    }

    @Override
    public void onClick(View v) {
        // Only the start button id is handled; every other id is ignored.
        if (v.getId() == R.id.start) {
            clickStartIcon();
        }
    }
    /**
     * After an automatic completion, playback always restarts from the beginning. Otherwise, users
     * with the checked permission resume through onVideoResume(false), and everyone else restarts.
     */
    public void doRePlay() {
        hideAllViews();
        if(mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startPlayLogic();
            return;
        }
        if (UserPermissionHelper.hasPermission(getContext(), "HZFW.dkzb")) {
            onVideoResume(false);
        } else {
            startPlayLogic();
        }
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // Both players are cast without a check, so cloning with any other player type throws
        // ClassCastException.
        CustomVideoPlayer cp = (CustomVideoPlayer)from;
        CustomVideoPlayer cp2 = (CustomVideoPlayer)to;
        cp2.mHasPaid = cp.mHasPaid;
        cp2.mPlayStateListener = cp.mPlayStateListener;
        cp2.mViewClickListener = cp.mViewClickListener;
    }

    public void showReplayView() {
        Log.d(TAG, "showReplayView ");
        // The stub is looked up once and cached.
        if (mReplayViewStub == null) {
            mReplayViewStub = findViewById(R.id.video_complete_replay_view);
        }
        // A ViewStub can be inflated only once, so the inflated view is kept and reused on later
        // completions.
        if (mReplayView == null) {
            mReplayView = mReplayViewStub.inflate();
            TextView replay = mReplayView.findViewById(R.id.tv_replay);
            replay.requestFocus();
            replay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doRePlay();
                }
            });
        }
        ViewUtils.setVisibility(mReplayView, View.VISIBLE);
    }


    /**
     * Fields for views that were never inflated are still null when passed here.
     */
    public void hideAllViews() {
        ViewUtils.setVisibility(mReplayView, View.GONE);
        ViewUtils.setVisibility(mChyAdBannerView, View.GONE);
        ViewUtils.setVisibility(mfreeWatchHintView, View.GONE);
        ViewUtils.setVisibility(mFreeWatchEndTipView, View.GONE);
        ViewUtils.setVisibility(mfreeWatchHintView, View.INVISIBLE);
    }

    private void hideFreeWatchTipView () {
        ViewUtils.setVisibility(mfreeWatchHintView, View.INVISIBLE);
    }

    public void setOnPlayStateListener(PlayStateListener playStateListener) {
        mPlayStateListener = playStateListener;
    }

    public void setViewOnClickListener(OnClickListener clickListener) {
        mViewClickListener = clickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_detail_play_view;
    }

    @Override
    protected boolean backFromFull(Context context) {
        // Hides the top bar, then returns the base result, which is always true.
        mTopContainer.setVisibility(INVISIBLE);
        return super.backFromFull(context);
    }

    public boolean isCurrentFullScreen() {
        return mIfCurrentIsFullscreen;
    }

    /**
     * The flag is copied to cloned players through cloneParams.
     */
    public void updatePaidStatus(boolean paid) {
        Log.e(TAG, "updatePaidStatus hasPaid: " + paid);
        mHasPaid = paid;
    }
}
