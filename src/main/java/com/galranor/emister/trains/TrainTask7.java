/*
 * Builds and checks a spelling exercise: the learner sees a translation and rebuilds the word by
 * tapping letter buttons. trainTask7 picks a word through getPossibleWord, strips a leading "a ",
 * "an " or "to ", and keeps the result in the tag of answerField. It then lays out a shuffled pool
 * of the word's letters plus filler characters from CharsCreator as buttons in wordsFrame. onClick
 * serves both those buttons and the delete icon and reads the fields trainTask7 sets, so
 * trainTask7 must run first. Each letter tap rewrites CommonLevel.currentTaskAnswer or
 * UnCommonLevel.currentTaskAnswer, chosen by the level type.
 */
package com.galranor.emister.trains;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galranor.emister.CommonLevel;
import com.galranor.emister.R;
import com.galranor.emister.UnCommonLevel;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Написать слово по переводу
 */

public class TrainTask7 implements View.OnClickListener {

    /**
     * Collects the tapped letters; its tag holds the expected word that onClick compares with
     * after each tap.
     */
    TextView answerField;
    /**
     * Holds the letter buttons; the delete branch of onClick casts each child to Button, so every
     * child must be one.
     */
    FrameLayout wordsFrame;
    String lvlType;
    Random rand;
    ImageView deleteSymbol;

