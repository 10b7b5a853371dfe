// Stand-in for ExoPlayer 2.8/2.9 (no fitting version served): accepts a source, reports the player states, renders nothing.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public final int type;

    public ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }
}
