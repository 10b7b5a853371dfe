/*
 * Holds a single verification type, which stays -1 until one is assigned.
 */
package com.nortevio.data;

public class H5Verify {

    public int verifyType = -1;


}
