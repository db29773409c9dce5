/*
 * Builds a true-or-false card: a word is shown with either its own translation or another one, and
 * the text view's tag records which button is the right reply. getPossibleWord picks the word and
 * records its use in state shared with CommonLevel or UnCommonLevel, so repeated calls spread over
 * the pool.
 */
package com.galranor.emister.trains;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galranor.emister.CommonLevel;
import com.galranor.emister.UnCommonLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class TrainTask4 {
    Random rand;
    String lvlType;

    public void trainTask4(String levelType, TextView textView, Button btnYes, Button btnNo, ArrayList<String> wordsList, ArrayList<String> translatesList, int n){
        lvlType = levelType;
        textView.setVisibility(View.VISIBLE);
        btnYes.setVisibility(View.VISIBLE);
        btnNo.setVisibility(View.VISIBLE);
        btnYes.setText("Да");
        btnNo.setText("Нет");
        // Pool size: "train" always draws from the first 8 words. Other levels use 3 below step
        // 10, 5 below 19 and 8 from then on; the order of the checks makes n = 4 give 3.
        int i = 8;
        if (!levelType.equals("train")) {
            if (n < 19) i = 5;
            if (n < 10) i = 3;
        }
        rand = new Random();
        // Half the time the pair is correct; the button that should be pressed gets the word as
        // its tag.
        if (rand.nextBoolean()) {
            textView.setTag("Да");
            int word = getPossibleWord(i,wordsList,translatesList);
            textView.setText(wordsList.get(word) + " - " + translatesList.get(word));
            btnYes.setTag(wordsList.get(word));
        } else {
            textView.setTag("Нет");
            int word = getPossibleWord(i,wordsList,translatesList);
            int t = word;
            // Picks a different translation from the first i items; t starts equal to word, so at
            // least one draw happens.
            while (t == word) {
                t = rand.nextInt(i);
            }
            textView.setText(wordsList.get(word) + " - " + translatesList.get(t));
            btnNo.setTag(wordsList.get(word));
        }



    }

    public int getPossibleWord(int numWords, ArrayList<String> wordsList, ArrayList<String> translatesList){
        // Common and train levels draw from the first numWords words, redrawing while the word's
        // count in CommonLevel.wordsPackMap is 3, then raise that count by one, so a word stops
        // being chosen once it reaches 3.
        if (lvlType.equals("common")||lvlType.equals("train")) {
            HashMap<String, Integer> wordCount = CommonLevel.wordsPackMap;
            Integer possibleNum = rand.nextInt(numWords);
            while (wordCount.get(wordsList.get(possibleNum)) == 3) {
                possibleNum = rand.nextInt(numWords);
            }
            int count = wordCount.get(wordsList.get(possibleNum)) + 1;
            wordCount.put(wordsList.get(possibleNum), count);
            CommonLevel.wordsPackMap = wordCount;
            return possibleNum;
        }
        else {
            // Other levels draw from the whole list and skip indexes already in
            // UnCommonLevel.usedWords, so each index comes up once while it stays in that list.
            ArrayList<Integer> currentWords = UnCommonLevel.usedWords;
            Integer possibleNum = rand.nextInt(wordsList.size());
            while (currentWords.contains(possibleNum)){
                possibleNum = rand.nextInt(wordsList.size());
            }
            currentWords.add(possibleNum);
            UnCommonLevel.usedWords = currentWords;
            return possibleNum;
        }
    }
}
