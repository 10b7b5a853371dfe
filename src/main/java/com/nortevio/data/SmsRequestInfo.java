/*
 * Request body for an SMS call with a phone, caller and template code, all null until set.
 */
package com.nortevio.data;

public class SmsRequestInfo {

    /**
     * 被呼叫号码, 一次性密码验证码接口必填
     */
    public String phone;
    /**
     * 调用方
     */
    public String caller;
    /**
     * 短信模板id
     */
    public String templateCode;


}
