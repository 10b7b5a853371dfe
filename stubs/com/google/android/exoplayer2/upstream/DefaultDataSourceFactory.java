// Stand-in for ExoPlayer 2.8/2.9 (no fitting version served): accepts a source, reports the player states, renders nothing.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    public DefaultDataSourceFactory(Context context, String userAgent) {}
}
