/*
 * Holds one chat message: an int type, Russian and English text, and a voice link.
 */
package com.galranor.emister.objects;

public class ChatMessageModel {
    public int type;
    public String textRus;
    public String textEng;
    public String voiceLink;
}
