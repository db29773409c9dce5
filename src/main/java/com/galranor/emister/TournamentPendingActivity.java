/*
 * Shows the waiting screen before a tournament match. It loads a random set of seven rounds and a
 * list of bot opponents from the server, stores both with Paper, reveals three opponents one by
 * one on a one-second timer, and then opens TournamentActivity. onCreate picks the task table from
 * the player's score and calls getTasksFromServer. That method's success handler calls
 * getOpponents, whose success handler calls timeOpponents, so each step waits for the previous
 * request. Failed or non-200 requests, a null bot list, or a lost connection while opponents
 * appear show a toast and close the screen.
 */
package com.galranor.emister;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galranor.emister.objects.AllIcons;
import com.galranor.emister.objects.PlayerObject;
import com.galranor.emister.objects.TournamentRound;
import com.galranor.emister.objects.TournamentTaskObject;
import com.galranor.emister.objects.UserMainObject;
import com.galranor.emister.optimization.Optimization;
import com.galranor.emister.retrofit.RetrofitRequestCallback;
import com.galranor.emister.retrofit.requests.GetTournamentBots;
import com.galranor.emister.retrofit.requests.GetTournamentTaskRequest;
import com.galranor.emister.retrofit.requests.RetrofitMainClass;
import com.galranor.emister.service.BackgroundMainTheme;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TournamentPendingActivity extends AppCompatActivity {

    /**
     * Shared by both requests; the two request interfaces are created from its retrofit instance
     * in onCreate.
     */
    RetrofitMainClass retrofitMainClass;
    GetTournamentTaskRequest getTournamentTaskRequest;
    GetTournamentBots getTournamentBots;

    /**
     * Filled by getTasksFromServer with rounds 1 to 7 in that order, then written to storage as
     * one list.
     */
    ArrayList<TournamentRound> roundsList = new ArrayList<>();
    /**
     * Replaced by the server's bot list. The timer reads entries 0, 1 and 2, so the list must hold
     * at least three players.
     */
    ArrayList<PlayerObject> allPlayers = new ArrayList<>();
    /**
     * Icon resources indexed by the player's userPic and each bot's iconId, so every such id must
     * be a valid index into this array.
     */
    Integer [] allIconScope;

    /**
     * Holds cumulative tick numbers, not gaps between appearances; each entry is 2 to 12 larger
     * than the one before.
     */
    int[] opponentsTime = new int[3]; // массив для времени появления соперников на поиске
    Timer myTimer = null;
    TimerTask timerTask;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted from the
     * timer thread run on the main thread and may touch views.
     */
    Handler handler = new Handler();
    /**
     * Counts seconds only while the screen is not stopped, and is compared against opponentsTime
     * on each tick.
     */
    int timeCount = 0;
    /**
     * Set by onStop and cleared by onResume; the timer runnable reads it on the main thread.
     */
    boolean stopped = false;

    Random rand;
    boolean soundOn;
    MediaPlayer mPlayer;

    /**
     * Default table name. checkTaskLvl replaces it in onCreate before the first request reads it.
     */
    String myTableName = "tournament_tasks";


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
    @BindView(R.id.progress_circle)
    ImageView progressBar;
    @BindView(R.id.player_icon)
    ImageView playerIcon;
    @BindView(R.id.bot1_icon)
    ImageView bot1Icon;
    @BindView(R.id.bot2_icon)
    ImageView bot2Icon;
    @BindView(R.id.bot3_icon)
    ImageView bot3Icon;
    @BindView(R.id.search_text)
    TextView searchText;
    @BindView(R.id.player_nickname_text)
    TextView playerName;
    @BindView(R.id.bot1_text)
    TextView bot1Text;
    @BindView(R.id.bot2_text)
    TextView bot2Text;
    @BindView(R.id.bot3_text)
    TextView bot3Text;
    @BindView(R.id.adView)
    AdView smartBanner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament_pending);
        ButterKnife.bind(this);

        // инициализация баннера
        boolean isPremium = Paper.book("inapp").read("premium", false);
        // The premium flag defaults to false, so the banner is shown and loaded unless a stored
        // premium flag is true.
        if (!isPremium) {
            smartBanner.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            smartBanner.loadAd(adRequest);
        }

        // обьекты retrofit для связи с сервером
        retrofitMainClass = new RetrofitMainClass(this);
        getTournamentTaskRequest = retrofitMainClass.retrofit.create(GetTournamentTaskRequest.class);
        getTournamentBots = retrofitMainClass.retrofit.create(GetTournamentBots.class);

        // остановить главную тему игры в фоновом режиме
        stopService(new Intent(this, BackgroundMainTheme.class));

        // инициализируем генератор рандомных чисел
        rand = new Random();

        // устанавливаем оптимизацию
        Optimization optimization = new Optimization();
        optimization.optimize(mainFrame);
        optimization.optimize(playerFrame);
        optimization.optimize(bot1Frame);
        optimization.optimize(bot2Frame);
        optimization.optimize(bot3Frame);

        // получаем все возможные иконки, чтобы установить в поле
        allIconScope = new AllIcons().getIcons();

        // настройки звука
        soundOn = Paper.book("settings").read("sound", true);

        // установка иконки на поле игрока и его ник
        UserMainObject userMainInfo = Paper.book("user").read("mainInfo", new UserMainObject());
        // userPic is used directly as an index into the icon array.
        playerIcon.setImageResource(allIconScope[userMainInfo.userPic]);
        String playerNick = userMainInfo.userName;
        // Nicknames longer than 12 characters are cut to their first 10 plus "...", so a
        // 15-character name is shown as 13 characters. A name of exactly 12 is shown whole.
        // userName must not be null here.
        if (playerNick.length() > 12) {
            playerNick = playerNick.substring(0, 10) + "...";
        }
        playerName.setText(playerNick);

        // установка уровней сложности заданий в зависимости от кубков игрока
        int playerScore = Paper.book("account").read("score", 0);
        checkTaskLvl(playerScore);

        // воспроизведение музыки во время ожидания матча
        mPlayer = MediaPlayer.create(this, R.raw.tournament_pending);
        if(soundOn)
            mPlayer.start();

        // анимация прогрессбара на экране ожидания соперников
        progressAnimation();

        // получаем задания с сервера
        getTasksFromServer();
    }




    public void progressAnimation() {
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotation);
        // The rotation repeats until the activity finishes; nothing here stops it earlier.
        rotate.setRepeatCount(Animation.INFINITE);
        progressBar.startAnimation(rotate);
    }




    public void getTasksFromServer() {
        // создаем запрос
        Call<List<TournamentTaskObject>> call = getTournamentTaskRequest.getTournamentInfo("tournament/" + myTableName);
        // отправляем запрос на сервер
        retrofitMainClass.createRequest(call);
        retrofitMainClass.setOnRequestListener(new RetrofitRequestCallback() {
            @Override
            public void onEventSuccess(Object responseResult) {
                // The listener receives a plain Object, so the response is cast back to the type
                // requested above.
                Response<List<TournamentTaskObject>> response = (Response<List<TournamentTaskObject>>) responseResult;
                if (response.code() == 200) {
                    List<TournamentTaskObject> taskSets = response.body();
                    if (taskSets != null && !taskSets.isEmpty()) {
                        // получить объект с задачами для игры
                        TournamentTaskObject tournamentTaskObject = response.body().get(rand.nextInt(taskSets.size()));

                        // создание объектов для хранения в них раундов турнира
                        TournamentRound roundObject1 = new TournamentRound();
                        TournamentRound roundObject2 = new TournamentRound();
                        TournamentRound roundObject3 = new TournamentRound();
                        TournamentRound roundObject4 = new TournamentRound();
                        TournamentRound roundObject5 = new TournamentRound();
                        TournamentRound roundObject6 = new TournamentRound();
                        TournamentRound roundObject7 = new TournamentRound();

                        // инициализация первого раунда и всех его полей
                        roundObject1.roundId = 1;
                        roundObject1.roundQuestion = tournamentTaskObject.round1Object.getAsJsonObject("round").get("roundQuestion").getAsString();
                        roundObject1.roundAnswer = tournamentTaskObject.round1Object.getAsJsonObject("round").get("roundAnswer").getAsString();
                        roundObject1.roundAnswers = tournamentTaskObject.round1Object.getAsJsonObject("round").get("roundAnswers").getAsString().split("#");
                        roundsList.add(roundObject1);
                        // инициализация второго раунда и всех его полей
                        roundObject2.roundId = 2;
                        roundObject2.roundQuestion = tournamentTaskObject.round2Object.getAsJsonObject("round").get("roundQuestion").getAsString();
                        roundObject2.roundAnswer = tournamentTaskObject.round2Object.getAsJsonObject("round").get("roundAnswer").getAsString();
                        roundObject2.roundAnswers = tournamentTaskObject.round2Object.getAsJsonObject("round").get("roundAnswers").getAsString().split("#");
                        roundsList.add(roundObject2);
                        // инициализация третьего раунда и всех его полей
                        roundObject3.roundId = 3;
                        roundObject3.roundQuestion = tournamentTaskObject.round3Object.getAsJsonObject("round").get("roundQuestion").getAsString();
                        roundObject3.roundAnswer = tournamentTaskObject.round3Object.getAsJsonObject("round").get("roundAnswer").getAsString();
                        roundsList.add(roundObject3);
                        // инициализация четвертого раунда и всех его полей
                        roundObject4.roundId = 4;
                        roundObject4.roundQuestion = tournamentTaskObject.round4Object.getAsJsonObject("round").get("roundQuestion").getAsString();
                        roundObject4.roundAnswer = tournamentTaskObject.round4Object.getAsJsonObject("round").get("roundAnswer").getAsString();
                        roundObject4.roundAnswers = tournamentTaskObject.round4Object.getAsJsonObject("round").get("roundAnswers").getAsString().split("#");
                        roundsList.add(roundObject4);
                        // инициализация пятого раунда и всех его полей
                        roundObject5.roundId = 5;
                        roundObject5.roundQuestion = tournamentTaskObject.round5Object.getAsJsonObject("round").get("roundQuestion").getAsString();
                        roundObject5.roundAnswer = tournamentTaskObject.round5Object.getAsJsonObject("round").get("roundAnswer").getAsString();
                        roundObject5.roundAnswers = tournamentTaskObject.round5Object.getAsJsonObject("round").get("roundAnswers").getAsString().split("#");
                        roundsList.add(roundObject5);
                        // инициализация шестого раунда и всех его полей
                        roundObject6.roundId = 6;
                        roundObject6.roundQuestion = tournamentTaskObject.round6Object.getAsJsonObject("round").get("roundQuestion").getAsString();
                        roundObject6.roundAnswer = tournamentTaskObject.round6Object.getAsJsonObject("round").get("roundAnswer").getAsString();
                        roundsList.add(roundObject6);
                        // инициализация седьмого раунда и всех его полей
                        roundObject7.roundId = 7;
                        roundObject7.roundQuestion = tournamentTaskObject.round7Object.getAsJsonObject("round").get("roundQuestion").getAsString();
                        roundObject7.roundAnswer = tournamentTaskObject.round7Object.getAsJsonObject("round").get("roundAnswer").getAsString();
                        roundObject7.roundAnswers = tournamentTaskObject.round7Object.getAsJsonObject("round").get("roundAnswers").getAsString().split("#");
                        roundsList.add(roundObject7);

                        // записываем задания в бумагу
                        Paper.book().write("taskList", roundsList);

                        // получаем определенное колличество игроков-ботов для игры
                        getOpponents();
                    } else {
                        // An empty or null list shows a toast but does not finish the screen or
                        // start the search.
                        createToast("Произошла ошибка");
                    }
                } else {
                    // Any status other than 200 closes the screen.
                    createToast("В данный момент турнир не доступен");
                    finish();
                }
            }

            @Override
            public void onEventFailure(Throwable throwable) {
                createToast("В данный момент турнир не доступен");
                finish();
            }
        });
    }




    public void getOpponents () {
        // создаем запрос
        Call<List<PlayerObject>> call = getTournamentBots.getBots();
        // отправляем запрос на сервер
        retrofitMainClass.createRequest(call);
        retrofitMainClass.setOnRequestListener(new RetrofitRequestCallback() {
            @Override
            public void onEventSuccess(Object responseResult) {
                Response<List<PlayerObject>> response = (Response<List<PlayerObject>>) responseResult;
                if (response.code() == 200) {

                    allPlayers = (ArrayList<PlayerObject>) response.body();
                    // A null body closes the screen before anything is stored or the timer starts.
                    if (allPlayers == null){
                        createToast("В данный момент турнир не доступен");
                        finish();
                        return;
                    }
                    // запись данных об игроках в бумагу
                    Paper.book().write("players_scope", allPlayers);

                    // запускаем таймер появления соперников
                    timeOpponents();
                } else {
                    createToast("В данный момент турнир не доступен");
                    finish();
                }
            }

            @Override
            public void onEventFailure(Throwable t) {
                createToast("В данный момент турнир не доступен");
                finish();
            }
        });
    }




    public void timeOpponents() {
        // заполнение массива значениями таймера
        for (int i = 0; i < opponentsTime.length; i++) {
            switch (i) {
                case 0:
                    opponentsTime[i] = rand.nextInt(11) + 2;
                    break;
                case 1:
                    opponentsTime[i] = opponentsTime[i-1] + rand.nextInt(11) + 2;
                    break;
                case 2:
                    opponentsTime[i] = opponentsTime[i-1] + rand.nextInt(11) + 2;
                    break;
            }
        }

        // The Timer runs on its own thread. Each tick is posted through handler so that all view
        // updates happen on the main thread.
        myTimer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The search waits while the screen is not shown.
                        if (stopped)
                            return;
                        // The counter only advances on ticks that are not stopped, so time spent
                        // in the background delays every remaining opponent by the same amount.
                        timeCount++;
                        Log.d("ВремяПендинг", String.valueOf(timeCount));
                        if (timeCount < opponentsTime[2]) {
                            // The dots cycle every four ticks: 1 shows no dots, 2 shows one, 3
                            // shows two, and 4 (remainder 0) shows three. This runs only before
                            // the third opponent's tick, which replaces the text.
                            switch (timeCount % 4) {
                                case 0:
                                    searchText.setText("Идёт поиск соперников...");
                                    break;
                                case 1:
                                    searchText.setText("Идёт поиск соперников");
                                    break;
                                case 2:
                                    searchText.setText("Идёт поиск соперников.");
                                    break;
                                case 3:
                                    searchText.setText("Идёт поиск соперников..");
                                    break;
                            }
                        }
                        if (timeCount == opponentsTime[0]) {
                            bot1Icon.setImageResource(allIconScope[allPlayers.get(0).iconId]);
                            bot1Text.setText(allPlayers.get(0).name);
                            // Connectivity is checked only at each opponent's appearance; no
                            // connection shows a toast and finishes the screen.
                            if(!checkInternet()) {
                                createToast("Отсутствует интернет соединение");
                                finish();
                            }
                        }
                        if (timeCount == opponentsTime[1]) {
                            bot2Icon.setImageResource(allIconScope[allPlayers.get(1).iconId]);
                            bot2Text.setText(allPlayers.get(1).name);
                            if(!checkInternet()) {
                                createToast("Отсутствует интернет соединение");
                                finish();
                            }
                        }
                        if (timeCount == opponentsTime[2]) {
                            bot3Icon.setImageResource(allIconScope[allPlayers.get(2).iconId]);
                            bot3Text.setText(allPlayers.get(2).name);
                            searchText.setText("Приготовьтесь к схватке");
                            if(!checkInternet()) {
                                createToast("Отсутствует интернет соединение");
                                finish();
                            }
                        }
                        // Five ticks after the last opponent, for example tick 22 when the last
                        // time is 17, the timer is cancelled before TournamentActivity opens so no
                        // further ticks run.
                        if(timeCount == opponentsTime[2] + 5) {
                            if(mPlayer.isPlaying()) {
                                mPlayer.stop();
                            }
                            myTimer.cancel();
                            myTimer.purge();
                            // The "gameType" extra is passed through unchanged from the intent
                            // that opened this screen.
                            startActivity(new Intent(TournamentPendingActivity.this, TournamentActivity.class)
                                    .putExtra("gameType", getIntent().getStringExtra("gameType")));
                            finish();
                        }
                    }
                });
            }
        };
        // The first tick runs at once and later ticks follow every 1000 ms, so timeCount becomes 1
        // on the first unstopped tick.
        myTimer.schedule(timerTask, 0L, 1000);
    }




    /**
     * The thresholds are: below 100 gives task1, 100 to 299 gives task2, and 300 or more gives
     * task3. For example, 99 gives task1, 100 gives task2, and 300 gives task3.
     */
    public void checkTaskLvl(int score) {
        if (score < 100) {
            myTableName = "tournament_task1";
        } else if (score < 300) {
            myTableName = "tournament_task2";
        } else if (score >= 300) {
            myTableName = "tournament_task3";
        } else {
            myTableName = "tournament_task2";
        }
    }




    /**
     * Returns true when an active network exists and is connected or connecting. A null active
     * network gives false.
     */
    public boolean checkInternet() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public void createToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }




    @Override
    public void onBackPressed() {
        // myTimer stays null until the bot list arrives, so pressing back while loading skips the
        // cancel.
        if (myTimer != null) {
            myTimer.cancel();
            myTimer.purge();
        }
        if(mPlayer.isPlaying()) {
            mPlayer.stop();
        }
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ticks return early while the flag is set. The music is paused rather than stopped so
        // onResume can continue it from the same point.
        stopped = true;
        if(mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counting continues from the same timeCount, so no opponent appears early after a return.
        stopped = false;
        if(mPlayer != null && soundOn) {
            mPlayer.start();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops further posts.
        if (myTimer != null) {
            myTimer.cancel();
        }
        if(mPlayer.isPlaying()) {
            mPlayer.stop();
        }
        // Releasing is the last use of the player; it follows the stop so playback ends before its
        // resources are freed.
        mPlayer.release();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped with Calligraphy so the custom fonts apply to views inflated
        // later in setContentView.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
