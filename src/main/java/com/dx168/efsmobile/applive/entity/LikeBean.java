/*
 * Data holder carrying a single like count as a public field.
 */
package com.dx168.efsmobile.applive.entity;

public class LikeBean {

    public int likeCount;
}
