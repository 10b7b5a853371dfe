// Plain stand-in for the Weex SDK (native JS engine, not served): per-instance performance recorder; records nothing.
package org.apache.weex.performance;

public class WXInstanceApm {
    public void onAppear() {
    }

    public void onDisAppear() {
    }
}
