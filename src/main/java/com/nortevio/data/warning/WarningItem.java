/*
 * Each constant describes one alert option: a numeric type, a request key, label text, and how its
 * value is entered. Every requestParam equals a field name in WarningSettings, so keys and
 * settings line up one to one. The argument list picks the constructor. This gives no input, a
 * text box with a hint, a hint plus a suffix such as "%", or a fixed list of choices.
 */
package com.nortevio.data.warning;

/**
 * 单个预警信息描述
 */
public enum WarningItem {
    PRICE_2_MAX(1, "price2Max", "价格涨到", "输入目标价格", "到价预警"),
    PRICE_2_MIN(2, "price2Min", "价格跌到", "输入目标价格", "到价预警"),
    /**
     * Six arguments with a plain String in fourth place select the hint-plus-suffix constructor.
     */
    MAX_IN_CREASE(3, "maxIncrease", "日涨幅达到", "输入目标涨幅", "%", "到价预警"),
    MIN_DECLINES(4, "minDeclines", "日跌幅达到", "输入目标跌幅", "%", "到价预警"),
    THREE_MINUTE_MAX_INCRE(5, "threeMinuteMaxIncre", "3分钟涨幅达到", "输入目标涨幅", "%", "到价预警"),
    THREE_MINUTE_MIN_IDEC(6, "threeMinuteMinIDec", "3分钟跌幅达到", "输入目标跌幅", "%", "到价预警"),
    BUY_ONE_PRICE_MAX(7, "buyOnePriceMax", "买一价高于", "输入目标价格", "到价预警"),
    SELL_ONE_PRICE_MIN(8, "sellOnePriceMin", "卖一价低于", "输入目标价格", "到价预警"),
    /**
     * Four arguments: no value box, so the hint, suffix and option list stay at their defaults.
     */
    DAY_MAX_PRICE(9, "dayMaxPrice", "创本日新高", "到价预警"),
    TURN_OVER_RATE(10, "turnOverRate", "换手率达到", "输入目标换手率", "%", "到量预警"),
    /**
     * A String[] in fourth place selects the choice constructor. valueHint and valueSurfix stay
     * empty, and the suffix goes to optionalSurfix.
     */
    N_DAY_VOLUME_MAX(11, "nDayVolumeMax", "创天量达到", new String[]{"3", "6", "9"}, "个月最高", "到量预警"),
    ANNOUNCE_WARNING(12, "announceWarning", "发布公告时提醒", "公告预警");
    //数据类型
    public int type;
    //接口请求参数key
    public String requestParam = "";
    //介绍
    public String introduce = "";
    //输入框内的说明
    public String valueHint = "";
    //值的后缀
    public String valueSurfix = "";
    //可选值
    public String[] optionalValues = null;
    //选择值后面的后缀
    public String optionalSurfix = "";
    //分组名称
    public String groupName = "";


    //无输入值
    WarningItem(int type, String requestParam, String introduce, String groupName) {
        this.type = type;
        this.requestParam = requestParam;
        this.introduce = introduce;
        this.groupName = groupName;
    }

    //带输入提示-输入框
    WarningItem(int type, String requestParam, String introduce, String valueHint, String groupName) {
        this.type = type;
        this.requestParam = requestParam;
        this.introduce = introduce;
        this.valueHint = valueHint;
        this.groupName = groupName;
    }

    //带输入提示，值后面有后缀-输入框
    WarningItem(int type, String requestParam, String introduce, String valueHint, String valueSurfix, String groupName) {
        this.type = type;
        this.requestParam = requestParam;
        this.introduce = introduce;
        this.valueHint = valueHint;
        this.valueSurfix = valueSurfix;
        this.groupName = groupName;
    }

    //值为数组选择-选择框
    WarningItem(int type, String requestParam, String introduce, String[] values, String valueSurfix, String groupName) {
        this.type = type;
        this.requestParam = requestParam;
        this.introduce = introduce;
        // The array is stored as given, and the field is public, so changes to it are seen by
        // every user of this constant.
        this.optionalValues = values;
        this.optionalSurfix = valueSurfix;
        this.groupName = groupName;
    }

    /**
     * A linear scan over values(). Types 1 to 12 are each used once, so the first match is the
     * only one. Any other value, such as 0 or 13, returns null, which callers must handle.
     */
    public static WarningItem getItemByType(int type) {
        WarningItem[] items = values();
        for (WarningItem item : items) {
            if (item.type == type) {
                return item;
            }
        }
        return null;
    }
}
