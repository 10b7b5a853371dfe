/*
 * Generic message wrapper with a command, a boxed response time that may be null, and a typed
 * payload.
 */
package com.nortevio.data;

public class WsResult<T> {

    //请求参数
    public String cmd;
    //应答时间
    public Long time;

    public T data;

    public static final  String WEEX_JSBUNDLE_CMD = "WEEX_JSBUNDLE_CMD";
}
