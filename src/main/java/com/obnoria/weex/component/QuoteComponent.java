/*
 * A BaseSimpleQuoteComponent with view type 6. Its "codeWithMarket" property is a JSON object
 * holding name, market and code. The object is parsed with fastjson, the market is lowercased, and
 * all three values are passed with the host view to the inherited provider.
 */
package com.obnoria.weex.component;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

public class QuoteComponent<V extends View> extends BaseSimpleQuoteComponent<V> {
    public static final String TAG = "QuoteComponent";

    public QuoteComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData data) {
        super(instance, parent, data);
    }

    public QuoteComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData data) {
        super(instance, parent, type, data);
    }

    @Override
    protected int getViewType() {
        return 6;
    }

    @WXComponentProp(name = "codeWithMarket")
    public void setCodeWithMarket(String codeWithMarket) {
        if (TextUtils.isEmpty(codeWithMarket)) return;
        // For example, {"name":"上证指数","market":"SH","code":"000001"} yields market "sh". Text that
        // is not a JSON object makes parseObject throw.
        Map<String, String> map = JSON.parseObject(codeWithMarket, Map.class);
        String name = map.get("name");
        String market = map.get("market");
        // A missing "market" key leaves market null, and this call then throws.
        market = market.toLowerCase();
        String code = map.get("code");
        Log.i(TAG, "name:" + name + " market:" + market + " code:" + code);
        provider.setData(getHostView(), market, name, code);
    }


}
