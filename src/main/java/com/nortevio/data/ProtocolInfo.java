/*
 * Holds a protocol type and its version string, which starts empty.
 */
package com.nortevio.data;

public class ProtocolInfo {

    public int protocolType;
    public String protocolVersion = "";
}
