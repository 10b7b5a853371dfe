/*
 * Fallback bridge handler that logs the incoming data and answers with a fixed string.
 */
package com.obnoria.jsbridge;

import android.util.Log;

public class DefaultHandler implements BridgeHandler {
    String TAG = "DefaultHandler";
    @Override
    public void handler(String data, CallBackFunction function) {
        Log.i(TAG, "receive data" + data);
        // With a null callback the data is only logged and no reply is sent.
        if(function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }

}
