/*
 * Binds a service method to a quote message: message id and sub type feed the request key, and
 * reqClass parses the request body.
 */
package com.obnoria.quoteqas.tcpimpl;

import com.alvelor.quote.Service.SubType;
import com.cydeza.tradecommon.proto.YryMsgIDProto.EnumMsgID;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSocket {
    EnumMsgID msgID();

    SubType subType();

    Class reqClass();

}
