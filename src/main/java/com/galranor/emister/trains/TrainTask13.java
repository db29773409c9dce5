/*
 * Builds a spell-the-missing-word exercise. A JSON entry supplies a question, a sentence with a
 * "__" gap and the answer. The answer's letters, plus filler letters, are shuffled onto 15 round
 * buttons laid out six per row. trainTask13 must run first, because it stores the views, the gap
 * sentence and the level type that onClick uses. Each letter tap hides its button, fills the gap
 * with the letters so far and writes whether they match the answer, ignoring case, into
 * CommonLevel or UnCommonLevel; the delete symbol undoes the last letter.
 */
package com.galranor.emister.trains;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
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

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainTask13 implements View.OnClickListener {
    /**
     * Level type: "common" and "train" report results to CommonLevel, and any other value reports
     * to UnCommonLevel.
     */
    String lvlType;
    FrameLayout wordsFrame;
    TextView answerField;
    /**
     * answerText holds the tapped letters in order. emptyAnswer and startQuestion both keep the
     * gap sentence as read: the first is the template whose "__" is replaced, and the second is
     * restored once the answer is empty again.
     */
    String answerText ="",emptyAnswer = "",startQuestion = "";
    ImageView deleteSymbol;

    public void trainTask13(String levelType, String data, TextView question, FrameLayout wordsFrame, ScrollView wordsScroll, TextView hiddenWord, ImageView deleteSymbol, Context context, boolean gramaTrain, int n, TextView correctSentence){
        lvlType = levelType;
        question.setVisibility(View.VISIBLE);
        hiddenWord.setVisibility(View.VISIBLE);
        wordsScroll.setVisibility(View.VISIBLE);
        deleteSymbol.setVisibility(View.VISIBLE);
        this.wordsFrame = wordsFrame;
        answerField = hiddenWord;
        this.deleteSymbol =deleteSymbol;
        deleteSymbol.setOnClickListener(this);
        // The screen height read from Paper storage sets a unit of height/192 pixels for all sizes
        // here; with a height of 1920 the unit is 10, so buttons are 110 px square with 50 px
        // text.
        int height = Paper.book().read("height");
        int dpHeight = height / 192;
        try {
            JSONObject jsonobject = new JSONObject(data);
            JSONArray jArray = jsonobject.getJSONArray("results");
            JSONObject jObject;
            if (gramaTrain) {
                jObject = (JSONObject) jArray.get(n);
            }
            else {
                // Outside the grammar training this task always reads the entry at index 1 of
                // "results".
                jObject = (JSONObject) jArray.get(1);
            }
            // The hidden-word view shows the gap sentence and carries the expected answer as its
            // tag, which onClick compares against; correctSentence gets the sentence with every
            // "__" replaced by the answer.
            question.setText(jObject.getString("question"));
            startQuestion = jObject.getString("sentence");
            hiddenWord.setText(jObject.getString("sentence"));
            emptyAnswer = jObject.getString("sentence");
            hiddenWord.setTag(jObject.getString("answer"));
            correctSentence.setText(jObject.getString("sentence").replaceAll("__",jObject.getString("answer")));
        }catch (JSONException e) {
            e.printStackTrace();
        }
        Random rand = new Random();


        char[] responseSplit = hiddenWord.getTag().toString().toCharArray();
        // An answer of 15 or more letters takes all the buttons itself, with no filler.
        char[] words = new char[15];
        // Pad the answer letters with random filler letters up to 15 buttons
        if (responseSplit.length < 15) {
            char[] charsForAdd = CharsCreator.charsCreator(15 - responseSplit.length);
            System.arraycopy(responseSplit, 0, words, 0, responseSplit.length);
            System.arraycopy(charsForAdd, 0, words, responseSplit.length, charsForAdd.length);
        } else words = responseSplit;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) wordsScroll.getLayoutParams();

        int btnHeight = (dpHeight * 11) ;
        int btnWidth = btnHeight ;

        // Six buttons per row with seven equal gaps share the scroll view's layout width: for a
        // width of 1080 and 110 px buttons, the gap is (1080 - 660) / 7 = 60.
        int btnSpace = (params.width - btnWidth*6)/7;

        // Swaps each position with a randomly chosen one, so the answer letters end up mixed among
        // the filler letters.
        for (int i = 0; i < words.length; i++) {

            int rand1 = rand.nextInt(words.length);
            char random1 = words[i];
            char random2 = words[rand1];
            words[i] = random2;
            words[rand1] = random1;
        }
        int wordCount = 0, currentRow = 0;
        for (int i = 0; i < words.length; i++) {
            Button button = new Button(context);
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(btnWidth, btnHeight);
            // A new row starts at indexes 6, 12 and 18, so 15 buttons fill rows of 6, 6 and 3.
            if (i==6||i==12||i==18){
                currentRow++;
                wordCount=0;
            }

            // The left edge is one gap plus one (gap + width) step per earlier button in the row;
            // with the numbers above, the third button sits at 2 * 170 + 60 = 400 px, and each row
            // lies 170 px below the previous one.
            params1.setMargins(
                    wordCount*(btnSpace + btnWidth) + btnSpace,
                    (btnSpace + btnHeight)*currentRow,
                    0,
                    0);
            // One listener serves both the letter buttons and the delete symbol; onClick tells
            // them apart by whether the view is a Button.
            button.setOnClickListener(this);
            button.setText(String.valueOf(words[i]));
            button.setTextColor(Color.parseColor("#ffffff"));
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpHeight*5);
            button.setBackgroundResource(R.drawable.shape_round_button);
            button.setIncludeFontPadding(false);
            button.setPadding(0,0,0,0);
            button.setAllCaps(false);
            wordCount++;
            wordsFrame.addView(button, params1);
        }
    }

    @Override
    public void onClick(View v) {
        Log.d("Удаление", "Клик");
        if (v instanceof Button) {
            Button btn = (Button) v;
            // Hiding the button lets each letter tile be used once, until delete brings it back.
            btn.setVisibility(View.GONE);
            answerText +=btn.getText().toString();
            String correctText = emptyAnswer.replace("__",answerText);
            answerField.setText(correctText);
            // The frame's tag mirrors the current letters, so code holding the frame can read
            // them.
            wordsFrame.setTag(answerText);
            // Both sides are compared in lowercase; a wrong or incomplete answer sets the flag to
            // false, so the flag follows the latest tap.
            if (answerText.toLowerCase().equals(answerField.getTag().toString().toLowerCase())){

                if (lvlType.equals("common")||lvlType.equals("train")) {
                    Log.d("Проверочка1",answerText.toLowerCase() + " - " + answerField.getTag().toString().toLowerCase());
                    CommonLevel.currentTaskAnswer = true;
                }
                else UnCommonLevel.currentTaskAnswer = true;
            }
            else {
                if (lvlType.equals("common")||lvlType.equals("train")) {
                    Log.d("Проверочка2",answerText.toLowerCase() + " - " + answerField.getTag().toString().toLowerCase());
                    CommonLevel.currentTaskAnswer = false;
                }
                else UnCommonLevel.currentTaskAnswer = false;
            }




        } else {
            // When letters are present, takes the last one, makes visible the first hidden button
            // with that letter (ignoring case), then drops it from answerText and redraws the gap.
            if (!answerText.equals("")) {
                String answerStr = answerText.substring(answerText.length()-1);
                Log.d("Удаление",answerStr);
                for (int i=0;i<wordsFrame.getChildCount();i++){
                    Button button = (Button) wordsFrame.getChildAt(i);
                    if (button.getVisibility()==View.GONE) {
                        if (button.getText().toString().toLowerCase().equals(answerStr.toLowerCase())) {
                            button.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                }
                answerText = answerText.substring(0,answerText.length()-1);
                String correctTextAfterDel = emptyAnswer.replace("__",answerText);
                answerField.setText(correctTextAfterDel);
                wordsFrame.setTag(answerText);
            }
            // With nothing left, the field shows the sentence with its "__" gap, which the replace
            // above with an empty answer would have removed.
            if (answerText.equals("")) answerField.setText(startQuestion);

        }

        }
    }
