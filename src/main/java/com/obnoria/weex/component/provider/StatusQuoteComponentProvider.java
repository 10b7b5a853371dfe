package com.obnoria.weex.component.provider;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface StatusQuoteComponentProvider extends IProvider {

    /**
     * ARouter route for the status view provider.
     */
    String PATH = "/yskj/weex/component/statusquote";

    View getStatusView(Context context);
}
