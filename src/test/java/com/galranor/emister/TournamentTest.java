/*
 * Drives the tournament screens under Robolectric against the test server. It covers the lobby's
 * stats and its daily rated-game limit, the search screen that loads round tasks and three bots,
 * the seven-round game with its hints and scoring, the results screen that posts rated scores and
 * marks daily tasks, and the top-players list. Every test starts from a signed-in server user
 * whose name and icon are also written to the "user" Paper book. Timers the screens schedule are
 * taken with takeTimer and advanced with tick, so seconds pass under test control rather than on
 * the wall clock.
 */
package com.galranor.emister;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galranor.emister.objects.EndOfTournamentObject;
import com.galranor.emister.objects.PlayerObject;
import com.galranor.emister.objects.TournamentRound;
import com.galranor.emister.objects.TournamentUserObject;
import com.galranor.emister.objects.UserMainObject;
import com.galranor.emister.server.Users;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.TimerTask;

import io.paperdb.Paper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TournamentTest extends AppTestBase {

    /**
     * The server record of the signed-in player; tests set its score and counts before a screen
     * opens and read them back to see what the screen posted.
     */
    private Users.User user;

    /** A signed-in server user, as the lobby finds it after the home screen. */
    @Before
    public void signedIn() {
        user = addUser("Игрок", 4, 0, 0);
        signIn(user);
        UserMainObject main = new UserMainObject();
        main.userName = user.name;
        main.userPic = user.icon;
        Paper.book("user").write("mainInfo", main);
    }

    private Users.User addUser(String name, int icon, int score, int games) {
        Users.User added = new Users.User();
        added.name = name;
        added.icon = icon;
        added.score = score;
        added.gameCount = games;
        // The returned record is the one later assertions read, for example the score after the
        // results screen posts.
        return server.users.add(added);
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by millis and runs whatever falls due, so delayed posts
        // up to that length run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next one-second timer the screen schedules, taken off the wall clock to be ticked here. */
    private static TimerTask takeTimer(java.util.function.Supplier<TimerTask> current, Runnable cancel, TimerTask last) throws Exception {
        // Polls up to 200 times, each idling 100 ms of looper time and sleeping 5 ms, until
        // current returns a task other than last; with last null, any scheduled task ends the
        // wait. If none appears, the loop still ends and the result may equal last.
        for (int i = 0; i < 200 && current.get() == last; i++) {
            idle(100);
            Thread.sleep(5);
        }
        // Cancelling the screen's Timer stops the task firing on its own, so only tick advances it
        // afterwards.
        cancel.run();
        Thread.sleep(30);
        idle(0);
        return current.get();
    }

    private static void tick(TimerTask task) {
        // Runs one timer period by hand, then drains the main looper so UI updates the task posted
        // are applied before any assertion.
        task.run();
        idle(0);
    }

    @Test
    public void lobbyShowsStatsAndAllowsThreeRatedGamesADayUnlessPremium() throws Exception {
        // Score 250 and two wins set on the server before the lobby opens must show in its account
        // fields once the request settles.
        user.score = 250;
        user.winCount = 2;
        TournamentMainScreen lobby = Robolectric.buildActivity(TournamentMainScreen.class).setup().get();
        settle();
        assertEquals(View.VISIBLE, lobby.findViewById(R.id.idle_frame).getVisibility());
        assertEquals("250", text(lobby, R.id.account_score));
        assertEquals("2", text(lobby, R.id.account_wins));

        lobby.findViewById(R.id.btn_common_game).performClick();
        assertEquals("common", started(TournamentPendingActivity.class).getStringExtra("gameType"));
        // Three rated starts are allowed; the fourth click below starts nothing, shows the limit
        // toast and leaves rate_count stored as 0.
        for (int game = 0; game < 3; game++) {
            lobby.findViewById(R.id.btn_rate_game).performClick();
            assertEquals("rate", started(TournamentPendingActivity.class).getStringExtra("gameType"));
        }
        lobby.findViewById(R.id.btn_rate_game).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("Сегодня Вы использовали все попытки рейтингового турнира", ShadowToast.getTextOfLatestToast());
        assertEquals(0, (int) Paper.book("tournament").read("rate_count"));

        // With premium set in the "inapp" book, a fresh lobby starts a rated game even though
        // rate_count is still 0.
        Paper.book("inapp").write("premium", true);
        Robolectric.buildActivity(TournamentMainScreen.class).setup().get().findViewById(R.id.btn_rate_game).performClick();
        started(TournamentPendingActivity.class);
    }

    @Test
    public void searchLoadsTheTierTasksAndThreeBotsThenOpensTheGame() throws Exception {
        // A stored account score of 150 goes with rounds drawn from tournament_task2.json, which
        // the check below reads to find the first question.
        Paper.book("account").write("score", 150);
        TournamentPendingActivity search = Robolectric.buildActivity(TournamentPendingActivity.class,
                new Intent().putExtra("gameType", "rate")).setup().get();
        settle();
        ArrayList<TournamentRound> rounds = Paper.book().read("taskList");
        assertEquals(7, rounds.size());
        assertTrue(new String(java.nio.file.Files.readAllBytes(server.dataDir.resolve("tournament/tournament_task2.json")),
                "UTF-8").contains(rounds.get(0).roundQuestion));
        ArrayList<PlayerObject> bots = Paper.book().read("players_scope");
        assertEquals(3, bots.size());

        // The search screen's first timer is ticked up to 41 times, stopping early once the screen
        // finishes; by then the third bot's name must be shown and the game started with the same
        // gameType.
        TimerTask timer = takeTimer(() -> search.timerTask, () -> search.myTimer.cancel(), null);
        for (int second = 0; second < 41 && !search.isFinishing(); second++) tick(timer);
        assertEquals(bots.get(2).name, text(search, R.id.bot3_text));
        assertEquals("rate", started(TournamentActivity.class).getStringExtra("gameType"));
    }

    @Test
    public void searchLeavesWithAMessageWhenTheBotsCannotBeLoaded() throws Exception {
        // Throwing from the handler makes the bot request fail, so the screen must toast and
        // finish instead of waiting.
        server.on("user/getBot", request -> { throw new java.io.IOException("connection dropped"); });
        TournamentPendingActivity search = Robolectric.buildActivity(TournamentPendingActivity.class,
                new Intent().putExtra("gameType", "common")).setup().get();
        settle();
        assertEquals("В данный момент турнир не доступен", ShadowToast.getTextOfLatestToast());
        assertTrue(search.isFinishing());
    }

    @Test
    public void waitingMusicPlaysAgainWhenThePlayerComesBack() {
        ActivityController<TournamentPendingActivity> search = Robolectric.buildActivity(TournamentPendingActivity.class,
                new Intent().putExtra("gameType", "common")).setup();
        // a player in a wrong state throws, as on a phone
        shadowOf(search.get().mPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // The full background-and-return cycle must end with the music playing again, without any
        // MediaPlayer call landing in an invalid state.
        search.pause().stop().restart().start().resume();
        assertTrue(search.get().mPlayer.isPlaying());
    }

    /** Seven rounds: choice rounds answered "a1".."a7" (wrong ones "w.."), letter rounds 3 and 6. */
    private void seedGame() {
        ArrayList<TournamentRound> rounds = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            TournamentRound round = new TournamentRound();
            round.roundQuestion = "вопрос " + i;
            // Here i counts from 1, so zero-based game round 2 is the "understandingly" round and
            // round 5 the "dog" round, as the game test's branches expect; every round shares the
            // wrong choices "w1".."w4".
            round.roundAnswer = i == 3 ? "understandingly" : i == 6 ? "dog" : "a" + i;
            round.roundAnswers = new String[]{"w1", "w2", "w3", "w4"};
            rounds.add(round);
        }
        // taskList and players_scope are the keys the search test finds filled, so seeding them
        // lets a game open without a search first.
        Paper.book().write("taskList", rounds);
        ArrayList<PlayerObject> bots = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            PlayerObject bot = new PlayerObject();
            bot.name = "Бот" + i;
            bot.iconId = i;
            bots.add(bot);
        }
        Paper.book().write("players_scope", bots);
    }

    /** A shown answer button with that text, or with a wrong answer for "w". */
    private static Button answerButton(TournamentActivity game, String answer) {
        for (Button button : game.allAnswersBut) {
            String text = button.getText().toString();
            // Only visible buttons count, so choices hidden by the 50/50 hint are skipped; "w"
            // takes the first visible button whose text starts with "w".
            if (button.getVisibility() == View.VISIBLE && (text.equals(answer) || answer.equals("w") && text.startsWith("w"))) return button;
        }
        throw new AssertionError("no answer " + answer);
    }

    private static void typeLetters(TournamentActivity game, String letters) {
        for (char letter : letters.toCharArray()) {
            // For each letter, clicks the first visible button showing it and stops; a letter with
            // no visible button is skipped silently, and a repeated letter clicks the same button
            // again if it is still visible.
            for (int i = 0; i < game.wordsFrame.getChildCount(); i++) {
                Button button = (Button) game.wordsFrame.getChildAt(i);
                if (button.getVisibility() == View.VISIBLE && button.getText().toString().equals(String.valueOf(letter))) {
                    button.performClick();
                    break;
                }
            }
        }
    }

    @Test
    public void gamePlaysSevenRoundsScoringRightAnswersByTimeLeftAndStoresTheRanking() throws Exception {
        seedGame();
        TournamentActivity game = Robolectric.buildActivity(TournamentActivity.class,
                new Intent().putExtra("gameType", "rate")).setup().get();
        // Starting from null lets the first takeTimer take any task; each later round must
        // schedule a new task, different from the previous one.
        TimerTask timer = null;
        int expected = 0;
        for (int round = 0; round < 7; round++) {
            timer = takeTimer(() -> game.timerTask, () -> game.myTimer.cancel(), timer);
            for (int second = 0; second < 5; second++) tick(timer);
            // Five ticks have passed, and the seconds still shown are the time bonus: a right
            // answer adds 100 + 2 × left, so with 25 seconds left it adds 150.
            int left = Integer.parseInt(text(game, R.id.timer_text));
            if (round == 0) {
                // The 50/50 hint must leave exactly two visible choices, and the right one, "a1",
                // is still among them.
                game.findViewById(R.id.hint_50).performClick();
                int shown = 0;
                for (Button button : game.allAnswersBut) if (button.getVisibility() == View.VISIBLE) shown++;
                assertEquals(2, shown);
                answerButton(game, "a1").performClick();
                expected += 100 + 2 * left;
            } else if (round == 1) {
                // A wrong answer adds nothing to expected.
                answerButton(game, "w").performClick();
            } else if (round == 2) {
                // The letter hint fills the first letter "u", so only "nderstandingly" is typed.
                game.findViewById(R.id.hint_letter).performClick();
                assertEquals("u", text(game, R.id.answer_field));
                typeLetters(game, "nderstandingly");
                expected += 100 + 2 * left;
            } else if (round != 3) {
                if (round == 5) typeLetters(game, "dog");
                else answerButton(game, "a" + (round + 1)).performClick();
                expected += 100 + 2 * left;
            }
            while (game.currentRound == round) tick(timer);
            idle(1500);
            assertEquals(expected, game.playerScore);
        }
        idle(5000);
        EndOfTournamentObject[] ranking = Paper.book().read("tournamentEnd");
        // The four ranking entries must run from highest to lowest score, and an entry of type
        // "player" must hold the score summed above.
        for (int i = 1; i < 4; i++) assertTrue(ranking[i - 1].score >= ranking[i].score);
        boolean player = false;
        for (EndOfTournamentObject place : ranking) {
            if (place.type.equals("player")) {
                player = true;
                assertEquals(expected, place.score);
            }
        }
        assertTrue(player);
        assertEquals("rate", started(EndOfTournamentActivity.class).getStringExtra("gameType"));
    }

    @Test
    public void backInTheGameAsksOnceAndYesLeavesEvenInTheLastRoundsPause() {
        seedGame();
        TournamentActivity game = Robolectric.buildActivity(TournamentActivity.class).setup().get();
        game.currentRound = 7;
        game.checkAnswerPoints(0); // the last round's "+ points" pause
        // Back must raise one dialog only; confirming it must finish the game, and after 5 s of
        // looper time no activity, such as the results screen, may have started.
        game.onBackPressed();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(5000);
        assertTrue(game.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private EndOfTournamentActivity end(String gameType, String first) {
        // Four bot entries scoring 900, 800, 700 and 600; the player takes over entry 0 when first
        // is "player", else entry 1, keeping that entry's score.
        EndOfTournamentObject[] ranking = new EndOfTournamentObject[4];
        for (int i = 0; i < 4; i++) {
            ranking[i] = new EndOfTournamentObject();
            ranking[i].name = "Бот" + i;
            ranking[i].type = "bot";
            ranking[i].icon = R.drawable.common_face_icon1;
            ranking[i].score = 900 - 100 * i;
        }
        EndOfTournamentObject player = ranking[first.equals("player") ? 0 : 1];
        player.type = "player";
        player.name = "Игрок";
        Paper.book().write("tournamentEnd", ranking);
        return Robolectric.buildActivity(EndOfTournamentActivity.class,
                new Intent().putExtra("gameType", gameType)).setup().get();
    }

    @Test
    public void ratedResultsPostTheScoreMarkDailyTasksAndReplayWithinTheLimit() throws Exception {
        // Server score 100 with one game played and one rated attempt left; the player wins with
        // 900, so the posted total is 1000 and the game count rises to 2.
        user.score = 100;
        user.gameCount = 1;
        Paper.book("everyday").write("tasks", new int[]{4, 6, 7});
        Paper.book("everyday").write("done", new int[]{0, 0, 0});
        Paper.book("tournament").write("rate_count", 1);
        EndOfTournamentActivity results = end("rate", "player");
        settle();
        assertEquals("Игрок", text(results, R.id.end_name1));
        assertEquals("900", text(results, R.id.end_score1));
        assertEquals(1000, user.score);
        assertEquals(2, user.gameCount);
        UserMainObject stored = Paper.book("user").read("mainInfo");
        assertEquals(1000, stored.userTournamentStats.score);
        assertEquals(1000, (int) Paper.book("account").read("score"));
        // With daily tasks 4, 6 and 7, this rated win marks the first two entries and leaves the
        // third undone.
        assertArrayEquals(new int[]{1, 1, 0}, (int[]) Paper.book("everyday").read("done"));

        // Play again with rate_count 1 starts a rated search and lowers the count to 0; on the
        // second results screen it starts nothing, and back returns to the lobby.
        results.findViewById(R.id.btn_play_again).performClick();
        assertEquals("rate", started(TournamentPendingActivity.class).getStringExtra("gameType"));
        assertEquals(0, (int) Paper.book("tournament").read("rate_count"));

        results = end("rate", "player");
        settle();
        results.findViewById(R.id.btn_play_again).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        results.findViewById(R.id.btn_back).performClick();
        started(TournamentMainScreen.class);
    }

    @Test
    public void commonResultsPostNothing() throws Exception {
        // Server score and locally stored stats both start at 100, so any posting would change one
        // of the values checked below.
        user.score = 100;
        TournamentUserObject stats = new TournamentUserObject();
        stats.score = 100;
        UserMainObject main = Paper.book("user").read("mainInfo");
        main.userTournamentStats = stats;
        Paper.book("user").write("mainInfo", main);
        Paper.book("everyday").write("tasks", new int[]{4, 5, 7});
        Paper.book("everyday").write("done", new int[]{0, 0, 0});
        end("common", "bot").findViewById(R.id.btn_play_again).performClick();
        settle();
        assertEquals(100, user.score);
        assertEquals(0, user.gameCount);
        assertEquals(100, (int) Paper.book("account").read("score"));
        // With daily tasks 4, 5 and 7, a common game with the player second marks the second and
        // third entries only.
        assertArrayEquals(new int[]{0, 1, 1}, (int[]) Paper.book("everyday").read("done"));
        assertEquals("common", started(TournamentPendingActivity.class).getStringExtra("gameType"));
        // A common replay never writes rate_count, so the key stays absent.
        assertFalse(Paper.book("tournament").contains("rate_count"));
    }

    @Test
    public void topPlayersListsRatedPlayersByScore() throws Exception {
        // The signed-in user has 500 points over two games, "Вторая" 900 over three, and "Новичок"
        // none at all; only the first two appear, ordered by score.
        user.score = 500;
        user.gameCount = 2;
        addUser("Вторая", 1, 900, 3);
        addUser("Новичок", 2, 0, 0);
        TournamentTopPlayersActivity top = Robolectric.buildActivity(TournamentTopPlayersActivity.class).setup().get();
        settle();
        RecyclerView list = (RecyclerView) top.findViewById(R.id.rv);
        // Measuring and laying out at 1080×1600 makes the RecyclerView create its rows; without a
        // layout pass, getChildCount would stay 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        assertEquals(2, list.getChildCount());
        assertEquals("Вторая", text(list.getChildAt(0), R.id.player_name));
        assertEquals("900", text(list.getChildAt(0), R.id.score));
        assertEquals("Игрок", text(list.getChildAt(1), R.id.player_name));
        assertEquals("2", text(list.getChildAt(1), R.id.place_number));
        assertEquals(View.GONE, top.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void topPlayersShowAnErrorWhenTheRequestFails() throws Exception {
        // A failing rating request must show the error toast and still hide the progress bar.
        server.on("user/getTournamentRating", request -> { throw new java.io.IOException("connection dropped"); });
        TournamentTopPlayersActivity top = Robolectric.buildActivity(TournamentTopPlayersActivity.class).setup().get();
        settle();
        assertEquals("Произошла ошибка", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, top.findViewById(R.id.progress_bar).getVisibility());
    }

    /**
     * Same lookup as the Activity overload, for a list row view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
