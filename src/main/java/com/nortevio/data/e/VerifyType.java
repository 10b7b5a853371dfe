package com.nortevio.data.e;

//本地用于验证账户状态的类型
public class VerifyType {
    //type 值小于 0 是构造可用的值 正数string和对应 的字段一样
    public static final int TYPE_SWITCH = -1;
    //账号未绑定状态
    public static final int TYPE_NONE = Integer.MIN_VALUE;
    //暂时登录
    public static final int TYPE_LOGIN = 0;
    //WX
    public static final int TYPE_WX = 1;
}
