/*
 * Turns Weex UI requests into bus events. navigation posts the status font color inside
 * updateStatusAndNaviBarEvent, and showHomeNaviBar posts the show flag. Whatever subscribes to the
 * bus applies them.
 */
package com.obnoria.weex;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.nortevio.tools.BusProvider;
import com.obnoria.weex.providers.UINativeProvider;

@Route(path = "/yskj/uinative")
public class UINativeProviderImpl implements UINativeProvider {
    @Override
    public void init(Context context) {
    }

    @Override
    public void navigation(Context context, float statusFontColor) {
        //状态
        BusProvider.getInstance().post(new WeexBridgeEvent.updateStatusAndNaviBarEvent(statusFontColor));
    }

    @Override
    public void showHomeNaviBar(Context context, boolean show) {
        BusProvider.getInstance().post(new WeexBridgeEvent.showOrHinddenNaviBarEvent(show));
    }
}
