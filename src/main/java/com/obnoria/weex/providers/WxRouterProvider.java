/*
 * Declares one navigation entry point that takes a target path and a parameter map and reports
 * back through a JSCallback.
 */
package com.obnoria.weex.providers;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

import org.apache.weex.bridge.JSCallback;

public interface WxRouterProvider extends IProvider {
    void navigation(Context context, String path, Map<String,Object> params, JSCallback callback);
}
