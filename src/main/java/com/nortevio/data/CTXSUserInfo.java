package com.nortevio.data;

/**
 * The user's account at the stock school: student number and coins.
 */
public class CTXSUserInfo {
    public String studentNo;
    public int integrnl;
}
