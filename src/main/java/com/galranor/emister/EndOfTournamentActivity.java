/*
 * Shows the final standings of a tournament, read from the default Paper book, then updates local
 * state and the server. onCreate fills up to four rows and marks daily tasks in the "everyday"
 * book. For non-premium users it also loads ads. It copies the stored rating score into the
 * "account" book and, for a rated game, posts the player's score; a good reply replaces the stored
 * user and score again. Play again spends one of the day's rated games from the "tournament" book
 * before opening the search, and back returns to the lobby.
 */
package com.galranor.emister;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galranor.emister.ads.ShowAds;
import com.galranor.emister.objects.AuthObject;
import com.galranor.emister.objects.EndOfTournamentObject;
import com.galranor.emister.objects.UserMainObject;
import com.galranor.emister.optimization.Optimization;
import com.galranor.emister.retrofit.RetrofitRequestCallback;
import com.galranor.emister.retrofit.requests.PostUserScore;
import com.galranor.emister.retrofit.requests.RetrofitMainClass;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import io.paperdb.Paper;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Tournament results: shows the four places stored by TournamentActivity under "tournamentEnd",
 * sends the player's score of a rated game to the rating, marks the daily tournament tasks and
 * offers another game (a rewarded video when the rated games of the day are used up).
 */
public class EndOfTournamentActivity extends AppCompatActivity {

    /**
     * Parallel view ids for the places: row i shows endList[i], so the stored list may hold at
     * most four entries.
     */
    int[] iconIds = {R.id.end_icon1, R.id.end_icon2, R.id.end_icon3, R.id.end_icon4};
    int[] nameIds = {R.id.end_name1, R.id.end_name2, R.id.end_name3, R.id.end_name4};
    int[] scoreIds = {R.id.end_score1, R.id.end_score2, R.id.end_score3, R.id.end_score4};

