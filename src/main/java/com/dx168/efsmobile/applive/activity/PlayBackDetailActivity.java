/*
 * Shows one recorded video in a full-screen player, with its title, description, teacher
 * introduction, a like button, and share and shrink controls. onCreate binds the views, removes
 * any running floating window and sets up the player. It reads the video id, share URL and start
 * position from the Intent, then sends two requests: the like count query, and the video info
 * request whose success stores the URL and starts playback. Taps on like are batched by a delayed
 * runnable on the shared UI handler. Shrinking hands the video's state to the floating window
 * service and finishes; onDestroy releases the player and cancels the pending runnable and all
 * subscriptions.
 */
package com.dx168.efsmobile.applive.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.base.utils.ViewUtils;
import com.nortevio.data.applive.AppVideoInfo;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UIHandler;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.applive.callback.PlayStateListener;
import com.dx168.efsmobile.applive.floatview.FloatWindowManager;
import com.dx168.efsmobile.applive.floatview.FloatingWindowService;
import com.dx168.efsmobile.applive.playerview.CustomVideoPlayer;
import com.dx168.efsmobile.share.ShareProxy;
import com.dx168.efsmobile.utils.DeviceUtils;
import com.dx168.efsmobile.utils.validator.BindPhoneValidator;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.dx168.efsmobile.widgets.likeview.evaluator.KsgLikeView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obnoria.weex.WxParser;
import com.obnoria.weex.view.WxActivity;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import rx.Subscription;

@NBSInstrumented
public class PlayBackDetailActivity extends AppCompatActivity implements View.OnClickListener, ServiceConnection, PlayStateListener {

    public static final String TAG = PlayBackDetailActivity.class.getSimpleName();

    /**
     * Sent as the type argument with every like count query and like submission.
     */
    private static final String PARAM_VIDEO_TYPE = "historyVideo";
    private static final String PARAM_PRODUCT_NO = "TG500";
    private static final String PARAM_MERCHANTCODE = "1001";

    /**
     * Extra keys shared by this activity's own Intent and the Intent it sends to
     * FloatingWindowService.
     */
    public static final String PARAM_VIDEO_INFO = "video_info";
    public static final String PARAM_VIDEO_ID = "video_id";
    public static final String PARAM_SHARE_DATA = "share_data";
    public static final String PARAM_SHARE_URL = "share_data";
    public static final String PARAM_CURRENT_PLAY_POSITION = "current_play_position";
    public static final String PARAM_TEACHER_URL = "teacher_url";
    public static final String PARAM_VIDEO_SOURCE = "video_source";

