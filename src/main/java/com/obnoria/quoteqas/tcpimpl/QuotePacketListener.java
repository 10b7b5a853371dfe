/*
 * Callback contract for quote packets: received and failed-send handling are required, send
 * success is optional, plus filtering and reconnect hooks.
 */
package com.obnoria.quoteqas.tcpimpl;

import javax.annotation.Nullable;

public interface QuotePacketListener<T> {


    default void onSendSuccessful(QuotePacket packet) {
    }

    void processReceiverPacket(QuotePacket packet);

    void processSendFailPacket(@Nullable QuotePacket packet,@Nullable Exception e);

    boolean shouldProcess(QuotePacket packet);

    boolean needReConnection(QuotePacket packet);

    void reConnection();
}
