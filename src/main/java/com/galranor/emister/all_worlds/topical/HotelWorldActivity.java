/*
 * Shows the twelve levels of one world as a map and lets the player open only the levels already
 * reached. On create, and again on every resume, checkCurrentProgress reads the star counts stored
 * in the book named by BASIC_LEVEL. It restyles each finished level, highlights the next one and
 * leaves the finished count in currentLvl. levelClick compares a tapped view's tag with that
 * count, stops the menu music, and opens a common or uncommon level screen depending on the stored
 * world description. Music on or off is shared with other screens through
 * MainActivity.backgroundSoundOn, and backPressed tells leaving by Back apart from going to the
 * background.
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

public class HotelWorldActivity extends AppCompatActivity {
    //Назначение вьюх в контейнере
    @BindView(R.id.main_frame)
    FrameLayout mainFrame;
    /**
     * The twelve level cells in map order; checkCurrentProgress receives them as an array whose
     * index i pairs with progress entry i.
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

    //создание переменных
    boolean soundOn;
    /**
     * Name of the Paper book holding this world's progress and world description; it is also sent
     * as the currentWorld extra to the level screens.
     */
    public static final String BASIC_LEVEL = "world_hotel";
    /**
     * Count of finished levels from the last progress check, which is also the zero-based index of
     * the next level. For example, with 3 finished, views tagged 0 to 3 open and tag 4 shows the
     * toast.
     */
    int currentLvl = 0;

    //переменная для нажатия на кнопку назад
    boolean backPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //встанавливаем экран
        setContentView(R.layout.activity_topical_hotel);
        ButterKnife.bind(this);
        // The sound setting defaults to on when it was never saved; it gates starting and stopping
        // the music in onResume and onStop.
        soundOn = Paper.book("settings").read("sound", true);
        new Optimization().optimize(mainFrame);
        //проверяем текущий прогресс локации
        checkCurrentProgress(new TextView[]{lvl1Text, lvl2Text, lvl3Text, lvl4Text, lvl5Text
                , lvl6Text, lvl7Text, lvl8Text, lvl9Text, lvl10Text, lvl11Text, lvl12Text});

    }

    //метод кнопки назад
    public void backClick(View view) {
        backPressed = true;
        finish();
    }

    //метод проверки текущего прогресса
    public void checkCurrentProgress(TextView[] textViews) {
        // Progress is an array of star counts indexed by level, with null meaning not completed;
        // the default holds 30 nulls, so a fresh install shows level 1 as current.
        Integer[] progress = Paper.book(BASIC_LEVEL).read("progress", new Integer[30]);
        for (int i = 0; i < progress.length; i++) {
            // Each non-null entry counts as finished, in any position, and is styled by its star
            // count.
            if (progress[i] != null) {
                currentLvl++;
                // This is set before the switch, so an entry with a star value outside 1 to 3
                // keeps this colour and gets no background, while the cases below replace it.
                textViews[i].setTextColor(getResources().getColor(R.color.colorBlue));
                switch (progress[i]) {
                    //если пройдено одним звездлчек
                    case 1:
                        //задаем цвет текста и бэкграунд
                        textViews[i].setTextColor(getResources().getColor(R.color.colorTopicalBlue));
                        // Every fourth level (indices 3, 7 and 11) uses the train artwork; for
                        // example, i = 7 gives (7 + 1) % 4 == 0.
                        if ((i + 1) % 4 != 0)
                            textViews[i].setBackgroundResource(R.drawable.ic_topical_common_past1);
                        else
                            textViews[i].setBackgroundResource(R.drawable.ic_topical_train_past1);
                        break;
                    //если пройдено двумя
                    case 2:
                        //задаем цвет текста и бэкграунд
                        textViews[i].setTextColor(getResources().getColor(R.color.colorTopicalBlue));
                        if ((i + 1) % 4 != 0)
                            textViews[i].setBackgroundResource(R.drawable.ic_topical_common_past2);
                        else
                            textViews[i].setBackgroundResource(R.drawable.ic_topical_train_past2);
                        break;
                    //если пройдено тремя
                    case 3:
                        //задаем цвет текста и бэкграунд
                        textViews[i].setTextColor(getResources().getColor(R.color.colorTopicalBlue));
                        if ((i + 1) % 4 != 0)
                            textViews[i].setBackgroundResource(R.drawable.ic_topical_common_past3);
                        else
                            textViews[i].setBackgroundResource(R.drawable.ic_topical_train_past3);
                        break;
                }
            }
        }
        // With all 12 finished there is no next cell to mark. With 3 finished, index 3 (lvl4Text)
        // is next, and since (3 + 1) % 4 == 0 it gets the train current background.
        if (currentLvl < 12) {
            //задаем текущий уровень
            if ((currentLvl + 1) % 4 != 0)
                textViews[currentLvl].setBackgroundResource(R.drawable.ic_topical_common_current1);
            else
                textViews[currentLvl].setBackgroundResource(R.drawable.ic_topical_train_current);
            textViews[currentLvl].setTextColor(getResources().getColor(R.color.colorTopicalGreen));
        }
    }

    //Нажатие на уровень в списке
    public void levelClick(View v) {
        // The tag is parsed as a zero-based level index and compared with the finished count, so
        // only the next level and earlier ones open.
        if (currentLvl >= Integer.valueOf(v.getTag().toString())) {
            //останавливаем фоновую музыку
            stopService(new Intent(this, BackgroundMainTheme.class));
            MainActivity.backgroundSoundOn = false;
            //отправляем на метрику информацию о нажатии кнопки
            metricaEvent("Старт уровня");
            //получаем текущий уровень
            WorldObject worldObject = Paper.book(HotelWorldActivity.BASIC_LEVEL).read("world", new WorldObject());
            switch (worldObject.allLevels.get
                    (Integer.valueOf(v.getTag().toString())).levelType) {
                //если был выбран обычный уровень
                case "common":
                    // The level screen receives the tapped index and this world's book name as
                    // extras.
                    startActivity(new Intent(this, CommonLevel.class)
                            .putExtra("currentLvl", Integer.valueOf(v.getTag().toString()))
                            .putExtra("currentWorld", BASIC_LEVEL));
                    break;
                //если был выбран необычный уровень
                case "uncommon":
                    startActivity(new Intent(this, UnCommonLevel.class)
                            .putExtra("currentLvl", Integer.valueOf(v.getTag().toString()))
                            .putExtra("currentWorld", BASIC_LEVEL));
                    break;
            }
        } else {
            createToast("Данный уровень ещё недоступен");
        }
    }

    //извкать музыку при старте экрана
    @Override
    public void onResume() {
        super.onResume();
        // Restarts the music only if no screen has marked it as playing and sound is enabled, for
        // example after returning from a level that levelClick stopped it for.
        if (!MainActivity.backgroundSoundOn && soundOn) {
            startService(new Intent(this, BackgroundMainTheme.class));
            MainActivity.backgroundSoundOn = true;
        }
        // The reset is required because checkCurrentProgress only increments; without it, the
        // count from onCreate or an earlier resume would be added again and unlock levels that are
        // not reached.
        currentLvl = 0;
        //проверяем текущий прогресс уровня
        checkCurrentProgress(new TextView[]{lvl1Text, lvl2Text, lvl3Text, lvl4Text, lvl5Text,
                lvl6Text, lvl7Text, lvl8Text, lvl9Text, lvl10Text, lvl11Text, lvl12Text});
    }

    //обрабатываем нажатие на кнопку назад на телефоне
    @Override
    public void onBackPressed() {
        backPressed = true;
        super.onBackPressed();
    }

    /*обрабатываем нажатие на кнопку домой,
    если нажата не кнопка назад и звук включен
    делаем паузу полозащульной музыки*/
    @Override
    public void onStop() {
        super.onStop();
        // Stops the music when the screen is hidden by Home or another app. It does not stop after
        // Back or backClick, nor after levelClick, which already cleared the shared flag.
        if (MainActivity.backgroundSoundOn && !backPressed && soundOn) {
            stopService(new Intent(this, BackgroundMainTheme.class));
            MainActivity.backgroundSoundOn = false;
        }
    }

    //метод создания короткого тоста
    public void createToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy's wrapper so the library can apply its custom
        // fonts to the views this screen inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    //метод отправки информации на мектрику
    public void metricaEvent(String screenName) {
        // Sends one event named AllAdventure whose Adventure attribute carries the given label;
        // levelClick passes the level-start label.
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("Adventure", screenName);
        YandexMetrica.reportEvent("AllAdventure", eventMap);
    }
}
