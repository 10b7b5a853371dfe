/*
 * ARouter provider contract at PATH. getView builds a V from a Weex instance and context, and
 * start runs that V with a market and stock code.
 */
package com.obnoria.weex.component.provider;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.apache.weex.WXSDKInstance;

public interface GoldBsChartComponentProvider<V extends View> extends IProvider {

    String PATH = "/yskj/weex/component/goldbs";

    V getView(WXSDKInstance weexInstanceImpl, Context context);

    void start(V view, String stockMarket, String stockCode);
}
