/*
 * Fills a multiple-choice question from one JSON entry: the entry's "answers" string, split on
 * "#", labels the given buttons in order, and the correct answer is stored as the question's tag
 * and shown in the sentence view.
 */
package com.galranor.emister.trains;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainTask14 {

    public void trainTask14(String data,TextView question,ArrayList<Button> buttons,String levelType, boolean gramaTrain, int n, TextView sentence){
        for (int i =0;i<buttons.size();i++){
            buttons.get(i).setVisibility(View.VISIBLE);
        }
        question.setVisibility(View.VISIBLE);
        try {
            JSONObject jsonobject = new JSONObject(data);
            JSONArray jArray = jsonobject.getJSONArray("results");
            JSONObject jObject;
            if (gramaTrain) {
                jObject = (JSONObject) jArray.get(n);
            }
            else {
                // Outside the grammar training this task always uses the entry at index 2.
                jObject = (JSONObject) jArray.get(2);
            }
            question.setText(jObject.getString("question"));
            // The question's tag holds the expected answer for whatever code checks the pressed
            // button.
            question.setTag(jObject.getString("answer"));
            sentence.setText(jObject.getString("answer"));
            String[] answerVar;
            // Option i goes on button i; with three options and four buttons, the fourth keeps its
            // earlier text, even though every button was made visible above.
            answerVar = jObject.getString("answers").split("#");
            for (int i=0;i<answerVar.length;i++){
                buttons.get(i).setText(answerVar[i]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
