/*
 * A paged result envelope that also carries one numeric valueStrategy field.
 */
package com.nortevio.data.trade;

public class RankQueryResult<T> extends Result<T> {
    public double valueStrategy;
}
