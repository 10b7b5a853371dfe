/*
 * ARouter provider contract at PATH for quote views of type V. Each view is built in one of two
 * layouts and then given stock data, activity start and stop calls, and font settings.
 */
package com.obnoria.weex.component.provider;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SimpleQuoteComponentProvider<V extends View> extends IProvider {

    String PATH = "/yskj/weex/component/simplequote";

    /**
     * Values for the viewType argument of getSimpleQuoteView.
     */
    int VIEW_TYPE_1 = 1;
    int VIEW_TYPE_2 = 2;

    V getSimpleQuoteView(Context context, int viewType);

    void setData(V view, String stockMarket, String stockCode, String stockName);

    void onActivityStart(V view);

    void onActivityStop(V view);

    void setFontSize(V view, int fontSize);

    void setFontFamily(V view, String fontFamily);
}
