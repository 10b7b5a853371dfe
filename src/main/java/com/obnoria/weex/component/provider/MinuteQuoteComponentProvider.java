/*
 * ARouter provider contract at PATH. getMinuteChart builds a view, and setData passes that view an
 * argument string.
 */
package com.obnoria.weex.component.provider;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MinuteQuoteComponentProvider extends IProvider {

    String PATH = "/yskj/weex/component/minutenquote";

    View getMinuteChart(Context context);

    void setData(View view, String args);

}
