// Stand-in for GSYVideoPlayer (not served; it needs ijkplayer natives): takes a source, reports the player states, renders nothing.
package com.shuyu.gsyvideoplayer;

import android.os.Handler;
import android.os.Looper;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import java.io.File;
import java.util.Map;

/**
 * The one media player shared by all player views. prepare() makes a player from PlayerFactory and
 * tells the listener it is prepared, on the main thread. Nothing is decoded, so playback ends only
 * when playToEnd() is called.
 */
public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GSYMediaPlayerListener listener, lastListener;
    private IPlayerManager player;
    private String playTag = "";
    private int playPosition = -22;
    private boolean needMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public GSYMediaPlayerListener listener() { return listener; }

    public void setListener(GSYMediaPlayerListener listener) { this.listener = listener; }

    public void setLastListener(GSYMediaPlayerListener lastListener) { this.lastListener = lastListener; }

    public void setPlayTag(String playTag) { this.playTag = playTag; }

    public void setPlayPosition(int playPosition) { this.playPosition = playPosition; }

    public IPlayerManager getPlayer() { return player; }

    public void prepare(String url, Map<String, String> headers, boolean looping, float speed, boolean cache, File cachePath, String overrideExtension) {
        player = PlayerFactory.getPlayManager();
        setNeedMute(needMute);
        final IPlayerManager prepared = player;
        handler.post(() -> {
            if (player == prepared && listener != null) listener.onPrepared();
        });
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (player != null) player.getMediaPlayer().setVolume(needMute ? 0 : 1, needMute ? 0 : 1);
    }

    /** Plays the prepared source to its end, as the real player would after the last frame. */
    public void playToEnd() {
        if (player != null && listener != null) listener.onAutoCompletion();
    }

    public void stop() {
        player = null;
    }
}
