/*
 * Builds and checks a spelling-by-sound exercise: the word is played and the learner rebuilds it
 * by tapping letter buttons. trainTask9 picks a word through getPossibleWord, strips a leading "a
 * ", "an " or "to ", and stores the result as the tag of both answerField and questionSound. It
 * lays out a shuffled pool of the word's letters and CharsCreator fillers in wordsFrame and, one
 * second later, clicks questionSound from code. onClick checks the typed letters against the
 * questionSound tag or undoes the last letter, using the fields trainTask9 sets. It writes the
 * result flag of CommonLevel or UnCommonLevel according to the level type.
 */
package com.galranor.emister.trains;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.os.Handler;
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
 * Написать по звуку
 */

public class TrainTask9 implements View.OnClickListener {

    TextView answerField;
    FrameLayout wordsFrame;
    String lvlType;
    Random rand;
    /**
     * The audio button; its tag is the answer that onClick checks against.
     */
    Button questionSound;
    ImageView deleteSymbol;
    /**
     * Bound to the looper of the thread that constructs TrainTask9; it runs the delayed click.
     */
    Handler handler = new Handler();

    public void trainTask9(String type, Button wordAudio, FrameLayout wordsFrame, ScrollView wordFrameScroll, ArrayList<String> wordsList,
                           ArrayList<String> wordTranslations, int currentTask, TextView answerField, ImageView deleteSymbol, Context context) {

        lvlType = type;
        answerField.setVisibility(View.VISIBLE);
        deleteSymbol.setVisibility(View.VISIBLE);
        this.answerField = answerField;
        this.questionSound = wordAudio;
        this.wordsFrame = wordsFrame;
        this.deleteSymbol = deleteSymbol;
        // The ImageView delete icon shares this listener and lands in the non-Button branch of
        // onClick.
        deleteSymbol.setOnClickListener(this);


        // Размеры экрана для расчета размеров кнопок
        int height = Paper.book().read("height");

        // Единица размера: 1/192 высоты экрана
        int size = height / 192;

        // Видимость views
        wordFrameScroll.setVisibility(View.VISIBLE);
        wordAudio.setVisibility(View.VISIBLE);

        // Количество слов открытых для текущего уровня
        int wordsCount = 8;

        // Same open-word limits: task under 10 gives 3 words, under 19 gives 5, else 8, except
        // in "train" mode.
        if (!type.equals("train")) {
            if (currentTask < 19) {
                wordsCount = 5;
            }
            if (currentTask < 10) {
                // Placed after the under-19 check so it overrides it: task 4 ends at 3 words, task
                // 15 at 5.
                wordsCount = 3;
            }
        }

        rand = new Random();

        // Получаем случайный порядок слов
        int shuffledWord;
        // Проверяем были ли использованы слова в курсе
        shuffledWord = getPossibleWord(wordsCount, wordsList);

        // Выбираем слово
        String removeArticle = wordsList.get(shuffledWord);

        // убираем из слова артикли, to
        if (removeArticle.length() >= 4) {
            // Each check sees the text left by the one before, and the length test counts the
            // original word, so "a cat" gives "cat" and "to eat" gives "eat".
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
        // onClick reads the answer from this tag, not from answerField.
        questionSound.setTag(removeArticle);

        // Создаем массив из букв слова + нескольких дополнительных
        char[] answerWord = removeArticle.toCharArray();
        char[] charsArray;
        int arraySize = 15;
        int countMax = 23;

        // Pool size is 15 for words under 15 chars, else 23.
        if (answerWord.length < 15) {
            charsArray = new char[arraySize];
        } else {
            charsArray = new char[countMax];
        }

        if (answerWord.length < 15) {
            // Example: "dog" has 3 letters, so 12 fillers follow them in the 15 slots.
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
        // Seven gaps share the width left after six buttons. Example: height 960 gives size 5 and
        // buttonSize 55; a container width of 540 gives (540 - 330) / 7 = 30.
        int buttonMargin = (frameScrollParams.width - (buttonSize * 6)) / 7;

        // Складываем получившийся массив в случайном порядке
        char currentChar;
        // Random swap per slot mixes word letters with filler.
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
        int countY1 = 6;
        int countY2 = 12;
        // Rows break at 6, 12 and 18, giving up to four rows of at most six buttons.
        int countY3 = 18;

        for (int i = 0; i < charsArray.length; i++) {
            Button symbolButton = new Button(context);
            FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);
            if (i == countY1 || i == countY2 || i == countY3) {
                buttonY++;
                buttonX = 0;
            }

            // With the numbers above x runs 30, 115, 200 up to 455, and each row sits 85 pixels
            // lower.
            currentX = buttonMargin + (buttonX * (buttonSize + buttonMargin));
            currentY = (buttonSize + buttonMargin) * buttonY;

            buttonParams.setMargins(currentX, currentY, 0, 0);
            wordsFrame.addView(symbolButton, buttonParams);
            symbolButton.setOnClickListener(this);
            symbolButton.setText(String.valueOf(charsArray[i]));
            symbolButton.setTextColor(Color.parseColor("#ffffff"));
            symbolButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 5 * size);
            symbolButton.setBackgroundResource(R.drawable.shape_round_button);
            symbolButton.setPadding(0, 0, 0, 0);
            symbolButton.setIncludeFontPadding(false);
            symbolButton.setAllCaps(false);
            buttonX++;
        }

        // The one-second delay runs after the buttons exist; it triggers whatever click listener
        // questionSound has.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                questionSound.callOnClick();
            }
        }, 1000);
    }

    @Override
    public void onClick(View view) {
        // Letter buttons take this branch; hiding the tapped one means each letter is used once.
        if (view instanceof Button) {
            Button symbolSelected = (Button) view;
            symbolSelected.setVisibility(View.GONE);

            answerField.setText(answerField.getText().toString() + symbolSelected.getText().toString());

            String getUserAnswer = answerField.getText().toString();
            String getRightAnswer = questionSound.getTag().toString();

            // Checked after every tap, so the flag is false for a partial word and true only for
            // an exact match.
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

            // Delete branch: ignored on empty text; otherwise removes the last character and shows
            // again the first hidden button carrying it, ignoring case.
            if (!answerField.getText().toString().equals("")) {
                String answerText = answerField.getText().toString();
                String lastChar = answerText.substring(answerText.length() - 1);
                String deletedLastChar = answerText.substring(0, answerText.length() - 1);

                answerField.setText(deletedLastChar);

                for (int i = 0; i < wordsFrame.getChildCount(); i++) {
                    Button getButton = (Button) wordsFrame.getChildAt(i);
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

        int shuffledWord;

        // Common and train levels draw from the first wordsCount words; each needs a count in
        // CommonLevel.wordsPackMap and at least one must be below 3, or the redraw loop keeps
        // going.
        if (lvlType.equals("common")||lvlType.equals("train")) {
            HashMap<String, Integer> wordsFromPacks = CommonLevel.wordsPackMap;

            shuffledWord = rand.nextInt(wordsCount);

            // Проверяем использовалось ли слово данного курса
            while (wordsFromPacks.get(wordsList.get(shuffledWord)) == 3) {
                shuffledWord = rand.nextInt(wordsCount);
            }

            // Counts one more use, so a word reaching 3 is skipped by later draws while its count
            // stays there.
            wordsFromPacks.put(wordsList.get(shuffledWord), wordsFromPacks.get(wordsList.get(shuffledWord)) + 1);
            CommonLevel.wordsPackMap = wordsFromPacks;

        } else {
            // Other levels draw from the whole list and reject indexes already in
            // UnCommonLevel.usedWords; some index must be unused for the loop to end.
            ArrayList<Integer> usedWordsList = UnCommonLevel.usedWords;

            shuffledWord = rand.nextInt(wordsList.size());

            while (usedWordsList.contains(shuffledWord)) {
                shuffledWord = rand.nextInt(wordsList.size());
            }
            // Recording the index here keeps later calls from picking it again.
            usedWordsList.add(shuffledWord);
            UnCommonLevel.usedWords = usedWordsList;
        }

        return shuffledWord;
    }
}
