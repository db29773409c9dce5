/*
 * Shows the twelve level tiles of the food topic world, colours them from the progress kept in the
 * Paper book named by BASIC_LEVEL, and starts the level screen for a tapped tile. onCreate binds
 * the views and paints the grid. onResume zeroes currentLvl and paints it again, so levels
 * finished elsewhere show up on return. Music state lives in the static flag
 * MainActivity.backgroundSoundOn, which other screens also use: onResume starts the menu theme
 * service, levelClick stops it before a level, and onStop stops it unless the exit came from back.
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

// Главный класс тематического мира "Еда"

public class FoodWorldActivity extends AppCompatActivity {


    /**
     * Paper book name for this world's "progress" and "world" records; it also travels to the
     * level screen as the "currentWorld" extra.
     */
    public static final String BASIC_LEVEL = "world_food";

    /**
     * Number of non-null progress slots counted by checkCurrentProgress. It also serves as the
     * index of the current tile and the largest tag levelClick lets through, so it must be zero
     * before each recount.
     */
    int currentLvl = 0;

    // Флаг (последнее действие - нажатие кнопки назад?)
    boolean backPressed = false;

    // Флаг (звук включён?)
    boolean soundOn;

    // Главный layout
    @BindView(R.id.main_frame)
    FrameLayout mainFrame;

    /**
     * These twelve tiles go to checkCurrentProgress in this order, so tile N has array index N-1
     * and is coloured from progress slot N-1.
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topical_food);
        ButterKnife.bind(this);
        // Read once per creation; if "settings" has no "sound" key, sound is treated as on.
        soundOn = Paper.book("settings").read("sound", true);

        // Пробуем уменьшить нагрузку
        new Optimization().optimize(mainFrame);

        // Проверим текущий прогресс
        checkCurrentProgress(new TextView[]{lvl1Text, lvl2Text, lvl3Text, lvl4Text, lvl5Text, lvl6Text, lvl7Text, lvl8Text, lvl9Text, lvl10Text, lvl11Text, lvl12Text});
    }


    // Обработчик нажатия на кнопку "Назад"
    public void backClick(View v){

        // Records that the screen closes through back, so onStop does not stop the menu music.
        backPressed = true;

        finish();
    }


    // Проверим текущий прогресс игрока в мире
    public void checkCurrentProgress(TextView[] lvlText){

        // If nothing is saved, the default is thirty nulls, so every tile is unplayed and tile one
        // becomes current.
        Integer[] topicalPlayerProgress = Paper.book(BASIC_LEVEL).read("progress", new Integer[30]);

        for (int i = 0; i < topicalPlayerProgress.length; i++){
            // A non-null slot means the level is done. Values 1, 2 and 3 also choose the matching
            // "past" background with topical blue text; other values leave just colorBlue.
            if (topicalPlayerProgress[i] != null){
                currentLvl++;
                lvlText[i].setTextColor(getResources().getColor(R.color.colorBlue));
                switch (topicalPlayerProgress[i]){
                    case 1:
                        lvlText[i].setTextColor(getResources().getColor(R.color.colorTopicalBlue));
                        // Tiles at indexes 3, 7 and 11, every fourth one, take the "train"
                        // variant.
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
        if (currentLvl < 12){
            // The done count is taken as the index, which is the first empty slot when filled
            // slots run without gaps from slot 0. Five done gives index 5 and (5+1)%4=2, so the
            // common drawable; seven done gives (7+1)%4=0, so the train drawable.
            if ((currentLvl+1) % 4 != 0) {
                lvlText[currentLvl].setBackgroundResource(R.drawable.ic_topical_common_current1);
            }else {
                lvlText[currentLvl].setBackgroundResource(R.drawable.ic_topical_train_current);
            }

            lvlText[currentLvl].setTextColor(getResources().getColor(R.color.colorTopicalGreen));
        }else {
            // All twelve counted: no tile is marked current.
            return;
        }

    }


    public void levelClick(View v){

        // A tile opens when its zero-based tag is at most the done count. With no levels done only
        // tag 0 opens; a higher tag gives the "not yet available" toast. A tag that is not a
        // number makes Integer.valueOf throw NumberFormatException.
        if (currentLvl >= Integer.valueOf(v.getTag().toString())) {
            // Stops the menu music before starting a level and clears MainActivity.backgroundSoundOn.
            stopService(new Intent(this, BackgroundMainTheme.class));
            MainActivity.backgroundSoundOn = false;
            metricaEvent("Старт уровня");

            // The stored world description supplies the type of the level at the tapped tag.
            WorldObject topicalWorldData = Paper.book(BASIC_LEVEL).read("world", new WorldObject());
            String levelType = topicalWorldData.allLevels.get(Integer.valueOf(v.getTag().toString())).levelType;

            switch (levelType){
                case "common":
                    startActivity(new Intent(this, CommonLevel.class).putExtra("currentLvl", Integer.valueOf(v.getTag().toString())).putExtra("currentWorld", BASIC_LEVEL));
                    break;
                case "uncommon":
                    startActivity(new Intent(this, UnCommonLevel.class).putExtra("currentLvl", Integer.valueOf(v.getTag().toString())).putExtra("currentWorld", BASIC_LEVEL));
                    break;
                // "exam", and any unlisted type, start no screen, while the music has already been
                // stopped above.
                case "exam":
                    break;
            }
        }else {
            createToast("Данный уровень ещё недоступен");
        }

    }



    @Override
    public void onResume() {
        super.onResume();

        if (!MainActivity.backgroundSoundOn && soundOn) {
            Intent intent = new Intent(this, BackgroundMainTheme.class);
            startService(intent);
            MainActivity.backgroundSoundOn = true;
        }
        // Needed because onResume runs right after onCreate and checkCurrentProgress only
        // increments; without the reset the count would double.
        currentLvl = 0;
        checkCurrentProgress(new TextView[]{lvl1Text, lvl2Text, lvl3Text, lvl4Text, lvl5Text, lvl6Text, lvl7Text, lvl8Text, lvl9Text, lvl10Text, lvl11Text, lvl12Text});
    }


    @Override
    public void onBackPressed() {
        backPressed = true;
        super.onBackPressed();
    }


    @Override
    public void onStop() {
        super.onStop();

        // Going to the background any way other than back stops the music. After back it keeps
        // running. After a level start the flag is already false, so nothing happens.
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
        // Calligraphy wraps the base context so its configured fonts are applied to this screen's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    // Наблюдаем Яндекс метрикой
    public void metricaEvent(String eventName){

        // Sent as an "AllAdventure" event whose "Adventure" parameter carries the given name, such
        // as "Старт уровня" when a level starts.
        Map<String, Object> eventParameters = new HashMap<>();
        eventParameters.put("Adventure", eventName);

        YandexMetrica.reportEvent("AllAdventure", eventParameters);
    }

}
