/*
 * Holds a global debug flag and pushes it into both the page and server domain setup.
 */
package com.belromex.library.provider;

public class Domain {

    public static boolean isDebug;

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
        PageDomain.setupDomain(isDebug);
        ServerDomain.setupDomain(isDebug);
    }

}
