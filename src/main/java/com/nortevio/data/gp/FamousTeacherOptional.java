/*
 * Holds one stock pick with its identity, type, comment count, flags and price figures; it is
 * Serializable, and every field is a primitive or String.
 */
package com.nortevio.data.gp;

import java.io.Serializable;

public class FamousTeacherOptional implements Serializable{
    public String stockCode;
    public String stockName;
    public String stockType;
    public int type;
    public double range; // 买点-涨幅
    public int totalComment; // 被评论次数
    public boolean isNewOptional; //是否新宣告
    public boolean isOptional;//是否看完整版
    public double percentage; //股票的浮动率(现有行情-起始价) / 开盘价  两条线交叉的变换点需要这个字段
    public double lastPrice; //最新价
    public double preClosePrice; //昨收
    public double chosenPrice; // 选取价
}
