/*
 * Integer ids of bindable properties; each value indexes the same name in DataBinderMapper's key
 * array.
 */
package com.dx168.efsmobile;

public class BR {
        public static final int _all = 0;
        public static final int handler = 1;
        public static final int lastAssert = 2;
        public static final int releaseTime = 3;
        public static final int reportTime = 4;
}
