/*
 * Draws one adventure world map of 16 level tiles and opens the chosen level. Each subclass passes
 * its Paper book and layout. onCreate binds the views and colors the tiles from the book's
 * "progress" array of best stars, and onResume colors them again after a level returns. currentLvl
 * counts starred levels and gates levelClick, which reads the level type from the book's "world"
 * entry to pick the level screen. The static MainActivity.backgroundSoundOn flag and the music
 * service are kept in step. Music stops when a level starts or when this screen stops other than
 * by back, and restarts on resume when sound is on.
 */
package com.galranor.emister.all_worlds;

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

// Главный класс миров приключения 1-8 (по 16 уровней); World1Activity..World8Activity задают
// только свою книгу и layout

public abstract class AdventureWorldActivity extends AppCompatActivity {


    /**
     * Paper book name of the world (the subclass's BASIC_LEVEL); also sent as the "currentWorld"
     * extra so the level screen knows which book to use.
     */
    final String worldBook;
    /**
     * Layout passed to setContentView; it must hold main_frame and lvl_1 to lvl_16 for the
     * bindings.
     */
    final int layout;

    // Номер первого непройденного уровня
    int currentLvl = 0;

    // Флаг (последнее действие - нажатие кнопки назад?)
    boolean backPressed = false;

    // Флаг (звук включён?)
    boolean soundOn;

    // Главный layout
    @BindView(R.id.main_frame)
    FrameLayout mainFrame;

    /**
     * The 16 tiles; allLvlText lists them in order, so array index i is level i + 1.
     */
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

    @BindView(R.id.lvl_13)
    TextView lvl13Text;

    @BindView(R.id.lvl_14)
    TextView lvl14Text;

    @BindView(R.id.lvl_15)
    TextView lvl15Text;

    @BindView(R.id.lvl_16)
    TextView lvl16Text;


    /**
     * Package-private; each WorldN subclass calls it from its public no-argument constructor,
     * which the platform needs to create the activity.
     */
    AdventureWorldActivity(String worldBook, int layout) {
        this.worldBook = worldBook;
        this.layout = layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since ButterKnife looks the views up in it.
        setContentView(layout);
        // Finds the WorldNActivity_ViewBinding of the running subclass.
        ButterKnife.bind(this);
        // Read once, so a change of the sound setting is only seen when the screen is created
        // again.
        soundOn = Paper.book("settings").read("sound", true);

        // Пробуем уменьшить нагрузку
        new Optimization().optimize(mainFrame);

        // Проверим текущий прогресс
        checkCurrentProgress(allLvlText());
    }


    TextView[] allLvlText(){
        // Indexes here match the progress indexes and the tags, which checkCurrentProgress and
        // levelClick rely on.
        return new TextView[]{lvl1Text, lvl2Text, lvl3Text, lvl4Text, lvl5Text, lvl6Text, lvl7Text, lvl8Text, lvl9Text, lvl10Text, lvl11Text, lvl12Text, lvl13Text, lvl14Text, lvl15Text, lvl16Text};
    }


    // Обработчик нажатия на кнопку "Назад"
    public void backClick(View v){

        // Marks that the screen is left by back, so onStop keeps the music running for the
        // previous screen.
        backPressed = true;

        finish();
    }


