/*
 * Shows the twelve levels of the shopping world as a map and lets the player open only the levels
 * already reached. checkCurrentProgress runs from onCreate and again from every onResume. It reads
 * star counts from the book named by BASIC_LEVEL, styles finished cells, highlights the next one
 * and leaves the finished count in currentLvl. levelClick checks a tapped tag against that count,
 * stops the menu music and opens a common or uncommon level screen chosen by the stored world
 * description. The music service state is shared with other screens through
 * MainActivity.backgroundSoundOn, and backPressed decides whether onStop stops it.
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

public class ShoppingWorldActivity extends AppCompatActivity {

    //Назначение вьеви в контейнера
    @BindView(R.id.main_frame)
    FrameLayout mainFrame;
    /**
     * The twelve level cells in map order; array index i in checkCurrentProgress matches progress
     * entry i.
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
     * Book name for this world's progress and description; level screens get it as the
     * currentWorld extra.
     */
    public static final String BASIC_LEVEL = "world_shopping";
    /**
     * Number of finished levels, which is also the zero-based index of the next one. With 5
     * finished, tags 0 to 5 open and tag 6 shows the toast.
     */
    int currentLvl = 0;

    //переменная отмечающая нажатие на кнопку назад
    boolean backPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //устанавливаем экран
        setContentView(R.layout.activity_topical_shopping);
        ButterKnife.bind(this);
        // Sound is treated as on when the setting was never saved; onResume and onStop check it
        // before touching the music service.
        soundOn = Paper.book("settings").read("sound", true);
        new Optimization().optimize(mainFrame);
        //проверяем текущий прогресс уровня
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
        // Null entries mean not completed; a missing record gives 30 nulls, making level 1
        // current.
        Integer[] progress = Paper.book(BASIC_LEVEL).read("progress", new Integer[30]);
        for (int i = 0; i < progress.length; i++) {
            // Any non-null entry counts as finished, wherever it sits in the array.
            if (progress[i] != null) {
                currentLvl++;
                // This default colour survives only for star values outside 1 to 3, which the
                // switch leaves without a background.
                textViews[i].setTextColor(getResources().getColor(R.color.colorBlue));
                switch (progress[i]) {
                    // если пройдено одной звездочкой
                    case 1:
                        textViews[i].setTextColor(getResources().getColor(R.color.colorTopicalBlue));
                        // Indices 3, 7 and 11 take the train artwork; for example, i = 11 gives
                        // (11 + 1) % 4 == 0, while i = 10 gives 3 and the common artwork.
                        if ((i + 1) % 4 != 0)
                            textViews[i].setBackgroundResource(R.drawable.ic_topical_common_past1);
                        else
                            textViews[i].setBackgroundResource(R.drawable.ic_topical_train_past1);
                        break;
                    // если пройдено двумя звездочками
                    case 2:
                        textViews[i].setTextColor(getResources().getColor(R.color.colorTopicalBlue));
                        if ((i + 1) % 4 != 0)
                            textViews[i].setBackgroundResource(R.drawable.ic_topical_common_past2);
                        else
                            textViews[i].setBackgroundResource(R.drawable.ic_topical_train_past2);
                        break;
                    // если пройдено тремя звездочками
                    case 3:
                        textViews[i].setTextColor(getResources().getColor(R.color.colorTopicalBlue));
                        if ((i + 1) % 4 != 0)
                            textViews[i].setBackgroundResource(R.drawable.ic_topical_common_past3);
                        else
                            textViews[i].setBackgroundResource(R.drawable.ic_topical_train_past3);
                        break;
                }
            }
        }
        // Skipped when all 12 are finished. With 7 finished, index 7 (lvl8Text) is next, and (7 +
        // 1) % 4 == 0 selects the train current background.
        if (currentLvl < 12) {
            //задаем текущий уровень
            if ((currentLvl + 1) % 4 != 0)
                textViews[currentLvl].setBackgroundResource(R.drawable.ic_topical_common_current1);
            else
                textViews[currentLvl].setBackgroundResource(R.drawable.ic_topical_train_current);
            textViews[currentLvl].setTextColor(getResources().getColor(R.color.colorTopicalGreen));
        }
    }

    //метод нажатия на уровень в списке
    public void levelClick(View v) {
        // The parsed tag is a zero-based index; only indices up to the finished count are allowed.
        if (currentLvl >= Integer.valueOf(v.getTag().toString())) {
            //останавливаем фоновую музыку
            stopService(new Intent(this, BackgroundMainTheme.class));
            MainActivity.backgroundSoundOn = false;
            //создаем метрику
            metricaEvent("Старт уровня");
            //получаем текущий уровень
            WorldObject worldObject = Paper.book(ShoppingWorldActivity.BASIC_LEVEL).read("world", new WorldObject());
            switch (worldObject.allLevels.get(Integer.valueOf(v.getTag().toString())).levelType) {
                //обычный уровень
                case "common":
                    // Passes the tapped index and this world's book name on to the level screen.
                    startActivity(new Intent(this, CommonLevel.class)
                            .putExtra("currentLvl", Integer.valueOf(v.getTag().toString()))
                            .putExtra("currentWorld", BASIC_LEVEL));
                    break;
                //редкий уровень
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

    //вызывать музыку при старте экрана
    @Override
    public void onResume() {
        super.onResume();
        // Starts the music only when the shared flag says it is off and sound is enabled, as after
        // a level started by levelClick.
        if (!MainActivity.backgroundSoundOn && soundOn) {
            startService(new Intent(this, BackgroundMainTheme.class));
            MainActivity.backgroundSoundOn = true;
        }
        // checkCurrentProgress only adds to currentLvl, so without this reset the onCreate count
        // would be added to the resume count and unlock unreached levels.
        currentLvl = 0;
        //проверяем текущий прогресс уровня
        checkCurrentProgress(new TextView[]{lvl1Text, lvl2Text, lvl3Text, lvl4Text, lvl5Text
                , lvl6Text, lvl7Text, lvl8Text, lvl9Text, lvl10Text, lvl11Text, lvl12Text});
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
        // Home or a switch to another app stops the music. Back and backClick set backPressed and
        // skip this, and after levelClick the shared flag is already off.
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
        // Calligraphy's wrapper lets the library apply its custom fonts to views inflated by this
        // screen.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    //методы создания событий метрики
    public void metricaEvent(String screenName) {
        // Reports one AllAdventure event whose Adventure attribute holds the label passed in by
        // levelClick.
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("Adventure", screenName);
        YandexMetrica.reportEvent("AllAdventure", eventMap);
    }
}
