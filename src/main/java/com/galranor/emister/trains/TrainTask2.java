/*
 * Shows a two-card review of the words at indexes 3 and 4, giving each card the word, its
 * translation and a sound icon tagged with the word. Entries of translatesMap whose key is one of
 * those words put their value into that card's user-answer view and reveal both of its indicators;
 * other entries are ignored.
 */
package com.galranor.emister.trains;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TrainTask2 {

    /**
     * The card count together with the offset of 3 fixes which list items appear, so the word and
     * translation lists need at least five items.
     */
    public static final int CARDS_COUNT = 2;
    public static void trainTask2(ArrayList<String> words, ArrayList<String> translates,
                                  HashMap<String,String> translatesMap,
                                  ArrayList<TextView> engWords, ArrayList<TextView> rusWords, ArrayList<TextView> userAnswers,
                                  ArrayList<ImageView> soundIcons, FrameLayout frame1, FrameLayout frame2, FrameLayout frame3, FrameLayout frame4,
                                  ArrayList<ImageView> indicatorRus, ArrayList<ImageView> indicatorEng){
        frame1.setVisibility(View.VISIBLE);
        frame2.setVisibility(View.VISIBLE);
        frame3.setVisibility(View.VISIBLE);
        frame4.setVisibility(View.VISIBLE);
        for (int i =0;i<CARDS_COUNT;i++){
            engWords.get(i).setText(words.get(i+3));
            rusWords.get(i).setText(translates.get(i+3));
            // The sound icon's tag carries the word itself for whatever handles taps on it.
            soundIcons.get(i).setTag(words.get(i + 3));
        }

        for (Map.Entry<String,String> entry: translatesMap.entrySet())
        {
            for (int i =0;i<CARDS_COUNT;i++){
                if (entry.getKey().toString().equals(words.get(i + 3))){
                    Log.d("Проверочка", entry.getKey().toString() + "!" + entry.getValue().toString());
                    userAnswers.get(i).setText(entry.getValue().toString());
                    indicatorRus.get(i).setVisibility(View.VISIBLE);
                    indicatorEng.get(i).setVisibility(View.VISIBLE);

                }
            }

        }
    }
}
