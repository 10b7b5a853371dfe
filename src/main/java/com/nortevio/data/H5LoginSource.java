/*
 * Records where a login was started; the two fields default to empty strings, and location
 * defaults to "unknown".
 */
package com.nortevio.data;

public class H5LoginSource {

    public static final String TAG_SQUARE = "square";
    public static final String TAG_LAUNCHPAY = "launchPay";
    public String loginSource = "";
    public String loginBtnTitle = "";
    public String location = "unknown";
}
