/*
 * Renders a question and its sentence pairs into a vertical layout. answers[0] is the heading;
 * each later pair, answers[i] and answers[i + 1], becomes two centred HTML-formatted text views
 * followed by a one-pixel divider.
 */
package com.galranor.emister.trains;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galranor.emister.EmisterApp;

import io.paperdb.Paper;

public class TrainTask3 {
    public static void trainTask3(TextView question, LinearLayout answerList, String[] answers, Context context){
        question.setText(answers[0]);
        // Sizes come from the stored screen dimensions; with a height of 1920 and a width of 1080
        // the unit is 10 px, the text views are 1080 - 300 = 780 px wide and the divider is (1080
        // / 3) * 2 = 720 px.
        int height = Paper.book().read("height");
        int width = Paper.book().read("width");
        int dpHeight = height / 192;

        // Stepping by two walks the pairs from index 1. With an even-length array the last element
        // has no partner, so answers[i + 1] throws and the catch drops that pair before any of its
        // views are added.
        for (int i=1;i<answers.length;i=i+2){
            try {
                TextView questionSent = new TextView(context);
                TextView sentence = new TextView(context);
                ImageView border = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width - (dpHeight * 30), LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, dpHeight * 3, 0, 0);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                questionSent.setGravity(Gravity.CENTER);
                // The first sentence of a pair uses the condensed face with wider side padding;
                // the second, below it, uses the light face.
                questionSent.setText(Html.fromHtml(answers[i]));
                questionSent.setTypeface(EmisterApp.robotoCondensed);
                questionSent.setPadding(dpHeight * 4, 0, dpHeight * 4, 0);
                questionSent.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpHeight * 5);

                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width - (dpHeight * 30), LinearLayout.LayoutParams.WRAP_CONTENT);
                params1.setMargins(0, dpHeight * 3, 0, 0);
                params1.gravity = Gravity.CENTER_HORIZONTAL;
                sentence.setText(Html.fromHtml(answers[i + 1]));
                sentence.setGravity(Gravity.CENTER);
                sentence.setTypeface(EmisterApp.robotoLight);
                sentence.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpHeight * 5);
                sentence.setPadding(dpHeight * 2, 0, dpHeight * 2, 0);

                // The divider is one pixel tall and centred, closing each pair.
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((width / 3) * 2, 1);
                params2.setMargins(0, dpHeight, 0, 0);
                params2.gravity = Gravity.CENTER_HORIZONTAL;
                border.setBackgroundColor(Color.parseColor("#009688"));

                answerList.addView(questionSent, params);

                answerList.addView(sentence, params1);
                answerList.addView(border, params2);
            }
            catch (Exception e){

            }
        }
    }
}
