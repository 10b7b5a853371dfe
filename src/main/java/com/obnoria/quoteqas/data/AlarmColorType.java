/*
 * Color categories for alarm display; QUOTE means the color follows price direction.
 */
package com.obnoria.quoteqas.data;

public enum AlarmColorType {
    POSITIVE,
    NEGATIVE,
    DEFAULT,
    QUOTE
}
