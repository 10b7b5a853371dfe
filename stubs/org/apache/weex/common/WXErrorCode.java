// Plain stand-in for the Weex SDK (native JS engine, not served): error codes the app compares against IWXRenderListener.onException codes.
package org.apache.weex.common;

public enum WXErrorCode {
    WX_DEGRAD_ERR_INSTANCE_CREATE_FAILED("degrade_instance_create_failed"),
    WX_RENDER_ERR_JS_CREATE_INSTANCE("render_js_create_instance"),
    WX_RENDER_ERR_JS_CREATE_INSTANCE_CONTEXT("render_js_create_instance_context"),
    WX_KEY_EXCEPTION_NO_BUNDLE_TYPE("no_bundle_type");

    private final String errorCode;

    WXErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
