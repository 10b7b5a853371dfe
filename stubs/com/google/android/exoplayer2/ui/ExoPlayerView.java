// Stand-in for the ycj video library's ExoPlayerView (not served): holds the player and its
// controls; renders no video.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class ExoPlayerView extends FrameLayout {
    private final PlaybackControlView controllerView;
    private Player player;

    public ExoPlayerView(Context context) {
        this(context, null);
    }

    public ExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controllerView = new PlaybackControlView(context);
        addView(controllerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public PlaybackControlView getControllerView() {
        return controllerView;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }
}
