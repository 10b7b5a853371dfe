// Plain stand-in for the Weex SDK (native JS engine, not served): render strategy passed to renderByUrl.
package org.apache.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC
}
