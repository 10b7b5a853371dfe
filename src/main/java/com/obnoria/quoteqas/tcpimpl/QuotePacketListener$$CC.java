/*
 * Static no-op counterpart of the listener's default onSendSuccessful.
 */
package com.obnoria.quoteqas.tcpimpl;

public abstract class QuotePacketListener$$CC {

    public static void onSendSuccessful(QuotePacketListener listener, QuotePacket packet) {
    }
}
