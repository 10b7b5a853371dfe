/*
 * Shows a single draggable overlay window that plays a video, and tears it down. A lazily created
 * singleton bound to the application context holds the window layout, which the drag handler also
 * changes. setVideoData must come before showFloatingWindow, because showing reads the saved
 * position for seeking and then plays the saved URL. The window is removed when its exit icon is
 * tapped, playback completes or the app goes to the background, and removal drops the singleton so
 * the next getInstance builds a fresh one.
 */
package com.dx168.efsmobile.applive.floatview;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.LifecycleCallBacks;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.applive.callback.PlayStateListener;
import com.dx168.efsmobile.applive.playerview.FloatWindowVideoPlayer;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Iterator;

@NBSInstrumented
public class FloatWindowManager implements View.OnClickListener , LifecycleCallBacks.AppStatusListener, PlayStateListener {
    public static final String TAG = FloatWindowManager.class.getSimpleName();
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile FloatWindowManager mInstance;
    private Context mContext;
    private WindowManager mWindowManager;
    private View mFloatingView;
    private ImageView mIvExitFloatWindow;
    private FloatWindowVideoPlayer mFloatVideoPlayer;
    /**
     * Built once in the constructor and changed by the drag handler, so the window keeps its
     * dragged position across layout updates.
     */
    private WindowManager.LayoutParams mFloatViewParams;
    private String mVideoUrl;
    private FloatWindowCallBack mFloatWindowCallBack;
    /**
     * Set with the URL by setVideoData; a value of 0 or below starts playback from the beginning.
     */
    private int mCurPlayPosition;

