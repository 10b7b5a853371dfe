/*
 * ARouter provider for the statusquote route: each getStatusView call returns a new
 * StatusQuoteView, and init needs no setup.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dx168.efsmobile.home.today.StatusQuoteView;
import com.obnoria.weex.component.provider.StatusQuoteComponentProvider;

@Route(path = "/yskj/weex/component/statusquote")
public class StatusQuoteComponentProviderImpl implements StatusQuoteComponentProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public View getStatusView(Context context) {
        // Nothing is cached, so each Weex host view gets its own instance.
        return new StatusQuoteView(context);
    }

}
