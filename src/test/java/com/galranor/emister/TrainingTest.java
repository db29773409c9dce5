/*
 * Drives training from its menu. A test clicks a category button, then a tagged item in that
 * category's frame, plays the started level through LevelsTest helpers, and checks the result
 * screen, the daily-task book and the progress books. Every test starts with daily tasks 3, 1 and
 * 2, none done, and world1 progress {2, null}, so a test can see which daily entry a training
 * marks and that world progress stays unchanged.
 */
package com.galranor.emister;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import io.paperdb.Paper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TrainingTest extends AppTestBase {

    @Before
    public void dailyTasks() {
        Paper.book("everyday").write("tasks", new int[]{3, 1, 2});
        Paper.book("everyday").write("done", new int[]{0, 0, 0});
        Paper.book("world1").write("progress", new Integer[]{2, null});
    }

    static TrainScreenActivity menu(int category, String tag) {
        TrainScreenActivity menu = Robolectric.buildActivity(TrainScreenActivity.class).setup().get();
        menu.findViewById(category).performClick();
        // The tag is looked up in the words frame for the word category and in the grammar frame
        // for any other id.
        View frame = menu.findViewById(category == R.id.train_words ? R.id.words_train_frame : R.id.grama_train_frame);
        frame.findViewWithTag(tag).performClick();
        return menu;
    }

    /** Plays a training to its end and returns the result it started. */
    static EndOfLevelActivity play(int tasks) {
        // Checks that the level shows "1 из N", that LevelsTest.play returns 0 after N tasks with
        // an empty set, and that the result intent carries lvlType "train".
        CommonLevel training = LevelsTest.start(CommonLevel.class, started(CommonLevel.class));
        assertEquals("1 из " + tasks, LevelsTest.text(training, R.id.progress));
        assertEquals(0, LevelsTest.play(training, new HashSet<Integer>(), tasks));
        Intent end = started(EndOfLevelActivity.class);
        assertEquals("train", end.getStringExtra("lvlType"));
        return LevelsTest.start(EndOfLevelActivity.class, end);
    }

    @Test // J23
    public void basicWordTrainingPlaysItsTwentyTasksAndMarksTheDailyTaskWithoutWorldProgress() {
        new AllWordsTrain().putWordsBD();
        // Basic word training is tag "2"; it plays 20 tasks and marks daily task 2, stored third,
        // without writing training progress or changing world1 progress.
        menu(R.id.train_words, "2");
        EndOfLevelActivity result = play(20);
        assertEquals("Тренировка завершена", LevelsTest.text(result, R.id.lvl_name));
        assertArrayEquals(new int[]{0, 0, 1}, Paper.book("everyday").<int[]>read("done"));
        assertFalse(Paper.book("train").contains("progress"));
        assertArrayEquals(new Integer[]{2, null}, Paper.book("world1").<Integer[]>read("progress"));
    }

    @Test // J24
    public void lightGrammarTrainingPlaysTheResultsGivenAndMarksTheDailyTask() {
        // Grammar needs premium; light grammar, tag "2", plays 8 tasks and marks daily task 3, the
        // first entry.
        Paper.book("inapp").write("premium", true);
        menu(R.id.train_grama, "2");
        play(8);
        assertArrayEquals(new int[]{1, 0, 0}, Paper.book("everyday").<int[]>read("done"));
    }

    @Test
    public void repeatTrainingTakesFifteenDistinctLearnedWordsAndTooFewAreRefused() {
        ArrayList<Pair<String, String>> learned = new ArrayList<>();
        for (int i = 0; i < 16; i++) learned.add(new Pair<>(LevelsTest.ENG[i], LevelsTest.RUS[i]));
        // Sixteen learned pairs are built, but only 14 are stored first, which is too few and must
        // be refused with a toast and no level started.
        Paper.book().write("learnedWordsBD", new ArrayList<>(learned.subList(0, 14)));
        menu(R.id.train_words, "1");
        assertEquals("У Вас недостаточно изученных слов", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Paper.book().write("learnedWordsBD", learned);
        menu(R.id.train_words, "1");
        ArrayList<String> words = (ArrayList<String>) started(CommonLevel.class).getSerializableExtra("engMas");
        // With all 16 stored, the level gets 15 words, all different and all from those 16.
        assertEquals(15, new HashSet<>(words).size());
        for (String word : words) assertTrue(word, Arrays.asList(LevelsTest.ENG).subList(0, 16).contains(word));
    }

    @Test
    public void grammarIsRefusedWhilePremiumIsOff() {
        // Without premium the grammar frame stays hidden, and both the premium offer dialog and a
        // toast appear.
        TrainScreenActivity menu = menu(R.id.train_grama, "1");
        assertEquals(View.GONE, menu.findViewById(R.id.grama_train_frame).getVisibility());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) offer.findViewById(android.R.id.message)).getText().toString().startsWith("Данная функция доступна только премиум"));
        assertEquals("Доступно только премиум пользователям", ShadowToast.getTextOfLatestToast());
    }
}
