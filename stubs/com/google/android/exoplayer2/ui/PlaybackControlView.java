// Stand-in for the player controls of ExoPlayer 2.8/2.9 as extended by the ycj video library (not
// served): a bar with a full-screen button; it draws nothing of its own.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class PlaybackControlView extends FrameLayout {
    private final ImageView exoFullscreen;

    public PlaybackControlView(Context context) {
        super(context);
        exoFullscreen = new ImageView(context);
        int id = getResources().getIdentifier("exo_video_fullscreen", "id", context.getPackageName());
        if (id != 0) exoFullscreen.setId(id);
        addView(exoFullscreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
    }

    public ImageView getExoFullscreen() {
        return exoFullscreen;
    }
}
