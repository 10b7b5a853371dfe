// Stand-in for ijkplayer's media player interface, as GSYVideoPlayer hands it out (not served).
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    void setVolume(float left, float right);
}
