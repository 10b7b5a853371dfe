package com.nortevio.data.quote;

public class TeacherTopicBean {
    /**
     * Arrives as text, so callers compare its string value rather than test a boolean.
     */
    public String focusFlag;//是否关注
    public int articleNumber;
    public double maxEarning;//最大收益度
    public String type;
    public int videoNumber;//视频数
    public int fansNumber;//粉丝数
    public String stockCode;//股票代码
    public String stockName;//股票名称
}
