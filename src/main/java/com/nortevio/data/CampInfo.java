/*
 * Holds a camp's id and type, both as strings.
 */
package com.nortevio.data;

public class CampInfo {
    public String campId;
    public String campType;
}
