// Stand-in for the ycj video library (ExoPlayer wrapper, not served): plays through the ExoPlayer stand-in, renders nothing.
package chuangyuan.ycj.videolibrary.video;

import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.concurrent.CopyOnWriteArrayList;

import chuangyuan.ycj.videolibrary.listener.VideoInfoListener;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

public class ExoUserPlayer {
    private final VideoPlayerView view;
    private final CopyOnWriteArrayList<VideoInfoListener> listeners = new CopyOnWriteArrayList<VideoInfoListener>();
    private SimpleExoPlayer player;
    private Uri uri;
    private Object tag;

    ExoUserPlayer(VideoPlayerView view) {
        this.view = view;
    }

    public void setPlayUri(String uri) {
        this.uri = Uri.parse(uri);
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void addVideoInfoListener(VideoInfoListener listener) {
        listeners.add(listener);
    }

    /** Becomes the manager's current player, which releases the one before. */
    public void startPlayer() {
        VideoPlayerManager.getInstance().setCurrent(this);
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(view.getContext(), null, null, null);
            // Only the ready and ended states reach the listeners here, so onLoadingChanged and
            // onPlayerError are never called in this stub, unlike the library, which reports
            // loading changes and player errors through them.
            player.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int state) {
                    view.showState(state == Player.STATE_READY && playWhenReady, state == Player.STATE_ENDED);
                    for (VideoInfoListener l : listeners) {
                        if (state == Player.STATE_READY) {
                            if (playWhenReady) l.onPlayStart(player.getCurrentPosition());
                            l.isPlaying(playWhenReady);
                        } else if (state == Player.STATE_ENDED) {
                            l.onPlayEnd();
                        }
                    }
                }
            });
        }
        player.prepare(new ExtractorMediaSource.Factory(new DefaultDataSourceFactory(view.getContext(), "ExoUserPlayer")).createMediaSource(uri));
        player.setPlayWhenReady(true);
    }

    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY;
    }

    public void onPause() {
        if (player != null) player.setPlayWhenReady(false);
    }

    public void onResume() {
        if (player != null) player.setPlayWhenReady(true);
    }

    public void releasePlayers() {
        if (player != null) {
            player.release();
            player = null;
        }
        view.showState(false, false);
    }
}
