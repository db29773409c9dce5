/*
 * Runs one timed training level: onCreate reads the level's English and Russian word lists from
 * Paper storage, builds a sequence of task type numbers, and createUI hands each type to a
 * TrainTask helper that fills the shared question, answer and letter views. Clicks on answers,
 * sound buttons or Next set the static currentTaskAnswer flag. checkTrueAnswerAnimation,
 * wrongAnswer and nextTaskMethod then take lives, raise levelRating and advance currentTask. A
 * one-second Timer counts gameTime down on the main thread through handlerTimer. Dialogs for lost
 * lives, hints and expired time offer an interstitial ad in exchange for more. onCreate resets the
 * static fields before the first card is built.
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
import android.util.Log;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.galranor.emister.ads.ShowAds;
import com.galranor.emister.objects.LevelObject;
import com.galranor.emister.objects.WorldObject;
import com.galranor.emister.optimization.Optimization;
import com.galranor.emister.trains.CreateLevelTasks;
import com.galranor.emister.trains.TrainTask10;
import com.galranor.emister.trains.TrainTask11;
import com.galranor.emister.trains.TrainTask12;
import com.galranor.emister.trains.TrainTask13;
import com.galranor.emister.trains.TrainTask14;
import com.galranor.emister.trains.TrainTask15;
import com.galranor.emister.trains.TrainTask4;
import com.galranor.emister.trains.TrainTask5;
import com.galranor.emister.trains.TrainTask6;
import com.galranor.emister.trains.TrainTask7;
import com.galranor.emister.trains.TrainTask8;
import com.galranor.emister.trains.TrainTask9;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * All views below are bound by ButterKnife.bind in onCreate, so they are null until that call runs
 * and every method below expects it to have happened.
 */
