package com.galranor.emister;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galranor.emister.optimization.Optimization;

import io.paperdb.Paper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Result of a level (started by TrainTask11 with rating, currentLvl, currentWorld, lvlType and
 * lvlName) or of a training (started by CommonLevel with lvlType "train" and trainType). A level's
 * stars go to the world's "progress", keeping the best, which opens the next tile; the matching
 * daily task is marked done. Back returns to the world or training screen under it.
 */
public class EndOfLevelActivity extends AppCompatActivity {

    FrameLayout mainFrame;
    TextView lvlName, starsText, mistakesText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_of_level);
        mainFrame = (FrameLayout) findViewById(R.id.main_frame);
        lvlName = (TextView) findViewById(R.id.lvl_name);
        starsText = (TextView) findViewById(R.id.end_stars_text);
        mistakesText = (TextView) findViewById(R.id.end_mistakes_text);
        new Optimization().optimize(mainFrame);

        // rating is the number of mistakes: none gives 3 stars, one or two give 2, more give 1.
        int rating = getIntent().getIntExtra("rating", 0);
        // A negative rating also satisfies rating <= 2 and gives 2 stars, e.g. 0 gives 3, 2 gives
        // 2, 5 gives 1.
        int stars = rating == 0 ? 3 : rating <= 2 ? 2 : 1;
        starsText.setText("Звёзды: " + stars + " из 3");
        mistakesText.setText("Ошибок: " + rating);

        String lvlType = getIntent().getStringExtra("lvlType");
        // The lvlType extra must be present, because equals is called on it directly.
        if (lvlType.equals("train")) { // A training writes no world progress
            lvlName.setText("Тренировка завершена");
            // Any trainType other than "words", including a missing one, marks the grammar task 3.
            markDailyTask("words".equals(getIntent().getStringExtra("trainType")) ? 2 : 3);
        } else {
            // Only "common" levels show the passed lvlName; every other level type gets the
            // generic title.
            lvlName.setText(lvlType.equals("common") ? getIntent().getStringExtra("lvlName") : "Тренировка");
            saveProgress(getIntent().getStringExtra("currentWorld"), getIntent().getIntExtra("currentLvl", 0), stars);
            markDailyTask(1);
        }
    }

    // Best stars of each level, read by the world screens and UserProgress
    public void saveProgress(String world, int lvl, int stars) {
        // Slots are null until a level is played; lvl must stay below the stored array's length.
        Integer[] progress = Paper.book(world).read("progress", new Integer[30]);
        // A replay with fewer stars never lowers the stored best, e.g. stored 3 and new 1 stays 3.
        if (progress[lvl] == null || progress[lvl] < stars) {
            progress[lvl] = stars;
        }
        Paper.book(world).write("progress", progress);
    }

    // Daily tasks of MainActivity: 1 any lesson, 2 word training, 3 grammar training
    public void markDailyTask(int code) {
        // tasks and done are parallel by index, e.g. tasks {2,1,3} with code 1 sets done[1]. With
        // no tasks nothing is marked, but done is still written back.
        int[] tasks = Paper.book("everyday").read("tasks", new int[0]);
        int[] done = Paper.book("everyday").read("done", new int[]{0, 0, 0});
        for (int i = 0; i < tasks.length && i < done.length; i++) {
            if (tasks[i] == code) {
                done[i] = 1;
            }
        }
        Paper.book("everyday").write("done", done);
    }

    public void backClick(View view) {
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
