/*
 * Keeps one shared VoiceManager and one shared VoiceRecorder, each created on its first request;
 * only the context passed on that first call is used, and later contexts are ignored.
 */
package com.obnoria.voice.utils;

import android.content.Context;

import com.obnoria.voice.VoiceRecorder;

public class VoiceManager {
    private static VoiceManager instance;
    private static VoiceRecorder voiceRecorder;

    private VoiceManager(Context context) {
    }

    public static VoiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceManager(context);
        }
        return instance;
    }

    public static VoiceRecorder getVoiceRecorder(Context context) {
        if (voiceRecorder == null) {
            voiceRecorder = new VoiceRecorder(context);
        }
        return voiceRecorder;
    }

}
