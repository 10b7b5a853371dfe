/*
 * matched has no setter here, so it stays false unless a deserializer fills the field.
 */
package com.nortevio.data;

public class AdviserMatchResult {

    private boolean matched;

    public boolean isMatched() {
        return matched;
    }
}
