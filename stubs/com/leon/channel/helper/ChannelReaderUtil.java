// Stand-in for VasDolly's channel reader (not served): there is no signed APK to read a channel
// from, so there is no channel.
package com.leon.channel.helper;

import android.content.Context;

public class ChannelReaderUtil {
    public static String getChannel(Context context) {
        return null;
    }
}
