/*
 * Eager singleton holder exposing one static TextToSpeech field that callers read and assign
 * directly.
 */
package com.galranor.emister;

import android.speech.tts.TextToSpeech;

public class TtsInit {

    private static TtsInit ourInstance = new TtsInit();
    public static TextToSpeech tts;

    public static TtsInit getInstance() {
        return ourInstance;
    }

    private TtsInit() {
    }
}
