/*
 * Lazily builds a single process-wide Channel by reading the channel string packed into the APK
 * and splitting it on commas into channelId, sid and reffer. A missing string, a read error or
 * fewer than three parts switches to the built-in default. The null check is not synchronized.
 */
package com.dx168.efsmobile.utils;

import android.content.Context;
import android.text.TextUtils;

import com.leon.channel.helper.ChannelReaderUtil;

public class Channel {

    private static Channel instance;

    public String channelId;
    public int sid;
    public int reffer;

    public static Channel getInstance(Context context) {
        if (instance == null) {
            //noinspection ResourceType
            String channel = "";
            try {
                channel = ChannelReaderUtil.getChannel(context.getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // "A,1,2" gives ("A", 1, 2), while "A,1" uses the default. Parts after the third are
            // ignored, and the second and third parts must parse as integers after trimming.
            if (TextUtils.isEmpty(channel) || channel.split(",").length < 3) {
                channel = "LZCJ-Android,10763,3002043";
            }

            String[] arr = channel.split(",");
            instance = new Channel(arr[0].trim(), Integer.parseInt(arr[1].trim()), Integer.parseInt(arr[2].trim()));
        }

        return instance;
    }

    private Channel() {
    }

    public Channel(String channelId, int sid, int reffer) {
        this.channelId = channelId;
        this.sid = sid;
        this.reffer = reffer;
    }

    public String getChannelId() {
        return channelId;
    }


    public int getSid() {
        return sid;
    }


    public int getReffer() {
        return reffer;
    }
}
