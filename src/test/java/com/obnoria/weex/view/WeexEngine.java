package com.obnoria.weex.view;

import android.support.v4.app.FragmentActivity;

import org.apache.weex.WXSDKEngine;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.common.WXModule;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXVContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Does the engine's part, as a page's JS would: finds the page shown in WXPageFragment, creates the
 * registered modules and components of its instance and hands them callbacks that record what comes back.
 */
final class WeexEngine {
    private WeexEngine() {
    }

    static WXPageFragment page(FragmentActivity activity) {
        return (WXPageFragment) activity.getSupportFragmentManager().findFragmentByTag(WXPageFragment.TAG);
    }

    @SuppressWarnings("unchecked")
    static <T extends WXModule> T module(WXPageFragment page, String name) throws ReflectiveOperationException {
        return (T) WXSDKEngine.createModule(name, page.mInstance);
    }

    /** A component under the page's root with the attributes the page's template gives it. */
    static WXComponent component(WXPageFragment page, String type, Map<String, Object> attrs) throws ReflectiveOperationException {
        WXComponent c = WXSDKEngine.createComponent(type, type + "_1", page.mInstance, (WXVContainer) page.mInstance.getRootComponent());
        c.updateProperties(attrs);
        c.onActivityStart();
        return c;
    }

    static final class Callback implements JSCallback {
        final List<Object> values = new ArrayList<>();

        @Override
        public void invoke(Object data) {
            values.add(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            values.add(data);
        }

        Object last() {
            return values.isEmpty() ? null : values.get(values.size() - 1);
        }
    }
}