    /**
     * Description text passed to WxParser.buildShareData when sharing.
     */
    private static final String SHARE_DESC = "帮您提升投资水平";
    private static final String TEACHER_ID = "1";
    private static final String TEACHER_NAME = "1";
    private static final int REQUEST_ACTION_ATTENTION = 0;
    private static final int REQUEST_ACTION_REMOVE_ATTENTION = 1;
    private static final int REQUEST_TYPE_DKZB_JUMP = 0;
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.iv_shrink)
    ImageView mIvShrink;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_video_theme)
    TextView mTvVideoTheme;
    @BindView(R.id.tv_video_desc)
    TextView mTvVideoDesc;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    /**
     * Taken lazily from mIvLike on the first tap; the cast requires that image's drawable to be an
     * AnimationDrawable.
     */
    private AnimationDrawable mHeartDrawable;
    @BindView(R.id.live_view)
    KsgLikeView mLikeView;
    @BindView(R.id.tv_like_num)
    TextView mTvLikeCount;
    @BindView(R.id.iv_share)
    ImageView mIvShare;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.view_commidify_desc)
    RelativeLayout mCommodityDescView;
    @BindView(R.id.view_mask)
    RelativeLayout mMaskView;

    @BindView(R.id.video_player)
    CustomVideoPlayer mVideoPlayer;

    /**
     * Delay in milliseconds after the last like tap before the batched count is sent.
     */
    private static int DELAY_DURATION_SUBMIT_LIKE_COUNT = 3000;
    /**
     * Built once in initSubmitLikeCountTask and reposted on every tap, so only the last post
     * survives.
     */
    private Runnable mSubmitLikeCountRunnable;

    private String mCoverImage;
    private String mVideoId;
    private String mShareUrl;
    private String mVideoName;
    /**
     * Server like count plus this session's taps; this is the number shown in mTvLikeCount.
     */
    private int mRemoteLikeCount;
    /**
     * Taps not yet sent; reset to 0 after each submission, and a failed submission adds its count
     * back.
     */
    private int mLocalLikecount;
    /**
     * Start position from the Intent, passed to the player as its seek-on-start value.
     */
    private int mCurPlayPosition;
    private boolean mHasPaid;

    private Subscription mDkzbBannerSubscription;
    private CompositeDisposable mCompositeDisposable;

    public static final int FREE_WATCH_TYPE_ALL = 0;
    public static final int FREE_WATCH_TYPE_TIME_LIMIT = 1;
    private int mCurFreeWatchTimeType;
    /**
     * Set only by updateVideoInfo; stays null until video info arrives, which startPlay and
     * startWindowService both see.
     */
    private String mVideoUrl;

    private View mChyAdBannerView;
    private ViewStub mChyAdBannerViewStub;

    @BindView(R.id.chy_ad_view)
    LinearLayout mChyAdView;
    @BindView(R.id.tv_teacher_introduction)
    TextView mTvTeacherIntroduction;

    /**
     * Order matters here: ButterKnife.bind fills the fields before listeners are set,
     * mCompositeDisposable must exist before any request adds to it, and handleIntent must run
     * before queryLikeNum and requestVideoInfo because both read mVideoId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {                                                            NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_playback_detail_page);
        ButterKnife.bind(this);
        Log.e(TAG, "onCreate: ");

        mIvLike.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mIvShare.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mIvShrink.setOnClickListener(this);
        mChyAdView.setOnClickListener(this);
        mCommodityDescView.setOnClickListener(this);

        mCompositeDisposable = new CompositeDisposable();

        // When the floating window service is running, its window is removed before this screen's
        // player is set up.
        removeFloatWindowView();

        initVideoConfig();
        initLikeView();
        initSubmitLikeCountTask();

        handleIntent();
        queryLikeNum();
        requestVideoInfo();


                                                                    NBSAppInstrumentation.activityCreateEndIns();
    }

    private void removeFloatWindowView() {
        // Checks whether the service runs by comparing its class name; only the window is removed
        // here, and the service is not stopped.
        boolean flag = DeviceUtils.isServiceRunning(DxApplication.getApplication(), FloatingWindowService.class.getName());
        Log.e(TAG, "removeFloatWindowView service name: " + FloatingWindowService.class.getName() + " isRunning " + flag);
        if (flag) {
            FloatWindowManager.getInstance().removeFLoatWindow();
        }
    }

    private void initVideoConfig() {
        // Registers this activity for play state callbacks (onAutoCompletion, onFreeWatchEnd) and
        // routes the player's view clicks into onClick; the player's own back button is hidden.
        mVideoPlayer.initVideoConfig();
        mVideoPlayer.setOnPlayStateListener(this);
        mVideoPlayer.setViewOnClickListener(this);
        mVideoPlayer.getBackButton().setVisibility(View.GONE);
    }

    private void initLikeView() {
        mLikeView.addLikeImages(R.drawable.like_666, R.drawable.like_good, R.drawable.like_lip, R.drawable.like_heart, R.drawable.like_star);
    }

    private void initSubmitLikeCountTask() {
        // Reads mLocalLikecount when it runs, not when it is posted, so every tap made before it
        // fires is included in one request.
        mSubmitLikeCountRunnable = () -> {
            Log.e(TAG, "initSubmitLikeCountTask mLocalLikecount: " + mLocalLikecount);

            submitLikeCount(mLocalLikecount);
            mLocalLikecount = 0;
        };
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // Missing extras leave mVideoId and mShareUrl null and the position at 0.
        mVideoId = intent.getStringExtra(PARAM_VIDEO_ID);
        mShareUrl = intent.getStringExtra(PARAM_SHARE_DATA);
        mCurPlayPosition = intent.getIntExtra(PARAM_CURRENT_PLAY_POSITION, 0);

        Log.d(TAG, "handleIntent videoId: " + mVideoId + " videoUrl: " + mVideoUrl + "\n mCurPlayPosition: " + mCurPlayPosition);

        // Must be set before startPlayLogic runs so playback resumes where the caller left off.
        mVideoPlayer.setSeekOnStart(mCurPlayPosition);
    }

    private void updateVideoInfo(AppVideoInfo videoInfo) {
        // A null info leaves mVideoUrl unset, so the startPlay that follows returns at its
        // empty-URL check.
        if (videoInfo == null) {
            return;
        }
        Log.e(TAG, "updateVideoInfo: " + videoInfo.toString());
        mCoverImage = videoInfo.getCoverImage();
        mVideoUrl = videoInfo.getAliVideoSource();
        mVideoName = videoInfo.getVideoName();
        mTvVideoTheme.setText(videoInfo.getVideoName());
        mTvVideoDesc.setText(videoInfo.getIntroduction());
        mTvTeacherIntroduction.setText(videoInfo.getTeacherIntroduction());

        SensorsAnalyticsData.track(this, "chyvideo_page", new JsonObjBuilder().withParam("address", mVideoUrl).build());
    }

    /**
     * Zero hides the label with INVISIBLE, which keeps its layout space; only counts strictly
     * above 10000 are shortened.
     */
    private void updateLikeCount(int likeCount) {
        if (likeCount == 0) {
            ViewUtils.setVisibility(mTvLikeCount, View.INVISIBLE);
        } else {
            String count = "";
            if (likeCount > 10000) {
                // Integer division truncates: 25999 shows "2W", while exactly 10000 falls through
                // and shows "10000".
                count = likeCount / 10000 + "W";
            } else {
                count = likeCount + "";
            }
            mTvLikeCount.setText(count);
            ViewUtils.setVisibility(mTvLikeCount, View.VISIBLE);
        }
    }

    @Override
    public void onResume() {                                                            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();
        mVideoPlayer.onVideoResume(false);


                                                                    NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoPlayer.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dispose();
    }

    /**
     * Removing the pending runnable drops any taps made in the last delay window before
     * destruction. Disposing the requests stops their callbacks from touching views after the
     * activity is gone.
     */
    private void dispose() {
        mVideoPlayer.release();
        UIHandler.get().removeCallbacks(mSubmitLikeCountRunnable);

        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }

        if (mDkzbBannerSubscription != null && !mDkzbBannerSubscription.isUnsubscribed()) {
            mDkzbBannerSubscription.unsubscribe();
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_back:
                // Back closes the description overlay by hiding both the mask and the commodity
                // panel.
                ViewUtils.setVisibility(mMaskView, View.GONE);
                ViewUtils.setVisibility(mCommodityDescView, View.GONE);
                break;

            case R.id.iv_close:
                finish();
                break;

            case R.id.iv_share:
                SensorsAnalyticsData.track(this, "chyvideo_share", new JsonObjBuilder().withParam("address", mVideoUrl).build());
                ShareProxy.share(this, WxParser.buildShareData(mShareUrl, mVideoName, mCoverImage, SHARE_DESC));
                break;

            case R.id.chy_ad_view:
                WxActivity.startWithId(PlayBackDetailActivity.this, "liveroom_page", "");
                break;

            case R.id.iv_shrink:
                requestWindowPermission();
                break;

            case R.id.iv_like:
                SensorsAnalyticsData.track(this, "chyvideo_page_like", new JsonObjBuilder().withParam("address", mVideoUrl).build());
                playHeartAnim();
                // Both counters grow together: the local one is sent later, and the remote one
                // updates the label at once.
                mLocalLikecount++;
                mRemoteLikeCount++;
                updateLikeCount(mRemoteLikeCount);
                Log.e(TAG, "onClick mLocalLikecount: " + mLocalLikecount + " mRemoteLikeCount: " + mRemoteLikeCount);

                // batch rapid likes: submit once after clicks stop for the delay
                UIHandler.get().removeCallbacks(mSubmitLikeCountRunnable);
                // Example: three taps one second apart send a single request with count 3, three
                // seconds after the last tap.
                UIHandler.get().postDelayed(mSubmitLikeCountRunnable, DELAY_DURATION_SUBMIT_LIKE_COUNT);
                break;

            case R.id.tv_login:
                doLogin(false);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void playHeartAnim() {
        if (mHeartDrawable == null) {
            mHeartDrawable = (AnimationDrawable) mIvLike.getDrawable();
        }

        // Stopping first restarts the heart from its first frame on each tap, because start has no
        // effect on an AnimationDrawable that is still running.
        mHeartDrawable.stop();
        mHeartDrawable.start();

        mLikeView.addFavor();
    }

    private void startPlay() {
        // Playback is only possible once updateVideoInfo has stored a non-empty URL.
        if (TextUtils.isEmpty(mVideoUrl)) {
            Log.e(TAG, "startPlay videoUrl is null! ");
            return;
        }

        hideAllViews();

        if (mVideoPlayer != null) {
            // Prepares the player with mVideoUrl, then starts it; the seek position set in
            // handleIntent applies here.
            mVideoPlayer.setUpLazy(mVideoUrl, false, null, null, "");
            mVideoPlayer.startPlayLogic();
        }
    }

    private void hideAllViews() {
        ViewUtils.setVisibility(mChyAdBannerView, View.GONE);
        if (mVideoPlayer != null) {
            mVideoPlayer.hideAllViews();
        }
    }

    private void requestVideoInfo() {
        // The call runs on the io scheduler and its result is handled on the main thread.
        // String.valueOf turns a null id into the text "null". On a failure, only the error is
        // logged and the player stays idle.
        Disposable subscribe = ApiFactory.getVideoLiveApi().getVideoInfo(String.valueOf(mVideoId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result == null) {
                        return;
                    }
                    if (result.isSuccess()) {
                        updateVideoInfo(result.data);
                        startPlay();
                    }
                }, e -> {
                    Log.e(TAG, "requestVideoInfo error! " + e.toString());
                });

        // Added to the composite so that dispose cancels it if the activity is destroyed first.
        mCompositeDisposable.add(subscribe);
    }

    private void submitLikeCount(int likeCount) {
        Log.d(TAG, "submitLikeCount count: " + likeCount);

        // The runnable always calls this method, so a zero count sends no request.
        if (likeCount == 0) {
            return;
        }

        Disposable subscribe = ApiFactory.getVideoLiveApi().submitLikeCount(mVideoId, PARAM_VIDEO_TYPE, likeCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        Log.d(TAG, "submitLikeCount success: ");
                    }
                }, e -> {
                    // A failed submission returns its taps to the local counter; they are then
                    // sent with the batch that the next tap schedules.
                    mLocalLikecount += likeCount;
                    Log.d(TAG, "submitLikeCount error: " + e);
                });

        mCompositeDisposable.add(subscribe);
    }

    private void queryLikeNum() {
        Disposable subscribe = ApiFactory.getVideoLiveApi().queryLikeCount(mVideoId, PARAM_VIDEO_TYPE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result == null) {
                        return;
                    }
                    if (result.isSuccess()) {
                        Log.d(TAG, "queryLikeNum : " + String.valueOf(result.data));
                        if (result.data != null) {
                            // Overwrites the displayed total with the server value, so taps made
                            // before this response are no longer shown, though they are still in
                            // mLocalLikecount waiting to be sent.
                            mRemoteLikeCount = result.data.likeCount;
                            Log.d(TAG, "queryLikeNum likeCount: " + result.data.likeCount + " mLikeCount: " + mRemoteLikeCount);
                            updateLikeCount(mRemoteLikeCount);
                        }
                    }
                }, e -> {
                    // On failure the current count is shown; at startup that is 0, which hides the
                    // label.
                    updateLikeCount(mRemoteLikeCount);
                    Log.d(TAG, "queryLikeNum error! " + e.toString());
                });

        mCompositeDisposable.add(subscribe);
    }

    private void doLogin(boolean isReplay) {
        // The player is paused even when the user is already logged in.
        if (mVideoPlayer != null) {
            mVideoPlayer.onVideoPause();
        }

        if (UserHelper.getInstance().isLogin()) {
            return;
        }
        // Validators run in the order added, phone binding then login; the replay in the
        // completion callback happens only when isReplay is true, and onClick always passes false.
        VerifyInterceptor.create()
                .addValidator(BindPhoneValidator.create(this))
                .addValidator(LoginValidator.create(this))
                .start(() -> {
                    if (isReplay && mVideoPlayer != null) {
                        mVideoPlayer.doRePlay();
                    }
                });
    }

    private void requestWindowPermission() {
        // Overlay permission is checked only on Android M and later; older versions start the
        // service directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean flag = Settings.canDrawOverlays(this);
            if (!flag) {
                ToastUtil.getInstance().showToast("当前无悬浮窗权限，请授权");
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                // Request code 0 is matched in onActivityResult, which re-checks the permission
                // after the user returns from settings.
                startActivityForResult(intent, 0);
            } else {
                startWindowService();
            }
        } else {
            startWindowService();
        }
    }

    private void startWindowService() {
        Log.e("FloatingWindowService", "startWindowService: ");
        Intent intent = new Intent(DxApplication.getApplication(), FloatingWindowService.class);
        Log.d(TAG, "startWindowService mVideoUrl: " + mVideoUrl);
        intent.putExtra(PARAM_VIDEO_ID, String.valueOf(mVideoId));
        intent.putExtra(PARAM_SHARE_DATA, mShareUrl);
        intent.putExtra(PARAM_VIDEO_SOURCE, mVideoUrl);
        // Passes the live playback position so the floating window can continue from the same
        // point; 0 if no player.
        intent.putExtra(PARAM_CURRENT_PLAY_POSITION, mVideoPlayer != null ? mVideoPlayer.getCurrentPositionWhenPlaying() : 0);
        DxApplication.getApplication().startService(intent);
        // Finishing triggers onDestroy, which releases this screen's player.
        finish();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            // resultCode is ignored; the permission itself is queried again to decide success.
            boolean flag = Settings.canDrawOverlays(this);
            if (!flag) {
                ToastUtil.getInstance().showToast("授权失败");
            } else {
                ToastUtil.getInstance().showToast("授权成功");
                startWindowService();
            }
        }
    }

    /**
     * Empty: the service is started with startService, not bound, in this class.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public void onAutoCompletion() {
        // Completion is only logged; no replay or navigation follows.
        Log.e("PlayerTest", "onAutoCompletion videoPlayer: " + mVideoPlayer);

    }

    @Override
    public void onFreeWatchEnd() {

    }

    @Override
    protected void onStart() {                                                            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());

        super.onStart();
                                                                    NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {                                                            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());

        super.onStop();
    }

    @Override
    protected void onRestart() {                                                            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

        super.onRestart();
                                                                    NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {                                                            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());

        return super.onKeyDown(keyCode, event);
    }
}
