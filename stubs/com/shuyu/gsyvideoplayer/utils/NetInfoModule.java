// Stand-in for GSYVideoPlayer (not served; it needs ijkplayer natives): takes a source, reports the player states, renders nothing.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Reads the connection type when asked; it does not watch for changes, so the listener is not called. */
public class NetInfoModule {
    private final Context context;
    private final NetChangeListener listener;

    public NetInfoModule(Context context, NetChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public String getCurrentConnectionType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return "NONE";
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    public void onHostDestroy() {}

    public interface NetChangeListener {
        void changed(String state);
    }
}
