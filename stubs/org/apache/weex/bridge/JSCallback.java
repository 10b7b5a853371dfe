// Plain stand-in for the Weex SDK (native JS engine, not served): a callback into JS; without a JS engine the caller's implementation decides what happens.
package org.apache.weex.bridge;

public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
