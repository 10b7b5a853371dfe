/*
 * A plain, non-Parcelable holder for follow status: a flag, a follower count and an array of image
 * strings.
 */
package com.nortevio.data.applive;

import java.util.Arrays;

public class AttentionInfo {
    private boolean fansFlag;
    private long fansNumber;
    private String fansImgs[];

    public boolean isFansFlag() {
        return fansFlag;
    }

    public void setFansFlag(boolean fansFlag) {
        this.fansFlag = fansFlag;
    }

    public long getFansNumber() {
        return fansNumber;
    }

    public void setFansNumber(long fansNumber) {
        this.fansNumber = fansNumber;
    }

    public String[] getFansImgs() {
        return fansImgs;
    }

    public void setFansImgs(String[] fansImgs) {
        this.fansImgs = fansImgs;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the array's elements rather than its identity, and prints "null"
        // when no array was set.
        return "AttentionInfo{" +
                "fansFlag=" + fansFlag +
                ", fansNumber=" + fansNumber +
                ", fansImgs=" + Arrays.toString(fansImgs) +
                '}';
    }
}
