/*
 * Builds a word-order exercise. The entry's "#"-separated words become buttons in two columns, and
 * tapping one appends its word to the answer view after a space. trainTask15 must run first,
 * because it stores the answer view, the frame and the level type that onClick uses. After every
 * tap or delete, the assembled text is compared exactly, case included, with the answer held as
 * the answer view's tag, and the result goes to CommonLevel or UnCommonLevel.
 */
package com.galranor.emister.trains;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainTask15 implements View.OnClickListener {
    FrameLayout wordsFrame;
    TextView answerField;
    String lvlType;
    ImageView deleteSymbol;
    /**
     * Words of the current entry, split on "#"; each one becomes one button.
     */
    String[] answersMas;

    public void trainTask15( String levelType, int n,String data, TextView question, FrameLayout wordsAnswerFrame, ScrollView wordsScroll, TextView answer, ImageView btnDelete, Context context, boolean gramaTrain, TextView correctSentence){
        lvlType = levelType;
        deleteSymbol = btnDelete;
        // Sizes come from the stored screen dimensions: the unit is height/192 pixels, and buttons
        // are a third of the stored width wide and 12 units tall.
        int height = Paper.book().read("height");
        int width = Paper.book().read("width");
        int dpHeight = height / 192;
        question.setVisibility(View.VISIBLE);
        wordsScroll.setVisibility(View.VISIBLE);
        answer.setVisibility(View.VISIBLE);
        btnDelete.setVisibility(View.VISIBLE);
        btnDelete.setOnClickListener(this);
        try {
            JSONObject jsonobject = new JSONObject(data);
            JSONArray jArray = jsonobject.getJSONArray("results");
            JSONObject jObject;
            if (gramaTrain) {
                jObject = (JSONObject) jArray.get(n);
            }
            else {
                // Outside the grammar training this task always uses the entry at index 3.
                jObject = (JSONObject) jArray.get(3);
            }
            question.setText(jObject.getString("question"));
            answer.setTag(jObject.getString("answer"));
            correctSentence.setText(jObject.getString("answer"));
            answersMas = jObject.getString("answers").split("#");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        answerField = answer;
        wordsFrame = wordsAnswerFrame;

        // Counts completed rows of two buttons.
        int lines = 0;
        for (int i =0;i< answersMas.length;i++) {
            Button button = new Button(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width / 3, dpHeight * 12);
            // Even indexes sit at the left edge and odd indexes at the right edge of the same row,
            // after which the row advances; with a unit of 10, buttons 2 and 3 sit 150 px down.
            if (i%2 ==0) layoutParams.setMargins(dpHeight*3, (dpHeight * 15) * lines, 0, 0);
            else {
                layoutParams.gravity = Gravity.RIGHT;
                layoutParams.setMargins(0, (dpHeight*15) * lines, dpHeight*3, 0);
                lines++;
            }
            button.setText(answersMas[i]);
            // The lowercase tag lets delete find the button for a word whatever its case in the
            // answer text.
            button.setTag(answersMas[i].toLowerCase());
            button.setTextColor(Color.parseColor("#ffffff"));
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX,dpHeight*4);
            button.setBackgroundResource(R.drawable.shape_round_button);
            button.setAllCaps(false);
            button.setIncludeFontPadding(false);
            button.setOnClickListener(this);
            wordsAnswerFrame.addView(button,layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons in the frame are word taps; any other view reaching this listener is the delete
        // symbol.
        if (v instanceof Button){

            Button btn = (Button) v;
            // The first word goes in without a leading space and later ones after a single space,
            // so the text can match a space-separated answer.
            if (answerField.getText().toString().equals(""))
                answerField.setText(btn.getText().toString());
            else answerField.setText(answerField.getText().toString() +" " + btn.getText().toString());
            btn.setVisibility(View.GONE);
            if (answerField.getText().toString().equals(answerField.getTag().toString())) {
                if (lvlType.equals("common")||lvlType.equals("train")) CommonLevel.currentTaskAnswer = true;
                else UnCommonLevel.currentTaskAnswer = true;
            }
            else  {
                if (lvlType.equals("common")||lvlType.equals("train")) CommonLevel.currentTaskAnswer = false;
                else UnCommonLevel.currentTaskAnswer = false;
            }
        }
        else{
            // On delete, every button whose tag equals the last space-separated word in lowercase
            // becomes visible again, and the text is rebuilt from the remaining words; a single
            // word leaves the field empty.
            String s = answerField.getText().toString();
            String[] split = s.split(" ");
            for (int i=0;i<wordsFrame.getChildCount();i++){
                if (split[split.length-1].toLowerCase().equals(wordsFrame.getChildAt(i).getTag().toString())){
                    wordsFrame.getChildAt(i).setVisibility(View.VISIBLE);
                    if (split.length>1) {
                        for (int m = 0; m < split.length - 1; m++) {
                            if (m == 0)
                                answerField.setText(split[0]);
                            else
                                answerField.setText(answerField.getText().toString() + " " + split[m]);
                        }
                    }
                    else answerField.setText("");
                }
            }
            // The check repeats after delete, so the flag follows the shortened answer.
            if (answerField.getText().toString().equals(answerField.getTag().toString())) {
                if (lvlType.equals("common")||lvlType.equals("train")) CommonLevel.currentTaskAnswer = true;
                else UnCommonLevel.currentTaskAnswer = true;
            }
            else  {
                if (lvlType.equals("common")||lvlType.equals("train")) CommonLevel.currentTaskAnswer = false;
                else UnCommonLevel.currentTaskAnswer = false;
            }
        }
    }
}
