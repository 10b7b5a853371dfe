/*
 * Holds a code, a wait in seconds, a description, a URL and an autoJump flag, where 1 means jump
 * and 0 means a dialog.
 */
package com.nortevio.data;

public class WxIdResult {
    public String qq;
    public String code;

    public int waitSeconds;

    public String desc;

    public String url;
    /**
     * 1 跳转
     * 0 弹窗
     */
    public int autoJump;
}
