/*
 * Keeps two jobs on the view's message queue: a progress tick that updates the seek bar and
 * listeners, and a hide timer. Both are posted only while playing and attached, armed again by
 * updateAll on every player state change and on attach, and removed on detach, so a paused or
 * detached view stops polling. Play and pause sit side by side, and exactly one of them is
 * visible, chosen by isPlaying.
 */
package com.obnoria.weex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * Play/pause buttons and a seek bar for a player. While playing it reports the position to its
 * progress listeners every second. The buttons take the ids exo_play and exo_pause, so a host can
 * find them as it would in the ExoPlayer controls.
 */
public class PlayerControlView extends LinearLayout {

    public interface UpdateProgressListener {
        void onUpdateProgress(long position, long bufferedPosition, long duration);
    }

    private static final int PROGRESS_INTERVAL_MS = 1000;

    private final ImageView playButton;
    private final ImageView pauseButton;
    private final SeekBar seekBar;
    private final List<UpdateProgressListener> progressListeners = new ArrayList<>();
    /**
     * Both runnables are kept as fields because removeCallbacks only removes the same Runnable
     * object that was posted; a fresh method reference would not match.
     */
    private final Runnable updateProgressAction = this::updateProgress;
    private final Runnable hideAction = () -> setVisibility(GONE);
    /**
     * Attached only to the current player by setPlayer; a state change redraws everything, a
     * finished seek refreshes progress only.
     */
    private final Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updateAll();
        }

        @Override
        public void onSeekProcessed() {
            updateProgress();
        }
    };
    private Player player;
    /**
     * Milliseconds before the controls hide while playing; 5 seconds by default.
     */
    private int showTimeoutMs = 5000;

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        playButton = button(android.R.drawable.ic_media_play, "exo_play");
        pauseButton = button(android.R.drawable.ic_media_pause, "exo_pause");
        playButton.setOnClickListener(v -> {
            if (player == null) return;
            // After the end, play restarts from 0 instead of staying at the end.
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekTo(0);
            }
            player.setPlayWhenReady(true);
        });
        pauseButton.setOnClickListener(v -> {
            if (player != null) player.setPlayWhenReady(false);
        });
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // The controls stay up while the thumb is being dragged.
                removeCallbacks(hideAction);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Progress is in milliseconds because max is set to the duration, so it maps
                // straight to a seek position; the hide timer starts again after release.
                if (player != null) player.seekTo(bar.getProgress());
                hideAfterTimeout();
            }
        });
        // Width 0 with weight 1 gives the bar all the width left beside the buttons.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // With no player yet this shows the play button and an empty bar.
        updateAll();
    }

    private ImageView button(int icon, String idName) {
        ImageView button = new ImageView(getContext());
        // getIdentifier returns 0 when the app defines no id of that name; the button then keeps
        // no id.
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        if (id != 0) button.setId(id);
        button.setImageResource(icon);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    public void setPlayer(Player player) {
        // The same player again is a no-op; otherwise the listener moves from the old player to
        // the new one before the redraw.
        if (this.player == player) return;
        if (this.player != null) this.player.removeListener(playerListener);
        this.player = player;
        if (player != null) player.addListener(playerListener);
        updateAll();
    }

    /**
     * How long the controls stay up once playback runs; 0 or less keeps them up.
     */
    public void setShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
        hideAfterTimeout();
    }

    public void addUpdateProgressListener(UpdateProgressListener listener) {
        progressListeners.add(listener);
    }

    public boolean isPlaying() {
        // Buffering with play requested counts as playing; idle or ended does not.
        return player != null && player.getPlayWhenReady()
                && player.getPlaybackState() != Player.STATE_IDLE && player.getPlaybackState() != Player.STATE_ENDED;
    }

    private void updateAll() {
        boolean playing = isPlaying();
        playButton.setVisibility(playing ? GONE : VISIBLE);
        pauseButton.setVisibility(playing ? VISIBLE : GONE);
        // Any state change shows the controls again, then the hide timer decides whether they go.
        setVisibility(VISIBLE);
        hideAfterTimeout();
        updateProgress();
    }

    private void updateProgress() {
        removeCallbacks(updateProgressAction);
        long position = player == null ? 0 : player.getCurrentPosition();
        // A negative duration, such as an unknown one, is clamped to 0, giving a bar with max 0.
        long duration = player == null ? 0 : Math.max(0, player.getDuration());
        // SeekBar takes int, so values above Integer.MAX_VALUE ms are capped there; a 90-minute
        // clip gives max 5,400,000.
        seekBar.setMax((int) Math.min(Integer.MAX_VALUE, duration));
        seekBar.setProgress((int) Math.min(Integer.MAX_VALUE, position));
        for (UpdateProgressListener listener : progressListeners) {
            listener.onUpdateProgress(position, position, duration);
        }
        // The tick posts itself again only while playing and attached; otherwise it stops until
        // the next updateAll or seek.
        if (isPlaying() && isAttachedToWindow()) {
            postDelayed(updateProgressAction, PROGRESS_INTERVAL_MS);
        }
    }

    private void hideAfterTimeout() {
        removeCallbacks(hideAction);
        // A paused player or a detached view cancels any pending hide and schedules none.
        if (showTimeoutMs > 0 && isPlaying() && isAttachedToWindow()) {
            postDelayed(hideAction, showTimeoutMs);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the tick and hide timer that detaching removed.
        updateAll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops both jobs so nothing stays queued for a view that has left the window.
        removeCallbacks(updateProgressAction);
        removeCallbacks(hideAction);
    }
}
