// Plain stand-in for the Weex SDK (native JS engine, not served): keeps the registered modules and components by name and creates them as the engine would. It runs no JS.
package org.apache.weex;

import android.app.Application;

import org.apache.weex.adapter.IWXImgLoaderAdapter;
import org.apache.weex.common.WXException;
import org.apache.weex.common.WXModule;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXVContainer;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {
    private static InitConfig sConfig;
    private static final Map<String, Class<? extends WXModule>> sModules = new HashMap<>();
    private static final Map<String, Class<? extends WXComponent>> sComponents = new HashMap<>();

    public static void initialize(Application application, InitConfig config) {
        doInitInternal(application, config);
    }

    /** Keeps the config; there is no JS engine to start. */
    private static synchronized void doInitInternal(Application application, InitConfig config) {
        sConfig = config;
    }

    public static synchronized IWXImgLoaderAdapter getImgLoaderAdapter() {
        return sConfig == null ? null : sConfig.getImgAdapter();
    }

    public static boolean registerModule(String name, Class<? extends WXModule> moduleClass) throws WXException {
        return registerModule(name, moduleClass, false);
    }

    public static synchronized boolean registerModule(String name, Class<? extends WXModule> moduleClass, boolean global) throws WXException {
        if (name == null || name.isEmpty() || moduleClass == null) {
            throw new WXException("Invalid module " + name);
        }
        sModules.put(name, moduleClass);
        return true;
    }

    public static synchronized boolean registerComponent(String type, Class<? extends WXComponent> componentClass) throws WXException {
        if (type == null || type.isEmpty() || componentClass == null) {
            throw new WXException("Invalid component " + type);
        }
        sComponents.put(type, componentClass);
        return true;
    }

    public static synchronized Class<? extends WXModule> getModuleClass(String name) {
        return sModules.get(name);
    }

    public static synchronized Class<? extends WXComponent> getComponentClass(String type) {
        return sComponents.get(type);
    }

    /** A new module for the instance, as a JS call to it would create; null if the name is not registered. */
    public static WXModule createModule(String name, WXSDKInstance instance) throws ReflectiveOperationException {
        Class<? extends WXModule> c = getModuleClass(name);
        if (c == null) {
            return null;
        }
        WXModule module = c.getConstructor().newInstance();
        module.mWXSDKInstance = instance;
        instance.addModule(module);
        return module;
    }

    /** A new component with its host view created and added under parent; null if the type is not registered. */
    public static WXComponent createComponent(String type, String ref, WXSDKInstance instance, WXVContainer parent) throws ReflectiveOperationException {
        Class<? extends WXComponent> c = getComponentClass(type);
        if (c == null) {
            return null;
        }
        WXComponent component = c.getConstructor(WXSDKInstance.class, WXVContainer.class, BasicComponentData.class)
                .newInstance(instance, parent, new BasicComponentData(ref, type, parent == null ? null : parent.getRef()));
        component.createView();
        if (parent != null) {
            parent.addChild(component);
        }
        instance.addComponent(component);
        component.bindData(component);
        return component;
    }

    /** Nothing to reload: no JS runs. */
    public static void reload() {
    }

    public abstract static class DestroyableModule extends WXModule {
        public abstract void destroy();
    }
}
