/*
 * Runs the translation quiz in reverse: it shows the translation of a chosen word and offers four
 * distinct words from the list, one of them correct, on shuffled buttons. The question's tag holds
 * the correct word for whatever checks the pressed button, and getPossibleWord records each pick
 * in CommonLevel or UnCommonLevel state.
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

public class TrainTask6 {
    Random rand;
    String lvlType;

    public void trainTask6(String levelType, TextView question, ArrayList<Button> answerButtons, ArrayList<String> wordsList, ArrayList<String> translatesList, int p){
        lvlType = levelType;
        for (int i = 0; i<answerButtons.size();i++){
            answerButtons.get(i).setVisibility(View.VISIBLE);
        }
        question.setVisibility(View.VISIBLE);
        // p sets the pool the way n does in the other tasks: 3 below 10, 5 below 19, else 8, while
        // "train" always uses 8.
        int i = 8;
        if (!levelType.equals("train")) {
            if (p < 19) i = 5;
            if (p < 10) i = 3;
        }

        rand = new Random();
        int word = getPossibleWord(i,wordsList);
        question.setText(translatesList.get(word));
        question.setTag(wordsList.get(word));
        HashSet<String> answers = new HashSet<>();
        answers.add(wordsList.get(word));

        // Distractors are words drawn from anywhere in the list; duplicates collapse in the set,
        // so the list needs four distinct words.
        while (answers.size()!=4){
            int e = rand.nextInt(wordsList.size());
            answers.add(wordsList.get(e));
        }

        // The button list passed in is reordered in place, so the caller sees the new order too.
        Collections.shuffle(answerButtons);
        Iterator setIterator = answers.iterator();
        Iterator setIterator2 = answerButtons.iterator();
        while (setIterator.hasNext()){
            Button btn = (Button)setIterator2.next();
            btn.setText((setIterator.next().toString()));
        }

    }
    public int getPossibleWord(int numWords, ArrayList<String> wordsList){
        // Common and train levels redraw among the first numWords words while a word's use count
        // is 3, then store that count plus one; other levels pick any index of the whole list not
        // yet in UnCommonLevel.usedWords and add it there.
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
