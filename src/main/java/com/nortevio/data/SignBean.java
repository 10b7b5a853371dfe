package com.nortevio.data;

import java.util.List;

public class SignBean {

    /**
     * signNumber(int) 累计连续签到次数
     * signStatus(int) 今日签到状态,0,1
     * signScore(int) 今日签到获取积分
     */
    public int signNumber;
    /**
     * Status is documented as 0 or 1 only.
     */
    public int signStatus;
    public int signScore;

    /**
     * Null when the response has no list.
     */
    public List<SignSingleBean> signList;
    public static class SignSingleBean {

        /**
         * signDate (String) 签到日期,例如 2017-08-01
         * signStatus (int)  签到状态:0,1
         * signScore (int)获取积分:50,100
         */
        public String signDate = "";
        /**
         * Per-day entry. signDate is kept as text, not parsed.
         */
        public int signStatus;
        public int signScore;

    }
}
