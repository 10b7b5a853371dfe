package com.nortevio.data;

/**
 * A CommonResult that also carries the total number of items.
 */
public class CommonCountResult<T> extends CommonResult<T> {
    public int count;
}