public class UnCommonLevel extends AppCompatActivity {
    @BindView(R.id.progress)
    TextView progressText;
    @BindView(R.id.lives_text)
    TextView livesText;
    @BindView(R.id.task_description)
    TextView taskDescription;
    @BindView(R.id.question_text)
    TextView questionText;
    @BindView(R.id.answer1)
    Button answer1;
    @BindView(R.id.answer2)
    Button answer2;
    @BindView(R.id.answer3)
    Button answer3;
    @BindView(R.id.answer4)
    Button answer4;
    @BindView(R.id.next_button)
    Button nextButton;
    @BindView(R.id.words_frame)
    FrameLayout wordsFrame;
    @BindView(R.id.lvl_name)
    TextView lvlName;
    @BindView(R.id.words_frame_scroll)
    ScrollView wordsScroll;
    @BindView(R.id.left_linear_words)
    LinearLayout leftLinearWords;
    @BindView(R.id.right_linear_words)
    LinearLayout rightLinearWords;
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
    @BindView(R.id.audio_buttons_frame)
    FrameLayout audioButtonsFrame;
    @BindView(R.id.btn_delete)
    ImageView deleteSymbol;
    @BindView(R.id.answer_field)
    TextView answerField;
    @BindView(R.id.main_frame)
    FrameLayout mainFrame;
    @BindView(R.id.card_frame_center)
    FrameLayout cardFrameCenter;
    @BindView(R.id.rule_true)
    TextView ruleTrue;
    @BindView(R.id.sound_icon_center)
    ImageView soundIconCenter;
    @BindView(R.id.text_eng_center)
    TextView textEngCenter;
    @BindView(R.id.text_rus_center)
    TextView textRusCenter;
    @BindView(R.id.progress_linear)
    LinearLayout progresLinear;
    @BindView(R.id.help_but)
    Button helpButton;
    @BindView(R.id.hint_count_text)
    TextView hintCountText;
    @BindView(R.id.time_count_text)
    TextView timeCountText;
    @BindView(R.id.content_frame)
    FrameLayout contentFrame;
    /**
     * Last sound option tapped in a type-10 task; nextTaskClick paints it red on a wrong answer
     * and skips that step while it is still null.
     */
    Button lastSound = null;
    /**
     * Task type numbers in play order, indexed by currentTask; types 1, 2 and 3 count as correct
     * whenever the level moves past them.
     */
    ArrayList<Integer> allTasks;
    /**
     * Countdown length in seconds; onCreate raises it to 300 for premium users, and the timer
     * shows gameTime minus currentTime.
     */
    int gameTime = 240; // 4 минуты
    /**
     * Kept from the launching intent so the restart branch of confirmExitDialog can build an
     * identical intent.
     */
    public static int currentIntentLvl;
    public static String currentIntentWorld;
    /**
     * Static, so it outlives this activity; onCreate clears it for each new level.
     */
    public static ArrayList<Integer> usedWords = new ArrayList<>();
    /**
     * Each English word of the level maps to 0 after addAllword; cleared in onCreate like
     * usedWords.
     */
    public static HashMap<String, Integer> wordsPackMap = new HashMap<>();
    /**
     * Outcome of the current task, set by the click handlers; nextTaskMethod reads it to decide
     * whether a life is lost, then resets it to false.
     */
    public static boolean currentTaskAnswer = false;
    /**
     * Starts at 3, or 5 for premium users; wrongAnswer or nextTaskMethod removes one per mistake
     * and opens the lives dialog at 0.
     */
    public static int lives = 3;
    /**
     * Rises by one each time a life is lost, so it counts mistakes in this level rather than
     * correct answers.
     */
    public static int levelRating = 0;
    MediaPlayer answerTruePlayer;
    MediaPlayer answerFalsePlayer;
    /**
     * Passed to the type-12 and type-14 helpers and to nothing else in this class.
     */
    public static String lvlType = "uncommon";
    LevelObject levelObject;
    ShowAds showAds;
    boolean premiumUser;
    int fivePxWidth;
    /**
     * Width of the progress segment added to progresLinear after each finished task.
     */
    int progressCellWidth;
    private RewardedVideoAd mAd;
    HashMap<String, String> myHashAlarm = new HashMap();
    ArrayList<ImageView> allHintCardIcon = new ArrayList<>();
    ArrayList<Button> allAnswers = new ArrayList<>();
    ArrayList<Button> allAnswersSound = new ArrayList<>();
    /**
     * Each levelTimerStart call replaces this with a new Timer; the dialog paths cancel the old
     * one first so two timers do not tick at once.
     */
    Timer myTimer;
    TextToSpeech tts;
    boolean soundOn;
    /**
     * Counts extra lives won by watching an ad; once it reaches 2 the lives dialog refuses further
     * ones.
     */
    int maxLives = 0;
    /**
     * Seconds elapsed; the time dialog lowers it by 60 to hand back a minute.
     */
    int currentTime = 0;
    /**
     * Ticks still fire while paused, but each one returns before currentTime changes.
     */
    boolean paused; // no countdown while the level is in the background
    /**
     * Three handlers split delayed work into groups: this one carries next-task and wrong-answer
     * delays, handlerTimer the clock ticks, handlerRound the answer check; onDestroy clears all
     * three.
     */
    Handler handler = new Handler();
    Handler handlerTimer = new Handler();
    Handler handlerRound = new Handler();
    int currentTask = 0;
    /**
     * True while the correct-word card from wrongAnswer is shown; it makes Next skip checking and
     * makes nextTaskMethod count the task as correct, so the life already taken is not taken
     * twice.
     */
    boolean showCenterFrame = false;
    TimerTask timerTask;
    /**
     * Loaded in onCreate and retargeted by createAnimation each time it runs.
     */
    private AnimatorSet mSetRightOut;
    private AnimatorSet mSetLeftIn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uncommon_level);
        ButterKnife.bind(this);
        // Both collections are static and survive earlier levels, so they are emptied before this
        // level fills them.
        wordsPackMap.clear();
        usedWords.clear();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Sound setting from the settings book, on by default; it gates the answer jingles.
        soundOn = Paper.book("settings").read("sound", true);
        answerFalsePlayer = MediaPlayer.create(this, R.raw.sound_answer_false);
        answerTruePlayer = MediaPlayer.create(this, R.raw.sound_answer_true);
        // The text-to-speech engine belongs to the application; this activity only stops it in
        // onDestroy.
        tts = EmisterApp.tts;
        premiumUser = Paper.book("inapp").read("premium", false);
        showAds = new ShowAds();
        showAds.loadInterstitial(this, getResources().getString(R.string.admob_interstitial_key));
        // Closing the interstitial does nothing here; each dialog's button restarts the timer or
        // changes lives itself.
        showAds.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }
        });
        // Static, so it is reset before the first task.
        levelRating = 0;
        // Premium gives 5 lives with the label set to match and 300 seconds; other users keep 3
        // lives and whatever the layout's lives label shows.
        if (premiumUser) {
            lives = 5;
            livesText.setText("x5");
            gameTime = 300; // 5 минут
        }else{
            lives = 3;
        }
        optimizationUI();
        // The hint count lives in the default book with 10 as default; useHintBut reads the
        // current count back from this label's text.
        hintCountText.setText(String.valueOf(Paper.book().read("hintCount", 10)));
        // Stored screen width split into 216 units; one progress cell is 4 units. For example, a
        // width of 1080 gives 5 and a 20 px cell.
        fivePxWidth = (int) Paper.book().read("width") / 216;
        // Requires the screen width to be stored under "width" already, since unboxing a missing
        // value to int throws. The cell is four units wide.
        progressCellWidth = fivePxWidth * 4;
        createUIList();
        mSetRightOut = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.out_animation);
        mSetLeftIn = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.in_animation);
        // The first entry is shown at once by createUI below, and later entries are shown as
        // currentTask advances.
        allTasks = new CreateLevelTasks().createUnCommonTasks(); //Создаем порядок карточек для генерации
        // The world's book is named by the "currentWorld" extra, and the level is picked from its
        // allLevels list by the "currentLvl" index, default 0.
        WorldObject worldObject = Paper.book(getIntent().getStringExtra("currentWorld")).read("world"); //Читаем мир из книги
        currentIntentWorld = getIntent().getStringExtra("currentWorld");
        levelObject = worldObject.allLevels.get(getIntent().getIntExtra("currentLvl", 0));
        currentIntentLvl = getIntent().getIntExtra("currentLvl", 0);
        lvlName.setText("Тренировка");
        // Runs after levelObject is set, because it walks that level's English word list.
        addAllword();
        // The first card is built before the timer starts, so the countdown begins with a visible
        // task.
        createUI(allTasks.get(0));
        myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "utterance_id_1");
        levelTimerStart();
    }

    public void menuClick(View view) {
        mainMenuDialog();
    }

    //Alert меню Pause
    public void mainMenuDialog() {
        // The pause menu is cancelable and does not stop the timer.
        final Dialog openDialog = new Dialog(this);
        openDialog.setContentView(R.layout.custom_alert_main_menu);
        openDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        openDialog.setCancelable(true);
        openDialog.show();
        new Optimization().optimize((FrameLayout)openDialog.findViewById(R.id.frame_alert_menu));
    }

    /**
     * Each case sets the hint button (green and clickable only for types 7, 9 and 13), shows or
     * hides Next, writes the task description and passes the shared views, the level's word lists
     * and currentTask to the matching helper. A type outside 4 to 15 leaves the views as hideUi
     * left them.
     */
    public void createUI(Integer currentGeneratedCard) {
        // Re-enables Next after nextTaskClick disabled it for the previous card.
        nextButton.setClickable(true);
        switch (currentGeneratedCard) {
            case 4://Определи, правильный ли указан перевод
                helpButton.setBackgroundResource(R.drawable.hint_icon_gray);
                helpButton.setClickable(false);
                nextButton.setVisibility(View.GONE);
                taskDescription.setText("Определи, правильный ли указан перевод");
                new TrainTask4().trainTask4("uncommon", questionText, answer1, answer2, levelObject.levelWordsEng, levelObject.levelWordsRus, currentTask);
                break;
            case 5://Выбери правильный перевод
                helpButton.setBackgroundResource(R.drawable.hint_icon_gray);
                helpButton.setClickable(false);
                nextButton.setVisibility(View.GONE);
                taskDescription.setText("Выбери правильный перевод");
                new TrainTask5().trainTask5("uncommon", questionText, allAnswers, levelObject.levelWordsEng, levelObject.levelWordsRus, currentTask);
                break;
            case 6://Выбери правильный перевод (часто с артиклями)
                helpButton.setBackgroundResource(R.drawable.hint_icon_gray);
                helpButton.setClickable(false);
                nextButton.setVisibility(View.GONE);
                taskDescription.setText("Выбери правильный перевод");
                new TrainTask6().trainTask6("uncommon", questionText, allAnswers, levelObject.levelWordsEng, levelObject.levelWordsRus, currentTask);
                break;
            case 7://Напиши правильный перевод
                helpButton.setBackgroundResource(R.drawable.hint_icon_green);
                helpButton.setClickable(true);
                nextButton.setVisibility(View.VISIBLE);
                taskDescription.setText("Напиши правильный перевод\n(без артиклей и частицы to)");
                // Typing tasks also get the letter frame, the delete button and this activity;
                // useHintBut later reads answerField's text and tag for types 7 and 9.
                new TrainTask7().trainTask7("uncommon", questionText, wordsFrame, wordsScroll, levelObject.levelWordsEng, levelObject.levelWordsRus, currentTask, answerField, deleteSymbol, UnCommonLevel.this);
                break;
            case 8://Прослушай и выбери правильный перевод
                helpButton.setBackgroundResource(R.drawable.hint_icon_gray);
                helpButton.setClickable(false);
                nextButton.setVisibility(View.GONE);
                taskDescription.setText("Прослушай и выбери правильный перевод");
                new TrainTask8().trainTask8("uncommon", questionSound, allAnswers, levelObject.levelWordsEng, levelObject.levelWordsRus, currentTask);
                break;
            case 9://Прослушай и запиши
                helpButton.setBackgroundResource(R.drawable.hint_icon_green);
                helpButton.setClickable(true);
                nextButton.setVisibility(View.VISIBLE);
                taskDescription.setText("Прослушай и запиши");
                new TrainTask9().trainTask9("uncommon", questionSound, wordsFrame, wordsScroll, levelObject.levelWordsEng, levelObject.levelWordsRus, currentTask, answerField, deleteSymbol, UnCommonLevel.this);
                break;
            case 10://Прослушай варианты и выбери правильный перевод
                helpButton.setBackgroundResource(R.drawable.hint_icon_gray);
                helpButton.setClickable(false);
                nextButton.setVisibility(View.VISIBLE);
                taskDescription.setText("Прослушай варианты и выбери правильный перевод");
                new TrainTask10().trainTask10("uncommon", questionText, allAnswersSound, levelObject.levelWordsEng, levelObject.levelWordsRus, currentTask);
                break;
            case 11://Сделай соответствие авгнлийсих-русских слов
                helpButton.setBackgroundResource(R.drawable.hint_icon_gray);
                helpButton.setClickable(false);
                taskDescription.setText("Найди соответствие между английскими и русскими словами");
                nextButton.setVisibility(View.GONE);
                // The matching task gets livesText, this activity and four drawables for its pair
                // buttons, and it does not use currentTask.
                new TrainTask11().trainTask11("uncommon", livesText, levelObject.levelWordsEng, levelObject.levelWordsRus, leftLinearWords, rightLinearWords, UnCommonLevel.this, R.drawable.answers_shape_gray, R.drawable.answer_shape_yellow, R.drawable.answers_shape_green, R.drawable.answer_shape_red);
                break;
            case 12://Выбери правильный вариант
                helpButton.setBackgroundResource(R.drawable.hint_icon_gray);
                helpButton.setClickable(false);
                nextButton.setVisibility(View.GONE);
                taskDescription.setText("Выбери правильный вариант");
                // The rule-based types 12 to 15 draw on levelRuleTrain instead of the word lists
                // and receive ruleTrue as well.
                new TrainTask12().trainTask12(levelObject.levelRuleTrain, questionText, answerField, allAnswers, lvlType, currentTask, false, ruleTrue);
                break;
            case 13://Дополни предложение
                helpButton.setBackgroundResource(R.drawable.hint_icon_green);
                helpButton.setClickable(true);
                nextButton.setVisibility(View.VISIBLE);
                taskDescription.setText("Дополни предложение");
                new TrainTask13().trainTask13("uncommon", levelObject.levelRuleTrain, questionText, wordsFrame, wordsScroll, answerField, deleteSymbol, UnCommonLevel.this, false, currentTask, ruleTrue);
                break;
            case 14://Вставь правильно глагол от русского
                helpButton.setBackgroundResource(R.drawable.hint_icon_gray);
                helpButton.setClickable(false);
                nextButton.setVisibility(View.GONE);
                taskDescription.setText("Выбери правильный перевод");
                new TrainTask14().trainTask14(levelObject.levelRuleTrain, questionText, allAnswers, lvlType, false, currentTask, ruleTrue);
                break;
            case 15://Собери предложение из слов
                helpButton.setBackgroundResource(R.drawable.hint_icon_gray);
                helpButton.setClickable(false);
                nextButton.setVisibility(View.VISIBLE);
                taskDescription.setText("Собери предложение из предложенных слов");
                new TrainTask15().trainTask15("uncommon", currentTask, levelObject.levelRuleTrain, questionText, wordsFrame, wordsScroll, answerField, deleteSymbol, UnCommonLevel.this, false, ruleTrue);
                break;
        }
    }

    //Next button onclick
    public void nextTaskClick(View view) {
        nextButton.setClickable(false); // one tap a card; the next card or the right-word card turns it on
        // Types 1 to 3 and a shown correct-word card move on at once with no delay and no check,
        // since nextTaskMethod counts them as correct.
        if (allTasks.get(currentTask) == 1 || allTasks.get(currentTask) == 2 || allTasks.get(currentTask) == 3 || showCenterFrame) {
            nextTaskMethod(0);
        } else {
            switch (allTasks.get(currentTask)) {
                case 7://Далее во время ввода с клавиатуры
                    // On a right typed answer the expected word in answerField's tag is spoken and
                    // the level moves on after 1.2 s; a wrong one turns the field red and
                    // wrongAnswer costs a life and shows that word.
                    if (currentTaskAnswer) {
                        singleWordsSound(answerField.getTag().toString());
                        nextTaskMethod(1200);
                    } else {
                        answerField.setTextColor(getResources().getColor(R.color.colorRed));
                        wrongAnswer(answerField.getTag().toString());
                    }
                    break;
                case 9://Далее во время ввода с клавиатуры - звук
                    // Same as type 7, but the expected word comes from the question sound button's
                    // tag.
                    if (currentTaskAnswer) {
                        singleWordsSound(questionSound.getTag().toString());
                        nextTaskMethod(1200);
                    } else {
                        answerField.setTextColor(getResources().getColor(R.color.colorRed));
                        wrongAnswer(questionSound.getTag().toString());
                    }
                    break;
                case 10://Далее при прослушивании звука с вариантами ответов
                    // The outcome was recorded by soundQuestionClick when an option was last
                    // played; with none played the flag is still false and this counts as wrong.
                    if (currentTaskAnswer) {
                        nextTaskMethod(1200);
                    } else {
                        if (lastSound!=null){
                            lastSound.setBackgroundResource(R.drawable.volume_icon_red);
                        }
                        wrongAnswer(questionText.getTag().toString());
                    }
                    break;
                // Types 13 and 15 advance either way; a wrong answer only turns the field red, and
                // nextTaskMethod takes the life because the flag stays false, so no correct-word
                // card appears.
                case 13://Дополни предложение
                    if (currentTaskAnswer) {
                        nextTaskMethod(1200);
                    } else {
                        answerField.setTextColor(getResources().getColor(R.color.colorRed));
                        nextTaskMethod(1200);
                    }
                    break;
                case 15://Собери предложение из слов
                    if (currentTaskAnswer) {
                        nextTaskMethod(1200);
                    } else {
                        answerField.setTextColor(getResources().getColor(R.color.colorRed));
                        nextTaskMethod(1200);
                    }
                    break;
            }

        }
    }

    //Следующий вопрос
    public void nextTaskMethod(int time) {
        // After the given delay it spins the card, resets the answer colours, settles the outcome
        // of the current task, and only then advances currentTask and builds the next card.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                roundCentralFrame();
                for (int i = 0; i < allAnswers.size(); i++) {
                    allAnswers.get(i).setBackgroundResource(R.drawable.answers_shape_gray);
                }
                // A task reached through the correct-word card is forced to correct here, because
                // wrongAnswer already took its life. Example: 3 lives, wrong type-7 answer, lives
                // become 2 in wrongAnswer, and Next then keeps them at 2.
                if (allTasks.get(currentTask) == 1 || allTasks.get(currentTask) == 2 || allTasks.get(currentTask) == 3 || showCenterFrame) {
                    currentTaskAnswer = true;
                }
                // A false flag costs a life here. Example: a wrong type-13 answer with 3 lives
                // leaves 2 and raises levelRating by one.
                if (currentTaskAnswer == false) { //Уменьшаем живьё
                    lives = lives - 1;
                    // The lives dialog is not cancelable, yet the code still goes on to build the
                    // next card beneath it.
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
                // Reset before the next card is built so the new task starts as unanswered.
                currentTaskAnswer = false;
                cardFrameCenter.setVisibility(View.GONE);
                // Shows the number of the card about to be shown: after the first task currentTask
                // is 1 and the text reads "2 из 25".
                progressText.setText(String.valueOf(currentTask + 1) + " из 25");
                // One gray progress segment of progressCellWidth is added for each finished task.
                ImageView imagePart = new ImageView(getApplicationContext());
                LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(progressCellWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                imagePart.setBackgroundResource(R.drawable.part_of_progress);
                progresLinear.addView(imagePart, imageLp);
                // Runs before createUI so the next helper starts from hidden, emptied views.
                hideUi();
                createUI(allTasks.get(currentTask));
            }
        }, time);
    }

    //При любом клике на любой вариант ответа
    public void answerClick(View view) {
        // rightButton stays null on a correct answer; checkTrueAnswerAnimation reads it only on a
        // wrong one.
        Button currentRightButton = null;
        String currentTrueAnswer = "";
        boolean fastAnswer = true;
        // All choice buttons are locked against a second tap until hideUi re-enables them for the
        // next task.
        for (int i = 0; i < allAnswers.size(); i++) { //Отключаем все клики
            allAnswers.get(i).setClickable(false);
        }
        Button currentAnswerButton = (Button) view;
        currentAnswerButton.setBackgroundResource(R.drawable.answers_shape_green);
        Log.d("Тестим", String.valueOf(allTasks.get(currentTask)));
        // Types not listed here, such as 10 or 11, leave currentTaskAnswer as it was.
        switch (allTasks.get(currentTask)) {
            case 4://Определи, правильный ли указан перевод
                // The correct choice is the button whose text equals the question's tag; when it
                // is missed, the card text is taken from that button's tag.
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
                    // For type 5 the card text comes from the question text, not from a button.
                    currentTrueAnswer = questionText.getText().toString();
                    for (int i = 0; i < allAnswers.size(); i++) {
                        if (allAnswers.get(i).getText().toString().equals(questionText.getTag().toString())) {
                            currentRightButton = allAnswers.get(i);
                        }
                    }                }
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
                    }                }
                break;
            case 8: //Прослушай и выбери правильный перевод
                // Type 8 compares each button's text with its own tag, so the correct button is
                // the one where both match.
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
                    // For types 14 and 12 a mistake does not open the correct-word card.
                    // checkTrueAnswerAnimation goes straight to the next task, which takes the life.
                    fastAnswer = false;
                }
                break;
            case 12: //Вставь правильный вариант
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
        // fastAnswer decides whether a mistake shows the correct-word card or just moves on.
        checkTrueAnswerAnimation(currentAnswerButton, currentRightButton, currentTrueAnswer, fastAnswer);
    }

    //Анимация правильного ответа
    public void checkTrueAnswerAnimation(final Button chosenButton, final Button rightButton, final String correctAnswerText, final boolean fastAnswer) {
        // The 300 ms pause lets the green highlight from answerClick show before the result is
        // acted on.
        handlerRound.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentTaskAnswer) { //Если ответ верный
                    // The spoken source depends on the type; types 12 and 14 have no case of their
                    // own except 14 speaking the question tag, so a right type-12 answer moves on
                    // silently.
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
                        case 7:
                            singleWordsSound(answerField.getTag().toString());
                            break;
                        case 8:
                            // The button's tag is the Russian translation; the English word is
                            // the sound button's tag.
                            singleWordsSound(questionSound.getTag().toString());
                            break;
                        case 9:
                            singleWordsSound(answerField.getTag().toString());
                            break;
                        case 14:
                            singleWordsSound(questionText.getTag().toString());
                            break;
                    }
                    nextTaskMethod(1200);
                } else {
                    // On a wrong answer the tapped button turns red and the correct one turns
                    // green.
                    chosenButton.setBackgroundResource(R.drawable.answer_shape_red);
                    rightButton.setBackgroundResource(R.drawable.answers_shape_green);//Находим правильный ответ и окрашиваем
                    // With fastAnswer, the correct-word card appears and the life is taken in
                    // wrongAnswer. Otherwise the level moves on and nextTaskMethod takes the life.
                    if (fastAnswer){
                        wrongAnswer(correctAnswerText);
                    }else {
                        nextTaskMethod(1200);
                    }
                }
            }
        }, 300);
    }

    //Если вводим с клавиатуры и ошибаемся
    public void wrongAnswer(final String text) {
        // The life is taken here at once; the card appears only after the 1 s delay below.
        taskDescription.setText("Повторяем слово");
        if (soundOn) {
            // The wrong-answer jingle plays only when sound is on.
            answerFalsePlayer.start();
        }
        lives = lives - 1;
        // At 0 lives the dialog opens, but the card below is still scheduled.
        if (lives == 0) {
            showAlertLives();
        }
        livesText.setText("x" + String.valueOf(lives));
        levelRating++; //Выставляем рейтинг

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideUi();
                cardFrameCenter.setVisibility(View.VISIBLE);
                showCenterFrame = true;
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setClickable(true);
                // Tries "a word", "an word", "to word" and the bare word against the level's
                // English list, so a bare word from a task still finds its entry with article or
                // particle.
                ArrayList<String> allWordsTrue = new ArrayList<>();
                allWordsTrue.add("a " + text);
                allWordsTrue.add("an " + text);
                allWordsTrue.add("to " + text);
                allWordsTrue.add(text);
                for (int i =0;i<allWordsTrue.size();i++) {
                    for (int j =0;j<levelObject.levelWordsEng.size();j++){
                        // Every match overwrites the card and speaks again, so the last match in
                        // that order wins. Example: text "cat" with "a cat" in the list shows "a
                        // cat" and the Russian word at the same index; with no match the card
                        // keeps its old text.
                        if (levelObject.levelWordsEng.get(j).equals(allWordsTrue.get(i))){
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
        // Every spoken word in this class goes through this one call.
        WordsSoundManager.textToSpeech(wordTag);
    }

    public void singleSoundQuestionClick(View view) {
        // Views without a tag are ignored rather than spoken.
        if (view.getTag() != null) {
            WordsSoundManager.textToSpeech(view.getTag().toString());
        }
    }

    /**
     * Type-10 handler: speaks the tapped option, records whether its tag matches the question's
     * tag, and highlights only that option, so the last option played decides the outcome Next
     * will check.
     */
    public void soundQuestionClick(View view) {
        WordsSoundManager.textToSpeech(view.getTag().toString());
        if (questionText.getTag().toString().equals(view.getTag().toString())) {
            currentTaskAnswer = true;
        } else {
            currentTaskAnswer = false;
        }
        for (int i = 0; i < allAnswersSound.size(); i++) {
            allAnswersSound.get(i).setBackgroundResource(R.drawable.volume_icon_gray);
        }
        view.setBackgroundResource(R.drawable.volume_icon);
        lastSound = (Button) view;
    }

    //Добавляем в список кнопки
    public void createUIList() {
        // The order fixes list indices; it must run after ButterKnife.bind and before the first
        // createUI.
        allAnswers.add(answer1);
        allAnswers.add(answer2);
        allAnswers.add(answer3);
        allAnswers.add(answer4);
        allAnswersSound.add(answerSound1);
        allAnswersSound.add(answerSound2);
        allAnswersSound.add(answerSound3);
        allAnswersSound.add(answerSound4);
    }

    //Скрываем все что только можно
    public void hideUi() {
        questionText.setVisibility(View.GONE);
        // Restores the normal colour after a red wrong-answer mark.
        answerField.setTextColor(getResources().getColor(R.color.colorAccent));
        answerField.setVisibility(View.GONE);
        answerField.setText("");
        for (int i = 0; i < allAnswers.size(); i++) {
            allAnswers.get(i).setVisibility(View.GONE);
        }
        // Undoes the lock that answerClick puts on the choice buttons.
        for (int i = 0; i < allAnswers.size(); i++) {
            allAnswers.get(i).setClickable(true);
        }
        for (int i = 0; i < allAnswersSound.size(); i++) {
            allAnswersSound.get(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < allAnswersSound.size(); i++) {
            allAnswersSound.get(i).setBackgroundResource(R.drawable.volume_icon_gray);
        }
        wordsFrame.removeAllViews();
        // The type-13 hint reads this tag, so each task starts with it empty.
        wordsFrame.setTag("");
        wordsScroll.setVisibility(View.GONE);
        questionSound.setVisibility(View.GONE);
        deleteSymbol.setVisibility(View.GONE);
    }

    //Запускаем две анимации, направление зависит от параметра
    public void createAnimation(boolean firstToSecond, CardView startCard, CardView endCard) {
        // With false, startCard plays the out animation and endCard the in animation; with true,
        // the roles are swapped.
        if (firstToSecond == false) {
            mSetRightOut.setTarget(startCard);
            mSetLeftIn.setTarget(endCard);
            mSetRightOut.start();
            mSetLeftIn.start();
        } else {
            mSetRightOut.setTarget(endCard);
            mSetLeftIn.setTarget(startCard);
            mSetRightOut.start();
            mSetLeftIn.start();
        }
    }

    //Переходы между картами
    public void roundCentralFrame() {
        // A full 360-degree turn about the Y axis over 800 ms, so the frame ends facing as it
        // started.
        ObjectAnimator.ofFloat(contentFrame, "rotationY", 0.0f, 360f)
                .setDuration(800)
                .start();
        changeCameraDistanceMain();
    }

    //Меняем позицию камеры, чтоб анимация не резала глаз
    private void changeCameraDistanceMain() {
        // Camera distance scales with screen density, e.g. a density of 2 gives 16000, which keeps
        // the spin from looking stretched.
        float scale = getResources().getDisplayMetrics().density * 8000;
        contentFrame.setCameraDistance(scale);
    }

    //Оптимизация мэин экрана
    public void optimizationUI() {
        // The same Optimization pass is applied to the main frame, the centre card and the audio
        // buttons frame.
        Optimization optimization = new Optimization();
        optimization.optimize(mainFrame);
        optimization.optimize(cardFrameCenter);
        optimization.optimize(audioButtonsFrame);
    }

    //Заполняем карту слов уровня
    public void addAllword() {
        // Duplicate English words collapse to one key, each mapped to 0.
        for (int i = 0; i < levelObject.levelWordsEng.size(); i++) {
            wordsPackMap.put(levelObject.levelWordsEng.get(i), 0);
        }
    }

    //При нажатии кнопки "Подсказка"
    public void useHintBut(View view) {
        // The label's text is the hint count: at "0" only the hint dialog opens; at "1" the dialog
        // opens and the last hint is still used.
        if (!hintCountText.getText().toString().equals("0")) {
            if (hintCountText.getText().toString().equals("1")) {
                showAlertHint();
            }
            // For typing tasks 7 and 9, answerField's text is what was typed and its tag the
            // expected word; if they already match ignoring case, one hint is spent to press Next.
            if (allTasks.get(currentTask)==7||allTasks.get(currentTask)==9){
                if (answerField.getText().toString().toLowerCase().equals(answerField.getTag().toString().toLowerCase())) {
                    hintCountText.setText(String.valueOf(Integer.valueOf(hintCountText.getText().toString()) - 1));//Отнимаем из подсказок
                    Paper.book().write("hintCount", Integer.valueOf(hintCountText.getText().toString()));
                    nextButton.callOnClick();
                } else { //Если получился неправильный ответ проверяем, первую букву или все
                    boolean correctAnswer = false;
                    // The typed text counts as on track only if it is no longer than the expected
                    // word and matches it letter by letter, ignoring case. Example: expected
                    // "house", "hou" passes and "hx" fails.
                    if (answerField.getText().toString().length()<=answerField.getTag().toString().length()) {
                        correctAnswer = true;
                        for (int i = 0; i < answerField.getText().toString().length(); i++) {
                            if (!String.valueOf(answerField.getText().toString().charAt(i)).toLowerCase().equals(String.valueOf(answerField.getTag().toString().charAt(i)).toLowerCase())) {//Если хотя бы одна буква не совпала
                                correctAnswer = false;
                            }
                        }
                    }
                    // Input that is off track is discarded: all letter buttons are shown again and
                    // the field is emptied.
                    if (!correctAnswer){//Если ответ написали вообще неправильно
                        for (int i = 0; i < wordsFrame.getChildCount(); i++) {
                            wordsFrame.getChildAt(i).setVisibility(View.VISIBLE);
                        }
                        answerField.setText("");
                    }
                    // The next letter is the expected character at the typed length. Example:
                    // expected "house" with "hou" typed gives 's'; the first letter button with
                    // that letter is clicked, and a hint is spent only if such a button is found.
                    String nextLetter = String.valueOf(answerField.getTag().toString().charAt(answerField.getText().length())); //Следующая буква в теге
                    for (int i = 0; i < wordsFrame.getChildCount(); i++) {
                        Button letterButton = (Button) wordsFrame.getChildAt(i);
                        if (letterButton.getText().toString().toLowerCase().equals(nextLetter.toLowerCase())) {
                            letterButton.callOnClick();
                            hintCountText.setText(String.valueOf(Integer.valueOf(hintCountText.getText().toString()) - 1));//Отнимаем из подсказок
                            Paper.book().write("hintCount", Integer.valueOf(hintCountText.getText().toString()));
                            break;
                        }
                    }
                }
            }else {
                // For the other hint types the built text is kept in wordsFrame's tag instead of
                // answerField's text, but the check follows the same steps.
                if (answerField.getTag().toString().toLowerCase().equals(wordsFrame.getTag().toString().toLowerCase())) {
                    hintCountText.setText(String.valueOf(Integer.valueOf(hintCountText.getText().toString()) - 1));//Отнимаем из подсказок
                    Paper.book().write("hintCount", Integer.valueOf(hintCountText.getText().toString()));
                    nextButton.callOnClick();
                } else { //Если получился неправильный ответ проверяем, первую букву или все
                    boolean correctAnswer = false;
                    if (wordsFrame.getTag().toString().length()<=answerField.getTag().toString().length()) {
                        correctAnswer = true;
                        for (int i = 0; i < wordsFrame.getTag().toString().length(); i++) {
                            if (!String.valueOf(wordsFrame.getTag().toString().charAt(i)).toLowerCase().equals(String.valueOf(answerField.getTag().toString().charAt(i)).toLowerCase())) {//Если хотя бы одна буква не совпала
                                correctAnswer = false;
                            }
                        }
                    }
                    if (!correctAnswer){//Если ответ написали вообще неправильно
                        for (int i = 0; i < wordsFrame.getChildCount(); i++) {
                            wordsFrame.getChildAt(i).setVisibility(View.VISIBLE);
                        }
                        // Each click on deleteSymbol removes one letter; this loops until the
                        // built text is empty.
                        while (!wordsFrame.getTag().toString().equals("")){
                            deleteSymbol.callOnClick();
                        }
                    }
                    // Same next-letter rule, counted from the length of the built text held in
                    // wordsFrame's tag.
                    String nextLetter = String.valueOf(answerField.getTag().toString().charAt(wordsFrame.getTag().toString().length())); //Следующая буква в теге
                    for (int i = 0; i < wordsFrame.getChildCount(); i++) {
                        Button letterButton = (Button) wordsFrame.getChildAt(i);
                        if (letterButton.getText().toString().toLowerCase().equals(nextLetter.toLowerCase())) {
                            letterButton.callOnClick();
                            hintCountText.setText(String.valueOf(Integer.valueOf(hintCountText.getText().toString()) - 1));//Отнимаем из подсказок
                            Paper.book().write("hintCount", Integer.valueOf(hintCountText.getText().toString()));
                            break;
                        }
                    }
                }
            }
        } else {
            showAlertHint();
        }
    }

    //Стартуем таймер
    public void levelTimerStart() {
        // The Timer runs on its own thread, so each tick is posted to handlerTimer and the views
        // are changed on the main thread.
        myTimer = new Timer();
        timerTask = new TimerTask() { // Определяем задачу
            @Override
            public void run() {
                handlerTimer.post(new Runnable() {
                    public void run() {
                        if (paused) return;
                        currentTime++;
                        // Remaining seconds are split into minutes and zero-padded seconds.
                        // Example: gameTime 240 and currentTime 5 leave 235, shown as "3:55"; 65
                        // shows as "1:05".
                        int seconds = gameTime - currentTime;
                        // At zero the timer stops itself and opens the time dialog.
                        if (gameTime - currentTime<=0){
                            timeCountText.setText("0:00");
                            myTimer.cancel();
                            showAlertTime();
                        }else {
                            int minutes = (seconds / 60);
                            int restSeconds = (seconds % 60);
                            String convertToText = String.valueOf(restSeconds);
                            if (convertToText.length() == 1) {
                                convertToText = "0" + convertToText;
                            }
                            timeCountText.setText(String.valueOf(minutes) + ":" + convertToText);
                        }
                    }
                });
            }
        };
        // First tick immediately, then one every 1000 ms.
        myTimer.schedule(timerTask, 0L, 1000); // Указываем ей запускаться каждую секунду
    }

    //Алерт когда закончились жизни
    public void showAlertLives() {
        final Dialog openDialog = new Dialog(this);
        openDialog.setContentView(R.layout.custom_alertdialog_lives);
        openDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        openDialog.setCancelable(false);
        openDialog.show();
        // The countdown stops while the dialog is open; a successful ad restarts it with a fresh
        // Timer.
        myTimer.cancel();
        new Optimization().optimize((FrameLayout)openDialog.findViewById(R.id.frame_alert_lives));
        ImageView getLive = openDialog.findViewById(R.id.btn_get_live);
        getLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // maxLives goes 0, 1 and then 2, so two extra lives at most are granted per level.
                if (maxLives==2){
                    createToast("Вы использовали все дополнительные жизни");
                }else{
                    if (showAds.mInterstitialAd.isLoaded()) {
                        showAds.mInterstitialAd.show();
                        openDialog.dismiss();
                        levelTimerStart();
                        // The ad grants a single life, not the starting count.
                        lives = 1;//Если посмотрел рекламу, тогда госпожа удачи с нами :)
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
        // The countdown stops while this dialog is open; both the ad button and close restart it.
        myTimer.cancel();
        new Optimization().optimize((FrameLayout)openDialog.findViewById(R.id.frame_alert_hints));
        ImageView getHint = openDialog.findViewById(R.id.btn_get_hint);
        getHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showAds.mInterstitialAd.isLoaded()) {
                    showAds.mInterstitialAd.show();
                    openDialog.dismiss();
                    levelTimerStart();
                    // The ad adds 3 hints to the count on the label and stores the new total.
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
                levelTimerStart();
            }
        });
    }

    //Алерт когда закончилось время
    public void showAlertTime() {
        final Dialog openDialog = new Dialog(this);
        openDialog.setContentView(R.layout.custom_alertdialog_time);
        openDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        openDialog.setCancelable(false);
        openDialog.show();
        // The timer has already cancelled itself before this dialog opens.
        new Optimization().optimize((FrameLayout)openDialog.findViewById(R.id.frame_alert_time));
        ImageView getTime = openDialog.findViewById(R.id.btn_get_time);
        getTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showAds.mInterstitialAd.isLoaded()) {
                    showAds.mInterstitialAd.show();
                    openDialog.dismiss();
                    // Winding elapsed time back one minute adds 60 seconds. Example: with gameTime
                    // 240 and currentTime 240, it becomes 180, and the next tick shows "0:59".
                    currentTime = currentTime - 60;
                    levelTimerStart();
                } else {
                    createToast("В данный момент нет рекламы для просмотра");
                }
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

    /**
     * Every exit path, including the system back button, asks first; the only difference in the
     * message is for a restart.
     */
    public void confirmExitDialog(final String typeFinish) {
        String messageForUser = "";
        if (typeFinish.equals("restart")) {
            messageForUser = "Вы хотите начать уровень заново?";
        } else {
            messageForUser = "Вы хотите покинуть данный уровень?";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(UnCommonLevel.this);
        // заголовок и текст диалогового окна
        builder.setTitle("Внимание!")
                .setMessage(messageForUser)
                .setIcon(R.drawable.main_screen_logo)
                .setCancelable(false)
                .setPositiveButton("Да",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                switch (typeFinish) {
                                    case "main":
                                        dialog.dismiss();
                                        Intent intentOne = new Intent(UnCommonLevel.this, MainActivity.class);
                                        // These flags clear the task stack so the main screen
                                        // opens as a fresh root.
                                        intentOne.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intentOne);
                                        finish();
                                        break;
                                    case "back":
                                        dialog.dismiss();
                                        finish();
                                        break;
                                    case "restart":
                                        dialog.dismiss();
                                        // The restart reuses the static level and world values,
                                        // and the new activity's onCreate resets lives, rating and
                                        // the static collections.
                                        Intent intentTwo = new Intent(UnCommonLevel.this, UnCommonLevel.class);
                                        intentTwo.putExtra("currentLvl", currentIntentLvl).putExtra("currentWorld", currentIntentWorld);
                                        startActivity(intentTwo);
                                        finish();
                                        break;
                                    default:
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

        AlertDialog alert = builder.create();
        alert.show();
    }

    //Правильный или неправильный ответ
    public void answerSound(boolean correctAnswer) {
        // Plays nothing when sound is off, whichever result is given.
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
    public void onPause() {
        super.onPause();
        // Stops the countdown from advancing while the activity is in the background.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onDestroy() {
        // Pending delayed runnables are removed so none of them touches views after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        handlerTimer.removeCallbacksAndMessages(null);
        handlerRound.removeCallbacksAndMessages(null);
        if (myTimer != null) {
            myTimer.cancel();
        }
        if (tts != null) {
            // Only stops current speech; the engine belongs to the application and is not shut
            // down here.
            tts.stop();
        }
        // The two answer players are released here, so nothing may start them after this point.
        answerTruePlayer.release();
        answerFalsePlayer.release();
        super.onDestroy();
    }

    public void clearStaticVar(){
        // Clears only the world name; currentIntentLvl and the other static fields keep their
        // values.
        currentIntentWorld = null;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font settings to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
