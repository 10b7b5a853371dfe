/*
 * Gives empty bodies for three DrawHandler callbacks, so subclasses implement only the rest, as
 * HsDanmakuView's auto-start callback does with prepared().
 */
package com.obnoria.danmaku;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public abstract class DrawHandlerCallback implements DrawHandler.Callback {

    @Override
    public void updateTimer(DanmakuTimer timer) {

    }

    @Override
    public void drawingFinished() {

    }

    @Override
    public void danmakuShown(BaseDanmaku danmaku) {

    }
}
