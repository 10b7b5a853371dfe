// Stand-in for GSYVideoPlayer (not served; it needs ijkplayer natives): takes a source, reports the player states, renders nothing.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static final String TAG = "GSYVideoPlayer";

    public static void printfLog(String msg) {
        Log.i(TAG, msg);
    }

    public static void printfError(String msg) {
        Log.e(TAG, msg);
    }
}
