/*
 * Creates runtime proxies for service interfaces. Each call reads the method's JSocket annotation
 * and, when present, passes its message id, sub type and request class with the method to a new
 * ApiMethod that performs the call. Methods without JSocket return null.
 */
package com.obnoria.quoteqas.tcpimpl;

import com.alvelor.quote.Service.SubType;
import com.cydeza.tradecommon.proto.YryMsgIDProto.EnumMsgID;

import java.lang.annotation.Annotation;
import java.lang.reflect.Proxy;

public class JRocket {
    public static long timeout = 30_000;
    private static final String TAG = "QAS_JRocket";

    public JRocket() {
    }

    public static <T> T create(final Class<T> service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("service must be interfaces");
        } else {
            // Delegates to the two-argument form, which repeats the interface check.
            return create(service, null);
        }
    }

    public static <T> T create(final Class<T> service, final Object backupObj) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("service must be interfaces");
        } else {
            return (T) Proxy.newProxyInstance(
                    service.getClassLoader(),
                    new Class[]{service},
                    (proxy, method, args) -> {
                        EnumMsgID msgID = null;
                        SubType subType = null;
                        Class realType = null;

                        final Annotation[] annotations = method.getAnnotations();
                        // A method carries at most one JSocket, since the annotation is not
                        // repeatable.
                        for (Annotation annotation : annotations) {
                            if (annotation instanceof JSocket) {
                                msgID = ((JSocket) annotation).msgID();
                                subType = ((JSocket) annotation).subType();
                                realType = ((JSocket) annotation).reqClass();
                            }
                        }

                        // A new ApiMethod per call, so its market and logConverter fields start
                        // empty each time.
                        return msgID != null ? new ApiMethod(msgID, subType, realType, method).invoke(args) : null;
                    });
        }
    }
}
