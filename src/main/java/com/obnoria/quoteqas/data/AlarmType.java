/*
 * Maps server alarm type codes to a display label and a color category, with a lookup from code to
 * constant that is built lazily.
 */
package com.obnoria.quoteqas.data;

import com.alvelor.quote.Sysalarm;

import java.util.HashMap;
import java.util.Map;

public enum AlarmType {
    ALARM_7("7", "封涨停板", AlarmColorType.POSITIVE),
    ALARM_8("8", "封跌停板", AlarmColorType.NEGATIVE),
    ALARM_9("9", "打开涨停", AlarmColorType.POSITIVE),
    ALARM_10("10", "打开跌停", AlarmColorType.NEGATIVE),
    ALARM_21("21", "60日新高", AlarmColorType.POSITIVE),
    ALARM_22("22", "60日新低", AlarmColorType.NEGATIVE),
    ALARM_37("37", "大笔买入", AlarmColorType.POSITIVE),
    ALARM_38("38", "大笔卖出", AlarmColorType.NEGATIVE),
    ALARM_39("39", "单笔冲涨", AlarmColorType.POSITIVE),
    ALARM_40("40", "单笔冲跌", AlarmColorType.NEGATIVE),
    ALARM_41("41", "加速拉升", AlarmColorType.POSITIVE),
    ALARM_42("42", "加速下跌", AlarmColorType.NEGATIVE),
    ALARM_43("43", "高位回落", AlarmColorType.NEGATIVE),
    ALARM_44("44", "低位反弹", AlarmColorType.POSITIVE),
    ALARM_45("45", "撑杆跳高", AlarmColorType.POSITIVE),
    ALARM_46("46", "平台跳水", AlarmColorType.NEGATIVE),
    ALARM_47("47", "区间放量(涨)", AlarmColorType.POSITIVE),
    ALARM_48("48", "区间放量(跌)", AlarmColorType.NEGATIVE),
    ALARM_49("49", "区间放量(平)", AlarmColorType.DEFAULT),
    ALARM_50("50", "大幅上涨", AlarmColorType.POSITIVE),
    ALARM_51("51", "大幅下跌", AlarmColorType.NEGATIVE),
    /**
     * The combined code joins the three range volume codes 47, 48 and 49 with underscores, so
     * getFromType finds it only by that exact string, not by any one of them.
     */
    ALARM_1000("47_48_49", "区间放量", AlarmColorType.DEFAULT);

    private String type;
    private AlarmColorType colorType;
    private String explain;
    private static Map<String, AlarmType> typeMap;

    public String getType() {
        return type;
    }

    public String getExplain() {
        return explain;
    }

    public AlarmColorType getColorType() {
        return colorType;
    }

    /**
     * A constant with QUOTE color takes its color from the alarm's last up/down value: zero gives
     * DEFAULT, positive gives POSITIVE, negative gives NEGATIVE. Any other constant returns its
     * fixed color and ignores the alarm.
     */
    public AlarmColorType getColorTypeWithSysalarm(Sysalarm.SysAlarm alarm) {
        if (colorType == AlarmColorType.QUOTE) {
            if (alarm.getLastUpDown() == 0) {
                return AlarmColorType.DEFAULT;
            }
            if (alarm.getLastUpDown() > 0) {
                return AlarmColorType.POSITIVE;
            }
            return AlarmColorType.NEGATIVE;
        } else {
            return colorType;
        }
    }

    AlarmType(String type, String explain, AlarmColorType colorType) {
        this.type = type;
        this.explain = explain;
        this.colorType = colorType;
    }

    public static AlarmType getFromType(String type) {
        // The map is built on the first lookup from every constant's code, and later calls reuse
        // it.
        if (typeMap == null || typeMap.isEmpty()) {
            typeMap = new HashMap<>();
            for (AlarmType typeObj : AlarmType.values()) {
                typeMap.put(typeObj.type, typeObj);
            }
        }
        // An unknown or null code yields null, so callers must handle a missing constant.
        return typeMap.get(type);
    }
}
