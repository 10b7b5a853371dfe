package com.nortevio.data;

/**
 * A paid order reported by the H5 page after a WeChat payment.
 */
public class AppPaymentOrderInfo {
    public String orderCode;
    public long campId;
    public int suit;
    public String payType;
}
