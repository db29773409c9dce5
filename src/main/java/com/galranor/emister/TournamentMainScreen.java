/*
 * Shows the tournament lobby: the player's name, icon, score and win count, plus the remaining
 * rated-tournament attempts, with routes to the game, top-player and main screens. onCreate first
 * fills the screen from Paper storage. Then, if a network is available, it asks the server for
 * fresh stats and, on a 200 reply, overwrites both the views and the stored user record. The
 * rated-attempt counter lives in the "tournament" book and drops for non-premium players each time
 * a rated game starts. onResume and onStop share the static MainActivity.backgroundSoundOn flag to
 * keep one background-music service running, and backPressed decides whether leaving this screen
 * stops it.
 */
package com.galranor.emister;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galranor.emister.objects.AllIcons;
import com.galranor.emister.objects.AuthObject;
import com.galranor.emister.objects.TournamentUserObject;
import com.galranor.emister.objects.UserMainObject;
import com.galranor.emister.optimization.Optimization;
import com.galranor.emister.retrofit.RetrofitRequestCallback;
import com.galranor.emister.retrofit.requests.GetUserRequest;
import com.galranor.emister.retrofit.requests.RetrofitMainClass;
import com.galranor.emister.service.BackgroundMainTheme;
import com.yandex.metrica.YandexMetrica;