    public static FloatWindowManager getInstance() {
        if (mInstance == null) {
            synchronized (FloatWindowManager.class) {
                if (mInstance == null) {
                    mInstance = new FloatWindowManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Subscribes to app status so that leaving the app removes the window; the subscription is
     * dropped on removal.
     */
    private FloatWindowManager() {
        mFloatViewParams = new WindowManager.LayoutParams();
        mContext = DxApplication.getApplication();
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        initWindowParams();
        LifecycleCallBacks.getInstance().addAppStatusListener(this);
    }

    /**
     * Anchors the 195 by 110 dp window near the right edge, 388 dp down. For example, on a 1080 px
     * wide screen where the width comes out as 585 px and the 10 dp margin as 30 px, x is 1080 -
     * 585 - 30 = 465.
     */
    private void initWindowParams() {
        //在这里设置窗口的各种属性
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Overlay windows on Android O and later must use this type.
            mFloatViewParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mFloatViewParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        mFloatViewParams.format = PixelFormat.RGBA_8888;//设置背景透明
        mFloatViewParams.gravity = Gravity.START | Gravity.TOP;
        // The window takes no focus and lets touches outside it reach whatever is behind it.
        mFloatViewParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        //设置悬浮窗的宽、高
        mFloatViewParams.width = (int) DensityUtil.dp2px(mContext.getResources(), 195f);
        mFloatViewParams.height = (int) DensityUtil.dp2px(mContext.getResources(), 110f);
        //将屏幕的宽高和悬浮窗设置在屏幕内
        int screenWidth = DensityUtil.getScreenWidth(mContext.getResources());
        int right_margin = (int) DensityUtil.dp2px(mContext.getResources(), 10f);
        mFloatViewParams.x = screenWidth - mFloatViewParams.width - right_margin;
        mFloatViewParams.y = (int) DensityUtil.dp2px(mContext.getResources(), 388f);
    }

    public void showFloatingWindow() {
        // A new view is inflated on every call, replacing any earlier reference.
        mFloatingView = LayoutInflater.from(mContext).inflate(R.layout.video_floating_window_view, null);
        Log.e("FloatingWindowService", "showFloatingWindow isHardwareAccelerated: " + mFloatingView.isHardwareAccelerated());
        mIvExitFloatWindow = mFloatingView.findViewById(R.id.iv_exit_float_window);
        mFloatVideoPlayer = mFloatingView.findViewById(R.id.float_window_video_player);
        mFloatVideoPlayer.setPlayStateListener(this);
        Log.e(TAG, "showFloatingWindow mCurPlayPosition: " + mCurPlayPosition);
        if (mCurPlayPosition > 0) {
            // The seek is registered before startPlay so that the first playback begins at that
            // position.
            mFloatVideoPlayer.setSeekOnStart(mCurPlayPosition);
        }
        mIvExitFloatWindow.setOnClickListener(this);
        mWindowManager.addView(mFloatingView, mFloatViewParams);
        mFloatingView.setOnTouchListener(new FloatingOnTouchListener());
        //开始播放
        startPlay();
    }

    private void startPlay() {
        // Without a URL the window stays visible but nothing plays.
        if (TextUtils.isEmpty(mVideoUrl)) {
            return;
        }
        if (mFloatVideoPlayer != null) {
            mFloatVideoPlayer.setUpLazy(mVideoUrl, false, null, null, "");
            mFloatVideoPlayer.startPlayLogic();
        }
    }

    public void removeFLoatWindow() {
        // Acts only while the view is attached, so a second call after removal does nothing.
        if ((mWindowManager != null) && (mFloatingView != null) && mFloatingView.isAttachedToWindow()) {
            if (mFloatVideoPlayer != null) {
                mFloatVideoPlayer.release();
            }
            mWindowManager.removeView(mFloatingView);
            // The callback runs before it is cleared, so the service learns of the removal.
            if (null != mFloatWindowCallBack) {
                mFloatWindowCallBack.onHideFloatView();
            }
            //释放资源
            mInstance = null;
            mFloatingView = null;
            mWindowManager = null;
            mFloatWindowCallBack = null;
            LifecycleCallBacks.getInstance().removeAppStatusListener(this);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.iv_exit_float_window) {
            removeFLoatWindow();
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * x and y hold the last raw touch point for per-move deltas; startX and startY hold the down
     * point for tap detection.
     */
    private class FloatingOnTouchListener implements View.OnTouchListener {
        private int x;
        private int y;
        private int startX;
        private int startY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = x = (int) event.getRawX();
                    startY = y = (int) event.getRawY();
                    // Returning true on down lets this view receive the rest of the gesture.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    int movedX = nowX - x;
                    int movedY = nowY - y;
                    x = nowX;
                    y = nowY;
                    // Adds the step since the last event; for example, a move from raw x 300 to
                    // 312 shifts the window 12 px right.
                    mFloatViewParams.x = mFloatViewParams.x + movedX;
                    mFloatViewParams.y = mFloatViewParams.y + movedY;
                    mWindowManager.updateViewLayout(v, mFloatViewParams);
                    break;
                case MotionEvent.ACTION_UP:
                    int afterMovedX = (int) (event.getRawX() - startX);
                    int afterMovedY = (int) (event.getRawY() - startY);
                    Log.d(TAG, "onTouch afterMovedX: " + afterMovedX + " afterMovedY: " + afterMovedY);
                    // Less than 2 px of travel on both axes counts as a tap: down at (100, 200)
                    // and up at (101, 199) gives deltas 1 and -1.
                    if ((Math.abs(afterMovedX) < 2) && (Math.abs(afterMovedY) < 2)) {
                        //视为点击事件
                        if (mFloatWindowCallBack != null) {
                            // Passes the player's current position along with the tap.
                            mFloatWindowCallBack.onEnterVideoDetail(mFloatVideoPlayer.getCurrentPositionWhenPlaying());
                            return true;
                        }
                        return true;
                    }

                    break;
                default:
                    break;
            }
            return false;
        }
    }

    public void setWindowFloatCallBack(FloatWindowCallBack floatWindowCallBack) {
        mFloatWindowCallBack = floatWindowCallBack;
    }

    @Override
    public void onBackToApp(Activity activity, Iterator<LifecycleCallBacks.AppStatusListener> iterator) {

    }

    @Override
    public void onLeaveApp(Activity activity) {
        removeFLoatWindow();
    }

    public void setVideoData(String videoUrl, int curPlayPosition) {
        mVideoUrl = videoUrl;
        mCurPlayPosition = curPlayPosition;

    }

    @Override
    public void onAutoCompletion() {
        removeFLoatWindow();
    }

    @Override
    public void onFreeWatchEnd() {

    }
}
