/*
 * Holds two ints, top and bottom.
 */
package com.nortevio.data;

public class TeacherViewHeight {
    public int top;
    public int bottom;
}
