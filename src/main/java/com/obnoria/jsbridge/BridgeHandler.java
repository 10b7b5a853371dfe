/*
 * Contract for handling a message received over the bridge.
 */
package com.obnoria.jsbridge;

public interface BridgeHandler {

    /**
     * Replies go through the supplied callback.
     */
    void handler(String data, CallBackFunction function);

}
