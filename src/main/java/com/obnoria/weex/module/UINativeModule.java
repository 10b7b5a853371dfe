/*
 * Lets Weex pages drive native UI through the routed UINativeProvider; both methods run on the UI
 * thread and pass along the instance's context.
 */
package com.obnoria.weex.module;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnoria.weex.providers.UINativeProvider;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.common.WXModule;

public class UINativeModule extends WXModule {

    @JSMethod(uiThread = true)
    public void navigation(float data){
        // The provider is looked up again on each call, and data is handed over unchanged.
        UINativeProvider provider = (UINativeProvider)ARouter.getInstance().build("/yskj/uinative").navigation();
        provider.navigation(mWXSDKInstance.getContext(), data);
    }

    /**
     * 是否显示底部tab
     */
    @JSMethod(uiThread = true)
    public void showHomeNaviBar(boolean isShow){
        UINativeProvider provider = (UINativeProvider)ARouter.getInstance().build("/yskj/uinative").navigation();
        provider.showHomeNaviBar(mWXSDKInstance.getContext(), isShow);
    }

}
