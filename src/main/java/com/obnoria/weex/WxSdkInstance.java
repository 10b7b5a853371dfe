/*
 * Extends the Weex SDK instance to install the shared image URL handler, to filter appear and
 * disappear callbacks by their caller, and to pass those events on to visibility listeners kept in
 * a list.
 */
package com.obnoria.weex;

import android.content.Context;

import com.obnoria.weex.adapter.ImageAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.component.WXComponent;

public class WxSdkInstance extends WXSDKInstance {

    private boolean isViewDisAppear = false;
    private List<OnInstanceVisibleListener> mVisibleListeners = new ArrayList<>();

    public WxSdkInstance(Context context) {
        super(context);
        setImageNetworkHandler(ImageAdapter.imageNetworkHandler);
    }

    @Override
    public void onViewAppear() {
        // Reads a fixed frame of the current call stack and returns early when that frame's method
        // is onActivityResume, so an appearance reached through that path does nothing.
        String method = Thread.currentThread().getStackTrace()[3].getMethodName();
        if ("onActivityResume".equals(method)) {
            return;
        }
        isViewDisAppear = true;

        getApmForInstance().onAppear();

        WXComponent component = getRootComponent();
        // The viewappear event and the listener callbacks run only when a root component exists;
        // the APM appear call above runs either way.
        if (null != component) {
            fireEvent(component.getRef(), "viewappear", null, null);
            for (OnInstanceVisibleListener listener:mVisibleListeners){
                listener.onAppear();
            }
        }
    }
    @Override
    public void onViewDisappear() {
        // Uses the same stack check as onViewAppear, skipping the call when the frame's method is
        // onActivityPause.
        String method = Thread.currentThread().getStackTrace()[3].getMethodName();
        if ("onActivityPause".equals(method)) {
            return;
        }
        isViewDisAppear = false;
        getApmForInstance().onDisAppear();

        WXComponent component = getRootComponent();
        if (null != component) {
            fireEvent(component.getRef(), "viewdisappear", null, null);
            for (OnInstanceVisibleListener listener:mVisibleListeners){
                listener.onDisappear();
            }
        }
    }

    @Override
    public boolean isViewDisAppear() {
        return isViewDisAppear;
    }


    @Override
    public void addOnInstanceVisibleListener(OnInstanceVisibleListener listener) {
        mVisibleListeners.add(listener);
    }

    @Override
    public void removeOnInstanceVisibleListener(OnInstanceVisibleListener listener) {
        mVisibleListeners.remove(listener);
    }

}
