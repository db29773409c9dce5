/*
 * Sets up a choice exercise: a word is played by sound and the learner picks its translation from
 * four buttons. trainTask8 picks the word through getPossibleWord, which shares use counts or used
 * indices with CommonLevel or UnCommonLevel. It stores the word untrimmed as the audio button's
 * tag and fills shuffled answer buttons with four distinct translations. One second later it
 * clicks the audio button from code.
 */
package com.galranor.emister.trains;

import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.galranor.emister.CommonLevel;
import com.galranor.emister.UnCommonLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;

/**
 * Возможный перевод по звуку
 */

public class TrainTask8 {

    String lvlType;
    Random rand;
    /**
     * Created with the object, so its delayed click runs on the looper of the thread that built
     * TrainTask8.
     */
    Handler handler = new Handler();

    public void trainTask8(String type, Button wordAudio, ArrayList<Button> answers, ArrayList<String> wordsList,
                           ArrayList<String> wordTranslations, int currentTask) {

        lvlType = type;

        for (int i = 0; i < answers.size(); i++) {
            answers.get(i).setVisibility(View.VISIBLE);
        }

        wordAudio.setVisibility(View.VISIBLE);

        // Количество слов открытых для текущего уровня
        int wordsCount = 8;

        if (!type.equals("train")) {
            if (currentTask < 19) {
                wordsCount = 5;
            }
            if (currentTask < 10) {
                wordsCount = 3;
            }
        }

        rand = new Random();

        // Получаем случайный порядок слов
        int shuffledWord;
        // Проверяем были ли использованы слова в курсе
        shuffledWord = getPossibleWord(wordsCount, wordsList);

        // Варианты перевода
        String rightTranslation = wordTranslations.get(shuffledWord);

        // Записываем ответ в тег кнопки воспроизведения
        wordAudio.setTag(wordsList.get(shuffledWord));

        // Формируем остальные 3 варианта ответов
        HashSet<String> translations = new HashSet<>();
        // The set starts with the right translation and adds random ones until it holds four
        // distinct strings, so the list needs at least four different translations for the loop to
        // end.
        translations.add(rightTranslation);
        // A set prevents duplicate options.
        while (translations.size() != 4) {
            translations.add(wordTranslations.get(rand.nextInt(wordsList.size())));
        }
        // answers is shuffled in place and the set iterates in hash order, so the right answer's
        // button varies.
        Collections.shuffle(answers);

        Iterator<String> wordIterator = translations.iterator();
        Iterator<Button> answerIterator = answers.iterator();

        // Fills as many buttons as there are translations, so answers needs at least four; each
        // filled button gets the right translation as its tag, letting a check compare its own
        // text with its tag.
        while (wordIterator.hasNext()) {
            Button currentAnswer = answerIterator.next();
            currentAnswer.setText(wordIterator.next().toString());
            currentAnswer.setTag(wordTranslations.get(shuffledWord));
        }

        // The one-second delay lets the answer buttons be filled before the audio button's click
        // listener runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                wordAudio.callOnClick();
            }
        }, 1000);
    }

    // Проверяем было ли это слово в курсе/всеми курсами
    public int getPossibleWord(int wordsCount, ArrayList<String> wordsList) {

        int shuffledWord;

        // Same rules as in TrainTask7: counts capped at 3 for common and train, no repeated index
        // otherwise.
        if (lvlType.equals("common")||lvlType.equals("train")) {
            HashMap<String, Integer> wordsFromPacks = CommonLevel.wordsPackMap;

            shuffledWord = rand.nextInt(wordsCount);

            // Проверяем использовалось ли слово данного курса
            while (wordsFromPacks.get(wordsList.get(shuffledWord)) == 3) {
                shuffledWord = rand.nextInt(wordsCount);
            }

            wordsFromPacks.put(wordsList.get(shuffledWord), wordsFromPacks.get(wordsList.get(shuffledWord)) + 1);
            CommonLevel.wordsPackMap = wordsFromPacks;

        } else {
            ArrayList<Integer> usedWordsList = UnCommonLevel.usedWords;

            shuffledWord = rand.nextInt(wordsList.size());

            while (usedWordsList.contains(shuffledWord)) {
                shuffledWord = rand.nextInt(wordsList.size());
            }
            usedWordsList.add(shuffledWord);
            UnCommonLevel.usedWords = usedWordsList;
        }

        return shuffledWord;
    }
}
