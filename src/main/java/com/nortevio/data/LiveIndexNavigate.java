/*
 * Holds a single integer page index, which defaults to 0.
 */
package com.nortevio.data;

/**
 * 跳转H5首页类型
 */

public class LiveIndexNavigate {

    public int pageIndex;

}
