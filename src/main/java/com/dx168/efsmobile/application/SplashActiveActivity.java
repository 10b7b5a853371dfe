/*
 * Shows the launch ad screen and then hands off to MainActivity. onCreate reads the AdBanner extra
 * and the countdown length, and initView picks one of three displays: a locally cached looping
 * video with a mute toggle, a remote photo with a tappable jump button, or a bundled default
 * image. onResume starts a one-second countdown that calls jump() when it ends. jump() and the ad
 * button's click path both record analytics events before leaving. The subScription and
 * isAdClicked state decides whether a return to the screen restarts the countdown or leaves at
 * once.
 */
package com.dx168.efsmobile.application;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.data.banner.AdBanner;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.FileUtils;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.applive.playerview.EmptyControlVideoPlayer;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.utils.BannerUtil;
import com.dx168.efsmobile.utils.GlobalRequest;
import com.dx168.efsmobile.utils.MD5Util;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.utils.Variant;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnoria.weex.navigate.WeexBundleManager;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 启动广告页
 */
@NBSInstrumented
public class SplashActiveActivity extends LZCJAdProcessActivity {

    /**
     * Intent extra key for the Parcelable AdBanner read in onCreate; a missing extra leaves
     * adBanner null and selects the default image.
     */
    public static final String SPLASH_ACTIVE_KEY = "splashActiveKey";
    public static final String SPLASH_AD_INDEX = "splashAdIndex";

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.rl_root) RelativeLayout rlRoot;
    @BindView(R.id.iv_page) ImageView ivPage;
    @BindView(R.id.tv_jump) TextView tvJump;
    @BindView(R.id.video_player) EmptyControlVideoPlayer vpPlayer;
    @BindView(R.id.iv_volumn) ImageView ivVolumn;//启动页音量静音按钮
    @BindView(R.id.iv_advert_jump) ImageView ivAdvertJump;

    /**
     * Null means no ad was supplied; analytics then report native=true and no=0.
     */
    protected AdBanner adBanner;
    /**
     * Set once the ad is tapped; it suppresses the skip event in jump() and makes onResume treat
     * the return as a revisit.
     */
    protected boolean isAdClicked = false;

    /**
     * Video starts muted; the volume button and onResume both read this flag.
     */
    private boolean isMute = true;
    private int duration;
    /**
     * Non-null after the first countdown starts, even once it has been unsubscribed, so onResume
     * can tell a first start from a return.
     */
    private Subscription subScription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_active);
        setStatusBarColor(Color.TRANSPARENT);
        ButterKnife.bind(this);
        // Countdown length in seconds; zero or less means no timer starts, so the screen stays
        // until the user taps.
        duration = Util.getSplashCountdown(this);
        adBanner = getIntent().getParcelableExtra(SPLASH_ACTIVE_KEY);
        initView();
        // Bundles start preloading while the ad is on screen, before MainActivity opens.
        WeexBundleManager.getInstance().preload();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        tvJump.setBackgroundResource(Util.getSplashJumpTextType(this) == 0 ? R.drawable.bg_splash_jump : R.drawable.bg_splash_jump_light);
        tvJump.setTextSize(TypedValue.COMPLEX_UNIT_SP, Util.getSplashJumpTextSize(this));
        String videoUrl = null;
        if (adBanner != null && !TextUtils.isEmpty(adBanner.videoUrl)) {
            // Videos are only read from a cache file named by the MD5 of the URL; this screen
            // never streams from the network.
            videoUrl = FileUtils.getVideoCacheDir(DxApplication.getApplication()) + MD5Util.getMD5Str(adBanner.videoUrl);
        }
        // Video wins over the photo only when the cached file exists; otherwise the photo or
        // default image path runs.
        if (!TextUtils.isEmpty(videoUrl) && FileUtils.isFileExist(videoUrl)) {
            vpPlayer.setLooping(true);
            vpPlayer.setUpLazy("file://" +videoUrl, false, null, null, "");
            vpPlayer.startPlayLogic();

            ivVolumn.setVisibility(View.VISIBLE);
            // Applies the initial muted state to both the player and the icon before the user can
            // tap.
            changeVolumnStatus(isMute);
            ivVolumn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling is ignored until the player exists, so the flag and the real audio
                    // state stay in step.
                    if (vpPlayer.getGSYVideoManager().getPlayer() != null) {
                        isMute = !isMute;
                        changeVolumnStatus(isMute);
                    }
                }
            });
        } else if (adBanner != null && !TextUtils.isEmpty(adBanner.photoUrl)) {
            String strUrl = adBanner.photoUrl;
            ivPage.setVisibility(View.VISIBLE);
            // The memory cache is skipped, so each launch loads the current ad image rather than a
            // stale in-memory copy.
            GlideApp.with(this).load(strUrl).skipMemoryCache(true).into(ivPage);
            loadAdvertJumpButton();
        } else {
            ivPage.setVisibility(View.VISIBLE);
            // Tall screens get the long artwork: a 1080x2340 screen gives about 2.17, which is
            // above 16/9 (about 1.78), so the _l drawable is used.
            float ratio = DensityUtil.getScreenHeight(getResources()) / DensityUtil.getScreenWidth(getResources());
            if (ratio > 16 / 9f) {
                ivPage.setImageResource(Variant.get() == Variant.BMCJ ? R.drawable.bg_splash_active_default_l_bmcj : R.drawable.bg_splash_active_default_l);
            } else {
                ivPage.setImageResource(Variant.get() == Variant.BMCJ ? R.drawable.bg_splash_active_default_bmcj : R.drawable.bg_splash_active_default);
            }
        }
    }

    /**
     * 布局完成后按根布局尺寸放置广告跳转按钮。
     */
    private void loadAdvertJumpButton() {
        // Sizing needs rlRoot's measured width and height, which are only valid after layout,
        // hence the layout listener.
        ViewTreeObserver vto = rlRoot.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the button is sized only on the first layout pass, not on
                // every later one.
                rlRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ivAdvertJump.setVisibility(View.VISIBLE);
                ivAdvertJump.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onAdvertClick();
                    }
                });
                if (adBanner != null && !TextUtils.isEmpty(adBanner.clickButtonImg)) {
                    GlideApp.with(SplashActiveActivity.this).load(adBanner.clickButtonImg).skipMemoryCache(true).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            // Layout params are set only once the image has loaded, because the
                            // clamp in setBtnLayoutParams needs the drawable's intrinsic size.
                            setBtnLayoutParams(drawable, adBanner.buttonHighFull, adBanner.buttonHigh, adBanner.buttonWidth);
                            return false;
                        }
                    }).into(ivAdvertJump);
                } else {//自定义一张默认的
                    Drawable drawable = ContextCompat.getDrawable(SplashActiveActivity.this, R.drawable.bg_splash_btn);
                    ivAdvertJump.setImageDrawable(drawable);
                    // Fallback proportions used when the banner gives no button image.
                    setBtnLayoutParams(drawable, 0.708f,0.694f,0.904f);
                }
            }
        });
    }

    /**
     * Sizes the ad button from banner proportions and the root size, then keeps it fully on
     * screen.
     */
    private void setBtnLayoutParams(Drawable drawable, float buttonHighFull, float buttonHigh, float buttonWidth){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivAdvertJump.getLayoutParams();
        layoutParams.width = (int) BannerUtil.getClickButtonWidth(buttonWidth);
        // BannerUtil derives the vertical offset from the root's width, height and the two height
        // fractions.
        layoutParams.topMargin = (int) BannerUtil.getClickButtonHigh(rlRoot.getWidth(), rlRoot.getHeight(), buttonHighFull, buttonHigh);
        float ratio = drawable.getIntrinsicHeight() * 1.0f  / drawable.getIntrinsicWidth();
        // The top margin is clamped so the button's bottom stays inside the root: with a root 1920
        // high, a 600-wide button and a 200x100 drawable (ratio 0.5, so 300 high), the margin is
        // capped at 1620.
        layoutParams.topMargin = Math.min(layoutParams.topMargin, rlRoot.getHeight() - (int) (ratio * layoutParams.width));
        ivAdvertJump.setLayoutParams(layoutParams);
    }

    /**
     * 改变音量  静音取消静音
     */
    private void changeVolumnStatus(boolean isMute){
        // Muting goes through the shared video manager, so it affects the player that is actually
        // running.
        vpPlayer.getGSYVideoManager().setNeedMute(isMute);
        if (isMute) ivVolumn.setImageResource(R.drawable.ic_volume_off_white_48px);
        else ivVolumn.setImageResource(R.drawable.ic_volume_up_white_48px);
    }

    @Override
    public boolean canInitPush() {
        return false;
    }

    /**
     * Runs when the banner has a jump URL or uses the default link; the body here is empty and
     * subclasses can override it.
     */
    protected void doStartPageAdProcessLogic() {
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Before views are bound the key goes straight to the superclass.
        if (vpPlayer == null) {
            return super.onKeyUp(keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // A volume-up key unmutes the video and shows the sound-on icon.
                changeVolumnStatus(false);
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 单击Ad图片广告
     */
    public void onAdvertClick() {
        // Set before tracking so a later jump() does not also log a skip.
        isAdClicked = true;
        // 神策统计广告页面点击的代码
        JSONObject businessAttr = new JsonObjBuilder()
                .withParam("native", adBanner == null)
                .withParam("no", adBanner != null ? adBanner.serialNumber : 0)
                .build();
        SensorsAnalyticsData.track(this, "startad_click", businessAttr);
        SensorsAnalyticsData.track(this, "app_advertisement");
        GlobalRequest.requestTt(getApplicationContext());
        doStartUpLogic();
    }

    /**
     * 管理自家banner，和其他app的跳转
     */
    private void doStartUpLogic() {
        // A banner with neither jumpUrl nor smallRoutineId gets the default link; one with only
        // smallRoutineId goes to NavigateUtil; any other case runs the ad-process hook.
        if (adBanner != null) {
            boolean isJumpURLEmpty = TextUtils.isEmpty(adBanner.jumpUrl);
            boolean isSmallRoutineIdEmpty = TextUtils.isEmpty(adBanner.smallRoutineId);

            boolean isDefaultJumpLink = false;
            if (isJumpURLEmpty && isSmallRoutineIdEmpty) {
                isDefaultJumpLink = true;
            }

            if (isDefaultJumpLink) {
                adBanner.jumpUrl = PageDomain.get(PageDomainType.DEFAULT_JUMP_LINK);
            }

            // This holds only when jumpUrl is empty and smallRoutineId is not, because the
            // both-empty case has already set isDefaultJumpLink.
            if (isJumpURLEmpty && !isDefaultJumpLink) {
                NavigateUtil.handleLZCJBannerJump(this, adBanner);
            } else {
                doStartPageAdProcessLogic();
            }
        } else {
            // With no ad at all, a placeholder banner carrying the default link is created, so the
            // hook always sees a non-null adBanner.
            adBanner = new AdBanner();
            adBanner.jumpUrl = PageDomain.get(PageDomainType.DEFAULT_JUMP_LINK);
            doStartPageAdProcessLogic();
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Resumes playback and reapplies mute on the media player directly, because the volume may
        // come back after a pause.
        if (vpPlayer != null) {
            vpPlayer.onVideoResume();
            if (isMute && vpPlayer.getGSYVideoManager().getPlayer() != null)
                vpPlayer.getGSYVideoManager().getPlayer().getMediaPlayer().setVolume(0, 0);
        }
        // On a return, either after a countdown ran or after the ad was tapped, the screen may be
        // skipped at once; otherwise the countdown restarts from the full duration.
        if (subScription != null || isAdClicked) {
            if (Util.splashAdNeedHidden(this)) {
                jump();
            } else if (duration > 0) {
                timer();
            }
        } else {
            if (duration > 0) {
                timer();
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Counts down once per second and calls jump() when the count ends.
     */
    private void timer() {
        // With duration 5, interval emits 0 to 4 (take stops it), map turns these into 5,4,3,2,1
        // for the label, and onCompleted then calls jump().
        subScription = Observable
                .interval(0,1, TimeUnit.SECONDS)
                .take(duration)
                .map(l -> (long) duration - l)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        jump();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long l) {
                        // Guards against ticks that arrive after the views are gone.
                        if (null != tvJump) {
                            tvJump.setText("跳过 " + l + "s");
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (vpPlayer != null) {
            vpPlayer.onVideoPause();
        }

        // Stopping the countdown while paused keeps jump() from firing in the background; onResume
        // starts a new one.
        if (subScription != null && !subScription.isUnsubscribed()) {
            subScription.unsubscribe();
        }
    }

    @OnClick(R.id.tv_jump) public void jump() {
        // A skip is logged only when the ad was not tapped, so a tap-then-return is not counted as
        // a skip.
        if (!isAdClicked) {
            // 神策统计广告页面直接跳过的代码
            JSONObject businessAttr = new JsonObjBuilder()
                    .withParam("native", adBanner == null)
                    .withParam("no", adBanner != null ? adBanner.serialNumber : 0)
                    .build();
            SensorsAnalyticsData.track(this, "startad_skip", businessAttr);
        }
        GlobalRequest.requestTt(getApplicationContext());
        jumpToMain();
    }

    @Override
    protected void onDestroy() {
        if (vpPlayer != null) vpPlayer.getGSYVideoManager().stop();
        super.onDestroy();
    }

    protected void jumpToMain() {
        Intent intent = new Intent();
        // A deep-link URI with a path takes priority; otherwise a pushMsg extra is forwarded.
        // MainActivity always gets needLogin=true.
        Uri uri = getIntent().getData();
        if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
            intent.setData(uri);
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("pushMsg"))) {
            intent.putExtra("pushMsg", getIntent().getStringExtra("pushMsg"));
        }
        intent.putExtra("needLogin", true);
        intent.setClass(SplashActiveActivity.this, MainActivity.class);
        // Launch failures are caught so finish() still runs and the splash screen does not stay
        // open.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }


    private void preloadWeb() {
    }

    @Override protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
