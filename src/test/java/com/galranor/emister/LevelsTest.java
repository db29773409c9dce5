/*
 * Plays the adventure levels and checks their result screen, word sounds and filler letters.
 * seedWorld caches a three-level world in a Paper book. answer() finds the current task kind and
 * taps that kind's widgets right or wrong, and play() repeats this, skipping the card shown after
 * a mistake, until a task index or the level's end. Tests then read the started result intent, the
 * static lives counts, the progress array and the daily task marks. Each level task and hint is
 * driven through real clicks and touch events, with the main looper's clock moved forward between
 * steps.
 */
package com.galranor.emister;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galranor.emister.objects.LevelObject;
import com.galranor.emister.objects.WorldObject;
import com.galranor.emister.start.AppHost;
import com.galranor.emister.trains.CharsCreator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import io.paperdb.Paper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LevelsTest extends AppTestBase {

    /**
     * ENG and RUS are parallel: the word at each index translates the word at the same index.
     */
    static final String[] ENG = {"hello", "cat", "dog", "house", "go", "big", "small", "water", "red", "blue", "green",
            "apple", "milk", "bread", "sun", "moon", "tree", "bird", "fish", "book", "pen", "car", "road", "city"};
    static final String[] RUS = {"привет", "кошка", "собака", "дом", "идти", "большой", "маленький", "вода", "красный",
            "синий", "зелёный", "яблоко", "молоко", "хлеб", "солнце", "луна", "дерево", "птица", "рыба", "книга",
            "ручка", "машина", "дорога", "город"};
    /**
     * The task kinds answer() can get wrong; kinds 1 to 3 are shown cards with only a next button.
     */
    static final Set<Integer> EVERY_KIND = new HashSet<>(Arrays.asList(4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15));

    /** A world as the list screens cache it: levels 0 and 1 common (8 words), level 2 uncommon (24). */
    static void seedWorld(String book) {
        WorldObject world = new WorldObject();
        for (int i = 0; i < 3; i++) {
            LevelObject level = new LevelObject();
            // Levels 0 and 1 use the first 8 word pairs and level 2 uses all 24, so the level type
            // decides how many words, and so how many tasks, there are.
            int words = i < 2 ? 8 : 24;
            level.levelType = i < 2 ? "common" : "uncommon";
            level.levelName = "Урок " + (i + 1);
            level.levelWordsEng = new ArrayList<>(Arrays.asList(ENG).subList(0, words));
            level.levelWordsRus = new ArrayList<>(Arrays.asList(RUS).subList(0, words));
            // The hint for the second word, cat, appears on the back of card 2.
            level.levelWordsHint.put("cat", "маленький зверь");
            // Split on '#' into a title followed by alternating English and Russian lines.
            level.levelRule = "To be#<b>I am</b>#Я есть#<b>You are</b>#Ты есть".split("#");
            level.levelRuleTrain = new AllWordsTrain().trainGramaSimple[0];
            world.allLevels.add(level);
        }
        Paper.book(book).write("world", world);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent level(Class<? extends Activity> type, int lvl) {
        // The level screens read these extras; world1 is also the Paper book that progress()
        // reads.
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("currentLvl", lvl).putExtra("currentWorld", "world1");
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String tag(Activity a, int id) {
        return String.valueOf(a.findViewById(id).getTag());
    }

    static String lastSpoken() {
        return shadowOf(WordsSoundManager.tts).getLastSpokenText();
    }

    static int currentTask(Activity a) {
        return a instanceof CommonLevel ? ((CommonLevel) a).currentTask : ((UnCommonLevel) a).currentTask;
    }

    static int task(Activity a) {
        // allTasks lists the kind of each task, and currentTask indexes it, so this gives the kind
        // now shown.
        return (a instanceof CommonLevel ? ((CommonLevel) a).allTasks : ((UnCommonLevel) a).allTasks).get(currentTask(a));
    }

    /** The first shown child of a group whose text (or tag) equals the wanted one, or not. */
    static View child(ViewGroup group, String wanted, boolean equal, boolean byTag) {
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) views.add(group.getChildAt(i));
        return pick(views, wanted, equal, byTag);
    }

    static View pick(ArrayList<View> views, String wanted, boolean equal, boolean byTag) {
        for (View v : views) {
            // Compares the tag's string form, or else the text, which needs the view to be a
            // TextView.
            String got = byTag ? String.valueOf(v.getTag()) : ((TextView) v).getText().toString();
            // With equal false this returns the first visible view that does not match, which is
            // how a wrong answer is chosen.
            if (v.getVisibility() == View.VISIBLE && got.equals(wanted) == equal) return v;
        }
        throw new AssertionError("no view for " + wanted);
    }

    static ViewGroup group(Activity a, int id) {
        return (ViewGroup) a.findViewById(id);
    }

    /** The answers of a task as the user taps them; returns the mistakes the level counts for it. */
    static int answer(Activity a, boolean right) {
        int type = task(a);
        ArrayList<View> answers = new ArrayList<>();
        for (int id : new int[]{R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4}) answers.add(a.findViewById(id));
        switch (type) {
            case 1: case 2: case 3:
                // A rule card, kind 3, must have filled its rule frame before it is skipped.
                if (type == 3) assertTrue(group(a, R.id.rule_inner_frame).getChildCount() > 0);
                a.findViewById(R.id.next_button).performClick();
                return 0;
            case 4: case 5: case 6: case 14:
                // For these kinds the question's tag holds the right answer's text.
                pick(answers, tag(a, R.id.question_text), right, false).performClick();
                break;
            case 12:
                pick(answers, tag(a, R.id.answer_field), right, false).performClick();
                break;
            case 8:
                for (View b : answers) {
                    // For kind 8 a button is right when its text equals its tag.
                    if (((Button) b).getText().toString().equals(b.getTag()) == right) {
                        b.performClick();
                        break;
                    }
                }
                idle(600); // the English word is spoken, not its Russian tag
                if (right) assertEquals(tag(a, R.id.question_sound), lastSpoken());
                break;
            case 10:
                child(group(a, R.id.audio_buttons_frame), tag(a, R.id.question_text), right, true).performClick();
                a.findViewById(R.id.next_button).performClick();
                break;
            case 7: case 9: case 13:
                String target = tag(a, R.id.answer_field);
                // Kind 13 keeps the letters entered so far in the words frame's tag, because hints
                // place letters there; the other kinds show them in the answer field. Example:
                // target "cat" with "c" typed; a right answer taps 'a' then 't', and a wrong one
                // taps a letter other than 'a'.
                String typed = type == 13 ? tag(a, R.id.words_frame) : text(a, R.id.answer_field);
                if (right) {
                    for (char c : target.substring(typed.length()).toCharArray()) {
                        child(group(a, R.id.words_frame), String.valueOf(c), true, false).performClick();
                    }
                } else {
                    child(group(a, R.id.words_frame), String.valueOf(target.charAt(typed.length())), false, false).performClick();
                }
                tapTwice(a.findViewById(R.id.next_button));
                break;
            case 15:
                // Words are tapped in answer order; a wrong answer taps a non-matching word first
                // and stops there.
                for (String word : tag(a, R.id.answer_field).split(" ")) {
                    child(group(a, R.id.words_frame), word, right, false).performClick();
                    if (!right) break;
                }
                tapTwice(a.findViewById(R.id.next_button));
                break;
            case 11: // pairs: each English word, then its translation; a wrong pair first if asked
                ViewGroup eng = group(a, R.id.left_linear_words), rus = group(a, R.id.right_linear_words);
                for (int i = 0; i < eng.getChildCount(); i++) {
                    View word = eng.getChildAt(i);
                    // For a wrong answer the first English word is first paired with a translation
                    // that is not its own, and then paired correctly.
                    if (!right && i == 0) {
                        word.performClick();
                        child(rus, ((Button) word).getText().toString(), false, true).performClick();
                        idle(1000);
                    }
                    word.performClick();
                    child(rus, ((Button) word).getText().toString(), true, true).performClick();
                    idle(1000);
                }
                break;
        }
        // Each task answered wrongly counts as exactly one mistake, however many wrong taps it
        // took.
        return right ? 0 : 1;
    }

    /** Two quick taps by touch, as a finger gives them: the second lands while the first is pending. */
    static void tapTwice(View v) {
        for (int i = 0; i < 2; i++) {
            // Both taps use real touch events rather than performClick, with 100 ms between them,
            // so the second lands while the first is still pending.
            long t = SystemClock.uptimeMillis();
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
            idle(100);
        }
    }

    /** Plays up to task index `until` or the end; the kinds in `wrong` are answered wrongly once. */
    static int play(Activity a, Set<Integer> wrong, int until) {
        int mistakes = 0;
        while (!a.isFinishing() && currentTask(a) < until) {
            // remove() returns true only the first time a kind is seen, so each kind in the set is
            // answered wrongly once. Example: {4, 5} answers the first kind-4 task wrongly, leaves
            // {5}, and later kind-4 tasks are answered right.
            mistakes += answer(a, !wrong.remove(task(a)));
            idle(3000);
            // After a mistake the centre card shows the right word and must be dismissed before
            // the next task appears.
            if (!a.isFinishing() && a.findViewById(R.id.card_frame_center).getVisibility() == View.VISIBLE) {
                a.findViewById(R.id.next_button).performClick(); // the right word shown after a mistake
                idle(3000);
            }
        }
        return mistakes;
    }

    static View inDialog(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs that were shown and later dismissed stay in the shown list, so only ones
            // still showing are searched.
            if (d.isShowing() && d.findViewById(id) != null) return d.findViewById(id);
        }
        throw new AssertionError("no dialog view " + id);
    }

    static Integer[] progress() {
        // A new array of 30 nulls stands for an empty progress record.
        return Paper.book("world1").read("progress", new Integer[30]);
    }

    @Test // J20, J22
    public void commonLevelPlaysToItsResultWhichStoresTheStarsAndMarksTheDailyLesson() {
        seedWorld("world1");
        // Task id 1 sits in slot 1, and that slot is the one the result screen marks as done.
        Paper.book("everyday").write("tasks", new int[]{4, 1, 2});
        Paper.book("everyday").write("done", new int[]{0, 0, 0});
        // hello is already learned, so the level must not add it a second time.
        Paper.book().write("learnedWordsBD", new ArrayList<>(Arrays.asList(new Pair<>("hello", "привет"))));
        CommonLevel lvl = start(CommonLevel.class, level(CommonLevel.class, 0));
        assertEquals("Урок 1", text(lvl, R.id.lvl_name));
        assertEquals("hello", text(lvl, R.id.text_eng1));
        assertEquals("маленький зверь", text(lvl, R.id.hint_text2_back));
        lvl.findViewById(R.id.card_frame1).performClick(); // the card turns to its translation
        idle(1000);
        assertEquals(1f, lvl.findViewById(R.id.card_frame1_back).getAlpha(), 0);

        // An index of 30 is past the level's last task, so play runs until the level finishes.
        int mistakes = play(lvl, new HashSet<>(EVERY_KIND), 30); // one wrong answer of each kind
        Intent end = started(EndOfLevelActivity.class);
        assertEquals(mistakes, end.getIntExtra("rating", -1));
        // lives is static and starts at 3 for the level, losing one per mistake.
        assertEquals(3 - mistakes, CommonLevel.lives);
        assertEquals("common", end.getStringExtra("lvlType"));
        assertEquals("Урок 1", end.getStringExtra("lvlName"));
        assertEquals(8, Paper.book().<ArrayList>read("learnedWordsBD").size()); // "hello" not stored twice

        EndOfLevelActivity result = start(EndOfLevelActivity.class, end);
        // The mistake count from this play gives 1 star of 3.
        assertEquals("Звёзды: 1 из 3", text(result, R.id.end_stars_text));
        assertEquals(1, (int) progress()[0]);
        // Only the first level's entry is filled in; the next one is still null.
        assertNull(progress()[1]); // one level done: the world screens open tile 1 next
        // The lesson task, id 1 in slot 1, is marked done.
        assertArrayEquals(new int[]{0, 1, 0}, Paper.book("everyday").<int[]>read("done"));
        result.findViewById(R.id.end_back).performClick();
        assertTrue(result.isFinishing());
    }

    @Test // J22: the best result stays
    public void resultKeepsTheBestStarsOfALevel() {
        int[] stars = new int[3];
        // The rating is the mistake count: 4 gives 1 star, 0 gives 3, and a later 2 leaves the
        // earlier 3 in place.
        int[] ratings = {4, 0, 2};
        for (int i = 0; i < 3; i++) {
            start(EndOfLevelActivity.class, level(EndOfLevelActivity.class, 5).putExtra("rating", ratings[i]).putExtra("lvlType", "uncommon"));
            stars[i] = progress()[5];
        }
        assertArrayEquals(new int[]{1, 3, 3}, stars);
    }

    @Test // J21 and the type-13 hint slips
    public void uncommonLevelRunsItsTimerLivesAndHints() throws Exception {
        seedWorld("world1");
        UnCommonLevel lvl = start(UnCommonLevel.class, level(UnCommonLevel.class, 2));
        // One second short of the limit, so the next timer tick ends the time and opens the
        // extra-time dialog.
        lvl.currentTime = lvl.gameTime - 1;
        AppHost.settle(1500);
        assertEquals("0:00", text(lvl, R.id.time_count_text));
        // Asking for extra time with no advert available only shows a toast.
        inDialog(R.id.btn_get_time).performClick();
        assertEquals("В данный момент нет рекламы для просмотра", ShadowToast.getTextOfLatestToast());

        Set<Integer> wrong = new HashSet<>(EVERY_KIND);
        // Stops at task index 9, which for this seeded level is a kind-13 task whose hints are
        // checked next.
        int mistakes = play(lvl, wrong, 9);
        assertEquals(13, task(lvl));
        String answer = tag(lvl, R.id.answer_field);
        lvl.findViewById(R.id.help_but).performClick(); // before any letter
        // Each hint uses one from the count.
        assertEquals("9", text(lvl, R.id.hint_count_text));
        assertEquals(answer.substring(0, 1), tag(lvl, R.id.words_frame));
        child(group(lvl, R.id.words_frame), answer.substring(1, 2), false, false).performClick();
        // A hint given after a wrong letter clears the entered letters and gives the first one
        // again.
        lvl.findViewById(R.id.help_but).performClick(); // after a wrong letter: cleared, first letter given
        assertEquals("8", text(lvl, R.id.hint_count_text));
        assertEquals(answer.substring(0, 1), tag(lvl, R.id.words_frame));

        while (UnCommonLevel.lives > 0) mistakes += play(lvl, new HashSet<>(EVERY_KIND), currentTask(lvl) + 1);
        inDialog(R.id.btn_get_live).performClick();
        assertEquals("В данный момент нет рекламы для просмотра", ShadowToast.getTextOfLatestToast());
        inDialog(R.id.levels_restart).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Вы хотите начать уровень заново?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Declining the restart leaves the level running where it stopped.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // The wrong set has already been used up in part, so only kinds not yet missed are
        // answered wrongly here.
        mistakes += play(lvl, wrong, 25);
        Intent end = started(EndOfLevelActivity.class);
        assertEquals("uncommon", end.getStringExtra("lvlType"));
        assertEquals(2, end.getIntExtra("currentLvl", -1));
        assertEquals(mistakes, end.getIntExtra("rating", -1));
        assertEquals(3 - mistakes, UnCommonLevel.lives);
    }

    @Test // J26
    public void wordIsSpokenByTtsUnlessARawClipExists() {
        WordsSoundManager.textToSpeech("ice cream");
        assertEquals("ice cream", lastSpoken());
        // This text has a raw clip, so the media player plays it and text-to-speech is not used;
        // the last spoken text stays "ice cream".
        WordsSoundManager.textToSpeech("sound answer true");
        assertTrue(WordsSoundManager.mediaPlayer.isPlaying());
        assertEquals("ice cream", lastSpoken());
        MediaPlayer clip = WordsSoundManager.mediaPlayer;
        WordsSoundManager.textToSpeech("ice cream");
        // Speaking again releases the earlier player, which is now in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(clip).getState()); // released, not kept
    }

    @Test
    public void fillerLettersComeInTheExactCountAndNoneBelowOne() {
        char[] letters = CharsCreator.charsCreator(7);
        assertEquals(7, letters.length);
        for (char c : letters) assertTrue(c >= 'a' && c <= 'z');
        assertEquals(0, CharsCreator.charsCreator(0).length);
        // A count of zero or below gives an empty array.
        assertEquals(0, CharsCreator.charsCreator(-4).length);
    }
}
