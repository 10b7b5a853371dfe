/*
 * Maps an update response onto fields whose Java names differ from the JSON keys. SerializedName
 * tells Gson which key fills each field; title uses its own name.
 */
package com.nortevio.data;

import com.google.gson.annotations.SerializedName;

public class NewUpdateResult {

    /**
     * 最高版本
     */
    @SerializedName("version")
    public String new_ver;
    /**
     * 弹出升级框时的标题
     */
    public String title;
    /**
     * 新版本下载地址
     */
    @SerializedName("downloadUrl")
    public String url;
    /**
     * 更新说明
     */
    @SerializedName("notes")
    public String remark;
    /**
     * 最低版本
     */
    @SerializedName("minVersion")
    public String low_ver;
}
