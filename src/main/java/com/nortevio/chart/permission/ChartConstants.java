package com.nortevio.chart.permission;

/**
 * Levels returned by getUserPermission; any value above PERMISSION_NONE grants the function.
 */
public class ChartConstants {

    //权限, 无权重
    public static final int PERMISSION_NONE = 0;
    //权限, 标准, 有权重
    public static final int PERMISSION_STANDARD = 1;

}
