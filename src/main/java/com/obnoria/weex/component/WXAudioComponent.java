/*
 * Plays audio through an ExoPlayer behind an empty Weex host view. The player and context are
 * created when the host view is built, so the wxUrl, playStatus and position props all assume
 * initComponentHostView has already run. Playing asks for audio focus first, and pausing gives it
 * up. The component is its own focus listener, so focus changes from other apps pause or resume
 * the same player. Activity destroy stops playback, and destroy also releases the player.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

public class WXAudioComponent extends WXComponent<View> implements AudioManager.OnAudioFocusChangeListener {
    private Context context;
    /**
     * Created in initComponentHostView and released in destroy; null until the host view exists.
     */
    private SimpleExoPlayer player;

    private String url;
    /**
     * Taken from the application context's audio service, so it does not depend on the host view's
     * context.
     */
    private AudioManager audioManager;

    public WXAudioComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public WXAudioComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
        audioManager = (AudioManager) instance.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    protected View initComponentHostView(@NonNull Context context) {
        this.context = context;
        // Built with default renderers, track selector and load control; every prop setter and
        // focus callback drives this one player.
        player = ExoPlayerFactory.newSimpleInstance(context, new DefaultRenderersFactory(context), new DefaultTrackSelector(), new DefaultLoadControl());
        return new View(context);
    }

    @WXComponentProp(name = "wxUrl")
    public void setSrc(String src) {
        url = src;
        // The user agent is the class's simple name, "WXAudioComponent".
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, getClass().getSimpleName());

        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(src));
        // Each new URL prepares a fresh source that replaces whatever the player held; whether it
        // plays is left to playStatus.
        player.prepare(mediaSource);

    }

    @WXComponentProp(name = "playStatus")
    public void setPlayStatus(String playStatus) {
        // Only "play" and "pause" act; any other value is ignored.
        if (playStatus.equals("play")) {
            // If focus is refused, playWhenReady is not set and the player stays as it was.
            if (audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                player.setPlayWhenReady(true);
            }
        } else if (playStatus.equals("pause")) {
            player.setPlayWhenReady(false);
            audioManager.abandonAudioFocus(this);
        }
    }

    @WXComponentProp(name = "position")
    public void setPositon(int position) {
        // ExoPlayer positions are in milliseconds, so 5000 seeks to five seconds.
        player.seekTo(position);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // resume playback
                player.setPlayWhenReady(true);
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                player.setPlayWhenReady(false);
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                player.setPlayWhenReady(false);
                break;

            // A duckable loss changes nothing, so playback continues.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:

                break;
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Stops playback and drops focus but keeps the player; only destroy releases it.
        player.setPlayWhenReady(false);
        audioManager.abandonAudioFocus(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The player is null if the host view was never built, and then focus is not abandoned
        // either.
        if (player != null) {
            audioManager.abandonAudioFocus(this);
            player.release();
        }
    }

}
