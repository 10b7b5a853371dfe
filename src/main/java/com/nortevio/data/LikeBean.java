/*
 * Holds a single like count as an integer.
 */
package com.nortevio.data;

public class LikeBean {

    public int likeCount;
}
