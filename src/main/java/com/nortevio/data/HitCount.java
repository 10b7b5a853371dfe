/*
 * Read-only reply that holds a result code and a hit count.
 */
package com.nortevio.data;

public class HitCount {
    private int code;
    private int hitCount;

    public int getCode() {
        return code;
    }

    public int getHitCount() {
        return hitCount;
    }
}
