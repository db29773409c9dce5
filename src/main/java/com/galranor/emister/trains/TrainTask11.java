/*
 * Runs a match-the-pairs task: for each word it makes one button showing the English word and one
 * showing its translation, shuffles each column and adds the columns to two layouts. Each button's
 * tag holds its partner's text, and onClick compares the second tapped button's tag with the first
 * one's text to decide on a match. A match hides both buttons and counts toward levelLimit, and a
 * miss costs a life on the shared CommonLevel or UnCommonLevel counters. When levelLimit is
 * reached, control passes to endOfTheLevel, which saves the learned words for common levels.
 */
package com.galranor.emister.trains;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galranor.emister.CommonLevel;
import com.galranor.emister.EmisterApp;
import com.galranor.emister.EndOfLevelActivity;
import com.galranor.emister.UnCommonLevel;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Collections;

public class TrainTask11 implements View.OnClickListener{

    /**
     * Every button this instance creates; clickPosible turns them all on or off at once.
     */
    ArrayList<Button> allButtons;

    Handler handler = new Handler();

    int buttonDraw, buttonSelect, buttonTrue, buttonFalse;
    Context context;
    String lvlType;
    TextView livesText;
    Button prevButton;

    /**
     * answers counts matched pairs; choser is true while one button is selected and waits, in
     * prevButton, for its partner.
     */
    int answers = 0;
    boolean choser = false;
    ArrayList<String> engMas, rusMas;
    /**
     * Number of pairs to match; the level ends when answers reaches it.
     */
    int levelLimit = 0;

    public TrainTask11(){
        allButtons = new ArrayList<>();
        engMas = new ArrayList<>();
        rusMas = new ArrayList<>();
    }

    @SuppressWarnings({"deprecation", "ResourceAsColor"})
    public void trainTask11(String type, TextView txt, ArrayList<String> engMas1, ArrayList<String> rusMas1,
                          LinearLayout firstLine, LinearLayout secondLine,
                          Context context1, int drawableRes, int selectedRes,
                          int bTrue, int bFalse){
        lvlType = type;

        buttonDraw = drawableRes;
        buttonSelect = selectedRes;
        buttonTrue = bTrue;
        buttonFalse = bFalse;

        engMas = engMas1;
        rusMas = rusMas1;

        levelLimit = engMas1.size();

        context = context1;

        livesText = txt;

        // Example: a stored height of 1920 gives multipeir 10, so buttons are 110 px high, with a
        // 25 px top margin, 40 px text and 15 by 5 px padding. A missing height reads as 0 and
        // makes every size 0.
        int height = Paper.book().read("height", 0);
        // Sizes scale in steps of height/192.
        int multipeir = height/192;

        firstLine.setVisibility(View.VISIBLE);
        secondLine.setVisibility(View.VISIBLE);

        ArrayList<Button> engButtons = new ArrayList<>();
        ArrayList<Button> rusButtons = new ArrayList<>();

        // For uncommon levels, words whose index is in UnCommonLevel.usedWords are dropped. With
        // six words and usedWords [1, 4], entries 0, 2, 3 and 5 remain, and levelLimit becomes 4.
        // The fields then point to new lists, and the lists passed in stay unchanged.
        if (type.equals("uncommon")){
            ArrayList<Integer> previosLearnedWords = UnCommonLevel.usedWords;
            engMas = new ArrayList<>();
            rusMas = new ArrayList<>();

            for (int i = 0; i < engMas1.size(); i++) {
                boolean write = true;
                for (int j = 0; j < previosLearnedWords.size(); j++) {
                    if (i == previosLearnedWords.get(j)){
                        write = false;
                    }
                }

                if (write){
                    engMas.add(engMas1.get(i));
                    rusMas.add(rusMas1.get(i));
                }

            }
            levelLimit = engMas.size();
        }

        for (int i = 0; i < engMas.size(); i++) {
            Button engBtn = new Button(context);
            Button rusBtn = new Button(context);

            String strTranslate = rusMas.get(i);

            // A bracketed part moves to its own line once the text goes through Html.fromHtml:
            // "word (note)" becomes "word<br/>(note)".
            if (strTranslate.contains("(")){
                strTranslate = strTranslate.replace("(", "<br/>(");
            }

            LinearLayout.LayoutParams engParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    11*multipeir);
            engParams.setMargins(0, 5*multipeir/2, 0, 0);
            engBtn.setLayoutParams(engParams);
            engBtn.setText(engMas.get(i));
            // The English button's tag is the translation and the translation button's tag is the
            // English word, so each tag matches its partner's text.
            engBtn.setTag(Html.fromHtml(strTranslate));
            engBtn.setGravity(Gravity.CENTER);
            engBtn.setTypeface(EmisterApp.robotoLight);
            engBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4*multipeir);
            engBtn.setIncludeFontPadding(false);
            engBtn.setPadding((3*multipeir)/2,multipeir/2,(3*multipeir)/2, multipeir/2);
            engBtn.setTextColor(Color.WHITE);
            engBtn.setBackgroundResource(drawableRes);
            engBtn.setOnClickListener(this);
            engBtn.setAllCaps(false);
            engButtons.add(engBtn);

