/*
 * Weex component that plays one audio URL through an ExoPlayer instance and shows the time left in
 * a text view. initComponentHostView creates the player, the control view and the listeners.
 * setSrc, bound to wxUrl, prepares a new media source, and destroy releases the player. Because
 * setSrc uses the player and context fields set in initComponentHostView, it works only after the
 * host view exists.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.obnoria.weex.R;
import com.obnoria.weex.view.WXPageFragment;
import com.obnoria.weex.widget.PlayerControlView;

import java.util.Locale;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

public class AudioComponent extends WXComponent<View> {
    /**
     * Created in initComponentHostView and released in destroy; it is null until the host view
     * exists.
     */
    private SimpleExoPlayer player;
    /**
     * Last value given to setSrc, reused to prepare the player again when the view is reattached.
     */
    private String url;
    /**
     * Kept from initComponentHostView so setSrc can build its data source factory.
     */
    private Context context;

    public AudioComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public AudioComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @Override
    protected View initComponentHostView(@NonNull Context context) {
        this.context = context;
        View root = LayoutInflater.from(context).inflate(R.layout.audio_time, null);
        PlayerControlView controlView = root.findViewById(R.id.controlView);
        TextView tvTime = root.findViewById(R.id.tvTime);
        player = ExoPlayerFactory.newSimpleInstance(context, new DefaultRenderersFactory(context), new DefaultTrackSelector(), new DefaultLoadControl());
        controlView.setPlayer(player);
        // A timeout of Integer.MAX_VALUE milliseconds keeps the controls from hiding on their own.
        controlView.setShowTimeoutMs(Integer.MAX_VALUE);
        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // When playback ends, the label is computed as if at position 0, so it shows the
                // full duration again.
                if (playbackState == Player.STATE_ENDED) {
                    updateTime(tvTime, 0);
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });

        // Each progress tick from the control view recomputes the remaining-time label from the
        // current position.
        controlView.addUpdateProgressListener((position, bufferedPosition, duration) -> {
            updateTime(tvTime, position);
        });

        View pauseView = root.findViewById(R.id.exo_pause);

        // Clicks the pause button when the page is hidden while audio is playing. Pausing goes
        // through the control view's own handler, so its play/pause state stays in step.
        WXPageFragment.OnPageChangeListener listener = (visible, pageUrl) -> {
            if (!visible) {
                if (controlView.isPlaying()) {
                    pauseView.performClick();
                }
            }
        };

        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(View v) {
                if (TextUtils.isEmpty(url)) {
                    return;
                }

                // Prepares again from the stored URL, because the detach handler stopped the
                // player, and a stopped player sits idle until it is prepared again.
                setSrc(url);

                // If playback resumes after preparing, it is paused through the control view, so
                // reattaching leaves the audio paused.
                if (controlView.isPlaying()) {
                    pauseView.performClick();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                player.stop();
            }

        });
        // The context is cast to AppCompatActivity, so the component must be hosted in one. The
        // page listener is registered only when the fragment tagged WXPageFragment is of that
        // class.
        Fragment fragment = ((AppCompatActivity) context).getSupportFragmentManager().findFragmentByTag("WXPageFragment");
        if (fragment instanceof WXPageFragment) {
            ((WXPageFragment) fragment).addPageChangeListener(listener);
        }
        return root;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (player != null) {
            player.release();
        }
    }

    /**
     * Each call builds a fresh media source and prepares the player again, which restarts loading
     * from the start of the new source.
     */
    @WXComponentProp(name = "wxUrl")
    public void setSrc(String url) {
        this.url = url;
        // The runtime simple class name serves as the user agent string for the data source's HTTP
        // requests.
        String userAgent = getClass().getSimpleName();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, userAgent);
        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url));
        player.prepare(mediaSource);
    }

    /**
     * Shows the remaining time as mm:ss: duration minus position, in whole seconds, floored at 0.
     * For a 125000 ms duration at position 5000 ms, 120 s remain and the label reads 02:00.
     */
    private void updateTime(TextView tvTime, long position) {
        long duration = player.getDuration();
        duration = duration - position;

        long seconds = Math.max(0, duration / 1000);
        Locale locale = Locale.getDefault();
        // Minutes are seconds / 60 and the rest is the leftover seconds, so 75 s gives 01:15.
        // Minutes are not capped at 59.
        tvTime.setText(String.format(locale, "%02d:%02d", (seconds / 60), (seconds - (seconds / 60) * 60)));
    }
}
