/*
 * ARouter provider contract at PATH, generic over its view type. getView creates the view, and
 * setData supplies a JSON string and a stock label.
 */
package com.obnoria.weex.component.provider;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface FundsInOutComponentProvider<V extends View> extends IProvider {

    String PATH = "/yskj/weex/component/fundsInOut";

    void setData(String jsonObjectStr, String stockLabel);

    V getView(Context context);
}
