/*
 * Shows the travel world's twelve level tiles, colors them from saved progress and opens the
 * chosen level. onCreate and onResume both pass the bound tiles to checkCurrentProgress. That
 * method reads the progress array from the Paper book named by BASIC_LEVEL, counts filled entries
 * into currentLvl, and styles the finished tiles and the current one. levelClick compares a tile's
 * tag with currentLvl, then reads the stored WorldObject to pick the level screen. Background
 * music runs as a service tracked by the static MainActivity.backgroundSoundOn flag: onResume
 * starts it when it is off and sound is enabled, and levelClick and onStop stop it, onStop only
 * when no back navigation set backPressed.
 */
package com.galranor.emister.all_worlds.topical;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galranor.emister.CommonLevel;
import com.galranor.emister.MainActivity;
import com.galranor.emister.R;
import com.galranor.emister.UnCommonLevel;
import com.galranor.emister.objects.WorldObject;
import com.galranor.emister.optimization.Optimization;
import com.galranor.emister.service.BackgroundMainTheme;
import com.yandex.metrica.YandexMetrica;

import io.paperdb.Paper;

import java.util.HashMap;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TravelWorldActivity extends AppCompatActivity{
    @BindView(R.id.main_frame)
    FrameLayout mainFrame;
    @BindView(R.id.lvl_1)
    TextView lvl1Text;
    @BindView(R.id.lvl_2)
    TextView lvl2Text;
    @BindView(R.id.lvl_3)
    TextView lvl3Text;
    @BindView(R.id.lvl_4)
    TextView lvl4Text;
    @BindView(R.id.lvl_5)
    TextView lvl5Text;
    @BindView(R.id.lvl_6)
    TextView lvl6Text;
    @BindView(R.id.lvl_7)
    TextView lvl7Text;
    @BindView(R.id.lvl_8)
    TextView lvl8Text;
    @BindView(R.id.lvl_9)
    TextView lvl9Text;
    @BindView(R.id.lvl_10)
    TextView lvl10Text;
    @BindView(R.id.lvl_11)
    TextView lvl11Text;
    @BindView(R.id.lvl_12)
    TextView lvl12Text;

    /**
     * Count of non-null progress entries, rebuilt by checkCurrentProgress; it is both the index of
     * the highlighted tile and the unlock limit checked in levelClick.
     */
    int currentLvl = 0;
    /**
     * backPressed is set only on a back navigation, so onStop can tell leaving backward from other
     * exits; soundOn is the stored sound setting, read once in onCreate, so later lifecycle calls
     * use the value from creation time.
     */
    boolean backPressed = false, soundOn;

    /**
     * Name of the Paper book that holds this world's progress and WorldObject; it is also sent as
     * the currentWorld extra to level screens.
     */
    public static final String BASIC_LEVEL = "world_travel";




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_topical_travel);
        ButterKnife.bind(this);
        // A missing "sound" key counts as sound enabled.
        soundOn = Paper.book("settings").read("sound", true);
        new Optimization().optimize(mainFrame);

        // Array order maps index i to tile i+1, which checkCurrentProgress relies on for both
        // progress slots and drawable choice.
        TextView[] mas = new TextView[]{lvl1Text, lvl2Text, lvl3Text, lvl4Text, lvl5Text,lvl6Text, lvl7Text,
                lvl8Text, lvl9Text,  lvl10Text, lvl11Text, lvl12Text, };
        checkCurrentProgress(mas);



    }

    public void backClick(View v) {
        backPressed = true;
        finish();
    }





    /**
     * Marks tiles from the saved scores: a non-null slot counts as finished and adds one to
     * currentLvl, scores 1 to 3 choose one of three past drawables, and the tile at index
     * currentLvl becomes the current one. For example, progress {2, 3, 1, null, ...} gives
     * currentLvl 3, tiles 1 to 3 show past2, past3 and past1, and tile index 3 gets the current
     * style.
     */
    public void checkCurrentProgress(TextView[] mas){
        // A missing key yields 30 null slots, so a new player gets currentLvl 0 and only the first
        // tile is highlighted.
        Integer [] progress = Paper.book(BASIC_LEVEL).read("progress", new Integer[30]);

        for (int i = 0; i<progress.length; i++){
            if (progress[i] != null) {
                currentLvl++;
                // Base color for any finished entry; scores 1 to 3 replace it below, other values
                // keep it.
                mas[i].setTextColor(getResources().getColor(R.color.colorBlue));

                switch (progress[i]) {
                    case 1:
                        mas[i].setTextColor(getResources().getColor(R.color.colorTopicalBlue));
                        // (i+1)%4 singles out every fourth tile, indices 3, 7 and 11, for the
                        // train drawables instead of the common ones.
                        if ((i+1)%4 != 0)
                            mas[i].setBackgroundResource(R.drawable.ic_topical_common_past1);
                        else mas[i].setBackgroundResource(R.drawable.ic_topical_train_past1);
                        break;
                    case 2:
                        mas[i].setTextColor(getResources().getColor(R.color.colorTopicalBlue));
                        if ((i+1)%4 != 0)
                            mas[i].setBackgroundResource(R.drawable.ic_topical_common_past2);
                        else mas[i].setBackgroundResource(R.drawable.ic_topical_train_past2);
                        break;
                    case 3:
                        mas[i].setTextColor(getResources().getColor(R.color.colorTopicalBlue));
                        if ((i+1)%4 != 0)
                            mas[i].setBackgroundResource(R.drawable.ic_topical_common_past3);
                        else mas[i].setBackgroundResource(R.drawable.ic_topical_train_past3);
                        break;

                }
            }
        }
        // With twelve tiles counted there is no next tile to highlight, and mas[12] would be past
        // the end.
        if (currentLvl>=12) return;
        // Example: currentLvl 3 gives (3+1)%4 == 0, so the fourth tile shows the train current
        // drawable; currentLvl 5 gives the common one.
        if ((currentLvl+1)%4 != 0)
            mas[currentLvl].setBackgroundResource(R.drawable.ic_topical_common_current1);
        else mas[currentLvl].setBackgroundResource(R.drawable.ic_topical_train_current);
        mas[currentLvl].setTextColor(getResources().getColor(R.color.colorTopicalGreen));

    }

    public void levelClick(View v){
        // The tag string is parsed as an integer, and a tile opens only when that number is at
        // most currentLvl.
        if (currentLvl >= Integer.valueOf(v.getTag().toString())) {
            // Music is stopped and the shared flag cleared before the level starts, so onResume
            // here starts it again on return when sound is enabled.
            stopService(new Intent(TravelWorldActivity.this, BackgroundMainTheme.class));
            MainActivity.backgroundSoundOn = false;
            metricaEvent("Старт уровня");

            WorldObject world = Paper.book(BASIC_LEVEL).read("world", new WorldObject());
            // The same tag number indexes world.allLevels and is sent as the currentLvl extra; the
            // levelType string picks the screen, and a type matching no case starts nothing.
            String levelType = world.allLevels.get(Integer.valueOf(v.getTag().toString())).levelType;
            switch (levelType) {
                case "common":
                    startActivity(new Intent(TravelWorldActivity.this, CommonLevel.class)
                            .putExtra("currentLvl", Integer.valueOf(v.getTag().toString()))
                            .putExtra("currentWorld", BASIC_LEVEL));
                    break;
                case "uncommon":
                    startActivity(new Intent(TravelWorldActivity.this, UnCommonLevel.class)
                            .putExtra("currentLvl", Integer.valueOf(v.getTag().toString()))
                            .putExtra("currentWorld", BASIC_LEVEL));
                    break;
                case "exam":

                    break;
            }
        } else createToast("Данный уровень ещё недоступен");

    }

    @Override
    public void onResume(){
        super.onResume();
        // The static flag keeps a second start of the service from happening while music already
        // plays.
        if (!MainActivity.backgroundSoundOn && soundOn) {
            startService(new Intent(TravelWorldActivity.this, BackgroundMainTheme.class));
            MainActivity.backgroundSoundOn = true;
        }
        // Reset is needed because checkCurrentProgress only increments; onResume also runs right
        // after onCreate, so without it the count would double.
        currentLvl = 0;

        TextView[] mas = new TextView[]{lvl1Text, lvl2Text, lvl3Text, lvl4Text, lvl5Text,lvl6Text, lvl7Text,
                lvl8Text, lvl9Text,  lvl10Text, lvl11Text, lvl12Text };
        checkCurrentProgress(mas);


    }



    @Override
    public void onBackPressed(){
        backPressed = true;
        super.onBackPressed();
    }

    @Override
    public void onStop () {
        super.onStop();
        // Music keeps playing when the user goes back, and stops when the screen is left any other
        // way, for example by going to the home screen.
        if (MainActivity.backgroundSoundOn && !backPressed && soundOn){
            stopService(new Intent(TravelWorldActivity.this, BackgroundMainTheme.class));
            MainActivity.backgroundSoundOn = false;

        }
    }

    public void createToast(String text){
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Sends one analytics event named AllAdventure whose single Adventure attribute carries the
     * given key.
     */
    public void metricaEvent(String key){
        Map<String, Object> map = new HashMap<>();
        map.put("Adventure", key);
        YandexMetrica.reportEvent("AllAdventure", map);
    }




}