import io.paperdb.Paper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TournamentMainScreen extends AppCompatActivity{

    /**
     * ButterKnife.bind fills these in onCreate. The binding class writes them directly, so they
     * cannot be private.
     */
    @BindView(R.id.main_frame) FrameLayout mainFrame;
    @BindView(R.id.idle_frame) FrameLayout idleStartFrame;
    @BindView(R.id.account_score) TextView accountScore;
    @BindView(R.id.account_wins) TextView accountWins;
    @BindView(R.id.account_name) TextView accountName;
    @BindView(R.id.rate_game_count) TextView rateGameCountText;

    @BindView(R.id.account_image) ImageView accountImage;
    @BindView(R.id.account_score_image) ImageView accountScoreImage;
    @BindView(R.id.account_wins_image) ImageView accountWinsImage;
    @BindView(R.id.top_players_but) ImageView topPlayersBut;
    @BindView(R.id.progress_bar) ProgressBar progressBar;

    /**
     * Icon drawables indexed by UserMainObject.userPic. A userPic outside the array's bounds
     * throws when the image is set.
     */
    Integer[] allIconScope;

    /**
     * rateGameCount mirrors the stored rate_count. tenPxHeight and tenPxWidth are the screen size
     * split into 192 and 108 units.
     */
    int rateGameCount = 3, tenPxHeight, tenPxWidth, width, height;
    /**
     * backPressed marks leaving through back, which onStop checks to keep the music playing.
     */
    boolean soundOn, premiumUser, backPressed = false;

    RetrofitMainClass retrofitMainClass;
    GetUserRequest getUserRequest;
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament_main);
        // Must follow setContentView, because the lookups search the inflated layout.
        ButterKnife.bind(this);

        // height and width are read with no default, so they must have been stored before this
        // screen opens. Integer division gives 1920/192 = 10 and 1080/108 = 10, while 1280/192
        // truncates to 6.
        height = Paper.book().read("height");
        tenPxHeight = height / 192;
        width = Paper.book().read("width");
        tenPxWidth = width / 108;

        retrofitMainClass = new RetrofitMainClass(TournamentMainScreen.this);
        getUserRequest = retrofitMainClass.retrofit.create(GetUserRequest.class);
        token = Paper.book().read("token", "");
        // soundOn is read only here, so a sound setting changed elsewhere affects onResume and
        // onStop only after this activity is recreated.
        soundOn = Paper.book("settings").read("sound", true);

        Optimization optimization = new Optimization();
        optimization.optimize(mainFrame);

        // The default of 3 applies only when no count has been stored yet.
        rateGameCount = Paper.book("tournament").read("rate_count", 3);
        rateGameCountText.setText(String.valueOf(rateGameCount));
        premiumUser = Paper.book("inapp").read("premium", false);
        // Premium players have no attempt limit, so the counter is hidden.
        if (premiumUser){
            rateGameCountText.setVisibility(View.GONE);
        }

        allIconScope = new AllIcons().getIcons();
        // Shows the cached user at once; a later server reply replaces it.
        UserMainObject userMainObject = Paper.book("user").read("mainInfo", new UserMainObject());
        accountName.setText(userMainObject.userName);
        accountImage.setImageResource(allIconScope[userMainObject.userPic]);

        // With no network, no request is made and a toast reports it, leaving the cached values on
        // screen.
        if (checkInternet()){
            getUserTournamentInfo();
        } else {
            createToast("Отсутствует интернет соединение");
        }
    }

    public void backClick(View view){
        startActivity(new Intent(TournamentMainScreen.this, MainActivity.class));
        // Set before finish so the onStop that follows leaves the music service running for
        // MainActivity.
        backPressed = true;
        finish();
    }

    /**
     * Common tournaments have no attempt limit, and this screen is not finished, so it stays
     * underneath the pending screen.
     */
    public void commonGameClick(View view){
        startActivity(new Intent(TournamentMainScreen.this, TournamentPendingActivity.class).putExtra("gameType", "common"));
        metricaEvent("Простой турнир");
        metricaEvent("Начало турнира");
    }

    /**
     * The premium path starts the rated game and finishes this screen without touching the
     * counter. Otherwise a count of 0 blocks the start with a toast. Any other count is
     * decremented, shown and stored before the game opens, so 1 becomes 0 and the next click is
     * refused. Nothing in this file raises the count again.
     */
    public void rateGameClick(View view){
        if (premiumUser){
            metricaEvent("Рейтинговый турнир");
            metricaEvent("Начало турнира");
            startActivity(new Intent(TournamentMainScreen.this, TournamentPendingActivity.class).putExtra("gameType", "rate"));
            finish();
            return;
        } if (rateGameCount == 0){
            createToast("Сегодня Вы использовали все попытки рейтингового турнира");
            return;
        }
        // The events are sent only after the zero check, so refused attempts are not reported.
        metricaEvent("Рейтинговый турнир");
        metricaEvent("Начало турнира");
        rateGameCount--;
        rateGameCountText.setText(String.valueOf(rateGameCount));
        Paper.book("tournament").write("rate_count", rateGameCount);
        startActivity(new Intent(TournamentMainScreen.this, TournamentPendingActivity.class).putExtra("gameType", "rate"));
    }

    /**
     * Builds the stats call with the stored token, hands it to RetrofitMainClass and registers the
     * callback that receives the result. Only a 200 response is acted on; other codes and failures
     * leave the cached values shown.
     */
    public void getUserTournamentInfo(){
        Call<AuthObject> userStatsData = getUserRequest.getUserStats(token);
        retrofitMainClass.createRequest(userStatsData);
        retrofitMainClass.setOnRequestListener(new RetrofitRequestCallback() {
            @Override
            public void onEventSuccess(Object object) {
                // The callback delivers an untyped Object, which is cast here to the Response the
                // call produces.
                Response<AuthObject> response = (Response<AuthObject>)object;
                if (response.code() == 200){
                    UserMainObject userMainObject = response.body().userMainObject;
                    // A 200 reply that lacks the user, or the user's tournament stats, sends the
                    // player back to StartScreen to sign in again and closes this screen.
                    if (userMainObject == null){
                        createToast("Зайдите повторно в приложение");
                        startActivity(new Intent(TournamentMainScreen.this, StartScreen.class));
                        finish();
                        return;
                    }
                    TournamentUserObject tournamentUserObject = userMainObject.userTournamentStats;
                    if (tournamentUserObject == null){
                        createToast("Зайдите повторно в приложение");
                        startActivity(new Intent(TournamentMainScreen.this, StartScreen.class));
                        finish();
                        return;
                    }
                    // The start panel appears only after valid stats arrive, and the fresh user
                    // record replaces the cached one read in onCreate.
                    idleStartFrame.setVisibility(View.VISIBLE);
                    Paper.book("user").write("mainInfo", userMainObject);

                    accountImage.setImageResource(allIconScope[userMainObject.userPic]);
                    accountName.setText(userMainObject.userName);
                    accountScore.setText(String.valueOf(tournamentUserObject.score));
                    accountWins.setText(String.valueOf(tournamentUserObject.winCount));
                }
            }

            @Override
            public void onEventFailure(Throwable throwable) {

            }
        });
    }

    public void topPlayersClick(View view){
        startActivity(new Intent(TournamentMainScreen.this, TournamentTopPlayersActivity.class));
    }

    public void createToast(String text) {
        Toast.makeText(TournamentMainScreen.this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a dialog with the rated-games layout that cannot be cancelled, so back and outside
     * taps do not close it and only the close button dismisses it.
     */
    public void showAlertLives() {
        final Dialog dialog = new Dialog(TournamentMainScreen.this);
        dialog.setContentView(R.layout.custom_alertdialog_rategames);
        // Swaps the default dialog background for a transparent one, so only the layout's own
        // drawing is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();

        Optimization optimization = new Optimization();
        FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.frame_alert_rategame);
        optimization.optimize(frameLayout);

        ImageView getLivesBut;
        Button closeBut;
        getLivesBut = (ImageView) dialog.findViewById(R.id.btn_get_games);
        closeBut = (Button) dialog.findViewById(R.id.btn_alert_close); // Закрыть окно

        getLivesBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        closeBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns true when an active network exists and is connected or still connecting. A null
     * NetworkInfo means there is no active network.
     */
    public boolean checkInternet(){
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed(){
        // Set before the system handles back, so onStop does not stop the shared music service.
        backPressed = true;
        super.onBackPressed();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Starts the music only if no screen has already done so and sound is enabled. The static
        // flag prevents a second start when moving between screens.
        if (!MainActivity.backgroundSoundOn && soundOn) {
            startService(new Intent(TournamentMainScreen.this, BackgroundMainTheme.class));
            MainActivity.backgroundSoundOn = true;
        }
    }

    @Override
    public void onStop(){
        super.onStop();
        // Stops the music when this screen stops for any reason other than a back navigation, for
        // example when the app goes to the background.
        if (MainActivity.backgroundSoundOn && !backPressed && soundOn) {
            stopService(new Intent(TournamentMainScreen.this, BackgroundMainTheme.class));
            MainActivity.backgroundSoundOn = false;
        }
    }

    /**
     * Every tournament event is sent under the same event name, with the action carried as the
     * value of the Tournament attribute.
     */
    public void metricaEvent(String action){
        Map<String, Object> eventAttributes = new HashMap<>();
        eventAttributes.put("Tournament", action);
        // Отправка события в Яндекс.Метрику
        YandexMetrica.reportEvent("AllTournament", eventAttributes);
    }

    /**
     * Wraps the base context so Calligraphy can apply its fonts to the views this activity
     * inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
