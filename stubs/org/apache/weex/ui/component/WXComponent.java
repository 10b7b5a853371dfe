// Plain stand-in for the Weex SDK (native JS engine, not served): a native component; the engine creates its host view and routes props to its @WXComponentProp setters.
package org.apache.weex.ui.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.utils.WXUtils;

import java.lang.reflect.Method;
import java.util.Map;

public abstract class WXComponent<T extends View> {
    private final WXSDKInstance mInstance;
    private final WXVContainer mParent;
    private final BasicComponentData mBasicComponentData;
    private T mHost;
    private Object mExtra;
    private boolean mDestroyed;

    public WXComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public WXComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        mInstance = instance;
        mParent = parent;
        mBasicComponentData = basicComponentData;
    }

    protected T initComponentHostView(@NonNull Context context) {
        return null;
    }

    /** Creates the host view and adds it to the parent's host view. */
    public void createView() {
        if (mHost != null) {
            return;
        }
        mHost = initComponentHostView(getContext());
        if (mHost != null && mParent != null && mParent.getHostView() instanceof ViewGroup) {
            ((ViewGroup) mParent.getHostView()).addView(mHost);
        }
    }

    public T getHostView() {
        return mHost;
    }

    public WXSDKInstance getInstance() {
        return mInstance;
    }

    public Context getContext() {
        return mInstance.getContext();
    }

    public String getRef() {
        return mBasicComponentData.mRef;
    }

    public String getComponentType() {
        return mBasicComponentData.mComponentType;
    }

    public WXVContainer getParent() {
        return mParent;
    }

    public Object getExtra() {
        return mExtra;
    }

    public void updateExtra(Object extra) {
        mExtra = extra;
    }

    /**
     * The call does nothing in this stub, whereas Weex applies the component's styles, attributes
     * and events here.
     */
    public void bindData(WXComponent component) {
    }

    /** As the engine applies attributes and styles: empty values go through convertEmptyProperty first. */
    public void updateProperties(Map<String, Object> props) {
        for (Map.Entry<String, Object> e : props.entrySet()) {
            Object param = e.getValue();
            if (param == null || "".equals(param)) {
                param = convertEmptyProperty(e.getKey(), param);
            }
            setProperty(e.getKey(), param);
        }
    }

    protected Object convertEmptyProperty(String key, Object param) {
        return param;
    }

    /** Calls the @WXComponentProp setter named key; false when there is none or the value does not fit. */
    protected boolean setProperty(String key, Object param) {
        for (Method m : getClass().getMethods()) {
            WXComponentProp prop = m.getAnnotation(WXComponentProp.class);
            if (prop == null || !prop.name().equals(key) || m.getParameterTypes().length != 1) {
                continue;
            }
            try {
                m.invoke(this, convert(m.getParameterTypes()[0], param));
                return true;
            } catch (ReflectiveOperationException | IllegalArgumentException ignored) {
                return false;
            }
        }
        return false;
    }

    private static Object convert(Class<?> type, Object v) throws ReflectiveOperationException {
        if (v == null || type.isInstance(v)) return v;
        if (type == String.class) return v.toString();
        if (type == int.class || type == Integer.class) return WXUtils.getInt(v);
        if (type == float.class || type == Float.class) return Float.parseFloat(v.toString());
        if (type == double.class || type == Double.class) return Double.parseDouble(v.toString());
        if (type == boolean.class || type == Boolean.class) return WXUtils.getBoolean(v, false);
        return type.getConstructor(String.class).newInstance(v.toString());
    }

    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
    }

    /** Detaches the host view; the component is not used afterwards. */
    public void destroy() {
        if (mDestroyed) {
            return;
        }
        mDestroyed = true;
        if (mHost != null && mHost.getParent() instanceof ViewGroup) {
            ((ViewGroup) mHost.getParent()).removeView(mHost);
        }
    }
}
