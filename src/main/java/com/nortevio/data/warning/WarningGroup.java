/*
 * Alert group labels. WarningItem repeats the same texts as groupName literals, so edits must
 * match.
 */
package com.nortevio.data.warning;

public class WarningGroup {
    public static final String GROUP_PRICE = "到价预警";
    public static final String GROUP_VOLUME = "到量预警";
    public static final String GROUP_NOTICE = "公告预警";
}
