/*
 * Contract for a link that can be opened, closed and checked for being open.
 */
package com.obnoria.quoteqas.tcp;

public interface Connection {
    void connect() throws Exception;

    void disconnect();

    boolean isConnected();
}
