/*
 * Callbacks for socket connection events: connect, close, close on error, and reconnect countdown.
 */
package com.obnoria.quoteqas.tcp;

public interface ConnectionListener {
    void connected(SocketConnection connection);

    void connectionClosed();

    void connectionClosedOnError(Exception e);

    void reconnectingIn(int seconds);

}
