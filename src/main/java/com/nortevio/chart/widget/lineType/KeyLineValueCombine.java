package com.nortevio.chart.widget.lineType;

/**
 * A line type key with the popup tab showing it.
 */
public class KeyLineValueCombine {
    private final String key;
    private final PopupLineTypeTab value;

    public KeyLineValueCombine(String key, PopupLineTypeTab value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() { return key; }
    public PopupLineTypeTab getValue() { return value; }
}
