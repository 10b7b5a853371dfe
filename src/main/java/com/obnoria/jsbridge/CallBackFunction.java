/*
 * Receives a string reply for a bridge call.
 */
package com.obnoria.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data); 
}
