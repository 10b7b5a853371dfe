/*
 * Plays audio files through one static MediaPlayer shared by all callers, so starting a file first
 * stops or releases whatever player exists. pause does not pause: it stops and releases the
 * player, so the next play starts over. The listener setters only reach the player that exists
 * when they are called, so they take effect only after play has created one.
 */
package com.obnoria.voice.utils;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class VoiceUtils {
    private static MediaPlayer player;

    /**
     * 播放文件
     */
    public static void play(String play) {
        try {
            Log.d("jsL", ":VoiceUtils" + " play" + play);
            // MediaPlayer.stop is only called while playing; in other states releasing the player
            // is enough.
            if (isPlaying()) {
                stop();
            } else {
                killPlayer();
            }
            // prepare is synchronous, so the calling thread waits until the file is ready before
            // start.
            player = new MediaPlayer();
            player.setDataSource(play);
            player.prepare();
            player.start();

        } catch (IOException e) {
            e.printStackTrace();
            Log.d("jsL", ":VoiceUtils" + " play Exception" + e.getMessage());
        }
    }

    /**
     * 暂停播放
     */
    public static void pause() {
        try {
            Log.d("jsL", ":" + "VoiceUtils" + " pause");
            if (isPlaying()) {
                stop();
            } else {
                killPlayer();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("jsL", ":" + "VoiceUtils" + " pause Exception" + e.getMessage());
        }
    }


    public static void killPlayer() {
        if (player != null) {
            Log.d("jsL", ":" + "VoiceUtils" + " play killPlayer");
            player.release();
            player = null;
        }
    }

    public static void stop() {
        if (player != null) {
            Log.d("jsL", ":" + "VoiceUtils" + " play stop");
            player.stop();
        }
        // Release always follows stop, so after this call no player remains and isPlaying returns
        // false.
        killPlayer();
    }

    public static boolean isPlaying() {
        return player != null ? player.isPlaying() : false;
    }

    public static void setPreparedListener(MediaPlayer.OnPreparedListener listener) {
        if (player != null) {
            player.setOnPreparedListener(listener);
        }
    }

    public static void setCompleteListener(MediaPlayer.OnCompletionListener listener) {
        if (player != null) {
            player.setOnCompletionListener(listener);
        }
    }
}
