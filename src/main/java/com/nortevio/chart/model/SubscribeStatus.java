/*
 * The three states a subscription can be in: subscribed, subscribing or unsubscribed.
 */
package com.nortevio.chart.model;

public enum SubscribeStatus {

    SUBSCRIBE,
    SUBSCRIBING,
    UNSUBSCRIBE
}
