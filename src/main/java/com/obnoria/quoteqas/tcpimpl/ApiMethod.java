/*
 * Turns one call on a JRocket proxy into a request and reply exchange. invoke reads settings from
 * @JField arguments, stamps the BaseMsg head with a request id that QuotePacketManager gives for a
 * generated key, and returns an Observable. On subscription that Observable registers a reply
 * handler, records the request and its parsers, then sends through QuoteProxy. The handler parses
 * the reply body into the Observable's type argument and completes. getParse builds the protobuf
 * parsers by reflection, and nothing is sent before subscription.
 */
package com.obnoria.quoteqas.tcpimpl;

import com.google.common.base.Function;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.alvelor.base.protobuf.YryBaseProto.BaseHead;
import com.alvelor.base.protobuf.YryBaseProto.BaseMsg;
import com.alvelor.quote.Service.SubType;
import com.cydeza.tradecommon.proto.YryMsgIDProto.EnumMsgID;
import com.obnoria.quoteqas.util.QuotePacketLogHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Random;
import java.util.concurrent.TimeUnit;

class ApiMethod {
    private Method method;
    private Type returnType;

    private String market = "";

    private Random random = new Random();
    private EnumMsgID msgID;
    private SubType subType;
    /**
     * Request body message class from JSocket.reqClass, used to parse the outgoing body so the
     * request can be stored by id.
     */
    private Class realType;
    private Function<GeneratedMessage, String> logConverter;

    ApiMethod(EnumMsgID msgID, SubType subType, Class realType, Method method) {
        this.msgID = msgID;
        this.subType = subType;
        this.realType = realType;
        this.method = method;
        returnType = method.getReturnType();
    }

    Object invoke(Object[] args) {
        if (returnType == Observable.class) {
            // The first argument must be the prepared BaseMsg; any other first argument yields an
            // empty Observable and nothing is sent.
            BaseMsg baseMsg = args[0] instanceof BaseMsg ? (BaseMsg) args[0] : null;
            if (baseMsg == null) {
                return Observable.empty();
            } else {
                Annotation[][] annotations = method.getParameterAnnotations();

                // Parameter annotations are indexed like args, so annotations[i] belongs to
                // args[i]; arguments without JField are ignored.
                for (int i = 0; i < args.length; ++i) {
                    try {
                        for (Annotation annotation : annotations[i]) {
                            if (annotation instanceof JField) {
                                if ("market".equals(((JField) annotation).value())) {
                                    market = args[i].toString();
                                }
                                if ("logConverter".equals(((JField) annotation).value())) {
                                    try {
                                        logConverter = (Function) args[i];
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Market, message id, sub type, current millis and a random int together make
                // repeat calls of one method unlikely to share a key.
                String uuidKey = market + msgID.name() + subType.name() + System.currentTimeMillis() + random.nextInt();
                long reqId = QuotePacketManager.getInstance().getRequestId(uuidKey);


                // Copies the caller's head with only the request id replaced, so the reply can be
                // matched back to this request.
                BaseHead baseHead = BaseHead.newBuilder(baseMsg.getHead()).setReqID(reqId).build();
                baseMsg = BaseMsg.newBuilder(baseMsg).setHead(baseHead).build();
                // Assumes the method declares Observable<X>; types[0] is X, the class each reply
                // body is parsed into.
                ParameterizedType parameterizedType = (ParameterizedType) method.getGenericReturnType();
                Type[] types = parameterizedType.getActualTypeArguments();

                BaseMsg finalBaseMsg = baseMsg;
                return Observable
                        .create((ObservableEmitter<Object> emitter) -> {
                            // Registered before sendPacket, so it is in place when a reply can
                            // arrive; it lets QuotePacketLogHelper log the packet if accepted,
                            // then parses the body.
                            QuotePacketManager.getInstance().putHandle(uuidKey, packet -> {
                                if (packet instanceof QuotePacket) {
                                    QuotePacketLogHelper helper = QuotePacketLogHelper.getInstance();
                                    QuotePacket mPacket = (QuotePacket) packet;
                                    if (helper.shouldProcess(mPacket)) {
                                        helper.processReceiverPacket(mPacket);
                                    }
                                }
                                Parser p = getParse(types[0]);
                                try {
                                    // A reply yields one onNext followed by onComplete; a body
                                    // that fails to parse ends the stream with onError instead.
                                    emitter.onNext(p.parseFrom(packet.getMsgData()));
                                    emitter.onComplete();
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                    emitter.onError(e);
                                }
                            });
                            // Parses the outgoing body back into reqClass so listeners such as
                            // QuickQuotePacketListener can read the request by id.
                            Parser parser = getParse(realType);
                            QuotePacketManager.getInstance().putRequestInfo(reqId, parser.parseFrom(finalBaseMsg.getBody().getMsgData()));
                            QuotePacketLogHelper.getInstance().putPacketParser(reqId, parser, getParse(types[0]), logConverter);
                            // After sending, the timeout below errors the stream if no reply comes
                            // within 30000 ms, and doOnError then removes the message by id.
                            QuoteProxy.getInstance().sendPacket(finalBaseMsg);
                        }).timeout(30000, TimeUnit.MILLISECONDS)
                        .doOnError(throwable -> QuoteProxy.getInstance().removeMsg(reqId));
            }
        } else {
            return Observable.empty();
        }
    }

    /**
     * Builds a parser that calls the message class's (CodedInputStream, ExtensionRegistryLite)
     * constructor reflectively; the argument is cast to Class.
     */
    private <T> Parser<T> getParse(T clazz) {
        return new AbstractParser() {
            @Override
            public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                try {
                    Constructor constructor = ((Class) clazz).getDeclaredConstructor(
                            CodedInputStream.class,
                            ExtensionRegistryLite.class
                    );
                    // Generated protobuf message constructors are private, so access is opened
                    // before newInstance.
                    constructor.setAccessible(true);
                    return constructor.newInstance(input, extensionRegistry);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                // Any reflection failure is printed and the parser returns null in place of a
                // message.
                return null;
            }
        };
    }
}
