/*
 * Empty marker classes posted on the event bus to signal permission updates.
 */
package com.nortevio.chart.permission;

public class Event {

    //权限变化时, 发送这个事件
    public static class PermissionChangeEvent {}

    public static class PermissionLoadCompleteEvent {}
}
