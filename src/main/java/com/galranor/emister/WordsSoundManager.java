package com.galranor.emister;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.speech.tts.TextToSpeech;

import com.vk.sdk.VKUIHelper;

import java.util.HashMap;

/**
 * Plays a word either from a bundled raw sound named after it or, failing that, by text-to-speech,
 * using shared static players.
 */
public class WordsSoundManager {

    public static TextToSpeech tts;
    public static MediaPlayer mediaPlayer;
    public static HashMap<String, String> myHashAlarm = new HashMap<>();
    public static Context context;

    public static void textToSpeech(String input) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }else mediaPlayer.reset();
        if (context == null) {
            context = VKUIHelper.getApplicationContext();
        }
        if (tts == null) {
            tts = EmisterApp.tts;
        }
        if (myHashAlarm.size() == 0) {
            myHashAlarm.put("utteranceId", "utterance_id_1");
        }

        // Play the bundled recording if one exists, otherwise fall back to text-to-speech
        try {
            String soundName = deleteSymbols(input);
            // An unknown name gives id 0; MediaPlayer.create then returns null and start throws,
            // which drops into the text-to-speech branch.
            int id = context.getResources().getIdentifier(soundName, "raw", context.getPackageName());
            mediaPlayer.release(); // the player of the previous word is freed before it is replaced
            mediaPlayer = MediaPlayer.create(context, id);
            mediaPlayer.start();
        } catch (Exception e) {
            // No recording: text-to-speech speaks the word itself, not its resource name.
            ttsSound(input);
        }
    }

    /**
     * Turns a phrase into a raw resource name. Example: "a Big-cat" gives "big_cat".
     */
    private static String deleteSymbols(String text) {
        String res = text.replaceAll("a ", "");
        res = res.replaceAll("to ", "");
        res = res.replaceAll("an ", "");
        res = res.replaceAll("-", "_");
        res = res.replaceAll(" ", "_");
        res = res.toLowerCase();
        return res;
    }

    private static void ttsSound(String phrase) {
        // API 21 added the speak overload with an utterance id; older versions take it from the
        // parameter map instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tts.speak(phrase, TextToSpeech.QUEUE_FLUSH, null, "utterence1");
        }else  tts.speak(phrase, TextToSpeech.QUEUE_FLUSH, myHashAlarm);
    }
}
