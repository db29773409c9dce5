package com.galranor.emister.trains;

import java.util.Random;

/**
 * Filler letters for the letter boards: exactly count random lowercase Latin letters, none for a
 * count of 0 or less.
 */
public class CharsCreator {

    public static char[] charsCreator(int count) {
        // A count of 0 or less gives an empty array instead of an exception.
        char[] chars = new char[Math.max(count, 0)];
        Random random = new Random();
        for (int i = 0; i < chars.length; i++) {
            // nextInt(26) yields 0 to 25, so 'a' to 'z'.
            chars[i] = (char) ('a' + random.nextInt(26));
        }
        return chars;
    }
}
