// Plain stand-in for the Weex SDK (native JS engine, not served): base of the app's modules; the engine sets mWXSDKInstance when it creates one.
package org.apache.weex.common;

import org.apache.weex.WXSDKInstance;

public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;

    public void onActivityDestroy() {
    }
}
