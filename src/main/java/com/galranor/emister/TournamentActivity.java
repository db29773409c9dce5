package com.galranor.emister;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import com.galranor.emister.objects.AllIcons;
import com.galranor.emister.objects.EndOfTournamentObject;
import com.galranor.emister.objects.PlayerObject;
import com.galranor.emister.objects.TournamentRound;
import com.galranor.emister.objects.UserMainObject;
import com.galranor.emister.optimization.Optimization;
import com.galranor.emister.trains.CharsCreator;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TournamentActivity extends AppCompatActivity implements View.OnClickListener{

    @BindView(R.id.answer1)
    Button answerBut1;
    @BindView(R.id.answer2)
    Button answerBut2;
    @BindView(R.id.answer3)
    Button answerBut3;
    @BindView(R.id.answer4)
    Button answerBut4;

    @BindView(R.id.answers_done_image1)
    ImageView answerDoneImage1;
    @BindView(R.id.answers_done_image2)
    ImageView answerDoneImage2;
    @BindView(R.id.answers_done_image3)
    ImageView answerDoneImage3;
    @BindView(R.id.answers_done_image4)
    ImageView answerDoneImage4;

    @BindView(R.id.question_text)
    TextView questionText;
    @BindView(R.id.timer_text)
    TextView timerText;
    @BindView(R.id.round_text)
    TextView roundText;
    @BindView(R.id.round_text_top)
    TextView roundTextTop;
    @BindView(R.id.round_text_type)
    TextView roundTextType;
    @BindView(R.id.bot1_text)
    TextView bot1Name;
    @BindView(R.id.bot2_text)
    TextView bot2Name;
    @BindView(R.id.bot3_text)
    TextView bot3Name;
    @BindView(R.id.player_nickname_text)
    TextView playerName;
    @BindView(R.id.bot1_points_text)
    TextView bot1Points;
    @BindView(R.id.bot2_points_text)
    TextView bot2Points;
    @BindView(R.id.bot3_points_text)
    TextView bot3Points;
    @BindView(R.id.player_points_text)
    TextView playerPoints;

    @BindView(R.id.true_answer1)
    ImageView trueAnswer1;
    @BindView(R.id.true_answer2)
    ImageView trueAnswer2;
    @BindView(R.id.true_answer3)
    ImageView trueAnswer3;
    @BindView(R.id.true_answer4)
    ImageView trueAnswer4;

    @BindView(R.id.answer_field)
    TextView answerField;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    @BindView(R.id.words_frame)
    FrameLayout wordsFrame;
    @BindView(R.id.main_frame)
    FrameLayout mainFrame;
    @BindView(R.id.player_frame)
    FrameLayout playerFrame;
    @BindView(R.id.bot1_frame)
    FrameLayout bot1Frame;
    @BindView(R.id.bot2_frame)
    FrameLayout bot2Frame;
    @BindView(R.id.bot3_frame)
    FrameLayout bot3Frame;
    @BindView(R.id.bottom_linear)
    LinearLayout bottomLinear;
    @BindView(R.id.points_linear)
    LinearLayout pointsLinear;

    @BindView(R.id.bot1_icon)
    ImageView bot1Icon;
    @BindView(R.id.bot2_icon)
    ImageView bot2Icon;
    @BindView(R.id.bot3_icon)
    ImageView bot3Icon;
    @BindView(R.id.player_icon)
    ImageView playerIcon;
    
    @BindView(R.id.progress_circle)
    MagicProgressCircle progressCircle;


    /**
     * Set by getCurrentTask for the current round; setAnswers also stores taskCurrentAnswer as
     * questionText's tag, which the choice-round checks compare against.
     */
    String taskCurrentAnswer, taskCurrentQuestion;
    /**
     * Pool of candidate answers for choice rounds; setAnswers draws random distractors from it,
     * and letter rounds do not refresh it.
     */
    String[] taskCurrentAnswers;
    /**
     * Button the player tapped in the current choice round; postRound reads it to colour and score
     * the answer, and checkAnswerPoints and nextRound reset it to null.
     */
    Button pressedButton = null;

    /**
     * Drawable ids indexed by the saved icon numbers (userPic and each bot's iconId), so those
     * numbers must be valid indexes into this array.
     */
    Integer[] allIconScope;

    /**
     * Subtitle shown under the round number, indexed by currentRound in getCurrentTask.
     */
    String[] aboutTaskList = {
            "Перевод слова",
            "Перевод слова",
            "Собираем перевод",
            "Неправильный глагол",
            "Перевод слова",
            "Собираем перевод",
            "Выбрать перевод",
            ""
    };

    /**
     * A round times out on tick FULL_ROUND_TIME + 1 = 22; the value is also the base of the bot
     * score formula and of the countdown text.
     */
    int FULL_ROUND_TIME = 21; // + 1
    /**
     * Counts participants who have answered this round, the player included; reaching 4 ends the
     * round early, and every round-ending path resets it to 0.
     */
    int answersCount = 0;
    /**
     * Seconds remaining on timerText when the player answered; checkAnswerPoints turns it into the
     * player's speed bonus.
     */
    int lastAnswer = 0;
    boolean soundOn;
    MediaPlayer answerPlayer;
    MediaPlayer endSound;
    MediaPlayer backgroundPlayer = null;

    /**
     * Set to true when the player confirms leaving or the activity is destroyed; delayed runnables
     * and timerStart check it so no further round starts.
     */
    AtomicBoolean stopRunnable;
    /**
     * Created on the main thread, so ticks posted from the Timer thread and all delayed steps run
     * where views may be touched.
     */
    Handler handler = new Handler();

    String playerNameSaved, bot1NameSaved, bot2NameSaved, bot3NameSaved;
    /**
     * These three lists are filled in fillAllLists; in allGreenCircles and allTrueAnswers, index 0
     * is the player and 1 to 3 are the bots in order.
     */
    ArrayList<Button> allAnswersBut = new ArrayList<>();
    ArrayList<ImageView> allGreenCircles = new ArrayList<>();
    ArrayList<ImageView> allTrueAnswers = new ArrayList<>();
    /**
     * One entry per round, read by index in getCurrentTask.
     */
    ArrayList<TournamentRound> tasksList = new ArrayList<>();
    /**
     * The first three entries become the three bots, in order.
     */
    ArrayList<PlayerObject> allPlayersObject = new ArrayList<>();
    //время, за которое ответит каждый из 3 ботов
    int[] answersTimeMas = {1,1,1};
    /**
     * Whether each bot answers correctly this round, drawn by createAnswersTime and scored by
     * checkAnswerPoints.
     */
    boolean[] answerCorrect = {false, false, false};
    /**
     * currentRound is zero-based; roundType 1 means a four-way choice and 2 means letters;
     * timeCount is the one-based tick counter of the running round.
     */
    int currentRound = 0, roundType = 1, timeCount = 1;
    Random rand;
    Timer myTimer;
    TimerTask timerTask;
    /**
     * Running totals across all rounds, written to the end-of-tournament entries.
     */
    int playerScore = 0, bot1Score = 0, bot2Score = 0, bot3Score = 0;
    /**
     * Built once by createNewRunnable and posted 1.5 s after all four participants have answered;
     * the exit paths remove it from the handler.
     */
    Runnable postRound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament);
        ButterKnife.bind(this);

        // Created before any round so the stop checks in timerStart and the delayed runnables
        // always find a value.
        stopRunnable = new AtomicBoolean(false);
        // Hardware volume keys then adjust the media stream that the round sounds play on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Loaded before any setImageResource call that indexes it by saved icon numbers.
        allIconScope = new AllIcons().getIcons();
        // postRound must exist before a round can post it.
        createNewRunnable();

        // Sound defaults to on when the setting was never saved.
        soundOn = Paper.book("settings").read("sound", true);
        // Falls back to a fresh UserMainObject when nothing is saved; its userName and userPic
        // feed the player's slot.
        UserMainObject userMainObject = Paper.book("user").read("mainInfo", new UserMainObject());
        playerNameSaved = userMainObject.userName;
        playerIcon.setImageResource(allIconScope[userMainObject.userPic]);

        answerPlayer = MediaPlayer.create(this, R.raw.tournament_answer);
        endSound = MediaPlayer.create(this, R.raw.sound_end_lvl);
        backgroundPlayer = MediaPlayer.create(this, R.raw.tournament_theme);

        // Defaults to an empty list when nothing is stored; getCurrentTask indexes it by round.
        tasksList = Paper.book().read("taskList", new ArrayList<TournamentRound>());//получаем таск лист
        // changePlayersUI reads the first three entries of this list straight away.
        allPlayersObject = Paper.book().read("players_scope");
        // Runs after playerNameSaved is set because it also truncates the player's name.
        changePlayersUI();

        Optimization optimization = new Optimization();
        optimization.optimize(mainFrame);
        optimization.optimize(playerFrame);
        optimization.optimize(bot1Frame);
        optimization.optimize(bot2Frame);
        optimization.optimize(bot3Frame);
        optimization.optimizeLinear(pointsLinear);

        //настраиваем progressBar
        int height = Paper.book().read("height", 1920);
        // Stroke width scales with the saved screen height, e.g. 1920 / 60 = 32 px.
        progressCircle.setStrokeWidth(height / 60);

        // Must precede roundStart, since setAnswers, setClickable and setVisibility walk these
        // lists.
        fillAllLists();
        // Shared by createAnswersTime, setAnswers and createLetters.
        rand = new Random();
        roundStart();
    }

    /**
     * Copies the names and icons of the first three saved players onto the bot slots, then writes
     * all four names to their labels.
     */
    public void changePlayersUI(){
        bot1NameSaved = allPlayersObject.get(0).name;
        bot1Icon.setImageResource(allIconScope[allPlayersObject.get(0).iconId]);

        bot2NameSaved = allPlayersObject.get(1).name;
        bot2Icon.setImageResource(allIconScope[allPlayersObject.get(1).iconId]);

        bot3NameSaved = allPlayersObject.get(2).name;
        bot3Icon.setImageResource(allIconScope[allPlayersObject.get(2).iconId]);

        // Names longer than 9 characters keep their first 8 and get "...", e.g. "Alexandros" (10)
        // becomes "Alexandr..."; a 9-character name is shown whole.
        if (playerNameSaved.length() > 9)
            playerNameSaved = playerNameSaved.substring(0,8) + "...";

        if (bot1NameSaved.length() > 9)
            bot1NameSaved = bot1NameSaved.substring(0,8) + "...";

        if (bot2NameSaved.length() > 9)
            bot2NameSaved = bot2NameSaved.substring(0,8) + "...";

        if (bot3NameSaved.length() > 9)
            bot3NameSaved = bot3NameSaved.substring(0,8) + "...";

        playerName.setText(playerNameSaved);
        bot1Name.setText(bot1NameSaved);
        bot2Name.setText(bot2NameSaved);
        bot3Name.setText(bot3NameSaved);
    }

    /**
     * postRound scores a round that ended early because all four participants answered; it runs
     * 1.5 s after the round-ending click or tick.
     */
    public void createNewRunnable(){
        postRound = new Runnable() {
            @Override
            public void run() {
                if (roundType == 1) { //проверяем правильность ответа
                    // No recorded pick: only the correct button is marked green and the player
                    // scores zero.
                    if (pressedButton == null) {
                        for (int i = 0; i < allAnswersBut.size(); i++) {
                            // Comparison is case-insensitive against questionText's tag, which
                            // setAnswers set to taskCurrentAnswer.
                            if (allAnswersBut.get(i).getText().toString().toLowerCase().equals(questionText.getTag().toString().toLowerCase())) {
                                allAnswersBut.get(i).setBackgroundResource(R.drawable.tournament_but_green);
                            }
                        }
                        Log.d("Ответики", "Ответик1");
                        checkAnswerPoints(0);
                    } else {
                        if (pressedButton.getText().toString().toLowerCase().equals(questionText.getTag().toString().toLowerCase())) {
                            checkAnswerPoints(1);//если верно отвечаем, начисляем очки
                        } else { //если неверно, добавл действия и начисляем очки
                            // A wrong pick turns red while the correct button is marked green
                            // beside it.
                            pressedButton.setBackgroundResource(R.drawable.tournament_but_red);
                            for (int i = 0; i < allAnswersBut.size(); i++) {
                                if (allAnswersBut.get(i).getText().toString().toLowerCase().equals(questionText.getTag().toString().toLowerCase())) {
                                    allAnswersBut.get(i).setBackgroundResource(R.drawable.tournament_but_green);
                                }
                            }
                            Log.d("Ответики", "Ответик2");
                            checkAnswerPoints(0);
                        }
                    }
                } else{
                    // In letter rounds, onClick counts the player only after an exact match, so an
                    // early finish means the word was assembled correctly.
                    checkAnswerPoints(1);//если верно отвечаем, начисляем очки
                }
            }
        };
    }

    /**
     * Starts each round: checks the network, ends the tournament after the last round, or else
     * prepares the task and plays the title animation.
     */
    public void roundStart() {
        // The network is rechecked at the start of every round, not just the first one.
        if (!checkInternetConnection()) { //если нет интернета, возвращаем в главное меню
            createToast("Отсутствует интернет соединение");
            finish();
            return;
        }

        // currentRound is incremented when a round ends, so it reaches 7 after seven played rounds
        // and this branch ends the tournament.
        if (currentRound + 1 == 8) { //если раунды прошли, переходим в конечную
            createEndOfTournamentObject();
            // Passes the launching intent's gameType extra on to the results screen.
            startActivity(new Intent(this, EndOfTournamentActivity.class).putExtra("gameType", getIntent().getStringExtra("gameType")));
            finish();
            return;
        }

        // Must run before createAnswersTime, which reads the roundType set here.
        getCurrentTask(); //получаем задание исходя из текущего раунда
        createAnswersTime();//создаём время ответа и время правильно ошибочного отвтета для каждого бота

        roundText.setText("Раунд " + String.valueOf(currentRound + 1));
        roundTextTop.setText("Раунд " + String.valueOf(currentRound + 1));

        // The title fades in over 2 s and out over 1 s; nextRound fires when the fade-out ends, so
        // the board appears about 3 s after this call.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator fadeInWord = ObjectAnimator.ofFloat(roundText, "alpha", 0.0F, 1.0F).setDuration(2000);
        ObjectAnimator fadeOutWord = ObjectAnimator.ofFloat(roundText, "alpha", 1.0F, 0.0f).setDuration(1000);
        animatorSet.play(fadeOutWord).after(fadeInWord);
        animatorSet.start();

        fadeOutWord.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                nextRound();
            }
        });
    }

    /**
     * Records a choice-round answer. Taps are then disabled, so the player gets one answer per
     * round.
     */
    public void answerClick(View view){
        // Reads the countdown text as the seconds left, e.g. tapping while it shows 14 sets
        // lastAnswer to 14, worth 128 points if correct.
        lastAnswer = Integer.valueOf(timerText.getText().toString());
        pressedButton = (Button)view;
        // The tapped button turns green whatever it holds; postRound later repaints a wrong pick
        // red.
        pressedButton.setBackgroundResource(R.drawable.tournament_but_green);
        answerSoundStart();
        answersCount++;
        allGreenCircles.get(0).setVisibility(View.VISIBLE);
        setClickable(false);
        // When the three bots have already answered, the round ends at once: the timer stops, the
        // music rewinds, currentRound advances before scoring, and postRound runs 1.5 s later so
        // the next roundStart sees the new round.
        if (answersCount == 4) {
            endSoundStart();
            answersCount = 0;
            myTimer.cancel();
            timeCount = 1;
            backgroundPlayer.pause();
            backgroundPlayer.seekTo(0);
            progressCircle.setPercent(1.0f);
            currentRound++;
            handler.postDelayed(postRound, 1500);
        }
    }

    /**
     * Clears the previous pick, fills the board, then starts the countdown one second later.
     */
    public void nextRound(){
        pressedButton = null;
        setAnswers();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                timerStart();
            }
        }, 1000);
    }

    public void timerStart() {
        // Keeps a timer from starting after the player has left or the activity is destroyed.
        if (stopRunnable.get())
            return;
        //запускаем анимацию progressBar
        progressCircle.setPercent(0f);
        // The 20-second sweep matches the 20-to-0 countdown shown in timerText.
        progressCircle.setSmoothPercent(1.0f, 20000L);
        //запускаем звук
        if (soundOn)
            backgroundPlayer.start();
        //запускаем таймер и действия внутри для ответа бота
        myTimer = new Timer();
        // The TimerTask runs on the Timer's own thread, so its whole body is posted to the
        // main-thread handler before touching views or fields.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        Log.d("Время", String.valueOf(timeCount));
                        // Tick 22, about 21 s after the first tick, ends the round by time-out
                        // after the countdown has shown 0.
                        if (timeCount == FULL_ROUND_TIME + 1) { //конец раунда
                            myTimer.cancel();
                            timeCount = 1;
                            answersCount = 0;
                            backgroundPlayer.pause();
                            backgroundPlayer.seekTo(0);
                            // On a choice-round time-out the player always scores zero, and the
                            // correct button is highlighted.
                            if (roundType == 1) {
                                for (int i = 0; i < allAnswersBut.size(); i++) {
                                    if (allAnswersBut.get(i).getText().toString().toLowerCase().equals(questionText.getTag().toString().toLowerCase())) {
                                        allAnswersBut.get(i).setBackgroundResource(R.drawable.tournament_but_green);
                                    }
                                }
                                Log.d("Ответики", "Ответик3");
                                checkAnswerPoints(0);
                            } else {
                                // In a letter round the typed word must match the answer exactly,
                                // case included; otherwise the answer is filled in and the player
                                // scores zero.
                                if (!answerField.getText().toString().equals(taskCurrentAnswer)) {//если ответ неверный, показываем правильный
                                    answerField.setText(taskCurrentAnswer);
                                    Log.d("Ответики", "Ответик4");
                                    checkAnswerPoints(0);
                                } else {
                                    checkAnswerPoints(1);
                                }
                            }
                            // Scoring here is immediate, without postRound's 1.5 s delay;
                            // currentRound advances after scoring, and the 5 s runnable in
                            // checkAnswerPoints then starts the next round.
                            progressCircle.setPercent(1.0f);
                            setClickable(false);
                            currentRound += 1;
                        } else { //проверка времени бота
                            // Each bot shows as answered on the tick equal to its drawn second; a
                            // second of -1 never matches, so that bot never shows.
                            if (answersTimeMas[0] == timeCount) {
                                Log.d("Ответ1", String.valueOf(answersTimeMas[0]));
                                allGreenCircles.get(1).setVisibility(View.VISIBLE);
                                answersCount += 1;
                                answerSoundStart();
                            }
                            if (answersTimeMas[1] == timeCount) {
                                Log.d("Ответ2", String.valueOf(answersTimeMas[1]));
                                allGreenCircles.get(2).setVisibility(View.VISIBLE);
                                answersCount += 1;
                                answerSoundStart();
                            }
                            if (answersTimeMas[2] == timeCount) {
                                Log.d("Ответ3", String.valueOf(answersTimeMas[2]));
                                allGreenCircles.get(3).setVisibility(View.VISIBLE);
                                answersCount += 1;
                                answerSoundStart();
                            }
                            // Same early finish as in answerClick, for the case where the last bot
                            // answers after the player did.
                            if (answersCount == 4) {
                                endSoundStart();
                                answersCount = 0;
                                myTimer.cancel();
                                timeCount = 1;
                                backgroundPlayer.pause();
                                backgroundPlayer.seekTo(0);
                                progressCircle.setPercent(1.0f);
                                setClickable(false);
                                currentRound++;
                                handler.postDelayed(postRound, 1500);
                            }
                            // This shows FULL_ROUND_TIME − timeCount. Tick 1 shows 20 and tick 21
                            // shows 0. answerClick and onClick read this text back as the player's
                            // remaining seconds.
                            timerText.setText(String.valueOf(FULL_ROUND_TIME - timeCount));
                            // Incremented after the text is set, so the countdown shows 20 on the
                            // first tick.
                            timeCount += 1;
                        }
                    }
                });
            }
        };
        // First tick at once, then one every 1000 ms until cancelled.
        myTimer.schedule(timerTask, 0, 1000);
    }

    /**
     * Shows a right or wrong mark for all four participants, adds this round's points to each
     * total, and schedules the next round; points is 1 for a correct player answer and 0
     * otherwise.
     */
    public void checkAnswerPoints(int points) {
        pressedButton = null;
        //ответ игрока
        trueAnswer1.setVisibility(View.VISIBLE);
        Log.d("очёчки", String.valueOf(points));
        if (points == 0)
            trueAnswer1.setImageResource(R.drawable.tournament_false_answer);
        else
            trueAnswer1.setImageResource(R.drawable.tournament_true_answer_icon);
        // Player's round score, e.g. lastAnswer 14 gives (100 + 28) × 1 = 128; points 0 always
        // gives 0.
        int scopes = (100 + lastAnswer * 2) * points;
        playerPoints.setText(" + " + String.valueOf(scopes));
        playerScore = playerScore + scopes;

        //ответ бота 1
        trueAnswer2.setVisibility(View.VISIBLE);
        if (answerCorrect[0]) {
            trueAnswer2.setImageResource(R.drawable.tournament_true_answer_icon);
            // A correct bot scores by its drawn second, e.g. second 10 gives 100 + (21 − 10) × 2 =
            // 122; a wrong bot scores 0.
            scopes = (100 + (FULL_ROUND_TIME - answersTimeMas[0]) * 2);
        } else {
            trueAnswer2.setImageResource(R.drawable.tournament_false_answer);
            scopes = 0;
        }
        bot1Points.setText(" + " + String.valueOf(scopes));
        bot1Score = bot1Score + scopes;

        //ответ бота 2
        trueAnswer3.setVisibility(View.VISIBLE);
        if (answerCorrect[1]) {
            trueAnswer3.setImageResource(R.drawable.tournament_true_answer_icon);
            scopes = (100 + (FULL_ROUND_TIME - answersTimeMas[1]) * 2);
        } else {
            trueAnswer3.setImageResource(R.drawable.tournament_false_answer);
            scopes = 0;
        }
        bot2Points.setText(" + " + String.valueOf(scopes));
        bot2Score = bot2Score + scopes;

        //ответ бота 3
        trueAnswer4.setVisibility(View.VISIBLE);
        if (answerCorrect[2]) {
            trueAnswer4.setImageResource(R.drawable.tournament_true_answer_icon);
            scopes = (100 + (FULL_ROUND_TIME - answersTimeMas[2]) * 2);
        } else {
            trueAnswer4.setImageResource(R.drawable.tournament_false_answer);
            scopes = 0;
        }
        bot3Points.setText(" + " + String.valueOf(scopes));
        bot3Score = bot3Score + scopes;

        // Results stay on screen for 5 s. Then the board is reset, the next round starts, and the
        // totals replace the "+ points" labels. Nothing runs once the player has left.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (stopRunnable.get())
                    return;
                // Resets the countdown label to 20, which the first tick of the next round also
                // shows.
                timerText.setText("20");
                questionText.setText("");
                // Hides the answer buttons along with the letter frame, answer field, done circles
                // and result marks.
                setVisibility(View.GONE);
                // Re-enables the four choice buttons that the round end disabled.
                setClickable(true);
                // roundStart returns before its animation ends, so the total labels below are set
                // right away, while the title fades in.
                roundStart();
                playerPoints.setText(String.valueOf(playerScore) + "\nочков");
                bot1Points.setText(String.valueOf(bot1Score) + "\nочков");
                bot2Points.setText(String.valueOf(bot2Score) + "\nочков");
                bot3Points.setText(String.valueOf(bot3Score) + "\nочков");
            }
        }, 5000);
    }

    /**
     * Fills the board for the current task: four shuffled choices in a choice round, or a fresh
     * set of letter buttons in a letter round.
     */
    public void setAnswers() {
        questionText.setText(taskCurrentQuestion);
        questionText.setTag(taskCurrentAnswer);
        if (roundType == 1) { //подставляем нужные слова раунду
            // The set keeps drawing random candidates until it holds four distinct strings, so
            // taskCurrentAnswers needs at least three distinct entries besides the answer or this
            // loop never ends.
            Set<String> answerList = new HashSet<>();
            answerList.add(taskCurrentAnswer);
            while (answerList.size() != 4)
                answerList.add(taskCurrentAnswers[rand.nextInt(taskCurrentAnswers.length)]);

            // Shuffling the button list places the set's four strings on random buttons; later
            // loops over allAnswersBut do not depend on its order.
            Collections.shuffle(allAnswersBut);
            Iterator it = answerList.iterator();
            Iterator itButtons = allAnswersBut.iterator();
            while (it.hasNext()) {
                ((Button) itButtons.next()).setText(it.next().toString());
            }
            questionText.setVisibility(View.VISIBLE);
            // Clears the green or red backgrounds from the previous round.
            setBackground();
            setVisibility(View.VISIBLE);
        } else {
            // Removes the previous round's letter buttons before createLetters adds new ones.
            wordsFrame.removeAllViews();
            wordsFrame.setVisibility(View.VISIBLE);
            answerField.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.VISIBLE);
            answerField.setText("");
            createLetters();
        }
    }

    /**
     * Undoes the last letter: drops it from the field and shows again the first hidden letter
     * button with the same text, case-insensitive, e.g. "cat" becomes "ca" and a hidden "t"
     * returns; an empty field does nothing.
     */
    public void deleteSymbolClick(View view) {
        if (!answerField.getText().toString().equals("")) { //отменяем последний добавленный символ
            String answer = answerField.getText().toString();
            String symbol = answer.substring(answer.length() - 1); // символ
            String answerNew = answer.substring(0, answer.length() - 1); //новая строка
            answerField.setText(answerNew);

            for (int i = 0; i < wordsFrame.getChildCount(); i++) {//убираем недоступность данной кнопки
                Button button = (Button) wordsFrame.getChildAt(i);
                if (button.getVisibility() == View.GONE && button.getText().toString().toLowerCase().equals(symbol.toLowerCase())) {
                    button.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    /**
     * Sets the subtitle, roundType and task texts from tasksList for currentRound; rounds 2 and 5
     * (zero-based) are letter rounds and leave taskCurrentAnswers unchanged.
     */
    public void getCurrentTask() {
        roundTextType.setText(aboutTaskList[currentRound]);
        switch (currentRound) {
            case 0: {
                roundType = 1;
                this.taskCurrentQuestion = tasksList.get(currentRound).roundQuestion;
                this.taskCurrentAnswer = tasksList.get(currentRound).roundAnswer;
                this.taskCurrentAnswers = tasksList.get(currentRound).roundAnswers;
                Log.d("Правильный ответ", taskCurrentAnswer);
                break;
            }
            case 1: {
                roundType = 1;
                this.taskCurrentQuestion = tasksList.get(currentRound).roundQuestion;
                this.taskCurrentAnswer = tasksList.get(currentRound).roundAnswer;
                this.taskCurrentAnswers = tasksList.get(currentRound).roundAnswers;
                Log.d("Правильный ответ", taskCurrentAnswer);
                break;
            }
            case 2: {
                roundType = 2;
                this.taskCurrentQuestion = tasksList.get(currentRound).roundQuestion;
                this.taskCurrentAnswer = tasksList.get(currentRound).roundAnswer;
                Log.d("Правильный ответ", taskCurrentAnswer);
                break;
            }
            case 3: {
                roundType = 1;
                this.taskCurrentQuestion = tasksList.get(currentRound).roundQuestion;
                this.taskCurrentAnswer = tasksList.get(currentRound).roundAnswer;
                this.taskCurrentAnswers = tasksList.get(currentRound).roundAnswers;
                Log.d("Правильный ответ", taskCurrentAnswer);
                break;
            }
            case 4: {
                roundType = 1;
                this.taskCurrentQuestion = tasksList.get(currentRound).roundQuestion;
                this.taskCurrentAnswer = tasksList.get(currentRound).roundAnswer;
                this.taskCurrentAnswers = tasksList.get(currentRound).roundAnswers;
                Log.d("Правильный ответ", taskCurrentAnswer);
                break;
            }
            case 5: {
                roundType = 2;
                this.taskCurrentQuestion = tasksList.get(currentRound).roundQuestion;
                this.taskCurrentAnswer = tasksList.get(currentRound).roundAnswer;
                break;
            }
            case 6: {
                roundType = 1;
                this.taskCurrentQuestion = tasksList.get(currentRound).roundQuestion;
                this.taskCurrentAnswer = tasksList.get(currentRound).roundAnswer;
                this.taskCurrentAnswers = tasksList.get(currentRound).roundAnswers;
                break;
            }
            case 7: {
                this.taskCurrentQuestion = tasksList.get(currentRound).roundQuestion;
                this.taskCurrentAnswer = tasksList.get(currentRound).roundAnswer;
                this.taskCurrentAnswers = tasksList.get(currentRound).roundAnswers;
                break;
            }
        }
    }

    /**
     * Builds the letter board: the answer's letters plus random padding, shuffled and laid out as
     * square buttons six per row.
     */
    public void createLetters() {
        int height = Paper.book().read("height");
        int width = Paper.book().read("width");
        // Sizes come from the saved screen size: for 1920×1080, unitSize = 10, buttonSize = 110
        // and marginSize = (1080 − 660) / 7 = 60.
        int unitSize = height / 192;
        int buttonSize = unitSize * 11;
        int marginSize = (width - (buttonSize * 6)) / 7;

        char[] answer = taskCurrentAnswer.toCharArray();
        // The board has 15 letter buttons, or one per letter for a longer answer: a shorter
        // answer's letters are padded with random characters from CharsCreator.
        char[] newAnswer = new char[15];
        if (answer.length < 15) {
            char[] symbols = CharsCreator.charsCreator(15 - answer.length);
            System.arraycopy(answer, 0, newAnswer, 0, answer.length);
            System.arraycopy(symbols, 0, newAnswer, answer.length, symbols.length);
        } else newAnswer = answer;

        // Each position swaps with a random position, so the answer's letters end up mixed among
        // the padding.
        for (int i = 0; i < newAnswer.length; i++) { //перемешиваем массив из букв
            int randomPosition = rand.nextInt(newAnswer.length);
            char temp = newAnswer[i];
            newAnswer[i] = newAnswer[randomPosition];
            newAnswer[randomPosition] = temp;
        }

        int yPos = 0, xPos = 0;
        for (int i = 0; i < newAnswer.length; i++) {
            Button button = new Button(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);

            // A new row starts at indexes 6, 12 and 18, so the usual 15 buttons form rows of 6, 6
            // and 3.
            if (i == 6 || i == 12 || i == 18){
                yPos++;
                xPos = 0;
            }
            // Each button is placed by margins, e.g. with the sizes above, the third button in a
            // row (xPos 2) sits 60 + 2 × 170 = 400 px from the left, and row 1 sits 170 px down.
            layoutParams.setMargins(marginSize + xPos*(marginSize+buttonSize), yPos*(marginSize+buttonSize), 0, 0);
            xPos++;

            // Letter taps go to this activity's onClick.
            button.setOnClickListener(this);
            button.setText(String.valueOf(newAnswer[i]));
            button.setTextColor(Color.parseColor("#ffffff"));
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize*5);
            button.setBackgroundResource(R.drawable.shape_round_button);
            button.setIncludeFontPadding(false);
            button.setPadding(0, 0, 0, 0);
            button.setAllCaps(false);
            wordsFrame.addView(button, layoutParams);
        }
    }

    /**
     * Handles letter-button taps: hides the tapped button, appends its letter, and ends the
     * player's turn once the field equals the answer.
     */
    @Override
    public void onClick(View v) {
        Button clickedButton = (Button) v;
        clickedButton.setVisibility(View.GONE); //делаем эту кнопку недоступной
        answerField.setText(answerField.getText().toString() + clickedButton.getText().toString());// подставляем новое значение в строку
        // Only an exact, case-sensitive match counts; a wrong complete word stays until letters
        // are deleted or time runs out.
        if (answerField.getText().toString().equals(taskCurrentAnswer)) {
            allGreenCircles.get(0).setVisibility(View.VISIBLE);
            for (int i = 0; i < wordsFrame.getChildCount(); i++) wordsFrame.getChildAt(i).setClickable(false);
            // Remaining seconds become the speed bonus, as in answerClick.
            lastAnswer = Integer.valueOf(timerText.getText().toString());
            answersCount++;
            // The same early finish as in answerClick, here without the end sound.
            if (answersCount == 4) {
                answersCount = 0;
                myTimer.cancel();
                timeCount = 1;
                backgroundPlayer.pause();
                backgroundPlayer.seekTo(0);
                progressCircle.setPercent(1.0f);
                setClickable(false);
                currentRound = currentRound + 1;
                handler.postDelayed(postRound, 1500);
            }
        }
    }

    /**
     * Builds the four result entries, sorts them by score and saves them for the results screen,
     * which is started right after this call.
     */
    public void createEndOfTournamentObject() {
        //создаём 4 объекта класса, записываем туда нужные нам параметры
        UserMainObject pl = Paper.book("user").read("mainInfo", new UserMainObject());
        EndOfTournamentObject player = new EndOfTournamentObject();
        player.icon = allIconScope[pl.userPic];
        player.score = playerScore;
        player.name = playerNameSaved;
        player.type = "player";

        EndOfTournamentObject bot1 = new EndOfTournamentObject();
        bot1.icon = allIconScope[allPlayersObject.get(0).iconId];
        bot1.score = bot1Score;
        bot1.name = bot1NameSaved;
        bot1.type = "bot";

        EndOfTournamentObject bot2 = new EndOfTournamentObject();
        bot2.icon = allIconScope[allPlayersObject.get(1).iconId];
        bot2.score = bot2Score;
        bot2.name = bot2NameSaved;
        bot2.type = "bot";

        EndOfTournamentObject bot3 = new EndOfTournamentObject();
        bot3.icon = allIconScope[allPlayersObject.get(2).iconId];
        bot3.score = bot3Score;
        bot3.name = bot3NameSaved;
        bot3.type = "bot";

        //записываем в массив и сортируем по очкам
        EndOfTournamentObject[] endList = {player, bot1, bot2, bot3};
        for (int i = 0; i < endList.length - 1; i++)
            for (int j = i + 1; j < endList.length; j++) {
                if (endList[i].score < endList[j].score) {
                    EndOfTournamentObject temp = endList[i];
                    endList[i] = endList[j];
                    endList[j] = temp;
                }
            }
        Paper.book().write("tournamentEnd", endList);//записываем в base
    }

    /**
     * Affects only the four choice buttons; letter buttons are handled in onClick.
     */
    public void setClickable(boolean clickable){
        for (int i = 0; i < allAnswersBut.size(); i++){
            allAnswersBut.get(i).setClickable(clickable);
        }
    }

    /**
     * The argument applies only to the four choice buttons; the letter frame, answer field, delete
     * button, done circles and result marks are always hidden.
     */
    public void setVisibility(int visible){
        for (int i = 0; i < allAnswersBut.size(); i++){
            allAnswersBut.get(i).setVisibility(visible);
        }
        wordsFrame.setVisibility(View.GONE);
        answerField.setVisibility(View.GONE);
        btnDelete.setVisibility(View.GONE);
        for (int i = 0; i < allGreenCircles.size(); i++){
            allGreenCircles.get(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < allTrueAnswers.size(); i++){
            allTrueAnswers.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * Fixes the order player first, then bots 1 to 3 for the circle and mark lists.
     */
    public void fillAllLists(){
        allAnswersBut.add(answerBut1);
        allAnswersBut.add(answerBut2);
        allAnswersBut.add(answerBut3);
        allAnswersBut.add(answerBut4);

        allGreenCircles.add(answerDoneImage1);
        allGreenCircles.add(answerDoneImage2);
        allGreenCircles.add(answerDoneImage3);
        allGreenCircles.add(answerDoneImage4);

        allTrueAnswers.add(trueAnswer1);
        allTrueAnswers.add(trueAnswer2);
        allTrueAnswers.add(trueAnswer3);
        allTrueAnswers.add(trueAnswer4);
    }

    /**
     * Puts all four choice buttons back to the idle look.
     */
    public void setBackground(){
        for (int i = 0; i < allAnswersBut.size(); i++){
            allAnswersBut.get(i).setBackgroundResource(R.drawable.tournament_but_idle);
        }
    }

    /**
     * Draws each bot's answer second and whether it is right; roundType must already be set by
     * getCurrentTask.
     */
    public void createAnswersTime(){
        int x;
        for (int i = 0; i < 3; i++){
            x = rand.nextInt(100);
            Log.d("Раунд", String.valueOf(roundType));
            if (roundType == 1) {
                // Choice rounds roll 0 to 99: 0–49 gives second 10–16, 50–80 gives 5–11, 81–90
                // gives 2–10, and 91–99 gives 2–3.
                if (x < 50)
                    answersTimeMas[i] = rand.nextInt(7) + 10;
                if (x >= 50 && x <= 80)
                    answersTimeMas[i] = rand.nextInt(7) + 5;
                if (x > 80 && x <= 90)
                    answersTimeMas[i] = rand.nextInt(9) + 2;
                if (x > 90)
                    answersTimeMas[i] = rand.nextInt(2) + 2;
            } else{
                // Letter rounds give seconds 8–16 for 0–49, 8–12 for 50–90 and 8–9 for 91–99.
                if (x < 50)
                    answersTimeMas[i] = rand.nextInt(9) + 8;
                if (x >= 50 && x <= 90)
                    answersTimeMas[i] = rand.nextInt(5) + 8;
                if (x > 90)
                    answersTimeMas[i] = rand.nextInt(2) + 8;
            }
        }

        // Chance of a correct bot answer by round: 96, 95, 85, 70, 80, 75 and 60 percent for
        // rounds 0 to 6.
        for (int i = 0; i < 3; i++){
            switch (currentRound){
                case 0:
                    if (rand.nextInt(100) < 96)
                        answerCorrect[i] = true;
                    else answerCorrect[i] = false;
                    break;
                case 1:
                    if (rand.nextInt(100) < 95)
                        answerCorrect[i] = true;
                    else answerCorrect[i] = false;
                    break;
                case 2:
                    if (rand.nextInt(100) < 85)
                        answerCorrect[i] = true;
                    else {
                        answerCorrect[i] = false;
                        // In letter rounds a wrong bot gets second -1, so the timer never shows it
                        // as answered.
                        answersTimeMas[i] = -1;
                    }
                    break;
                case 3:
                    if (rand.nextInt(100) < 70)
                        answerCorrect[i] = true;
                    else answerCorrect[i] = false;
                    break;
                case 4:
                    if (rand.nextInt(100) < 80)
                        answerCorrect[i] = true;
                    else answerCorrect[i] = false;
                    break;
                case 5:
                    if (rand.nextInt(100) < 75)
                        answerCorrect[i] = true;
                    else {
                        answerCorrect[i] = false;
                        answersTimeMas[i] = -1;
                    }
                    break;
                case 6:
                    if (rand.nextInt(100) < 60)
                        answerCorrect[i] = true;
                    else answerCorrect[i] = false;
                    break;
            }
        }
    }

    /**
     * One-time hint for choice rounds that hides two buttons not holding the correct answer; the
     * view's tag holds its availability as "true" or "false".
     */
    public void hint50Click(View view){
        Boolean available = Boolean.valueOf(view.getTag().toString());
        if (available) {
            if (roundType == 1) {
                view.setBackgroundResource(R.drawable.hint50_but_icon_on);
                // Clearing the tag makes later taps show the already-used toast.
                view.setTag(false);

                int hiddenCount = 0;
                for (int i = 0; i < allAnswersBut.size(); i++) {
                    // Hides the first two non-matching buttons in the list's shuffled order, then
                    // stops.
                    if (hiddenCount != 2){
                        if (!allAnswersBut.get(i).getText().equals(questionText.getTag().toString())){
                            hiddenCount++;
                            allAnswersBut.get(i).setVisibility(View.GONE);
                        }
                    } else break;
                }
            } else createToast("Данная подсказка недоступна для текущего задания");
        } else createToast("Подсказка уже была использована");
    }

    /**
     * One-time hint for letter rounds that enters the next correct letter, clearing a wrong
     * partial word first.
     */
    public void hintHelpClick(View view){
        Boolean available = Boolean.valueOf(view.getTag().toString());
        if (available) {
            if (roundType == 2) {
                view.setBackgroundResource(R.drawable.hint_first_letter_on);
                view.setTag(false);

                // Local flag for whether the typed prefix fits the answer, separate from the bots'
                // answerCorrect field.
                boolean answerCorrect = true;
                // A prefix is checked letter by letter, case-insensitive; text longer than the
                // answer counts as wrong.
                if (answerField.getText().toString().length() <= taskCurrentAnswer.length()) {
                    for (int i = 0; i < answerField.getText().toString().length(); i++) {
                        Log.d("Тестик", String.valueOf(answerField.getText().toString().charAt(i)).toLowerCase() + " " + String.valueOf(taskCurrentAnswer.charAt(i)).toLowerCase());
                        if (!String.valueOf(answerField.getText().toString().charAt(i)).toLowerCase().equals(String.valueOf(taskCurrentAnswer.charAt(i)).toLowerCase())) {
                            answerCorrect = false;
                        }
                    }
                } else answerCorrect = false;

                // A wrong prefix is discarded: all letter buttons are shown again and the field is
                // emptied, e.g. "hx" for "house" restarts from empty.
                if (!answerCorrect){
                    for (int i = 0; i < wordsFrame.getChildCount(); i++) {
                        wordsFrame.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                    answerField.setText("");
                }

                // если слово уже собрано целиком, следующей буквы нет
                if (answerField.getText().length() < taskCurrentAnswer.length()) {
                    String symbol = String.valueOf(taskCurrentAnswer.charAt(answerField.getText().length()));
                    for (int i = 0; i < wordsFrame.getChildCount(); i++) {
                        Button button = ((Button) wordsFrame.getChildAt(i));
                        if (button.getText().toString().toLowerCase().equals(symbol.toLowerCase())) {
                            button.callOnClick();
                            break;
                        }
                    }
                }
            } else createToast("Данная подсказка недоступна для текущего задания");
        } else createToast("Подсказка уже была использована");
    }

    /**
     * Skips starting while the clip is already playing, so several answers on one tick give one
     * sound.
     */
    public void answerSoundStart(){
        if (soundOn && !answerPlayer.isPlaying()){
            answerPlayer.start();
        }
    }
    public void endSoundStart(){
        if (soundOn){
            endSound.start();
        }
    }

    /**
     * True when an active network exists and is connected or connecting.
     */
    public boolean checkInternetConnection(){
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public void createToast(String message){
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Back asks for confirmation instead of closing the tournament straight away.
     */
    @Override
    public void onBackPressed() {
        confirmExitDialog();
    }

    /**
     * The dialog cannot be dismissed by tapping outside or by back; "Yes" stops the music, blocks
     * pending callbacks, stops the timer and closes the activity.
     */
    public void confirmExitDialog(){
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle("Внимание!")
                .setMessage("Вы хотите покинуть турнир?")
                .setIcon(R.drawable.main_screen_logo)
                .setCancelable(false)
                .setPositiveButton("Да",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                if (backgroundPlayer != null && backgroundPlayer.isPlaying()) {
                                    backgroundPlayer.stop();
                                }
                                // Queued runnables that check this flag (the 5 s round reset and
                                // timerStart) then do nothing.
                                stopRunnable.set(true);
                                handler.removeCallbacks(postRound);
                                if (myTimer != null) {
                                    myTimer.cancel();
                                    myTimer.purge();
                                }
                                finish();
                            }
                        })
                .setNegativeButton("Нет",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = ad.create();
        alert.show();
    }

    /**
     * Pauses and rewinds only the music; the round timer is not touched here.
     */
    @Override
    public void onPause() {
        if (backgroundPlayer != null && backgroundPlayer.isPlaying()) {
            backgroundPlayer.pause();
            backgroundPlayer.seekTo(0);
        }
        super.onPause();
    }

    /**
     * Same cleanup as confirming exit, so no timer tick or queued round step runs after
     * destruction.
     */
    @Override
    public void onDestroy() {
        if (backgroundPlayer != null && backgroundPlayer.isPlaying())
            backgroundPlayer.stop();

        stopRunnable.set(true);
        handler.removeCallbacks(postRound);
        if (myTimer != null) {
            myTimer.cancel();
            myTimer.purge();
        }

        super.onDestroy();
    }

    /**
     * Wraps the base context with Calligraphy so its font settings apply to this activity's views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
