// Plain stand-in for the Weex SDK (native JS engine, not served): error raised by registrations.
package org.apache.weex.common;

public class WXException extends Exception {
    public WXException(String message) {
        super(message);
    }
}
