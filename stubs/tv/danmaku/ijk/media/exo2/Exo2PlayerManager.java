// Stand-in for GSYVideoPlayer's ExoPlayer core (not served): a media player that only keeps its volume.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class Exo2PlayerManager implements IPlayerManager, IMediaPlayer {
    private float leftVolume = 1f, rightVolume = 1f;

    @Override
    public IMediaPlayer getMediaPlayer() {
        return this;
    }

    @Override
    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    public float getLeftVolume() {
        return leftVolume;
    }

    public float getRightVolume() {
        return rightVolume;
    }
}
