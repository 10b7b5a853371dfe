/*
 * Holds one course with its permission status, expiry and a purchase flag that hasBought
 * interprets.
 */
package com.nortevio.data.invest;

public class Course {

    //有效
    public static final int PERMISSION_STATUS_VALID = 0;
    //无效
    public static final int PERMISSION_STATUS_INVALID = 1;
    //已删除
    public static final int PERMISSION_STATUS_DELETED = 2;

    public int id;
    public String name;

    //0：有效，1：无效,2:已删除
    public int status;

    //endDate 到期时间，时间戳，单位是秒
    public long endDate;

    //是否已购买 0没有购买，1已购买
    public int shopFlag;

    public int minLevel;
    public int mealId;

    /**
     * 判断课程是否已购买
     */
    public boolean hasBought() {
        // Only the exact value 1 counts as bought; 0, an absent flag (int default 0) or any other
        // number gives false.
        if(shopFlag == 1) {
            return true;
        }
        return false;
    }

}
