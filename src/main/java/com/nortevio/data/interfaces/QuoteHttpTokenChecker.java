/*
 * Single-method contract that reports whether the current quote HTTP token can still be used.
 */
package com.nortevio.data.interfaces;

public interface QuoteHttpTokenChecker {
    boolean isHttpTokenValid();
}
