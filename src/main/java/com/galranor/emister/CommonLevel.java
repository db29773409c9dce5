/*
 * Plays a level as a chain of numbered tasks: allTasks holds the task numbers, currentTask indexes
 * it, and createUI fills the shared card, answer and keyboard views for the current number through
 * the matching TrainTask class. Answers arrive through answerClick (option buttons),
 * soundQuestionClick plus Next (sound options), nextTaskClick (typed answers) or useHintBut, and
 * end up in currentTaskAnswer, which is also shared with the TrainTask classes. A right answer
 * reaches nextTaskMethod after a delay. A wrong option either goes there too or, through
 * wrongAnswer, costs a life at once and shows the correct word on the centre card before Next
 * continues. nextTaskMethod takes a life for an answer that is still false, advances, clears the
 * views with hideUi and builds the next task, or calls endOfTraining when the list runs out;
 * onDestroy drops pending runnables before releasing the players.
 */
package com.galranor.emister;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galranor.emister.ads.ShowAds;
import com.galranor.emister.objects.LevelObject;
import com.galranor.emister.objects.WorldObject;
import com.galranor.emister.optimization.Optimization;
import com.galranor.emister.trains.CreateLevelTasks;
import com.galranor.emister.trains.TrainTask1;
import com.galranor.emister.trains.TrainTask10;
import com.galranor.emister.trains.TrainTask11;
import com.galranor.emister.trains.TrainTask12;
import com.galranor.emister.trains.TrainTask13;
import com.galranor.emister.trains.TrainTask14;
import com.galranor.emister.trains.TrainTask15;
import com.galranor.emister.trains.TrainTask2;
import com.galranor.emister.trains.TrainTask3;
import com.galranor.emister.trains.TrainTask4;
import com.galranor.emister.trains.TrainTask5;
import com.galranor.emister.trains.TrainTask6;
import com.galranor.emister.trains.TrainTask7;
import com.galranor.emister.trains.TrainTask8;
import com.galranor.emister.trains.TrainTask9;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Activity for a "common" lesson level (extras currentLvl and currentWorld) and, with currentWorld
 * "train", for the word and grammar trainings of TrainScreenActivity (trainType "words" with
 * engMas/rusMas, or "grama" with json). Walks the task sequence from CreateLevelTasks, one card
 * per task, with lives and hints but no timer. Lives, rating and the word map are static, shared
 * with the TrainTask classes, and reset in onCreate.
 */
public class CommonLevel extends AppCompatActivity {
    @BindView(R.id.words_frame_scroll)
    ScrollView wordsScroll;
    @BindView(R.id.main_frame)
    FrameLayout mainFrame;
    @BindView(R.id.content_frame)
    FrameLayout contentFrame;
    @BindView(R.id.card_frame_center)
    FrameLayout cardFrameCenter;
    @BindView(R.id.card_frame1_back)
    CardView cardFrame1Back;
    @BindView(R.id.card_frame2_back)
    CardView cardFrame2Back;
    @BindView(R.id.card_frame3_back)
    CardView cardFrame3Back;
    @BindView(R.id.card_frame4_back)
    CardView cardFrame4Back;
    @BindView(R.id.card_frame1)
    CardView cardFrame1;
    @BindView(R.id.card_frame2)
    CardView cardFrame2;
    @BindView(R.id.card_frame3)
    CardView cardFrame3;
    @BindView(R.id.card_frame4)
    CardView cardFrame4;
    @BindView(R.id.rule_frame)
    FrameLayout ruleFrame;
    @BindView(R.id.words_frame)
    FrameLayout wordsFrame;
    @BindView(R.id.audio_buttons_frame)
    FrameLayout audioButtonsFrame;
    @BindView(R.id.rule_inner_frame)
    LinearLayout ruleInnerFrame;
    @BindView(R.id.progress_linear)
    LinearLayout progresLinear;
    @BindView(R.id.left_linear_words)
    LinearLayout leftLinearWords;
    @BindView(R.id.right_linear_words)
    LinearLayout rightLinearWords;
    @BindView(R.id.task_description)
    TextView taskDescription;
    @BindView(R.id.text_eng_center)
    TextView textEngCenter;
    @BindView(R.id.text_rus_center)
    TextView textRusCenter;
    @BindView(R.id.text_eng1)
    TextView textEng1;
    @BindView(R.id.text_eng2)
    TextView textEng2;
    @BindView(R.id.text_eng3)
    TextView textEng3;
    @BindView(R.id.text_eng4)
    TextView textEng4;
    @BindView(R.id.text_rus1)
    TextView textRus1;
    @BindView(R.id.text_rus2)
    TextView textRus2;
    @BindView(R.id.text_rus3)
    TextView textRus3;
    @BindView(R.id.text_rus4)
    TextView textRus4;
    @BindView(R.id.hint_text1)
    TextView hintText1;
    @BindView(R.id.hint_text2)
    TextView hintText2;
    @BindView(R.id.hint_text3)
    TextView hintText3;
    @BindView(R.id.hint_text4)
    TextView hintText4;
    @BindView(R.id.lvl_name)
    TextView lvlName;
    @BindView(R.id.hint_text1_back)
    TextView hintText1Back;
    @BindView(R.id.hint_text2_back)
    TextView hintText2Back;
    @BindView(R.id.hint_text3_back)
    TextView hintText3Back;
    @BindView(R.id.hint_text4_back)
    TextView hintText4Back;
    @BindView(R.id.rule_header)
    TextView ruleHeader;
    @BindView(R.id.question_text)
    TextView questionText;
    @BindView(R.id.answer_field)
    TextView answerField;
    @BindView(R.id.lives_text)
    TextView livesText;
    @BindView(R.id.progress)
    TextView progressText;
    @BindView(R.id.hint_count_text)
    TextView hintCountText;
    @BindView(R.id.rule_true)
    TextView ruleTrue;
    @BindView(R.id.help_but)
    Button helpButton;
    @BindView(R.id.next_button)
    Button nextButton;
    @BindView(R.id.answer1)
    Button answer1;
    @BindView(R.id.answer2)
    Button answer2;
    @BindView(R.id.answer3)
    Button answer3;
    @BindView(R.id.answer4)
    Button answer4;
    @BindView(R.id.answer_sound1)
    Button answerSound1;
    @BindView(R.id.answer_sound2)
    Button answerSound2;
    @BindView(R.id.answer_sound3)
    Button answerSound3;
    @BindView(R.id.answer_sound4)
    Button answerSound4;
    @BindView(R.id.question_sound)
    Button questionSound;
    @BindView(R.id.btn_delete)
    ImageView deleteSymbol;
    @BindView(R.id.sound_icon_center)
    ImageView soundIconCenter;
    @BindView(R.id.sound_icon1)
    ImageView soundIcon1;
    @BindView(R.id.sound_icon2)
    ImageView soundIcon2;
    @BindView(R.id.sound_icon3)
    ImageView soundIcon3;
    @BindView(R.id.sound_icon4)
    ImageView soundIcon4;
    @BindView(R.id.hint_icon1)
    ImageView hintIcon1;
    @BindView(R.id.hint_icon2)
    ImageView hintIcon2;
    @BindView(R.id.hint_icon3)
    ImageView hintIcon3;
    @BindView(R.id.hint_icon4)
    ImageView hintIcon4;
    @BindView(R.id.hint_icon1_back)
    ImageView hintIcon1Back;
    @BindView(R.id.hint_icon2_back)
    ImageView hintIcon2Back;
    @BindView(R.id.hint_icon3_back)
    ImageView hintIcon3Back;
    @BindView(R.id.hint_icon4_back)
    ImageView hintIcon4Back;

