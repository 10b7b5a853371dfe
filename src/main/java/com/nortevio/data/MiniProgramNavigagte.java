package com.nortevio.data;

/**
 * Strings stay null and goBack stays false until assigned.
 */
public class MiniProgramNavigagte {

    /**
     * appId : 小程序原始Id
     * appUrl : 小程序原始Url
     * <p>
     * goBack : 是否返回
     * source : 来源
     */

    public String appId;
    public String appUrl;
    public boolean goBack;
    public String source;
}
