/*
 * Bare public fields for an article id and source type; no behavior.
 */
package com.nortevio.data.information;

public class H5Article {

    public long id;
    public int sourceType;

    /**
     * 在list中的位置
     */
    public int position;
}