    /**
     * Last sound option picked in a type 10 task; it is marked red if Next finds the answer wrong.
     */
    Button lastSound = null;
    /**
     * Task numbers (1 to 15) in play order; currentTask indexes the list, and its size is the step
     * count shown as "n из N".
     */
    ArrayList<Integer> allTasks;
    public static int currentIntentLvl;
    public static String currentIntentWorld;
    /**
     * currentIntentLvl and currentLvlName are set only for world levels, so during a training they
     * keep the previous level's values.
     */
    public static String currentLvlName;
    /**
     * Every word of the level with the number of times a task has used it (at most 3).
     */
    public static HashMap<String, Integer> wordsPackMap = new HashMap<>();
    /**
     * answerClick and soundQuestionClick set it here; nextTaskMethod reads it to decide on a life
     * and resets it to false for each new task.
     */
    public static boolean currentTaskAnswer = false;
    /**
     * onCreate sets it to 5 for premium users and 3 otherwise; each wrong answer takes one, and
     * the revive dialog sets it back to 1.
     */
    public static int lives = 3;
    /**
     * Number of mistakes; EndOfLevelActivity turns it into stars.
     */
    public static int levelRating = 0;
    /**
     * Created in onCreate and released in onDestroy; answerSound and wrongAnswer play them only
     * while sound is on.
     */
    MediaPlayer answerTruePlayer;
    MediaPlayer answerFalsePlayer;
    /**
     * "common" for a world level, "train" for a training.
     */
    String lvlType = "common";
    /**
     * "words" or "grama" for a training, empty for a world level.
     */
    String trainType = "";
    /**
     * Built from the intent extras for a training and taken from the cached world for a level;
     * every task reads its words and rules from it.
     */
    LevelObject levelObject;
    ShowAds showAds;
    boolean premiumUser;
    /**
     * Screen width from the default book divided by 216, e.g. 1080 / 216 = 5; one progress cell is
     * four of these, 20 px in that case.
     */
    int fivePxWidth;
    int progressCellWidth;
    ArrayList<Button> allAnswers = new ArrayList<>();
    ArrayList<Button> allAnswersSound = new ArrayList<>();
    ArrayList<CardView> allCards = new ArrayList<>();
    ArrayList<CardView> allCardsBack = new ArrayList<>();
    ArrayList<ImageView> allHintCardIcon = new ArrayList<>();
    ArrayList<TextView> allHintCardText = new ArrayList<>();
    TextToSpeech tts;
    boolean soundOn;
    /**
     * Lives bought by watching an ad in this level; once it reaches 2, further requests are
     * refused.
     */
    int maxLives = 0;
    /**
     * handler runs step changes and the correct-word card, and handlerRound runs the short delay
     * before an option's result; onDestroy clears both.
     */
    Handler handler = new Handler();
    Handler handlerRound = new Handler();
    int currentTask = 0;
    /**
     * True while the correct-word card is up after a wrong answer; the next Next tap then advances
     * without taking another life.
     */
    boolean showCenterFrame = false;
    /**
     * Flip animators shared by all card pairs and retargeted by createAnimation.
     */
    private AnimatorSet mSetRightOut;
    private AnimatorSet mSetLeftIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_level);
        ButterKnife.bind(this);
        // The map is static and would otherwise keep words from the previous level; addAllword
        // refills it below.
        wordsPackMap.clear();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        soundOn = Paper.book("settings").read("sound", true);
        answerFalsePlayer = MediaPlayer.create(this, R.raw.sound_answer_false);
        answerTruePlayer = MediaPlayer.create(this, R.raw.sound_answer_true);
        tts = EmisterApp.tts;
        premiumUser = Paper.book("inapp").read("premium", false);
        showAds = new ShowAds();
        showAds.loadInterstitial(this, getResources().getString(R.string.admob_interstitial_key));
        // levelRating and currentTaskAnswer are static as well and must start from zero for each
        // run.
        levelRating = 0;
        currentTaskAnswer = false;
        if (premiumUser) {
            lives = 5;
            livesText.setText("x5");
        } else {
            lives = 3;
        }
        optimizationUI();
        // Hints are stored in the default Paper book and default to 10; from here on the text view
        // holds the live count.
        hintCountText.setText(String.valueOf(Paper.book().read("hintCount", 10)));
        // Needs a "width" value already saved in the default book, because the result is cast to
        // int and divided.
        fivePxWidth = (int) Paper.book().read("width") / 216;
        progressCellWidth = fivePxWidth * 4;
        // Must run before createUI, because the task code, copyCardHints and hideUi all use these
        // lists.
        createUIList();
        mSetRightOut = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.out_animation);
        mSetLeftIn = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.in_animation);
        // currentWorld must be present: a training passes "train", and a world level passes the
        // book name its WorldObject is cached under.
        currentIntentWorld = getIntent().getStringExtra("currentWorld");
        if (currentIntentWorld.equals("train")) { //Тренировка из TrainScreenActivity
            lvlType = "train";
            trainType = getIntent().getStringExtra("trainType");
            levelObject = new LevelObject();
            lvlName.setText("Тренировка");
            // Any trainType other than "words" is played as the grammar training.
            if (trainType.equals("words")) {
                levelObject.levelWordsEng = (ArrayList<String>) getIntent().getSerializableExtra("engMas");
                levelObject.levelWordsRus = (ArrayList<String>) getIntent().getSerializableExtra("rusMas");
                allTasks = new CreateLevelTasks().createWordsTrainTasks();
            } else {
                levelObject.levelRuleTrain = getIntent().getStringExtra("json");
                allTasks = new CreateLevelTasks().createGramaTrainTasks();
                // The JSON holds fewer results (8) than the task list (10): only those given are
                // played.
                int results = 0;
                try {
                    results = new JSONObject(levelObject.levelRuleTrain).getJSONArray("results").length();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Trims from the end, e.g. 10 tasks and 8 results drop the last two; a list no
                // longer than results is kept as it is.
                while (allTasks.size() > results) {
                    allTasks.remove(allTasks.size() - 1);
                }
            }
        } else { //Уровень мира
            // Reads the cached WorldObject for that book; currentLvl (default 0) indexes its
            // allLevels.
            WorldObject worldObject = Paper.book(currentIntentWorld).read("world");
            currentIntentLvl = getIntent().getIntExtra("currentLvl", 0);
            levelObject = worldObject.allLevels.get(currentIntentLvl);
            currentLvlName = levelObject.levelName;
            lvlName.setText(levelObject.levelName);
            allTasks = new CreateLevelTasks().createTasks();
        }
        progressText.setText("1 из " + allTasks.size());
        // The word map must be filled before the first task, because the first createUI runs right
        // after.
        addAllword();
        createUI(allTasks.get(0));
    }

    public void menuClick(View view) {
        mainMenuDialog();
    }

    //Alert меню Pause
    public void mainMenuDialog() {
        final Dialog openDialog = new Dialog(this);
        openDialog.setContentView(R.layout.custom_alert_main_menu);
        openDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        openDialog.setCancelable(true);
        openDialog.show();
        new Optimization().optimize((FrameLayout) openDialog.findViewById(R.id.frame_alert_menu));
    }

    //Подсказка, кнопка "Далее" и описание задания
    public void taskHeader(boolean hint, int nextVisibility, String description) {
        // With hint true the hint button is green and takes taps; with false it is grey and
        // ignores them.
        helpButton.setBackgroundResource(hint ? R.drawable.hint_icon_green : R.drawable.hint_icon_gray);
        helpButton.setClickable(hint);
        nextButton.setVisibility(nextVisibility);
        taskDescription.setText(description);
    }

    /**
     * Shows the card for one task type. Grammar tasks read results[0..3] in a world level and
     * results[currentTask] in the grammar training.
     */
    public void createUI(Integer currentGeneratedCard) {
        // Re-enables Next, which nextTaskClick turned off on the previous tap.
        nextButton.setClickable(true);
        boolean gramaTrain = trainType.equals("grama");
        switch (currentGeneratedCard) {
            case 1://Новые слова: 0-2 в начале уровня, 5-7 в середине
                // Word-learning tasks take no hint and show Next; after each card set,
                // copyCardHints copies the hints to the card backs.
                taskHeader(false, View.VISIBLE, "Запомни новые слова");
                TrainTask1.trainTask1(currentTask == 0 ? 0 : 1, levelObject.levelWordsEng, levelObject.levelWordsRus,
                        new ArrayList<>(Arrays.asList(hintIcon1, hintIcon2, hintIcon3)), levelObject.levelWordsHint,
                        new ArrayList<>(Arrays.asList(textEng1, textEng2, textEng3)), new ArrayList<>(Arrays.asList(textRus1, textRus2, textRus3)),
                        new ArrayList<>(Arrays.asList(soundIcon1, soundIcon2, soundIcon3)),
                        cardFrame1, cardFrame2, cardFrame3, cardFrame4, cardFrame1Back, cardFrame2Back, cardFrame3Back, cardFrame4Back,
                        new ArrayList<>(Arrays.asList(hintText1, hintText2, hintText3)), new ArrayList<>(Arrays.asList(hintIcon1Back, hintIcon2Back, hintIcon3Back)));
                copyCardHints();
                break;
            case 2://Новые слова 3-4
                taskHeader(false, View.VISIBLE, "Запомни новые слова");
                TrainTask2.trainTask2(levelObject.levelWordsEng, levelObject.levelWordsRus, levelObject.levelWordsHint,
                        new ArrayList<>(Arrays.asList(textEng1, textEng2)), new ArrayList<>(Arrays.asList(textRus1, textRus2)),
                        new ArrayList<>(Arrays.asList(hintText1, hintText2)), new ArrayList<>(Arrays.asList(soundIcon1, soundIcon2)),
                        cardFrame1, cardFrame2, cardFrame1Back, cardFrame2Back,
                        new ArrayList<>(Arrays.asList(hintIcon1Back, hintIcon2Back)), new ArrayList<>(Arrays.asList(hintIcon1, hintIcon2)));
                copyCardHints();
                break;
            case 3://Правило
                taskHeader(false, View.VISIBLE, "Изучи правило");
                ruleFrame.setVisibility(View.VISIBLE);
                TrainTask3.trainTask3(ruleHeader, ruleInnerFrame, levelObject.levelRule, this);
                break;
            case 4://Определи, правильный ли указан перевод
                // Tasks answered by tapping an option hide Next, because answerClick moves on by
                // itself.
                taskHeader(false, View.GONE, "Определи, правильный ли указан перевод");
                new TrainTask4().trainTask4(lvlType, questionText, answer1, answer2, levelObject.levelWordsEng, levelObject.levelWordsRus, currentTask);
                break;
            case 5://Выбери правильный перевод
                taskHeader(false, View.GONE, "Выбери правильный перевод");
                new TrainTask5().trainTask5(lvlType, questionText, allAnswers, levelObject.levelWordsEng, levelObject.levelWordsRus, currentTask);
                break;
            case 6://Выбери правильный перевод (часто с артиклями)
                taskHeader(false, View.GONE, "Выбери правильный перевод");
                new TrainTask6().trainTask6(lvlType, questionText, allAnswers, levelObject.levelWordsEng, levelObject.levelWordsRus, currentTask);
                break;
            case 7://Напиши правильный перевод
                // Typing tasks enable the hint button, which useHintBut serves.
                taskHeader(true, View.VISIBLE, "Напиши правильный перевод\n(без артиклей и частицы to)");
                new TrainTask7().trainTask7(lvlType, questionText, wordsFrame, wordsScroll, levelObject.levelWordsEng, levelObject.levelWordsRus, currentTask, answerField, deleteSymbol, CommonLevel.this);
                break;
            case 8://Прослушай и выбери правильный перевод
                taskHeader(false, View.GONE, "Прослушай и выбери правильный перевод");
                new TrainTask8().trainTask8(lvlType, questionSound, allAnswers, levelObject.levelWordsEng, levelObject.levelWordsRus, currentTask);
                break;
            case 9://Прослушай и запиши
                taskHeader(true, View.VISIBLE, "Прослушай и запиши");
                new TrainTask9().trainTask9(lvlType, questionSound, wordsFrame, wordsScroll, levelObject.levelWordsEng, levelObject.levelWordsRus, currentTask, answerField, deleteSymbol, CommonLevel.this);
                break;
            case 10://Прослушай варианты и выбери правильный перевод
                taskHeader(false, View.VISIBLE, "Прослушай варианты и выбери правильный перевод");
                new TrainTask10().trainTask10(lvlType, questionText, allAnswersSound, levelObject.levelWordsEng, levelObject.levelWordsRus, currentTask);
                break;
            case 11://Сделай соответствие английских-русских слов; завершает уровень
                taskHeader(false, View.GONE, "Найди соответствие между английскими и русскими словами");
                new TrainTask11().trainTask11(lvlType, livesText, levelObject.levelWordsEng, levelObject.levelWordsRus, leftLinearWords, rightLinearWords, CommonLevel.this, R.drawable.answers_shape_gray, R.drawable.answer_shape_yellow, R.drawable.answers_shape_green, R.drawable.answer_shape_red);
                break;
            case 12://Выбери правильный вариант
                taskHeader(false, View.GONE, "Выбери правильный вариант");
                new TrainTask12().trainTask12(levelObject.levelRuleTrain, questionText, answerField, allAnswers, lvlType, currentTask, gramaTrain, ruleTrue);
                break;
            case 13://Дополни предложение
                taskHeader(true, View.VISIBLE, "Дополни предложение");
                new TrainTask13().trainTask13(lvlType, levelObject.levelRuleTrain, questionText, wordsFrame, wordsScroll, answerField, deleteSymbol, CommonLevel.this, gramaTrain, currentTask, ruleTrue);
                break;
            case 14://Вставь правильно глагол от русского
                taskHeader(false, View.GONE, "Выбери правильный перевод");
                new TrainTask14().trainTask14(levelObject.levelRuleTrain, questionText, allAnswers, lvlType, gramaTrain, currentTask, ruleTrue);
                break;
            case 15://Собери предложение из слов
                taskHeader(false, View.VISIBLE, "Собери предложение из предложенных слов");
                new TrainTask15().trainTask15(lvlType, currentTask, levelObject.levelRuleTrain, questionText, wordsFrame, wordsScroll, answerField, deleteSymbol, CommonLevel.this, gramaTrain, ruleTrue);
                break;
        }
    }

    //Подсказки к словам и на обороте карточек
    public void copyCardHints() {
        // allHintCardText lists the front hints at 0 to 3 and the back hints at 4 to 7, so index i
        // + 4 is the back of card i; only the first three cards are copied, e.g. front hint 0 goes
        // to back hint 4.
        for (int i = 0; i < 3; i++) {
            allHintCardText.get(i + 4).setText(allHintCardText.get(i).getText());
        }
    }

    //Next button onclick
    public void nextTaskClick(View view) {
        nextButton.setClickable(false); // one tap a card; the next card or the right-word card turns it on
        // Types 1 to 3, and the correct-word card shown after a mistake, advance at once.
        if (allTasks.get(currentTask) == 1 || allTasks.get(currentTask) == 2 || allTasks.get(currentTask) == 3 || showCenterFrame) {
            // nextTaskMethod(0) also forces currentTaskAnswer to true for these, so leaving the
            // correct-word card costs no second life.
            nextTaskMethod(0);
        } else {
            switch (allTasks.get(currentTask)) {
                case 7://Далее во время ввода с клавиатуры
                    if (currentTaskAnswer) {
                        // answerField's tag holds the target word, which is spoken before the 1.2
                        // s delay.
                        singleWordsSound(answerField.getTag().toString());
                        nextTaskMethod(1200);
                    } else {
                        answerField.setTextColor(getResources().getColor(R.color.colorRed));
                        // wrongAnswer takes the life now and shows the centre card, whose own Next
                        // tap then advances.
                        wrongAnswer(answerField.getTag().toString());
                    }
                    break;
                case 9://Далее во время ввода с клавиатуры - звук
                    if (currentTaskAnswer) {
                        singleWordsSound(questionSound.getTag().toString());
                        nextTaskMethod(1200);
                    } else {
                        answerField.setTextColor(getResources().getColor(R.color.colorRed));
                        wrongAnswer(questionSound.getTag().toString());
                    }
                    break;
                case 10://Далее при прослушивании звука с вариантами ответов
                    if (currentTaskAnswer) {
                        // The last soundQuestionClick decided the answer; if nothing was picked it
                        // stays false.
                        nextTaskMethod(1200);
                    } else {
                        if (lastSound != null) {
                            lastSound.setBackgroundResource(R.drawable.volume_icon_red);
                        }
                        wrongAnswer(questionText.getTag().toString());
                    }
                    break;
                // For types 13 and 15 a wrong answer turns the text red; nextTaskMethod takes the
                // life.
                case 13://Дополни предложение
                case 15://Собери предложение из слов
                    if (!currentTaskAnswer) {
                        answerField.setTextColor(getResources().getColor(R.color.colorRed));
                    }
                    nextTaskMethod(1200);
                    break;
            }
        }
    }

    //Следующий вопрос
    public void nextTaskMethod(int time) {
        // Every step change goes through this runnable after time ms, so taps during the delay
        // still see the old currentTask.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                roundCentralFrame();
                for (int i = 0; i < allAnswers.size(); i++) {
                    allAnswers.get(i).setBackgroundResource(R.drawable.answers_shape_gray);
                }
                // Word cards, the rule and the correct-word card have nothing to answer, so they
                // count as right.
                if (allTasks.get(currentTask) == 1 || allTasks.get(currentTask) == 2 || allTasks.get(currentTask) == 3 || showCenterFrame) {
                    currentTaskAnswer = true;
                }
                if (currentTaskAnswer == false) { //Уменьшаем живьё
                    lives = lives - 1;
                    // Reaching 0 only opens the lives dialog; the task still advances below.
                    if (lives == 0) {
                        showAlertLives();
                    }
                    livesText.setText("x" + String.valueOf(lives));
                    levelRating++; //Выставляем рейтинг
                } else {
                    if (soundOn) {
                        answerSound(true);
                    }
                }
                showCenterFrame = false;
                currentTask++;
                // Reset before the next task so that it starts unanswered.
                currentTaskAnswer = false;
                cardFrameCenter.setVisibility(View.GONE);
                // A world level ends in its pairs task (11); the trainings have none and end here.
                if (currentTask == allTasks.size()) {
                    endOfTraining();
                    return;
                }
                // currentTask is zero-based, so the step shown is currentTask + 1, e.g. "4 из 20"
                // after the third advance.
                progressText.setText(String.valueOf(currentTask + 1) + " из " + allTasks.size());
                ImageView imagePart = new ImageView(getApplicationContext());
                // One progress cell is added for each finished step.
                LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(progressCellWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                imagePart.setBackgroundResource(R.drawable.part_of_progress);
                progresLinear.addView(imagePart, imageLp);
                // hideUi clears the previous task's views first, and each createUI branch then
                // shows only what its task needs.
                hideUi();
                createUI(allTasks.get(currentTask));
            }
        }, time);
    }

    //Конец тренировки: результат без записи прогресса мира
    public void endOfTraining() {
        // Passes the mistake count together with the world and training type; finish keeps Back
        // from returning to the finished level.
        startActivity(new Intent(this, EndOfLevelActivity.class).putExtra("rating", levelRating)
                .putExtra("currentWorld", currentIntentWorld)
                .putExtra("lvlType", lvlType)
                .putExtra("trainType", trainType));
        finish();
    }

    //При любом клике на любой вариант ответа
    public void answerClick(View view) {
        // currentRightButton and currentTrueAnswer are filled only on a wrong answer: the button
        // to mark green and the word that the correct-word card looks up.
        Button currentRightButton = null;
        String currentTrueAnswer = "";
        boolean fastAnswer = true;
        for (int i = 0; i < allAnswers.size(); i++) { //Отключаем все клики
            allAnswers.get(i).setClickable(false);
        }
        Button currentAnswerButton = (Button) view;
        // The chosen button turns green at once; checkTrueAnswerAnimation turns it red 300 ms
        // later if it was wrong.
        currentAnswerButton.setBackgroundResource(R.drawable.answers_shape_green);
        switch (allTasks.get(currentTask)) {
            case 4://Определи, правильный ли указан перевод
                // questionText's tag holds the correct option text; on a miss, the matching
                // button's tag gives the word for the correct-word card.
                if (questionText.getTag().toString().equals(currentAnswerButton.getText().toString())) {
                    currentTaskAnswer = true;
                } else {
                    currentTaskAnswer = false;
                    for (int i = 0; i < allAnswers.size(); i++) {
                        if (allAnswers.get(i).getText().toString().equals(questionText.getTag().toString())) {
                            currentRightButton = allAnswers.get(i);
                            currentTrueAnswer = allAnswers.get(i).getTag().toString();
                        }
                    }
                }
                break;
            case 5: //Выбери правильный перевод
                if (questionText.getTag().toString().equals(currentAnswerButton.getText().toString())) {
                    currentTaskAnswer = true;
                } else {
                    currentTaskAnswer = false;
                    // For type 5, the question itself is the word to look up.
                    currentTrueAnswer = questionText.getText().toString();
                    for (int i = 0; i < allAnswers.size(); i++) {
                        if (allAnswers.get(i).getText().toString().equals(questionText.getTag().toString())) {
                            currentRightButton = allAnswers.get(i);
                        }
                    }
                }
                break;
            case 6: //Выбери правильный перевод (с частыми артиклями)
                if (questionText.getTag().toString().equals(currentAnswerButton.getText().toString())) {
                    currentTaskAnswer = true;
                } else {
                    currentTaskAnswer = false;
                    for (int i = 0; i < allAnswers.size(); i++) {
                        if (allAnswers.get(i).getText().toString().equals(questionText.getTag().toString())) {
                            currentRightButton = allAnswers.get(i);
                            currentTrueAnswer = allAnswers.get(i).getText().toString();
                        }
                    }
                }
                break;
            case 8: //Прослушай и выбери правильный перевод
                // Type 8 treats a button whose tag equals its text as the correct one, both for
                // the check and for finding the button to mark.
                if (currentAnswerButton.getText().toString().equals(currentAnswerButton.getTag().toString())) {
                    currentTaskAnswer = true;
                } else {
                    currentTaskAnswer = false;
                    currentTrueAnswer = questionSound.getTag().toString();
                    for (int i = 0; i < allAnswers.size(); i++) {
                        if (allAnswers.get(i).getText().toString().equals(allAnswers.get(i).getTag().toString())) {
                            currentRightButton = allAnswers.get(i);
                        }
                    }
                }
                break;
            case 14: //Вставь правильный глагол из русского
                if (questionText.getTag().toString().equals(currentAnswerButton.getText().toString())) {
                    currentTaskAnswer = true;
                } else {
                    currentTaskAnswer = false;
                    for (int i = 0; i < allAnswers.size(); i++) {
                        if (allAnswers.get(i).getText().toString().equals(questionText.getTag().toString())) {
                            currentRightButton = allAnswers.get(i);
                        }
                    }
                    fastAnswer = false;
                }
                break;
            case 12: //Вставь правильный вариант
                // The chosen option is first written into the "__" blank of the sentence;
                // answerField's tag holds the correct option.
                answerField.setText(answerField.getText().toString().replace("__", currentAnswerButton.getText().toString()));
                if (currentAnswerButton.getText().toString().equals(answerField.getTag().toString())) {
                    currentTaskAnswer = true;
                } else {
                    currentTaskAnswer = false;
                    for (int i = 0; i < allAnswers.size(); i++) {
                        if (allAnswers.get(i).getText().toString().equals(answerField.getTag().toString())) {
                            currentRightButton = allAnswers.get(i);
                        }
                    }
                    fastAnswer = false;
                }
                break;
        }
        checkTrueAnswerAnimation(currentAnswerButton, currentRightButton, currentTrueAnswer, fastAnswer);
    }

    //Анимация правильного ответа
    public void checkTrueAnswerAnimation(final Button chosenButton, final Button rightButton, final String correctAnswerText, final boolean fastAnswer) {
        // The 300 ms pause lets the green choice show before the result.
        handlerRound.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentTaskAnswer) { //Если ответ верный
                    // Types 4, 5, 6, 8 and 14 speak the word for a right answer; type 12 moves on
                    // without a sound.
                    switch (allTasks.get(currentTask)) {
                        case 4:
                            singleWordsSound(chosenButton.getTag().toString());
                            break;
                        case 5:
                            singleWordsSound(questionText.getText().toString());
                            break;
                        case 6:
                            singleWordsSound(chosenButton.getText().toString());
                            break;
                        case 8:
                            singleWordsSound(questionSound.getTag().toString());
                            break;
                        case 14:
                            singleWordsSound(questionText.getTag().toString());
                            break;
                    }
                    nextTaskMethod(1200);
                } else {
                    chosenButton.setBackgroundResource(R.drawable.answer_shape_red);
                    rightButton.setBackgroundResource(R.drawable.answers_shape_green);//Находим правильный ответ и окрашиваем
                    // Types 12 and 14 go straight on; nextTaskMethod takes the life, once.
                    if (fastAnswer) {
                        // Types 4, 5, 6 and 8 go through the correct-word card, using the word
                        // found in answerClick.
                        wrongAnswer(correctAnswerText);
                    } else {
                        nextTaskMethod(1200);
                    }
                }
            }
        }, 300);
    }

    //Если вводим с клавиатуры и ошибаемся
    public void wrongAnswer(final String text) {
        // Changes the header to the repeat message; here the life is taken at once, not in
        // nextTaskMethod.
        taskDescription.setText("Повторяем слово");
        if (soundOn) {
            answerFalsePlayer.start();
        }
        lives = lives - 1;
        if (lives == 0) {
            showAlertLives();
        }
        livesText.setText("x" + String.valueOf(lives));
        levelRating++; //Выставляем рейтинг

        // After 1 s every task view is hidden and only the centre card and Next remain;
        // showCenterFrame makes the next Next tap advance at no cost.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideUi();
                cardFrameCenter.setVisibility(View.VISIBLE);
                showCenterFrame = true;
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setClickable(true);
                ArrayList<String> allWordsTrue = new ArrayList<>();
                // Tries the text bare and with "a ", "an " and "to " in front, so "apple" still
                // finds a level entry "an apple". Each match fills the card and is spoken, so the
                // last match stays on screen; with no match, the centre texts keep their earlier
                // values.
                allWordsTrue.add("a " + text);
                allWordsTrue.add("an " + text);
                allWordsTrue.add("to " + text);
                allWordsTrue.add(text);
                for (int i = 0; i < allWordsTrue.size(); i++) {
                    for (int j = 0; j < levelObject.levelWordsEng.size(); j++) {
                        if (levelObject.levelWordsEng.get(j).equals(allWordsTrue.get(i))) {
                            textEngCenter.setText(levelObject.levelWordsEng.get(j));
                            textRusCenter.setText(levelObject.levelWordsRus.get(j));
                            soundIconCenter.setTag(levelObject.levelWordsEng.get(j));
                            singleWordsSound(allWordsTrue.get(i));
                        }
                    }
                }
            }
        }, 1000);
    }

    //Озвучка правильного слова
    public void singleWordsSound(String wordTag) {
        WordsSoundManager.textToSpeech(wordTag);
    }

    /**
     * Sound buttons and card icons with no tag stay silent.
     */
    public void singleSoundQuestionClick(View view) {
        if (view.getTag() != null) {
            WordsSoundManager.textToSpeech(view.getTag().toString());
        }
    }

    /**
     * Picking a sound option only records the choice; the answer is judged on Next (type 10).
     */
    public void soundQuestionClick(View view) {
        WordsSoundManager.textToSpeech(view.getTag().toString());
        // Recomputed on every pick, so only the last option chosen counts when Next is tapped.
        currentTaskAnswer = questionText.getTag().toString().equals(view.getTag().toString());
        for (int i = 0; i < allAnswersSound.size(); i++) {
            allAnswersSound.get(i).setBackgroundResource(R.drawable.volume_icon_gray);
        }
        view.setBackgroundResource(R.drawable.volume_icon);
        lastSound = (Button) view;
    }

    //Переворот карточки слова
    public void cardClick(View view) {
        for (int i = 0; i < allCards.size(); i++) {
            // The front and back of card i share index i. A back side at alpha 1 is the one
            // showing, so the flip goes back to the front; otherwise it goes to the back.
            if (view == allCards.get(i) || view == allCardsBack.get(i)) {
                createAnimation(allCardsBack.get(i).getAlpha() == 1, allCards.get(i), allCardsBack.get(i));
            }
        }
    }

    //Добавляем в список кнопки
    public void createUIList() {
        allAnswers.addAll(Arrays.asList(answer1, answer2, answer3, answer4));
        allAnswersSound.addAll(Arrays.asList(answerSound1, answerSound2, answerSound3, answerSound4));
        allCards.addAll(Arrays.asList(cardFrame1, cardFrame2, cardFrame3, cardFrame4));
        allCardsBack.addAll(Arrays.asList(cardFrame1Back, cardFrame2Back, cardFrame3Back, cardFrame4Back));
        // Fronts first, then backs, eight entries in each list; hideUi walks both hint lists with
        // one index, and copyCardHints relies on the +4 offset.
        allHintCardIcon.addAll(Arrays.asList(hintIcon1, hintIcon2, hintIcon3, hintIcon4, hintIcon1Back, hintIcon2Back, hintIcon3Back, hintIcon4Back));
        allHintCardText.addAll(Arrays.asList(hintText1, hintText2, hintText3, hintText4, hintText1Back, hintText2Back, hintText3Back, hintText4Back));
    }

    //Скрываем все что только можно
    public void hideUi() {
        questionText.setVisibility(View.GONE);
        // Undoes the red colour that a wrong typed answer left.
        answerField.setTextColor(getResources().getColor(R.color.colorAccent));
        answerField.setVisibility(View.GONE);
        answerField.setText("");
        for (int i = 0; i < allAnswers.size(); i++) {
            allAnswers.get(i).setVisibility(View.GONE);
            // Answer buttons are re-enabled here after answerClick disabled them.
            allAnswers.get(i).setClickable(true);
        }
        for (int i = 0; i < allAnswersSound.size(); i++) {
            allAnswersSound.get(i).setVisibility(View.GONE);
            allAnswersSound.get(i).setBackgroundResource(R.drawable.volume_icon_gray);
        }
        wordsFrame.removeAllViews();
        // Type 13 keeps its typed text in this tag, so the tag must start empty.
        wordsFrame.setTag("");
        wordsScroll.setVisibility(View.GONE);
        questionSound.setVisibility(View.GONE);
        deleteSymbol.setVisibility(View.GONE);
        // Cards go back to their front side, with no hints left from the last words.
        for (int i = 0; i < allCards.size(); i++) {
            allCards.get(i).setVisibility(View.GONE);
            allCards.get(i).setAlpha(1);
            allCards.get(i).setRotationY(0);
            allCardsBack.get(i).setVisibility(View.GONE);
            allCardsBack.get(i).setAlpha(0);
        }
        for (int i = 0; i < allHintCardIcon.size(); i++) {
            allHintCardIcon.get(i).setVisibility(View.GONE);
            allHintCardText.get(i).setText("");
        }
        ruleFrame.setVisibility(View.GONE);
        ruleInnerFrame.removeAllViews();
    }

    //Запускаем две анимации, направление зависит от параметра
    public void createAnimation(boolean firstToSecond, CardView startCard, CardView endCard) {
        // With false the front flips out and the back flips in; with true it is the reverse, and
        // both shared animators are retargeted each time.
        if (firstToSecond == false) {
            mSetRightOut.setTarget(startCard);
            mSetLeftIn.setTarget(endCard);
        } else {
            mSetRightOut.setTarget(endCard);
            mSetLeftIn.setTarget(startCard);
        }
        mSetRightOut.start();
        mSetLeftIn.start();
    }

    //Переходы между картами
    public void roundCentralFrame() {
        // Spins the content frame one full turn in 800 ms as the step changes; the camera distance
        // scales with density, e.g. 3.0 × 8000 = 24000, to soften the perspective of the 3D turn.
        ObjectAnimator.ofFloat(contentFrame, "rotationY", 0.0f, 360f)
                .setDuration(800)
                .start();
        contentFrame.setCameraDistance(getResources().getDisplayMetrics().density * 8000);
    }

    //Оптимизация мэин экрана
    public void optimizationUI() {
        Optimization optimization = new Optimization();
        optimization.optimize(mainFrame);
        optimization.optimize(cardFrameCenter);
        optimization.optimize(audioButtonsFrame);
        optimization.optimize(ruleFrame);
        for (CardView card : Arrays.asList(cardFrame1, cardFrame2, cardFrame3, cardFrame4, cardFrame1Back, cardFrame2Back, cardFrame3Back, cardFrame4Back)) {
            optimization.optimize(card);
        }
    }

    //Заполняем карту слов уровня
    public void addAllword() {
        for (int i = 0; i < levelObject.levelWordsEng.size(); i++) {
            // Every word starts at 0 uses, and a word listed twice becomes a single key.
            wordsPackMap.put(levelObject.levelWordsEng.get(i), 0);
        }
    }

    //При нажатии кнопки "Подсказка" (задания 7, 9 и 13)
    public void useHintBut(View view) {
        // The count is read from the text view, which holds the live number. At "1" the
        // out-of-hints dialog opens but this last hint is still spent; at "0" only the dialog
        // opens.
        if (!hintCountText.getText().toString().equals("0")) {
            if (hintCountText.getText().toString().equals("1")) {
                showAlertHint();
            }
            // Types 7 and 9 keep the typed text in answerField; type 13 keeps it in wordsFrame's
            // tag. The target word is answerField's tag.
            String typed = allTasks.get(currentTask) == 13 ? wordsFrame.getTag().toString() : answerField.getText().toString();
            // Case-insensitive full match: one hint is spent and Next is pressed for the user.
            if (typed.toLowerCase().equals(answerField.getTag().toString().toLowerCase())) {
                useHint();
                nextButton.callOnClick();
            } else { //Если получился неправильный ответ проверяем, первую букву или все
                boolean correctAnswer = false;
                // Typed text longer than the target can never be a prefix, so it counts as wrong.
                if (typed.length() <= answerField.getTag().toString().length()) {
                    correctAnswer = answerField.getTag().toString().toLowerCase().startsWith(typed.toLowerCase());
                }
                if (!correctAnswer) { //Если ответ написали вообще неправильно
                    for (int i = 0; i < wordsFrame.getChildCount(); i++) {
                        wordsFrame.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                    if (allTasks.get(currentTask) == 13) {
                        // Presses delete until the stored text is empty, so task 13 clears its
                        // input through its own delete handling.
                        while (!wordsFrame.getTag().toString().equals("")) {
                            deleteSymbol.callOnClick();
                        }
                    } else {
                        answerField.setText("");
                    }
                    typed = "";
                }
                // typed is now a proper prefix of the target or empty, so the index lies inside
                // the target. E.g. with target "cat", typed "ca" gives "t", and typed "cx" is
                // cleared and gives "c".
                String nextLetter = String.valueOf(answerField.getTag().toString().charAt(typed.length())); //Следующая буква в теге
                // Taps the first letter button that matches, ignoring case; a hint is spent only
                // if such a button is found.
                for (int i = 0; i < wordsFrame.getChildCount(); i++) {
                    Button letterButton = (Button) wordsFrame.getChildAt(i);
                    if (letterButton.getText().toString().toLowerCase().equals(nextLetter.toLowerCase())) {
                        letterButton.callOnClick();
                        useHint();
                        break;
                    }
                }
            }
        } else {
            showAlertHint();
        }
    }

    //Отнимаем из подсказок
    public void useHint() {
        // Decrements the shown count and saves it to the default book under hintCount, so the
        // number survives leaving the level.
        hintCountText.setText(String.valueOf(Integer.valueOf(hintCountText.getText().toString()) - 1));
        Paper.book().write("hintCount", Integer.valueOf(hintCountText.getText().toString()));
    }

    //Алерт когда закончились жизни
    public void showAlertLives() {
        final Dialog openDialog = new Dialog(this);
        openDialog.setContentView(R.layout.custom_alertdialog_lives);
        openDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so Back or a tap outside cannot close it.
        openDialog.setCancelable(false);
        openDialog.show();
        new Optimization().optimize((FrameLayout) openDialog.findViewById(R.id.frame_alert_lives));
        ImageView getLive = openDialog.findViewById(R.id.btn_get_live);
        getLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At most two revives per level; after that a request only shows a toast.
                if (maxLives == 2) {
                    createToast("Вы использовали все дополнительные жизни");
                } else {
                    // The interstitial was loaded in onCreate; until it has loaded, the revive is
                    // refused with a toast.
                    if (showAds.mInterstitialAd.isLoaded()) {
                        showAds.mInterstitialAd.show();
                        openDialog.dismiss();
                        // Revives with a single life, whatever the starting count was.
                        lives = 1;
                        livesText.setText("x" + String.valueOf(lives));
                        maxLives++;
                    } else {
                        createToast("В данный момент нет рекламы для просмотра");
                    }
                }
            }
        });
    }

    //Алерт когда закончились подсказки
    public void showAlertHint() {
        final Dialog openDialog = new Dialog(this);
        openDialog.setContentView(R.layout.custom_alertdialog_hints);
        openDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        openDialog.setCancelable(false);
        openDialog.show();
        new Optimization().optimize((FrameLayout) openDialog.findViewById(R.id.frame_alert_hints));
        ImageView getHint = openDialog.findViewById(R.id.btn_get_hint);
        getHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showAds.mInterstitialAd.isLoaded()) {
                    showAds.mInterstitialAd.show();
                    openDialog.dismiss();
                    // An ad grants three hints, e.g. 0 becomes 3, and the new count is saved at
                    // once.
                    hintCountText.setText(String.valueOf(Integer.valueOf(hintCountText.getText().toString()) + 3));//Выдаем подсказки
                    Paper.book().write("hintCount", Integer.valueOf(hintCountText.getText().toString()));
                } else {
                    createToast("В данный момент нет рекламы для просмотра");
                }
            }
        });
        Button close = openDialog.findViewById(R.id.btn_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog.dismiss();
            }
        });
    }

    //При нажатии кнопки назад
    public void backToMainScreen(View view) {
        confirmExitDialog("main");
    }

    //Restart бутон
    public void restartLevel(View view) {
        confirmExitDialog("restart");
    }

    @Override
    public void onBackPressed() {
        confirmExitDialog("back");
    }

    public void confirmExitDialog(final String typeFinish) {
        // Every exit path, the system Back button included, goes through this confirmation;
        // "main", "back" and "restart" choose what Yes does.
        String messageForUser = typeFinish.equals("restart") ? "Вы хотите начать уровень заново?" : "Вы хотите покинуть данный уровень?";
        AlertDialog.Builder builder = new AlertDialog.Builder(CommonLevel.this);
        builder.setTitle("Внимание!")
                .setMessage(messageForUser)
                .setIcon(R.drawable.main_screen_logo)
                .setCancelable(false)
                .setPositiveButton("Да",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                switch (typeFinish) {
                                    case "main":
                                        Intent intentOne = new Intent(CommonLevel.this, MainActivity.class);
                                        // Clears the task so that MainActivity is the only screen
                                        // left.
                                        intentOne.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intentOne);
                                        finish();
                                        break;
                                    case "back":
                                        // A plain finish returns to the screen that opened the
                                        // level.
                                        finish();
                                        break;
                                    case "restart":
                                        // The same extras start the same level or training again.
                                        startActivity(new Intent(CommonLevel.this, CommonLevel.class).putExtras(getIntent()));
                                        finish();
                                        break;
                                }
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

    //Правильный или неправильный ответ
    public void answerSound(boolean correctAnswer) {
        if (soundOn) {
            if (correctAnswer) {
                answerTruePlayer.start();
            } else {
                answerFalsePlayer.start();
            }
        }
    }

    //Короткий тост
    public void createToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        // Pending step changes and result runnables are dropped first, so none of them runs
        // against released players.
        handler.removeCallbacksAndMessages(null);
        handlerRound.removeCallbacksAndMessages(null);
        // The engine is the app-wide EmisterApp instance, so here it is only stopped, not shut
        // down.
        if (tts != null) {
            tts.stop();
        }
        answerTruePlayer.release();
        answerFalsePlayer.release();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
