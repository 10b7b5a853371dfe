/*
 * Minimal response with an int code and a boolean message.
 */
package com.nortevio.data;

public class SimpleResult {
    public int code;
    public boolean message;
}
