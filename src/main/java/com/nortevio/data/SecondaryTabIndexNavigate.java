/*
 * Carries a single index string, empty by default.
 */
package com.nortevio.data;

/**
 * 七日活动二级页面跳转至首页--模块页面对应模块
 */

public class SecondaryTabIndexNavigate {
    public String index = "";
}
