// Stand-in for ExoPlayer 2.8/2.9 (no fitting version served): accepts a source, reports the player states, renders nothing.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * prepare() buffers and then, on the main thread, turns READY (playing if playWhenReady). Nothing is
 * decoded, so the position only moves by seekTo and playback ends only when playToEnd() is called.
 */
public class SimpleExoPlayer implements ExoPlayer {
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<EventListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private long position;
    private MediaSource source;

    @Override
    public void addListener(EventListener listener) { listeners.add(listener); }

    @Override
    public void removeListener(EventListener listener) { listeners.remove(listener); }

    @Override
    public void prepare(MediaSource mediaSource) {
        source = mediaSource;
        position = 0;
        setState(STATE_BUFFERING);
        handler.post(() -> {
            if (source == mediaSource && state == STATE_BUFFERING) setState(STATE_READY);
        });
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        notifyState();
    }

    @Override
    public boolean getPlayWhenReady() { return playWhenReady; }

    @Override
    public int getPlaybackState() { return state; }

    @Override
    public void seekTo(long positionMs) {
        position = positionMs;
        for (EventListener l : listeners) l.onSeekProcessed();
    }

    @Override
    public void stop() {
        source = null;
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        source = null;
        state = STATE_IDLE;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    /** The media is never read, so its length is unknown: 0. */
    @Override
    public long getDuration() { return 0; }

    @Override
    public long getCurrentPosition() { return position; }

    /** Plays the prepared source to its end, as the real player would after the last frame. */
    public void playToEnd() {
        if (source != null) setState(STATE_ENDED);
    }

    private void setState(int state) {
        if (this.state == state) return;
        this.state = state;
        notifyState();
    }

    private void notifyState() {
        for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
    }
}
