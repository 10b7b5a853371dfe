// Stand-in for the ycj video library (ExoPlayer wrapper, not served): plays through the ExoPlayer stand-in, renders nothing.
package chuangyuan.ycj.videolibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlaybackControlView;

/** Preview image, title, play and replay buttons and the control bar; the buttons carry the library's ids if the app declares them. */
public class VideoPlayerView extends FrameLayout {
    private final ImageView previewImage;
    private final TextView title;
    private final ImageView playButton;
    private final View replayButton;
    private final PlaybackControlView controlView;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        previewImage = new ImageView(context);
        previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(previewImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controlView = new PlaybackControlView(context);
        addView(controlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        playButton = new ImageView(context);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        replayButton = new TextView(context);
        replayButton.setVisibility(GONE);
        int id = getResources().getIdentifier("exo_player_replay_btn_id", "id", context.getPackageName());
        if (id != 0) replayButton.setId(id);
        addView(replayButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ImageView getPreviewImage() {
        return previewImage;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public PlaybackControlView getPlaybackControlView() {
        return controlView;
    }

    public void setOnPlayClickListener(OnClickListener listener) {
        playButton.setOnClickListener(listener);
    }

    /** Called by the player: preview and play button while idle, replay button after the end. */
    public void showState(boolean playing, boolean ended) {
        previewImage.setVisibility(playing ? GONE : VISIBLE);
        playButton.setVisibility(playing || ended ? GONE : VISIBLE);
        replayButton.setVisibility(ended ? VISIBLE : GONE);
    }
}
