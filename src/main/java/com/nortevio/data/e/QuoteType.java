/*
 * Enumerates quote market kinds and defines one business-type key string.
 */
package com.nortevio.data.e;

import java.io.Serializable;

public enum QuoteType implements Serializable {
    CUSTOM,
    USStock,
    HSStock,
    Future;

    public static final String KEY_BUSINESS_TYPE = "key_business_type";
}
