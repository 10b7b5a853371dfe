// Stand-in for GSYVideoPlayer (not served; it needs ijkplayer natives): takes a source, reports the player states, renders nothing.
package com.shuyu.gsyvideoplayer.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IPlayerManager {
    IMediaPlayer getMediaPlayer();
}
