/*
 * Callbacks for each packet received and each packet sent successfully.
 */
package com.obnoria.quoteqas.tcp;

public interface PacketListener {
    void processPacket(Packet packet);

    void onSendSuccessful(Packet packet);
}