            allButtons.add(engBtn);

            LinearLayout.LayoutParams rusParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    11*multipeir);
            rusParams.setMargins(0, 5*multipeir/2, 0, 0);
            rusBtn.setLayoutParams(rusParams);
            rusBtn.setText(Html.fromHtml(strTranslate));
            rusBtn.setTag(engMas.get(i));
            rusBtn.setGravity(Gravity.CENTER);
            rusBtn.setTypeface(EmisterApp.robotoLight);
            rusBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,  4*multipeir);
            rusBtn.setIncludeFontPadding(false);
            rusBtn.setPadding((3*multipeir)/2,multipeir/2,(3*multipeir)/2, multipeir/2);
            rusBtn.setTextColor(Color.WHITE);
            rusBtn.setBackgroundResource(drawableRes);
            rusBtn.setOnClickListener(this);
            rusBtn.setAllCaps(false);
            rusButtons.add(rusBtn);
            allButtons.add(rusBtn);
        }

        // The two columns are shuffled separately, so a row does not have to hold a pair.
        Collections.shuffle(rusButtons);
        Collections.shuffle(engButtons);

        for (int i = 0; i < rusButtons.size(); i++) {
            firstLine.addView(engButtons.get(i));
            secondLine.addView(rusButtons.get(i));
        }
    }


    @Override
    public void onClick(final View view) {

        // Second tap: it is compared with prevButton, and the selection is cleared whatever the
        // result.
        if (choser){
            choser = false;
            // Tapping a button from the same column, or the same button, clears the choice because
            // both tags hold the same kind of value.
            if (view.getTag().toString().equals(prevButton.getTag().toString())){
                view.setBackgroundResource(buttonDraw);
            } else {
                // Both sides pass through Html.fromHtml the same way, so a translation stored as
                // styled text on one button compares equal to the same translation shown on the
                // other.
                String tag = String.valueOf(Html.fromHtml(view.getTag().toString()));
                String text = String.valueOf(Html.fromHtml(prevButton.getText().toString()));
                Log.d("ДваСлова", tag + " ! " + text);
                // Example: tapping the English button "cat" and then its translation compares that
                // button's tag "cat" with the text "cat" and counts a match. Two different buttons
                // from one column compare a word with a translation and count as a miss.
                if (tag.equals(text)){

                    view.setBackgroundResource(buttonTrue);
                    prevButton.setBackgroundResource(buttonTrue);

                    // Clicks stay off for the 500 ms until the pair is hidden, so a third tap
                    // cannot select a button that is about to disappear.
                    clickPosible(false);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.setVisibility(View.GONE);
                            prevButton.setVisibility(View.GONE);

                            clickPosible(true);
                            // The count rises only after the delay, so endOfTheLevel runs once the
                            // last pair is hidden.
                            answers++;
                            if (answers == levelLimit){
                                endOfTheLevel();
                            }
                        }
                    }, 500);

                } else {

                    view.setBackgroundResource(buttonFalse);
                    prevButton.setBackgroundResource(buttonFalse);

                    clickPosible(false);

                    // Live and rating minus
                    if (lvlType.equals("common") || lvlType.equals("train")){
                        int lives = CommonLevel.lives;
                        int rating = CommonLevel.levelRating;
                        lives--;
                        rating++;
                        livesText.setText("x" + String.valueOf(lives));
                        CommonLevel.lives = lives;
                        CommonLevel.levelRating = rating;

                        if (lives == 0) {
                            ((CommonLevel)context).showAlertLives();
                        }

                    } else {
                        int lives = UnCommonLevel.lives;
                        int rating = UnCommonLevel.levelRating;
                        lives--;
                        rating++;
                        livesText.setText("x" + String.valueOf(lives));
                        UnCommonLevel.lives = lives;
                        UnCommonLevel.levelRating = rating;

                        if (lives == 0) {
                            ((UnCommonLevel)context).showAlertLives();
                        }
                    }

                    // After 500 ms both buttons get their normal background back and clicks are
                    // turned on again.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.setBackgroundResource(buttonDraw);
                            prevButton.setBackgroundResource(buttonDraw);
                            clickPosible(true);
                        }
                    }, 500);
                }
            }
        } else {
            // First tap: the button is marked as selected and kept in prevButton for the next tap.
            view.setBackgroundResource(buttonSelect);
            prevButton = (Button) view;
            choser = true;
        }
    }

    /**
     * Sets clickability on every button created here, including those already hidden.
     */
    public void clickPosible (boolean clicable){
        for (int i = 0; i < allButtons.size(); i++) {
            allButtons.get(i).setClickable(clicable);
        }
    }

    /**
     * context must be a CommonLevel for "train" and "common" and an UnCommonLevel for other types,
     * since it is cast. Common and uncommon levels both open EndOfLevelActivity with the level's
     * rating, level and world plus lvlType and finish the current activity; only common also sends
     * lvlName.
     */
    public void endOfTheLevel(){

        // Learned words are saved only for common levels; a training ends as CommonLevel ends it.
        if (lvlType.equals("train")) {
            ((CommonLevel) context).endOfTraining();
        } else if (lvlType.equals("common")){
            saveLearnedWords();
            Intent nextIntent = new Intent(context, EndOfLevelActivity.class).putExtra("rating", CommonLevel.levelRating)
                    .putExtra("currentLvl", CommonLevel.currentIntentLvl)
                    .putExtra("currentWorld", CommonLevel.currentIntentWorld)
                    .putExtra("lvlType", "common")
                    .putExtra("lvlName", CommonLevel.currentLvlName);
            context.startActivity(nextIntent);
            ((Activity) context).finish();
        } else {
            Intent nextIntent = new Intent(context, EndOfLevelActivity.class).putExtra("rating", UnCommonLevel.levelRating)
                    .putExtra("currentLvl", UnCommonLevel.currentIntentLvl)
                    .putExtra("currentWorld", UnCommonLevel.currentIntentWorld)
                    .putExtra("lvlType", "uncommon");
            context.startActivity(nextIntent);
            ((Activity) context).finish();
        }

    }

    /**
     * Stores each shown pair as an English and translation Pair in the Paper list
     * "learnedWordsBD". Pair equality compares both values, so the same English word with a new
     * translation is added as a new entry.
     */
    public void saveLearnedWords (){

        ArrayList<Pair<String, String>> sessionWords = new ArrayList<>();

        for (int i = 0; i < engMas.size(); i++) {
            Pair<String, String> pa = new Pair<>(engMas.get(i), rusMas.get(i));
            sessionWords.add(pa);
        }

        ArrayList<Pair<String, String>> learnedBase = Paper.book().read("learnedWordsBD", new ArrayList<Pair<String, String>>());

        // Only words not stored yet are added, so a replayed level keeps each word once.
        sessionWords.removeAll(learnedBase);
        learnedBase.addAll(sessionWords);

        Paper.book().write("learnedWordsBD", learnedBase);
        Log.d("Список слов", String.valueOf(learnedBase.size()));
    }
}
