/*
 * Makes SimpleMiniAvgChart views and starts each one from a code string that has its market in
 * front.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dx168.efsmobile.chart.SimpleMiniAvgChart;
import com.obnoria.weex.component.provider.MinuteQuoteComponentProvider;

@Route(path = "/yskj/weex/component/minutenquote")
public class MinuteQuoteComponentProviderImpl implements MinuteQuoteComponentProvider {
    @Override
    public View getMinuteChart(Context context) {
        return new SimpleMiniAvgChart(context);
    }

    @Override
    public void setData(View view, String code) {
        // Null values and values of two characters or fewer are ignored, which keeps the substring
        // calls below in range.
        if (code == null || code.length() <= 2) return;
        // For example, "AHZSECTOR123" starts with market "AHZSECTOR" and code "123". "sz399001"
        // starts with market "sz" and code "399001".
        if (code.startsWith("AHZSECTOR"))
            ((SimpleMiniAvgChart) view).start("AHZSECTOR", code.substring("AHZSECTOR".length()));
        else
            ((SimpleMiniAvgChart) view).start(code.substring(0, 2), code.substring(2));
    }

    @Override
    public void init(Context context) {
    }
}
