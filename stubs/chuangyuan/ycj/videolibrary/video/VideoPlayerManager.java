// Stand-in for the ycj video library (ExoPlayer wrapper, not served): plays through the ExoPlayer stand-in, renders nothing.
package chuangyuan.ycj.videolibrary.video;

import android.content.res.Configuration;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

/** Keeps the one player that is playing. */
public class VideoPlayerManager {
    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();
    private ExoUserPlayer current;

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    public ExoUserPlayer getVideoPlayer() {
        return current;
    }

    void setCurrent(ExoUserPlayer player) {
        if (current != null && current != player) current.releasePlayers();
        current = player;
    }

    public void onPause(boolean isPause) {
        if (current != null) current.onPause();
    }

    public void onResume() {
        if (current != null) current.onResume();
    }

    public void onDestroy() {
        if (current != null) current.releasePlayers();
        current = null;
    }

    /**
     * This stub ignores configuration changes. The library uses this call to switch the current
     * player's view between its portrait and full-screen layouts.
     */
    public void onConfigurationChanged(Configuration newConfig) {}

    public static class Builder {
        private final VideoPlayerView view;

        public Builder(int type, VideoPlayerView view) {
            this.view = view;
        }

        public ExoUserPlayer create() {
            return new ExoUserPlayer(view);
        }
    }
}
