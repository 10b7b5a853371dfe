/*
 * Metadata for a Weex bundle: where to fetch it, its version, the minimum supported version, and
 * an MD5 string. Gson fills the private fields directly. bundleVersion and minSuppVersion are
 * mapped onto shorter field names. Every other field uses its own name as the JSON key. The
 * getters and setters only read and write the fields.
 */
package com.nortevio.data.weex;

import com.google.gson.annotations.SerializedName;

public class WeexBundle {
    private String bundleId;
    private String bundleUrl;
    /**
     * Renaming this field or changing the annotation value stops the JSON key from binding. The
     * version is kept as the raw string.
     */
    @SerializedName("bundleVersion")
    private String bundleV;
    @SerializedName("minSuppVersion")
    private String minSuppV;
    //升级模式
    private String bundleMod;
    //加载方式
    private int loadType;
    private String desc;
    private String updateUser;
    private String time;
    /**
     * Kept as text exactly as received; nothing in this class computes or compares the digest.
     */
    private String md5Str;

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public String getBundleUrl() {
        return bundleUrl;
    }

    public void setBundleUrl(String bundleUrl) {
        this.bundleUrl = bundleUrl;
    }

    /**
     * Returns the string stored under the bundleVersion key.
     */
    public String getBundleV() {
        return bundleV;
    }

    public void setBundleV(String bundleV) {
        this.bundleV = bundleV;
    }

    public String getMinSuppV() {
        return minSuppV;
    }

    public void setMinSuppV(String minSuppV) {
        this.minSuppV = minSuppV;
    }

    public String getBundleMod() {
        return bundleMod;
    }

    public void setBundleMod(String bundleMod) {
        this.bundleMod = bundleMod;
    }

    public int getLoadType() {
        return loadType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMd5Str() {
        return md5Str;
    }

    public void setMd5Str(String md5Str) {
        this.md5Str = md5Str;
    }
}