    public void trainTask7(String type, TextView wordTranslation, FrameLayout wordsFrame, ScrollView wordFrameScroll, ArrayList<String> wordsList,
                           ArrayList<String> wordTranslations, int currentTask, TextView answerField, ImageView deleteSymbol, Context context) {

        lvlType = type;
        answerField.setVisibility(View.VISIBLE);
        deleteSymbol.setVisibility(View.VISIBLE);
        this.answerField = answerField;
        this.wordsFrame = wordsFrame;
        this.deleteSymbol = deleteSymbol;
        // The delete icon is an ImageView, not a Button, so its taps reach the else branch of
        // onClick.
        deleteSymbol.setOnClickListener(this);

        // Размеры экрана для расчета размеров кнопок
        int height = Paper.book().read("height");


        // Единица размера: 1/192 высоты экрана
        int size = height / 192;

        // Видимость views
        wordFrameScroll.setVisibility(View.VISIBLE);
        wordTranslation.setVisibility(View.VISIBLE);
        answerField.setVisibility(View.VISIBLE);

        // Количество слов открытых для текущего уровня
        int wordsCount = 8;

        // Outside "train" mode fewer words are open in the first tasks: task under 10 gives
        // 3, 10 to 18 gives 5, otherwise 8.
        if (!type.equals("train")) {
            if (currentTask < 19) {
                wordsCount = 5;
            }
            // Runs after the under-19 check and overrides it: task 5 gets 5 and then 3, task 12
            // keeps 5.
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
        String translation = wordTranslations.get(shuffledWord);

        wordTranslation.setText(translation);

        // Выбираем слово
        String removeArticle = wordsList.get(shuffledWord);

        // убираем из слова артикли, to
        if (removeArticle.length() >= 4) {
            // The checks run in turn on the already-trimmed text, while the length test used the
            // untrimmed word: "a cat" becomes "cat" and "to go" becomes "go"; "an apple" fails the
            // "a " test because its second character is n.
            if (removeArticle.startsWith("a ")) {
                removeArticle = removeArticle.substring(2, removeArticle.length());
            }
            if (removeArticle.startsWith("an ")) {
                removeArticle = removeArticle.substring(3, removeArticle.length());
            }
            if (removeArticle.startsWith("to ")) {
                removeArticle = removeArticle.substring(3, removeArticle.length());
            }
        }

        // Записываем ответ в тег
        answerField.setTag(removeArticle);

        // Создаем массив из букв слова + нескольких дополнительных
        char[] answerWord = removeArticle.toCharArray();
        char[] charsArray;
        int arraySize = 15;
        int countMax = 23;

        // Words under 15 chars get a 15-slot pool, longer ones 23.
        if (answerWord.length < 15) {
            charsArray = new char[arraySize];
        } else {
            charsArray = new char[countMax];
        }

        if (answerWord.length < 15) {
            // Example: "cat" gets 12 fillers after its 3 letters to fill 15 slots; a 16-letter
            // word gets 7 for 23 slots.
            char[] additionalChars = CharsCreator.charsCreator(arraySize - answerWord.length);
            System.arraycopy(answerWord, 0, charsArray, 0, answerWord.length);
            System.arraycopy(additionalChars, 0, charsArray, answerWord.length, additionalChars.length);
        } else {
            char[] additionalChars = CharsCreator.charsCreator(countMax - answerWord.length);
            System.arraycopy(answerWord, 0, charsArray, 0, answerWord.length);
            System.arraycopy(additionalChars, 0, charsArray, answerWord.length, additionalChars.length);
        }

        // Размеры контейнера
        FrameLayout.LayoutParams frameScrollParams = (FrameLayout.LayoutParams) wordFrameScroll.getLayoutParams();

        // Размеры кнопок (зависят от размеров экрана)
        int buttonSize = size * 11;
        // Fits six buttons per row with seven equal gaps, one before each button and one after the
        // last. Example: height 1920 gives size 10 and buttonSize 110; a container width of 1080
        // then gives (1080 - 660) / 7 = 60.
        int buttonMargin = (frameScrollParams.width - (buttonSize * 6)) / 7;

        // Складываем получившийся массив в случайном порядке
        char currentChar;
        // Swaps each slot with a random one, mixing letters and filler.
        for (int j = 0; j < charsArray.length; j++) {
            int random = rand.nextInt(charsArray.length);
            currentChar = charsArray[j];
            charsArray[j] = charsArray[random];
            charsArray[random] = currentChar;
        }

        // Для позиционирования кнопок (по 6 в ряд)
        int buttonX = 0;
        int buttonY = 0;
        int currentX = 0;
        int currentY = 0;
        // Rows start at indexes 6, 12 and 18, so a 15-slot pool fills rows of 6, 6 and 3 and a
        // 23-slot pool rows of 6, 6, 6 and 5.
        int countY1 = 6;
        int countY2 = 12;
        int countY3 = 18;

        for (int i = 0; i < charsArray.length; i++) {
            Button symbolButton = new Button(context);
            FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);
            if (i == countY1 || i == countY2 || i == countY3) {
                buttonY++;
                buttonX = 0;
            }

            // With the numbers above, columns sit at x = 60, 230, 400 up to 910, the last ending
            // at 1020 and leaving a 60-pixel gap; each row is 170 pixels below the previous.
            currentX = (buttonX * (buttonSize + buttonMargin)) + buttonMargin;
            currentY = (buttonSize + buttonMargin) * buttonY;

            buttonParams.setMargins(currentX, currentY, 0, 0);
            symbolButton.setOnClickListener(this);
            symbolButton.setText(String.valueOf(charsArray[i]));
            symbolButton.setTextColor(Color.parseColor("#ffffff"));
            symbolButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 5 * size);
            symbolButton.setBackgroundResource(R.drawable.shape_round_button);
            symbolButton.setIncludeFontPadding(false);
            symbolButton.setPadding(0, 0, 0, 0);
            symbolButton.setAllCaps(false);
            buttonX++;
            wordsFrame.addView(symbolButton, buttonParams);
        }
    }

    @Override
    public void onClick(View view) {
        if (view instanceof Button) {
            Button symbolSelected = (Button) view;
            // Hiding the tapped button lets each letter be used once; the delete branch shows it
            // again.
            symbolSelected.setVisibility(View.GONE);

            answerField.setText(answerField.getText().toString() + symbolSelected.getText().toString());

            String getUserAnswer = answerField.getText().toString();
            String getRightAnswer = answerField.getTag().toString();

            // Compared after every tap, so the flag stays false for any partial word and turns
            // true only when the typed text equals the tag exactly.
            if (getUserAnswer.equals(getRightAnswer)) {
                if (lvlType.equals("common")||lvlType.equals("train")) {
                    CommonLevel.currentTaskAnswer = true;
                } else {
                    UnCommonLevel.currentTaskAnswer = true;
                }
            } else {
                if (lvlType.equals("common")||lvlType.equals("train")) {
                    CommonLevel.currentTaskAnswer = false;
                } else {
                    UnCommonLevel.currentTaskAnswer = false;
                }
            }

        } else {

            // Delete branch: on empty text nothing happens; otherwise the last character is
            // dropped and one hidden button with that character reappears.
            if (!answerField.getText().toString().equals("")) {
                String answerText = answerField.getText().toString();
                String lastChar = answerText.substring(answerText.length() - 1);
                String deletedLastChar = answerText.substring(0, answerText.length() - 1);

                answerField.setText(deletedLastChar);

                for (int i = 0; i < wordsFrame.getChildCount(); i++) {
                    Button getButton = (Button) wordsFrame.getChildAt(i);
                    // Only the first hidden match comes back before the return, so with two hidden
                    // "e" buttons each delete restores one; case is ignored.
                    if (getButton.getVisibility() == View.GONE && getButton.getText().toString().toLowerCase().equals(lastChar.toLowerCase())) {
                        getButton.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }
        }
    }

    // Получение случайного слова в курсе
    public int getPossibleWord(int wordsCount, ArrayList<String> wordsList) {

        // For "common"/"train" draws among the first wordsCount words, skipping any whose count in
        // CommonLevel.wordsPackMap is 3, then increments it.
        int shuffledWord;

        // Common and train levels draw only from the first wordsCount words, and each such word
        // needs an entry in CommonLevel.wordsPackMap, since its count is unboxed for the test
        // against 3.
        if (lvlType.equals("common")||lvlType.equals("train")) {
            HashMap<String, Integer> wordsFromPacks = CommonLevel.wordsPackMap;

            // Redraws while the count is 3, so at least one of those words needs a lower count for
            // the loop to end.
            shuffledWord = rand.nextInt(wordsCount);

            // Проверяем использовалось ли слово данного курса
            while (wordsFromPacks.get(wordsList.get(shuffledWord)) == 3) {
                shuffledWord = rand.nextInt(wordsCount);
            }

            // Adds one use: a word at 2 moves to 3 and later draws skip it. The map is the same
            // object read from CommonLevel, so the assignment stores back the same reference.
            wordsFromPacks.put(wordsList.get(shuffledWord), wordsFromPacks.get(wordsList.get(shuffledWord)) + 1);
            CommonLevel.wordsPackMap = wordsFromPacks;

        } else {
            ArrayList<Integer> usedWordsList = UnCommonLevel.usedWords;

            // Other types draw from the whole list without repeats via UnCommonLevel.usedWords.
            shuffledWord = rand.nextInt(wordsList.size());

            // Redraws any index already in UnCommonLevel.usedWords, so an index is not returned
            // twice; some index must be unused for the loop to end.
            while (usedWordsList.contains(shuffledWord)) {
                shuffledWord = rand.nextInt(wordsList.size());
            }
            usedWordsList.add(shuffledWord);
            UnCommonLevel.usedWords = usedWordsList;
        }

        return shuffledWord;
    }
}
