/*
 * Hosts the floating video window. Each start command copies the share link, video id, video
 * source, start position and teacher link from the intent, hands the source and position to the
 * window manager and shows the window. The service registers itself as the manager's callback when
 * it is created. A tap on the window then opens the playback detail screen with the stored extras
 * and the tapped position, and closing the window stops the service.
 */
package com.dx168.efsmobile.applive.floatview;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.applive.activity.PlayBackDetailActivity;

public class FloatingWindowService extends Service implements FloatWindowCallBack {
    private static final String TAG = FloatingWindowService.class.getSimpleName();
    private String mShareUrl;
    private String mTeacherColumLiveLink;
    private String mVideoId;
    private String mVideoUrl;
    private int mCurPlayPosition;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate : ");
        FloatWindowManager.getInstance().setWindowFloatCallBack(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: ");
        // A restarted service may receive a null intent, in which case nothing is shown.
        if (intent != null) {
            mShareUrl = intent.getStringExtra("share_data");
            mVideoId = intent.getStringExtra("video_id");
            mVideoUrl = intent.getStringExtra("video_source");
            // Defaults to 0 when absent, which the manager treats as no seek.
            mCurPlayPosition = intent.getIntExtra("current_play_position", 0);
            mTeacherColumLiveLink = intent.getStringExtra("teacher_url");
            Log.e(TAG, "onStartCommand videoUrl: " + mVideoUrl);
            FloatWindowManager floatWindowManager = FloatWindowManager.getInstance();
            floatWindowManager.setVideoData(mVideoUrl, mCurPlayPosition);
            floatWindowManager.showFloatingWindow();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new FloatingBinder();
    }

    @Override
    public void onHideFloatView() {
        Log.d(TAG, "onHideFloatView: ");
        stopFloatWindowService();
    }

    @Override
    public void onEnterVideoDetail(int curPlayPosition) {
        Intent intent = new Intent();
        intent.setClass(this, PlayBackDetailActivity.class);
        // Needed because the activity is started from a service context rather than from an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("share_data", mShareUrl);
        intent.putExtra("teacher_url", mTeacherColumLiveLink);
        intent.putExtra("video_id", mVideoId);
        intent.putExtra("current_play_position", curPlayPosition);
        startActivity(intent);
        // Removing the window calls back onHideFloatView, which stops this service.
        FloatWindowManager.getInstance().removeFLoatWindow();
    }

    public class FloatingBinder extends Binder {
        /**
         * Gives bound clients direct access to this service instance.
         */
        public FloatingWindowService getService() {
            return FloatingWindowService.this;
        }
    }

    private void stopFloatWindowService() {
        stopService(new Intent(DxApplication.getApplication(), FloatingWindowService.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
    }
}
