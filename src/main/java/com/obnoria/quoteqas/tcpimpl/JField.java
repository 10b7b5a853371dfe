/*
 * Names a service method parameter; ApiMethod reads the names "market" and "logConverter" at
 * runtime.
 */
package com.obnoria.quoteqas.tcpimpl;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface JField {
    String value() default "";
}
