/*
 * The kinds of subscription: INSTSTATUS, TICK and ALARM.
 */
package com.nortevio.chart.model;

public enum SubscribeType {
    INSTSTATUS, TICK, ALARM
}
