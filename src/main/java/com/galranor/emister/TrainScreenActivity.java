/*
 * Menu screen for training sessions. A start panel leads to a words panel or, for premium users, a
 * grammar panel, and each category button launches CommonLevel in train mode. Word training draws
 * 15 distinct random word pairs from stored lists and passes them as parallel English and Russian
 * arrays. Grammar training passes a JSON string cut from an asset file or built from saved
 * questions. innerCategory records whether a sub-panel is open, so back returns to the start panel
 * first. onResume and onStop share MainActivity.backgroundSoundOn with other screens to start or
 * stop the background music service, and backPressed keeps the music playing when the screen is
 * left through back.
 */
package com.galranor.emister;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galranor.emister.optimization.Optimization;
import com.galranor.emister.service.BackgroundMainTheme;
import com.yandex.metrica.YandexMetrica;

import io.paperdb.Paper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TrainScreenActivity extends AppCompatActivity {

    @BindView(R.id.main_frame)
    FrameLayout mainFrame;

    @BindView(R.id.start_button_frame)
    FrameLayout startFrame;
    @BindView(R.id.words_train_frame)
    FrameLayout wordsTrainFrame;
    @BindView(R.id.grama_train_frame)
    FrameLayout gramaTrainFrame;

    /**
     * True while the words or grammar panel is shown in place of the start panel; both back
     * handlers read it.
     */
    boolean innerCategory;
    boolean soundOn, premiumUser;
    /**
     * Set just before finishing through back, so onStop leaves the music service running.
     */
    boolean backPressed = false;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_screen);
        ButterKnife.bind(this);


        new Optimization().optimize(mainFrame);

        // When nothing is stored yet, sound defaults to on and premium to off.
        soundOn = Paper.book("settings").read("sound", true);
        premiumUser = Paper.book("inapp").read("premium", false);
    }

    public void backClick(android.view.View v) {
        // Same logic as onBackPressed, used by the on-screen back button.
        if (innerCategory) {
            startFrame.setVisibility(View.VISIBLE);
            wordsTrainFrame.setVisibility(View.GONE);
            gramaTrainFrame.setVisibility(View.GONE);
            innerCategory = false;
        } else {
            backPressed = true;
            finish();
        }
    }


    public void wordsTrainClick(android.view.View v) {
        startFrame.setVisibility(View.GONE);
        wordsTrainFrame.setVisibility(View.VISIBLE);
        innerCategory = true;
    }

    public void gramaTrainClick(android.view.View v) {
        if (premiumUser)
        {
            startFrame.setVisibility(View.GONE);
            gramaTrainFrame.setVisibility(View.VISIBLE);
            innerCategory = true;
        } else
            confirmExitDialog();
    }

    public void wordsTrainCategoryClick(android.view.View v) {

        // Each button's tag selects the category; a tag outside 1 to 4 does nothing.
        switch (v.getTag().toString()) {
            case "1": // Words to repeat
                ArrayList<Pair<String, String>> allLearnedWords = new ArrayList<>(Paper.book().read("learnedWordsBD", new ArrayList<Pair<String, String>>()));
                // Repeat mode needs at least fifteen learned words: getTrainWords draws 15
                // distinct ones.
                if (allLearnedWords.size() >= 15) {
                    getTrainWords("1");
                    metricaEvent("Повторение слов");
                } else {
                    createToast("У Вас недостаточно изученных слов");
                }
                break;
            case "2":
                // Basic words
                getTrainWords("2");
                break;
            case "3":
                getTrainWords("3");
                // Average words
                break;
            case "4":
                // Hard words
                getTrainWords("4");
                break;
        }
    }

    public void gramaTrainCategoryClick(android.view.View v) {

        switch (v.getTag().toString()) {
            case "1": // Saved grammar
                if(premiumUser) {
                    ArrayList<String> saveJsonArray = Paper.book().read("saveGrama", new ArrayList<String>());
                    // At least two saved entries are needed because saveTrainJson picks two
                    // consecutive ones.
                    if (saveJsonArray.size() > 1) {
                        metricaEvent("Повторение грамматики");
                        startActivity(new Intent(this, CommonLevel.class)
                                .putExtra("currentWorld", "train")
                                .putExtra("trainType", "grama")
                                .putExtra("json", saveTrainJson(saveJsonArray)));
                    } else {
                        createToast("У Вас недостаточно изученной грамматики");
                    }
                } else {
                    createToast("Доступно только премиум пользователям");
                }

                break;
            case "2": // Light grammar
                startActivity(new Intent(this, CommonLevel.class)
                        .putExtra("currentWorld", "train")
                        .putExtra("trainType", "grama")
                        .putExtra("json", trainJson("train_light.json")));
                stopService(new Intent(this, BackgroundMainTheme.class));
                break;
            case "3": // Hard grammar
                startActivity(new Intent(this, CommonLevel.class)
                        .putExtra("currentWorld", "train")
                        .putExtra("trainType", "grama")
                        .putExtra("json", trainJson("train_hard.json")));
                stopService(new Intent(this, BackgroundMainTheme.class));
                break;
        }
    }

    /**
     * Picks 15 distinct random words from the chosen category, keeping English and Russian lists
     * aligned by index, then starts a level.
     */
    public void getTrainWords(String type) {

        ArrayList<String> trainWordsPairEng = new ArrayList<>();
        ArrayList<String> trainWordsPairRus = new ArrayList<>();

        Random trainWordsrandom = new Random();

        switch (type) {

            case "1": // Repeat words

                // The caller has already checked that this list holds at least 15 entries.
                ArrayList<Pair<String, String>> allLearnedWords = Paper.book().read("learnedWordsBD", new ArrayList<Pair<String, String>>());

                // The loop ends only once 15 distinct English words are collected, so the source
                // must hold at least 15 distinct English entries or it never stops; a duplicate
                // draw is simply retried.
                while (trainWordsPairEng.size() != 15) {
                    int random = trainWordsrandom.nextInt(allLearnedWords.size());
                    // Each English word is drawn once.
                    if (!trainWordsPairEng.contains(allLearnedWords.get(random).first)) {
                        // Read data from object Pair
                        String engWord = allLearnedWords.get(random).first;
                        String rusWord = allLearnedWords.get(random).second;

                        trainWordsPairEng.add(engWord);
                        trainWordsPairRus.add(rusWord);

                    }

                }

                break;

            case "2": // Basic words

                // These are read with no default, so the lists must already be stored in the
                // trainWords book.
                String[] wordsArrayEngBasic = Paper.book("trainWords").read("basicWordsEng");
                String[] wordsArrayRusBasic = Paper.book("trainWords").read("basicWordsRus");

                while (trainWordsPairEng.size() != 15) {
                    // One random index reads both arrays, so the English and Russian arrays must
                    // be the same length and aligned entry for entry.
                    int random = trainWordsrandom.nextInt(wordsArrayEngBasic.length);
                    if (!trainWordsPairEng.contains(wordsArrayEngBasic[random])) {

                        trainWordsPairEng.add(wordsArrayEngBasic[random]);
                        trainWordsPairRus.add(wordsArrayRusBasic[random]);
                    }
                }

                break;

            case "3": // Average words

                String[] wordsArrayEngAvg = Paper.book("trainWords").read("averageWordsEng");
                String[] wordsArrayRusAvg = Paper.book("trainWords").read("averageWordsRus");


                while (trainWordsPairEng.size() != 15) {
                    int random = trainWordsrandom.nextInt(wordsArrayEngAvg.length);
                    if (!trainWordsPairEng.contains(wordsArrayEngAvg[random])) {

                        trainWordsPairEng.add(wordsArrayEngAvg[random]);
                        trainWordsPairRus.add(wordsArrayRusAvg[random]);
                    }
                }

                break;

            case "4": // Hard words

                String[] wordsArrayEngHard = Paper.book("trainWords").read("hardWordsEng");
                String[] wordsArrayRusHard = Paper.book("trainWords").read("hardWordsRus");

                while (trainWordsPairEng.size() != 15) {
                    int random = trainWordsrandom.nextInt(wordsArrayEngHard.length);
                    if (!trainWordsPairEng.contains(wordsArrayEngHard[random])) {

                        trainWordsPairEng.add(wordsArrayEngHard[random]);
                        trainWordsPairRus.add(wordsArrayRusHard[random]);
                    }
                }

                break;
        }

        // Start common level
        startActivity(new Intent(this, CommonLevel.class)
                .putExtra("engMas", trainWordsPairEng)
                .putExtra("rusMas", trainWordsPairRus)
                .putExtra("currentWorld", "train")
                .putExtra("trainType", "words"));
        // The music stops as the level starts; onStop then clears MainActivity.backgroundSoundOn
        // when this screen goes to the background.
        stopService(new Intent(this, BackgroundMainTheme.class));

    }

    public void confirmExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is not cancelable, so the user must answer: Yes opens the shop and closes
        // this screen, and No only dismisses the dialog.
        builder.setTitle("Внимание!")
                .setMessage("Данная функция доступна только премиум пользователям. Хотите оформить подписку?")
                .setIcon(R.drawable.main_screen_logo)
                .setCancelable(false)
                .setPositiveButton("Да",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                startActivity(new Intent(TrainScreenActivity.this, ShopScreenActivity.class));
                                finish();
                            }
                        })
                .setNegativeButton("Нет",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        builder.create().show();
    }


    /**
     * Builds a JSON string holding 8 consecutive "results" entries from an asset file.
     */
    public String trainJson(String jsonName) {

        String json = null;
        try {
            InputStream is = getAssets().open(jsonName);
            // available() is taken as the full file size, and a single read call fills the buffer.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        String shortJson = "{\"results\":[";

        // Get String JSON Array from json file
        JSONArray m_jArry;
        try {
            m_jArry = new JSONObject(json).getJSONArray("results");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("Джейсон", shortJson);
            // If the text is not JSON with a results array, only the opening text is returned.
            return shortJson;
        }

        // Take 8 consecutive questions starting at a random multiple of 4
        int trainRandom = new Random().nextInt(45) * 4;
        for (int i = trainRandom; i < trainRandom + 8; i++) {
            try {
                // Each of the first seven entries gets a trailing comma; the eighth closes the
                // array and the object.
                if (i != trainRandom + 7)
                    shortJson += m_jArry.get(i).toString() + ",";
                else {
                    shortJson += m_jArry.get(i).toString() + "]}";
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A missing index stops the copying and leaves the string as built so far.
                break;
            }
        }

        Log.d("Джейсон", shortJson);

        return shortJson;
    }

    public String saveTrainJson(ArrayList<String> oldQuestList) {

        Random trainRandom = new Random();
        // Size minus one keeps nextQ+1 in range.
        int nextQ = trainRandom.nextInt(oldQuestList.size() - 1);
        // With 5 saved entries, nextInt(4) yields 0 to 3, so the pair is at most entries 3 and 4.
        // Fewer than 2 entries would make nextInt throw, which the caller's size check prevents.
        String shortJson = "{\"results\":[";
        // Saved entries are inserted as raw JSON text, so each one must already be a valid JSON
        // object.
        shortJson += oldQuestList.get(nextQ) + ",";
        shortJson += oldQuestList.get(nextQ + 1) + "]}";

        Log.d("saveJson", shortJson);

        return shortJson;
    }


    @Override
    public void onBackPressed() {
        if (innerCategory) {
            startFrame.setVisibility(View.VISIBLE);
            wordsTrainFrame.setVisibility(View.GONE);
            gramaTrainFrame.setVisibility(View.GONE);
            innerCategory = false;
        } else {
            backPressed = true;
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The shared flag prevents a second start when another screen already has the music
        // running; with sound off nothing starts.
        if (!MainActivity.backgroundSoundOn) {
            if (soundOn) {
                startService(new Intent(this, BackgroundMainTheme.class));
                MainActivity.backgroundSoundOn = true;
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving through back keeps the music. Leaving any other way, such as starting a level or
        // the app going to the background, stops it and clears the shared flag.
        if (MainActivity.backgroundSoundOn && !backPressed) {
            if (soundOn) {
                stopService(new Intent(this, BackgroundMainTheme.class));
                MainActivity.backgroundSoundOn = false;
            }

        }
    }


    public void createToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    // Metrica event
    public void metricaEvent(String trainsType) {
        // Reports one Trains analytics event tagged with the training kind; it is called only for
        // repeat-words and saved-grammar sessions.
        Map<String, Object> eventAttributes = new HashMap<>();
        eventAttributes.put("TrainsType", trainsType);
        YandexMetrica.reportEvent("Trains", eventAttributes);
    }
}
