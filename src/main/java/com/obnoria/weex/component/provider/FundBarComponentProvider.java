/*
 * ARouter provider contract at PATH. getFundBarChart builds a FrameLayout chart, and setData feeds
 * a view a string param along with the Weex instance.
 */
package com.obnoria.weex.component.provider;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.apache.weex.WXSDKInstance;

public interface FundBarComponentProvider extends IProvider {

    String PATH = "/yskj/weex/component/fundbar";

    void setData(View view, WXSDKInstance weexInstanceImpl, String param);

    FrameLayout getFundBarChart(Context context);
}
