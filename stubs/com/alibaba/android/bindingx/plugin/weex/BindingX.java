// Plain stand-in for the BindingX Weex plugin (needs the Weex JS engine, not served): registers its module name, which does nothing without JS.
package com.alibaba.android.bindingx.plugin.weex;

import org.apache.weex.WXSDKEngine;
import org.apache.weex.common.WXException;
import org.apache.weex.common.WXModule;

public class BindingX {
    public static void register() throws WXException {
        WXSDKEngine.registerModule("bindingx", Module.class);
    }

    public static class Module extends WXModule {
    }
}
