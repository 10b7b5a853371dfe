/*
 * Throws the caller-supplied exception when the given object is null and otherwise does nothing.
 */
package com.obnoria.weex.util;

public class AssertUtil {

    public static <T extends Exception> void throwIfNull(Object object, T exception) throws T {
        if (object == null) {
            throw exception;
        }
    }
}