    String gameType;
    /**
     * Read once in onCreate; it decides both whether ads load and whether rated games are counted.
     */
    boolean premiumUser;
    ShowAds showAds = new ShowAds();
    /**
     * Stays null for premium users; playAgainClick only touches it on the non-premium path.
     */
    RewardedVideoAd rewardedVideoAd;
    /**
     * Replaced on each sendScore call, so the listener set there belongs to that request.
     */
    RetrofitMainClass retrofitMainClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_of_tournament);
        new Optimization().optimize((FrameLayout) findViewById(R.id.main_frame));

        gameType = getIntent().getStringExtra("gameType");
        premiumUser = Paper.book("inapp").read("premium", false);

        // места по убыванию очков
        EndOfTournamentObject[] endList = Paper.book().read("tournamentEnd");
        for (int i = 0; i < endList.length; i++) {
            ((ImageView) findViewById(iconIds[i])).setImageResource(endList[i].icon);
            ((TextView) findViewById(nameIds[i])).setText(endList[i].name);
            ((TextView) findViewById(scoreIds[i])).setText(String.valueOf(endList[i].score));
            // With places in descending order, index 0 is first place, so the player's row at
            // index i is place i + 1.
            if (endList[i].type.equals("player")) {
                ((TextView) findViewById(R.id.end_title)).setText("Вы заняли " + (i + 1) + " место");
            }
        }
        // Runs before any network call, so tasks are marked even if sending the score fails.
        checkEverydayTasks(endList);

        // реклама: видео за дополнительный рейтинговый турнир
        if (!premiumUser) {
            showAds.loadInterstitial(this, getString(R.string.admob_interstitial_key));
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            showAds.rewardedVideo(rewardedVideoAd, getString(R.string.admob_video_key));
        }

        // The account score is first refreshed from local data; sendScore refreshes it again from
        // the server reply.
        UserMainObject user = Paper.book("user").read("mainInfo", new UserMainObject());
        saveAccountScore(user);
        // Written as "rate".equals(...) so a missing gameType extra counts as an unrated game;
        // only the player's own entry is sent.
        if ("rate".equals(gameType)) {
            for (EndOfTournamentObject place : endList) {
                if (place.type.equals("player")) sendScore(place.score);
            }
        }
    }

    /**
     * Daily tasks: 4 - first place, 5 - any tournament, 6 - rated, 7 - common.
     */
    public void checkEverydayTasks(EndOfTournamentObject[] endList) {
        int[] tasks = Paper.book("everyday").read("tasks", new int[0]);
        int[] done = Paper.book("everyday").read("done", new int[]{0, 0, 0});
        // Bounded by both arrays, so tasks beyond the length of the done flags stay unmarked; the
        // default done array has three slots.
        for (int i = 0; i < tasks.length && i < done.length; i++) {
            if (tasks[i] == 5 || (tasks[i] == 6 && "rate".equals(gameType))
                    || (tasks[i] == 7 && "common".equals(gameType))
                    || (tasks[i] == 4 && endList[0].type.equals("player"))) {
                done[i] = 1;
            }
        }
        Paper.book("everyday").write("done", done);
    }

    /**
     * The rating score picks the task tier of the next search (TournamentPendingActivity).
     */
    public void saveAccountScore(UserMainObject user) {
        // Without tournament stats nothing is written, and the previous "account" score stays.
        if (user.userTournamentStats != null) {
            Paper.book("account").write("score", user.userTournamentStats.score);
        }
    }

    public void sendScore(int score) {
        retrofitMainClass = new RetrofitMainClass(this);
        PostUserScore postUserScore = retrofitMainClass.retrofit.create(PostUserScore.class);
        // The token comes from the default book, or an empty string when none is stored.
        Call<AuthObject> call = postUserScore.sendUserScore(Paper.book().read("token", ""), score);
        retrofitMainClass.createRequest(call);
        // Setting the listener after createRequest still works, because replies are delivered
        // later on the main thread.
        retrofitMainClass.setOnRequestListener(new RetrofitRequestCallback() {
            @Override
            public void onEventSuccess(Object object) {
                Response<AuthObject> response = (Response<AuthObject>) object;
                // Any code other than 200, or a reply without a user, counts as a failure. On
                // success the full user replaces "mainInfo" and its score goes to "account".
                if (response.code() == 200 && response.body() != null && response.body().userMainObject != null) {
                    Paper.book("user").write("mainInfo", response.body().userMainObject);
                    saveAccountScore(response.body().userMainObject);
                } else {
                    createToast("Не удалось сохранить результат");
                }
            }

            @Override
            public void onEventFailure(Throwable throwable) {
                createToast("Не удалось сохранить результат");
            }
        });
    }

    /**
     * Another game of the same type; a rated one within the daily limit, as in the lobby.
     */
    public void playAgainClick(View view) {
        if ("rate".equals(gameType) && !premiumUser) {
            // An unset counter means 3 rated games. Example: 3 becomes 2 below and the search
            // opens; at 0 no game starts.
            int rateGameCount = Paper.book("tournament").read("rate_count", 3);
            if (rateGameCount == 0) {
                // The video is offered only if it has already loaded; otherwise the player gets
                // the limit toast. Either way this click starts no game.
                if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                } else {
                    createToast("Сегодня Вы использовали все попытки рейтингового турнира");
                }
                return;
            }
            // The count is spent here, before the search screen opens.
            Paper.book("tournament").write("rate_count", rateGameCount - 1);
        }
        startActivity(new Intent(this, TournamentPendingActivity.class).putExtra("gameType", gameType));
        finish();
    }

    public void backClick(View view) {
        // the search stopped the music; the lobby starts it again
        MainActivity.backgroundSoundOn = false;
        // FLAG_ACTIVITY_CLEAR_TOP returns to an existing lobby instance and closes the screens
        // above it, instead of stacking a new one.
        startActivity(new Intent(this, TournamentMainScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same route as the on-screen button, so the music flag and
        // the lobby return also apply to it.
        backClick(null);
    }

    public void createToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with Calligraphy so its custom fonts apply to this screen's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
