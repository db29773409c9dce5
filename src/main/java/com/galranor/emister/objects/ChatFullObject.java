/*
 * Gson model for a chat script split into two lists of stages, stage1 and stage2. Each Stage pairs
 * one user line, in Russian and English plus a voice entry, with lists of bot lines in the same
 * three forms, and carries is_finished and is_used flags.
 */
package com.galranor.emister.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChatFullObject {
    @SerializedName("stage1")
    @Expose
    public ArrayList<Stage> stage1;

    @SerializedName("stage2")
    @Expose
    public ArrayList<Stage> stage2;

    public class Stage {
        @SerializedName("user_text_rus")
        @Expose
        public String userTextRus;

        @SerializedName("user_text_eng")
        @Expose
        public String userTextEng;

        @SerializedName("user_text_voice")
        @Expose
        public String userTextVoice;

        /**
         * The three bot lists come from separate json arrays, so nothing here keeps their lengths
         * equal; absent flag keys leave both booleans false.
         */
        @SerializedName("bot_text_rus_mas")
        @Expose
        public ArrayList<String> botTextRusMas;

        @SerializedName("bot_text_eng_mas")
        @Expose
        public ArrayList<String> botTextEngMas;

        @SerializedName("bot_text_voice_mas")
        @Expose
        public ArrayList<String> botTextVoiceMas;

        @SerializedName("is_finished")
        @Expose
        public boolean isFinished;

        @SerializedName("is_used")
        @Expose
        public boolean isUsed;

    }
}
