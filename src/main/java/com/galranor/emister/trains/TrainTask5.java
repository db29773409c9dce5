/*
 * Builds a four-option quiz that shows a word and asks for its translation. getPossibleWord
 * chooses the word and records its use in CommonLevel or UnCommonLevel state. The right
 * translation is stored as the question's tag, and three other translations drawn from the whole
 * list fill the remaining options on shuffled buttons.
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

public class TrainTask5 {
    Random rand;
    String lvlType;

    public void trainTask5(String levelType, TextView question, ArrayList<Button> answerButtons, ArrayList<String> wordsList, ArrayList<String> translatesList, int n){
        lvlType = levelType;
        for (int i = 0; i<answerButtons.size();i++){
            answerButtons.get(i).setVisibility(View.VISIBLE);
        }
        question.setVisibility(View.VISIBLE);
        // Draw pool: 8 for "train"; otherwise 3 while n is below 10, 5 while it is below 19, then
        // 8.
        int i = 8;
        if (!levelType.equals("train")) {
            if (n < 19) i = 5;
            if (n < 10) i = 3;
        }

        rand = new Random();
        int word = getPossibleWord(i,wordsList);
        question.setText(wordsList.get(word));
        question.setTag(translatesList.get(word));
        HashSet<String> answers = new HashSet<>();
        answers.add(translatesList.get(word));

        // The set keeps only distinct translations, so the loop runs until four different ones are
        // present; the list needs at least four distinct translations for it to end.
        while (answers.size()!=4){
            int e = rand.nextInt(wordsList.size());
            answers.add(translatesList.get(e));
        }

        // Shuffling the buttons puts the correct option on a random button; the set's own
        // iteration order then assigns the four texts to the first four buttons of the shuffled
        // list.
        Collections.shuffle(answerButtons);
        Iterator setIterator = answers.iterator();
        Iterator setIterator2 = answerButtons.iterator();
        while (setIterator.hasNext()){
            Button btn = (Button)setIterator2.next();
            btn.setText((setIterator.next().toString()));
        }
    }
    public int getPossibleWord(int numWords, ArrayList<String> wordsList){
        // Same selection as in the true-or-false task: at most three uses per word through
        // CommonLevel.wordsPackMap, or each index once through UnCommonLevel.usedWords.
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
        else{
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
