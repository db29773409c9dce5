/*
 * Sets up a choose-the-translation task: one word is picked, its Russian text is shown with the
 * English word as the tag, and four distinct English words, that one among them, are placed as
 * tags on shuffled answer buttons. getPossibleWord decides which word may be shown by reading and
 * writing the shared word records of CommonLevel or UnCommonLevel. trainTask10 must run first
 * because it sets lvlType and rand.
 */
package com.galranor.emister.trains;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galranor.emister.CommonLevel;
import com.galranor.emister.UnCommonLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;

public class TrainTask10 {

    Random rand;
    String lvlType;

    public void trainTask10(String type, TextView originalTextview, ArrayList<Button> translateButtonsMass,
                            ArrayList<String> engMas, ArrayList<String> rusMas, int currentTask){

        lvlType = type;

        for (int i = 0; i < translateButtonsMass.size(); i++) {
            translateButtonsMass.get(i).setVisibility(View.VISIBLE);
        }
        originalTextview.setVisibility(View.VISIBLE);

        // Outside training the word pool grows with the task: below 10 only the first 3 words,
        // below 19 the first 5, otherwise 8.
        int limit = 8;

        // Example: currentTask 12 gives 5; currentTask 7 gives 3 because the second check
        // overrides the first; currentTask 20 keeps 8.
        if (!type.equals("train")) {
            if (currentTask < 19) {
                limit = 5;
            }

            if (currentTask < 10) {
                limit = 3;
            }
        }

        rand = new Random();

        int originalTranslate = getPossibleWord(limit, engMas);
        originalTextview.setText(rusMas.get(originalTranslate));
        originalTextview.setTag(engMas.get(originalTranslate)); //Слово в ориг языке, проверка правильности ответа
        HashSet<String> translateSet = new HashSet<>();
        translateSet.add(engMas.get(originalTranslate));
        // The set keeps words unique, so this loop needs engMas to hold at least four different
        // words.
        while (translateSet.size() != 4) {
            translateSet.add(engMas.get(rand.nextInt(engMas.size())));
        }

        // Shuffling the buttons moves the correct word to a random button; translateButtonsMass
        // needs at least four entries, and only the first four after the shuffle get tags.
        Collections.shuffle(translateButtonsMass);
        Iterator iterator = translateSet.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            translateButtonsMass.get(i).setTag(iterator.next().toString());
            i++;
        }
    }

    public int getPossibleWord (int limit, ArrayList<String> engMas){
        int w = -1;
        if (lvlType.equals("common") || lvlType.equals("train")) {
            HashMap<String, Integer> wordMap = CommonLevel.wordsPackMap;

            // Слово можно показать не более 3 раз
            w = rand.nextInt(limit);
            // Picks again while the word's count has reached 3. Every word among the first limit
            // entries needs a count in wordsPackMap, and at least one must be below 3 for the loop
            // to end.
            while(wordMap.get(engMas.get(w)) == 3){
                w = rand.nextInt(limit);
            }
            wordMap.put(engMas.get(w), wordMap.get(engMas.get(w)) + 1);
            CommonLevel.wordsPackMap = wordMap;

        } else {
            ArrayList<Integer> usedWords = UnCommonLevel.usedWords;

            // Uncommon levels pick, from the whole list, an index not yet in usedWords and record
            // it, so an index in usedWords is not picked again.
            w = rand.nextInt(engMas.size());
            while (usedWords.contains(w)) {
                w = rand.nextInt(engMas.size());
            }
            usedWords.add(w);
            UnCommonLevel.usedWords = usedWords;
        }

        return w;
    }

}
