/*
 * Supplies one boolean flag reporting whether the build is debuggable.
 */
package com.belromex.library.provider;

public interface ParameterGetter {
    boolean isDebuggable(); //是否debug

}
