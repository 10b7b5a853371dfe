/*
 * ARouter provider contract at PATH for a chart FrameLayout. It has separate code and market
 * setters on a given view, and refreshData takes both at once.
 */
package com.obnoria.weex.component.provider;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MarketVSStockProvider extends IProvider {

    String PATH = "/yskj/weex/component/marketvsstock";

    FrameLayout getChartView(Context context);

    void setCode(View view, String code);

    void setMarket(View view, String market);

    void refreshData(View chart, String code, String market);
}
