/*
 * Groups empty nested classes that carry no data, so the class alone tells one signal from
 * another.
 */
package com.obnoria.weex.data;

public class WxEvent {

    public static class TabRefreshClickEvent {

    }

    public static class ToggleBottomTabBar {
    }

    public static class ToggleSensorButton {
    }

    public static class NativeAlertClosedEvent {
    }
}
