/*
 * ARouter provider contract at PATH that builds the marquee view for a context.
 */
package com.obnoria.weex.component.provider;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MarqueeQuoteComponentProvider extends IProvider {

    String PATH = "/yskj/weex/component/marqueequote";

    View getMarqueeView(Context context);
}
