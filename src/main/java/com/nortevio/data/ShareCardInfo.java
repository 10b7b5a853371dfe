/*
 * Holds a share card's name, remark, logo and QR images, creator code, service id, and article and
 * follow counts; the strings default to empty.
 */
package com.nortevio.data;

public class ShareCardInfo {

    public int id;
    public String name = "";
    public String remark = "";
    public String logoImg = "";
    public String qrCodeImg = "";
    public String qrCodeRemark = "";
    public String createUserCode = "";
    public int serviceId;
    public int articalNum;
    public int followNum;
}
