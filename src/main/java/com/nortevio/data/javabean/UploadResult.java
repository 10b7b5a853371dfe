/*
 * Upload response. isSuccess needs errcode 0, so a missing errcode, which keeps the -1 default,
 * counts as failure.
 */
package com.nortevio.data.javabean;

/**
 * 图片上传接口。
 *
 */
public class UploadResult {
    public int errcode = -1;
    public String errmsg = "";
    public String filename = "";

    public boolean isSuccess() {
        return errcode == 0;
    }
}
