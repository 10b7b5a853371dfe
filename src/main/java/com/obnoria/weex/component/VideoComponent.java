/*
 * Exposes an ExoPlayer video as a Weex component. Creating the host view builds the player and its
 * view, the "src" and "playStatus" properties drive playback, and player callbacks become the Weex
 * events "start", "pause", "finish" and "fail". A static map shared by every instance stores the
 * playback position for each source URL. An entry is written when a component is destroyed before
 * its video ends, cleared when playback ends, and read when a source is set, so a reopened video
 * resumes. setSrc only acts once the host view, and with it the player, exists.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.ExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import java.util.HashMap;
import java.util.Map;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

public class VideoComponent extends WXComponent<View> {

    //记录视频播放进度
    private static Map<String, Long> resumePositions = new HashMap<>();

    /**
     * Created in initComponentHostView and set to null in destroy; the property setters use it
     * directly.
     */
    private ExoPlayer player;
    private ExoPlayerView playerView;

    /**
     * Holds the source last passed to setSrc and serves as the key for saving and clearing the
     * resume position.
     */
    private String url;


    public VideoComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        // Delegates to the full constructor with type 0.
        this(instance, parent, 0, basicComponentData);
    }

    public VideoComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
        Log.i("qwe", "VideoComponent: ");
    }

    @Override
    protected View initComponentHostView(@NonNull Context context) {
        Log.i("qwe", "initComponentHostView: ");
        // Builds a player with default renderers, track selection and load control; because
        // play-when-ready is set below, playback starts as soon as a source is prepared.
        player = ExoPlayerFactory.newSimpleInstance(context, new DefaultRenderersFactory(context), new DefaultTrackSelector(), new DefaultLoadControl());
        playerView = new ExoPlayerView(context);
        // Hides the built-in controller's fullscreen button.
        playerView.getControllerView().getExoFullscreen().setVisibility(View.GONE);
        playerView.setPlayer(player);
        player.setPlayWhenReady(true);

        player.addListener(new Player.EventListener() {
            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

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

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Reports the error category to the Weex side as the "type" field of a "fail"
                // event.
                getInstance().fireEvent(getRef(), "fail", new HashMap<String, Object>() {{
                    put("type", error.type);//TYPE_SOURCE  TYPE_RENDERER TYPE_UNEXPECTED
                }});

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Only the ready and ended states produce events, and other states are ignored. In
                // the ready state the play-when-ready flag chooses between "start" and "pause", so
                // a pause set through playStatus fires "pause" once the player reports the change.
                switch (playbackState) {
                    case Player.STATE_READY:
                        if (playWhenReady) {
                            getInstance().fireEvent(getRef(), "start");
                        } else {
                            getInstance().fireEvent(getRef(), "pause");
                        }
                        break;
                    case Player.STATE_ENDED:
                        // Drops the saved position so a finished video starts from the beginning
                        // next time rather than seeking near its end.
                        resumePositions.remove(url);
                        getInstance().fireEvent(getRef(), "finish");
                        break;
                }
            }

        });

        return playerView;
    }

    @WXComponentProp(name = "src")
    public void setSrc(String src) {
        Log.i("qwe", "setSrc: " + src);

        // Does nothing for an empty source or before the host view exists, since the player is
        // created along with it.
        if (TextUtils.isEmpty(src) || getHostView() == null) return;

        if(!TextUtils.isEmpty(src)){
            url = src;
            MediaSource mediaSource = buildMediaSource(Uri.parse(src));
            player.prepare(mediaSource);
            // Seeks only after prepare; for example, a video destroyed at 42000 ms is prepared
            // again and then jumped to 42000 ms.
            if (resumePositions.containsKey(src)) {
                player.seekTo(resumePositions.get(src));
            }
        }

    }

    @WXComponentProp(name = "video")
    public void setVideoInfo(Map<String, Object> videoInfo) {
        Log.i("qwe", "setVideoInfo: ");
    }

    @WXComponentProp(name = "playStatus")
    public void setPlayStatus(String status) {
        Log.i("qwe", "setPlayStatus: " + status);
        // Status strings other than these three have no effect. "play" and "pause" toggle
        // play-when-ready, while "stop" halts playback and leaves the player idle.
        switch (status){
            case "play":
                player.setPlayWhenReady(true);
                break;
            case "pause":
                player.setPlayWhenReady(false);
                break;
            case "stop":
                player.stop();
                break;
        }
    }


    @Override
    public void destroy() {
        Log.i("qwe", "destroy: ");
        if (player != null) {
            // Saves the position only when playback has not ended, so it does not undo the removal
            // made when the ended state was reached.
            if (player.getPlaybackState() != Player.STATE_ENDED) {
                resumePositions.put(url,player.getCurrentPosition());
            }
            // Frees the player's resources, and nulling the field makes the null check above skip
            // any second destroy.
            player.release();
            player = null;
        }
        playerView = null;
        super.destroy();
    }

    private MediaSource buildMediaSource(Uri uri) {
        // Loads the URI through a progressive extractor source over HTTP, using a fixed user-agent
        // string.
        return new ExtractorMediaSource.Factory(
                new DefaultHttpDataSourceFactory("exoplayer-codelab")).
                createMediaSource(uri);
    }


}