    // Проверим текущий прогресс игрока в мире
    public void checkCurrentProgress(TextView[] lvlText){

        // Missing progress reads as 30 nulls, meaning no level is done. Only the first 16 entries
        // can hold stars, since lvlText has 16 tiles.
        Integer[] playerProgress = Paper.book(worldBook).read("progress", new Integer[30]);

        for (int i = 0; i < playerProgress.length; i++){

            if (playerProgress[i] != null){
                // Counts levels with stars. Because levels open only in order, this equals the
                // index of the first unfinished level. Example: stars at 0 and 1 give currentLvl
                // 2.
                currentLvl++;
                // Blue stays only for a stored value other than 1 to 3; the cases below override
                // it.
                lvlText[i].setTextColor(getResources().getColor(R.color.colorBlue));
                switch (playerProgress[i]){
                    case 1:
                        lvlText[i].setTextColor(getResources().getColor(R.color.colorTopicalBlue));
                        // Every fourth level (indexes 3, 7, 11, 15) is a training tile and uses
                        // the train drawables.
                        if ((i+1) % 4 != 0) {
                            lvlText[i].setBackgroundResource(R.drawable.ic_topical_common_past1);
                        }else {
                            lvlText[i].setBackgroundResource(R.drawable.ic_topical_train_past1);
                        }
                        break;
                    case 2:
                        lvlText[i].setTextColor(getResources().getColor(R.color.colorTopicalBlue));
                        if ((i+1) % 4 != 0) {
                            lvlText[i].setBackgroundResource(R.drawable.ic_topical_common_past2);
                        }else {
                            lvlText[i].setBackgroundResource(R.drawable.ic_topical_train_past2);
                        }
                        break;
                    case 3:
                        lvlText[i].setTextColor(getResources().getColor(R.color.colorTopicalBlue));
                        if ((i+1) % 4 != 0) {
                            lvlText[i].setBackgroundResource(R.drawable.ic_topical_common_past3);
                        }else {
                            lvlText[i].setBackgroundResource(R.drawable.ic_topical_train_past3);
                        }
                        break;
                }
            }
        }
        // Текущий (первый непройденный уровень)
        if (currentLvl < 16){
            // Example: currentLvl 2 gives (2+1) % 4 = 3, a common tile; currentLvl 3 gives 0, the
            // training tile. When all 16 levels have stars, the guard above leaves no current
            // tile.
            if ((currentLvl+1) % 4 != 0) {
                lvlText[currentLvl].setBackgroundResource(R.drawable.ic_topical_common_current1);
            }else {
                lvlText[currentLvl].setBackgroundResource(R.drawable.ic_topical_train_current);
            }
            lvlText[currentLvl].setTextColor(getResources().getColor(R.color.colorTopicalGreen));
        }
    }


    public void levelClick(View v){

        // Tags are 0-based level indexes; levels up to the first unfinished one open.
        if (currentLvl >= Integer.valueOf(v.getTag().toString())) {
            // Stops the menu music before the level opens and clears the flag, so onResume
            // restarts it when the player comes back.
            stopService(new Intent(this, BackgroundMainTheme.class));
            MainActivity.backgroundSoundOn = false;
            metricaEvent("Старт уровня");

            // The level type comes from the world's stored "world" entry, indexed by the same tag.
            WorldObject worldData = Paper.book(worldBook).read("world", new WorldObject());
            String levelType = worldData.allLevels.get(Integer.valueOf(v.getTag().toString())).levelType;

            // "exam" and any other type open nothing, though the music has already been stopped.
            switch (levelType){
                case "common":
                    startActivity(new Intent(this, CommonLevel.class).putExtra("currentLvl", Integer.valueOf(v.getTag().toString())).putExtra("currentWorld", worldBook));
                    break;
                case "uncommon":
                    startActivity(new Intent(this, UnCommonLevel.class).putExtra("currentLvl", Integer.valueOf(v.getTag().toString())).putExtra("currentWorld", worldBook));
                    break;
                case "exam":
                    break;
            }
        }else {
            // Tags above currentLvl are locked. Example: with currentLvl 2, only tags 0 to 2 open.
            createToast("Данный уровень ещё недоступен");
        }
    }



    @Override
    public void onResume() {
        super.onResume();

        // Starts the music only if no screen has it running, so coming back from another menu
        // screen does not start it twice.
        if (!MainActivity.backgroundSoundOn && soundOn) {
            Intent intent = new Intent(this, BackgroundMainTheme.class);
            startService(intent);
            MainActivity.backgroundSoundOn = true;
        }
        // Пересчитываем прогресс после возврата с уровня
        currentLvl = 0;
        // The reset above is needed because checkCurrentProgress adds to currentLvl; without it,
        // the counts from onCreate and onResume would add up.
        checkCurrentProgress(allLvlText());
    }


    @Override
    public void onBackPressed() {
        // Sets the same flag as backClick, so onStop keeps the music.
        backPressed = true;
        super.onBackPressed();
    }


    @Override
    public void onStop() {
        super.onStop();

        // Covers leaving other than by back, such as the app going to the background, so the music
        // does not play while the screen is hidden.
        if (MainActivity.backgroundSoundOn && !backPressed && soundOn){
            Intent intent = new Intent(this, BackgroundMainTheme.class);
            stopService(intent);
            MainActivity.backgroundSoundOn = false;
        }

    }


    public void createToast(String message){

        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with Calligraphy so its custom fonts apply to this screen's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    // Наблюдаем Яндекс метрикой
    public void metricaEvent(String eventName){

        Map<String, Object> eventParameters = new HashMap<>();
        eventParameters.put("Adventure", eventName);
        // Sends one "AllAdventure" event with the given name under the "Adventure" key.
        YandexMetrica.reportEvent("AllAdventure", eventParameters);
    }

}
