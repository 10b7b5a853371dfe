/*
 * Lists the push message types. Each type has an integer code, a display description and a
 * needHandle flag. fromInt maps a received code back to its type, shouldHandleRedDot picks the
 * subset that affects the red-dot badge, and toString returns the description.
 */
package com.nortevio.notification;

/**
 * 定义新的类型值时，在value字段注释上,原因，标识，push比较方便。
 *
 */

public enum NotificationType {
    /**
     * The codes are not contiguous. For example, 13 or 60 match no constant, so fromInt returns
     * null for them.
     */
    NEWS_MOVE(11,"文章提醒"),
    ACTIVITY_INFORMATION(12, "活动资讯"), //活动资讯
    QUOTEWARNING(25,"预警推送"),
    NOTICEWARNING(26,"公告提醒"), //公告提醒
    COURSE_UPDATE(30, "课程更新"), //课程更新
    DO_HOMEWORK(31, "作业提醒"), //作业提醒
    QUESTION_ANSWERED(32, "我的提问"), //我的提问
    LIVE_START(33,"直播提醒"), // 直播提醒
    SING_IN(34, "签到提醒"), //签到提醒
    STOCK_POOL(35, "股票池提醒"), //股票池提醒
    STRATEGY_COMMENT(36, "策略点评"), //策略点评
    INTERACT_MESSAGE(53, "互动通知"), //互动通知
    SYSTEM_NOTIFY(54, "系统通知"), //系统通知
    STOCK_EMERGENCY(55, "股市急报"), //股市急报
    SECRETARY_RESPONSE(56, "董秘回复"), //董秘回复
    CUSTOM_ABNORMAL(57, "自选异动"), //自选异动
    INTERACT_REMINDER(58, "互动提醒"), //互动提醒
    MAGIC_SIGNAL(59,"神奇九转"), //神奇九转
    TOPIC_PK(61,"话题PK提醒"),
    USER_PERMISSION(62,"权限开通提醒")
    ;
    private int value;
    private boolean needHandle;
    private String desc;

    public String getDesc() {
        return desc;
    }

    NotificationType(int value, String describe) {
        // Every constant uses this constructor, so needHandle is true for all of them.
        this(value, true,describe);
    }

    NotificationType(int value, boolean needHandle, String describe) {
        this.value = value;
        this.needHandle = needHandle;
        this.desc = describe;
    }

    public int getValue() {
        return value;
    }

    public boolean isNeedHandle() {
        return needHandle;
    }

    /**
     * Linear scan over all constants. For example, fromInt(33) returns LIVE_START, and an unknown
     * code returns null rather than throwing.
     */
    public static NotificationType fromInt(int value) {
        for (NotificationType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }

    public static boolean shouldHandleRedDot(NotificationType type) {
        // This null guard lets the result of fromInt be passed in directly.
        if (type == null) {
            return false;
        }
        boolean needHandleRedDot = false;
        switch (type) {
        case NEWS_MOVE:
        case QUOTEWARNING:
        case NOTICEWARNING:
        case SYSTEM_NOTIFY:
        case STOCK_EMERGENCY:
        case CUSTOM_ABNORMAL:
        case MAGIC_SIGNAL:
        case INTERACT_REMINDER:
        case TOPIC_PK:
            needHandleRedDot = true;
            break;
        // For example, COURSE_UPDATE or LIVE_START reach this branch and return false.
        default:
            needHandleRedDot = false;
        }
        return needHandleRedDot;
    }

    @Override
    public String toString() {
        // Returns the description, so string concatenation shows the label. Use name() to get the
        // constant name.
        return desc;
    }
}
