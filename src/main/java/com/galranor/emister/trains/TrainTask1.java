/*
 * Shows three English word cards and three translation cards, filling them from the word lists and
 * marking the cards that already have an answer in answersMaps. The train flag chooses the slice
 * of the lists: 0 uses entries 0 to 2, and any other value uses entries 5 to 7, so the lists then
 * need at least eight entries. Every list of views passed in must hold at least CARDS_COUNT views.
 */
package com.galranor.emister.trains;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TrainTask1 {

    /**
     * Number of card pairs shown; it bounds every loop below and is the number of views each view
     * list must supply.
     */
    public static final int CARDS_COUNT = 3;

    @SuppressWarnings("ConstantConditions")
    public static void trainTask1(int train, ArrayList<String> engMas,
                                  ArrayList<String> rusMas, ArrayList<ImageView> rightImageArray,
                                  HashMap<String, String> answersMaps, ArrayList<TextView> engTextArray,
                                  ArrayList<TextView> rusTextArray, ArrayList<ImageView> engImageArray,
                                  FrameLayout word1, FrameLayout word2, FrameLayout word3, FrameLayout er1,
                                  FrameLayout rus1, FrameLayout rus2, FrameLayout rus3, FrameLayout er2,
                                  ArrayList<TextView> answersText, ArrayList<ImageView> answersMark) {
        word1.setVisibility(View.VISIBLE);
        word2.setVisibility(View.VISIBLE);
        word3.setVisibility(View.VISIBLE);
        rus1.setVisibility(View.VISIBLE);
        rus2.setVisibility(View.VISIBLE);
        rus3.setVisibility(View.VISIBLE);


        if (train == 0) {
            for (int i = 0; i < CARDS_COUNT; i++) {
                engTextArray.get(i).setText(engMas.get(i));
                rusTextArray.get(i).setText(rusMas.get(i));
                // The image's tag stores the English word of its card.
                engImageArray.get(i).setTag(engMas.get(i));
            }
            // Each stored answer is checked against all three card words. A key equal to card i's
            // English word puts its value in answersText i and shows that card's right image and
            // mark; keys matching no card change nothing.
            Iterator iterator = answersMaps.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry pairs = (Map.Entry) iterator.next();
                for (int i = 0; i < CARDS_COUNT; i++) {
                    if (pairs.getKey().toString().equals(engMas.get(i))) {
                        answersText.get(i).setText(pairs.getValue().toString());
                        rightImageArray.get(i).setVisibility(View.VISIBLE);
                        answersMark.get(i).setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            for (int i = 0; i < CARDS_COUNT; i++) {
                // Same filling as above, shifted by five: card 0 shows entry 5, and card 2 shows
                // entry 7.
                engTextArray.get(i).setText(engMas.get(i + 5));
                rusTextArray.get(i).setText(rusMas.get(i + 5));
                engImageArray.get(i).setTag(engMas.get(i + 5));
            }
            Iterator iterator = answersMaps.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry pairs = (Map.Entry) iterator.next();
                for (int i = 0; i < CARDS_COUNT; i++) {
                    if (pairs.getKey().toString().equals(engMas.get(i + 5))) {
                        answersText.get(i).setText(pairs.getValue().toString());
                        rightImageArray.get(i).setVisibility(View.VISIBLE);
                        answersMark.get(i).setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
