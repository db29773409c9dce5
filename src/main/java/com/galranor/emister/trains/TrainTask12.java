/*
 * Fills a fill-in-the-gap grammar task from a JSON string whose "results" array holds objects with
 * question, sentence, answer and answers fields, and shows the sentence with its gap filled in
 * doneWord. Grammar training uses the result at indexCard; other levels use the first result and
 * record the first four results with Paper. A JSONException ends the setup after printing the
 * stack trace, with the views already made visible.
 */
package com.galranor.emister.trains;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.paperdb.Paper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainTask12 {
    public void trainTask12(String tasks, TextView question, TextView sentence, ArrayList<Button> answers,
                            String levelType, int indexCard, boolean gramaTrain, TextView doneWord) {

        for (int i = 0; i < answers.size(); i++) {
            answers.get(i).setVisibility(View.VISIBLE);
        }
        question.setVisibility(View.VISIBLE);
        sentence.setVisibility(View.VISIBLE);
        JSONArray allTasks;
        try {
            allTasks = new JSONObject(tasks).getJSONArray("results");

            JSONObject selected;

            if (gramaTrain) {
                selected = (JSONObject) allTasks.get(indexCard);
            } else {
                // Other levels always show the first result; the first four results joined
                // with commas are saved once under "saveGrama".
                selected = (JSONObject) allTasks.get(0);

                ArrayList<String> saves = Paper.book().read("saveGrama", new ArrayList<String>());
                // Needs at least four results; a shorter array makes get throw JSONException,
                // which skips everything below.
                String save = allTasks.get(0).toString() + "," + allTasks.get(1).toString() +
                        "," + allTasks.get(2).toString() + "," + allTasks.get(3).toString();
                if (!saves.contains(save)){
                    saves.add(save);
                    Paper.book().write("saveGrama", saves);
                }
            }

            question.setText(selected.getString("question"));
            sentence.setText(selected.getString("sentence"));
            sentence.setTag(selected.getString("answer"));
            // Example: sentence "She __ home" with answer "goes" shows "She goes home", while the
            // sentence tag keeps "goes".
            doneWord.setText(selected.getString("sentence").replaceAll("__", selected.getString("answer")));

            // Answer choices are split on "#".
            String[] ansArr = selected.getString("answers").split("#");

            for (int i = 0; i < ansArr.length; i++) {
                answers.get(i).setText(ansArr[i]);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
