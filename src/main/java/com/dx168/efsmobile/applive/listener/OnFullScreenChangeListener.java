/*
 * Single-method callback that receives the new full-screen flag when the player's screen mode
 * changes.
 */
package com.dx168.efsmobile.applive.listener;

public interface OnFullScreenChangeListener {
    void onScreenChange(boolean isFullscreen);
}
