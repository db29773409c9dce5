/*
 * Shows the twelve level buttons of one world, colours them from saved progress, and opens a level
 * screen when an unlocked one is tapped. checkCurrentProgress reads the progress array from the
 * Paper book "world10", counts its filled entries into currentLvl and styles each view. onResume
 * repeats that count after the player returns from a level, and levelClick compares the tapped
 * view's tag with the count. Music state is shared with other screens through the static
 * MainActivity.backgroundSoundOn: onResume starts the theme service when sound is enabled and
 * nothing is playing, and onStop stops it when the screen is left other than by a back press.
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

public class World10Activity extends AppCompatActivity {

    public static final String BASIC_LEVEL = "world10"; //нужно для обращения к инфо об уровнях мира

    @BindView(R.id.main_frame) FrameLayout mainFrame;

    @BindView(R.id.lvl_1) TextView lvl1Text;
    @BindView(R.id.lvl_2) TextView lvl2Text;
    @BindView(R.id.lvl_3) TextView lvl3Text;
    @BindView(R.id.lvl_4) TextView lvl4Text;
    @BindView(R.id.lvl_5) TextView lvl5Text;
    @BindView(R.id.lvl_6) TextView lvl6Text;
    @BindView(R.id.lvl_7) TextView lvl7Text;
    @BindView(R.id.lvl_8) TextView lvl8Text;
    @BindView(R.id.lvl_9) TextView lvl9Text;
    @BindView(R.id.lvl_10) TextView lvl10Text;
    @BindView(R.id.lvl_11) TextView lvl11Text;
    @BindView(R.id.lvl_12) TextView lvl12Text;

    /**
     * Holds the number of non-null progress entries. It is also the index of the view marked as
     * current and the highest tag levelClick accepts.
     */
    int currentLvl = 0; //нужно для проверки - можно ли переходить на уровень
    /**
     * Both back paths set this so that onStop can tell a back press apart from the app going to
     * the background.
     */
    boolean backPressed = false; //для отслеживания нажатия системной кнопки Назад - оно нужно для корректной остановки звука

    /**
     * Read once in onCreate from the "settings" book, defaulting to true when nothing is stored.
     */
    boolean soundOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_world10);
        ButterKnife.bind(this);

        //для проверки включенности звука берем значение переменной в книжном блоке параметров
        soundOn = Paper.book("settings").read("sound", true);

        new Optimization().optimize(mainFrame);

        // The views must be in level order, because checkCurrentProgress uses the same index for
        // this array and for the progress array.
        TextView[] levelsView = new TextView[] {
                lvl1Text, lvl2Text, lvl3Text, lvl4Text,
                lvl5Text, lvl6Text, lvl7Text, lvl8Text, lvl9Text, lvl10Text, lvl11Text, lvl12Text};
        //проверка текущего прогресса
        checkCurrentProgress(levelsView);
    }

    public void backClick(View view) {
        backPressed = true; //ставим тэг на нажатие системной кнопки
        finish();
    }

    /**
     * A stored value of 1, 2 or 3 picks one of three "past" backgrounds; any other non-null value
     * keeps only the blue text. Every fourth level (indexes 3, 7, 11) uses the train drawables,
     * chosen by (i + 1) % 4 == 0. The count assumes completed levels form a prefix. With entries
     * at indexes 0 to 4, currentLvl is 5 and view 5 becomes current; (5 + 1) % 4 is 2, so it gets
     * the common drawable.
     */
    public void checkCurrentProgress(TextView[] levelsView) {
        // Missing progress reads as 30 empty slots.
        Integer[] levels = Paper.book(BASIC_LEVEL).read("progress", new Integer[30]);

        for (int i = 0; i < levels.length; i++) {
            if (levels[i] != null) {
                currentLvl++;

                //заранее текст уровня делаем подсвеченным
                levelsView[i].setTextColor(getResources().getColor(R.color.colorBlue));

                switch (levels[i]) { //фон пройденного уровня зависит от сохранённого результата
                    case 1:
                        levelsView[i].setTextColor(getResources().getColor(R.color.colorTopicalBlue));
                        if ((i + 1) % 4 != 0)
                            levelsView[i].setBackgroundResource(R.drawable.ic_topical_common_past1);
                        else
                            levelsView[i].setBackgroundResource(R.drawable.ic_topical_train_past1);
                        break;
                    case 2:
                        levelsView[i].setTextColor(getResources().getColor(R.color.colorTopicalBlue));
                        if ((i + 1) % 4 != 0)
                            levelsView[i].setBackgroundResource(R.drawable.ic_topical_common_past2);
                        else
                            levelsView[i].setBackgroundResource(R.drawable.ic_topical_train_past2);
                        break;
                    case 3:
                        levelsView[i].setTextColor(getResources().getColor(R.color.colorTopicalBlue));
                        if ((i + 1) % 4 != 0)
                            levelsView[i].setBackgroundResource(R.drawable.ic_topical_common_past3);
                        else
                            levelsView[i].setBackgroundResource(R.drawable.ic_topical_train_past3);
                        break;
                }
            }
        }

        // With all twelve filled, currentLvl is 12 and no view is left to mark as current.
        if (currentLvl >= levelsView.length) //если все уровни пройдены
            return;

        if ((currentLvl + 1) % 4 != 0)
            levelsView[currentLvl].setBackgroundResource(R.drawable.ic_topical_common_current1);
        else
            levelsView[currentLvl].setBackgroundResource(R.drawable.ic_topical_train_current);

        levelsView[currentLvl].setTextColor(getResources().getColor(R.color.colorTopicalGreen));
    }

    public void levelClick(View view) {
        // The tag is parsed as an integer for this check and again as the index into allLevels.
        // For example, with currentLvl 3, a view tagged 3 opens and one tagged 4 shows the toast.
        if (currentLvl >= Integer.valueOf(view.getTag().toString())) {

            //останавливаем фоновый звук мелодии
            stopService(new Intent(this, BackgroundMainTheme.class));
            // Clearing the shared flag lets the next onResume that finds sound enabled start the
            // theme again.
            MainActivity.backgroundSoundOn = false;

            metricaEvent("Старт уровня");

            String levelType = Paper.book(BASIC_LEVEL).read("world", new WorldObject()).allLevels.get(
                    Integer.valueOf(view.getTag().toString())
            ).levelType;

            //передаём номер уровня и мир, экран выбираем в зависимости от типа уровня
            switch (levelType) {
                // Both level screens receive the tapped level number and this world's key as
                // extras.
                case "common":
                    startActivity(new Intent(this, CommonLevel.class)
                            .putExtra("currentLvl", Integer.valueOf(view.getTag().toString()))
                            .putExtra("currentWorld", BASIC_LEVEL)
                    );
                    break;
                case "uncommon":
                    startActivity(new Intent(this, UnCommonLevel.class)
                            .putExtra("currentLvl", Integer.valueOf(view.getTag().toString()))
                            .putExtra("currentWorld", BASIC_LEVEL)
                    );
                    break;
                case "exam":

                    break;
            }
        } else {
            createToast("Данный уровень ещё недоступен");
        }
    }

    //если музыка для этого экрана ещё не запущена ранее - запускаем
    @Override
    public void onResume() {
        super.onResume();

        if (!MainActivity.backgroundSoundOn && soundOn) {
            startService(new Intent(this, BackgroundMainTheme.class));
            MainActivity.backgroundSoundOn = true; //музыка запущена
        }

        // checkCurrentProgress only increments the count, so without this reset it would add to
        // the total from onCreate or the previous resume. onCreate's pass is always followed by
        // this one.
        currentLvl = 0; //обнуляем, чтобы вычислить заново, так как после возвращения с уровня
        //прогресс мог обновиться
        TextView[] levelsView = new TextView[] {
                lvl1Text, lvl2Text, lvl3Text, lvl4Text,
                lvl5Text, lvl6Text, lvl7Text, lvl8Text, lvl9Text, lvl10Text, lvl11Text, lvl12Text};
        //проверка текущего прогресса
        checkCurrentProgress(levelsView);
    }

    //при нажатии системной кнопки Назад
    @Override
    public void onBackPressed() {
        backPressed = true; //ставим тэг на нажатие системной кнопки
        super.onBackPressed();

    }

    //после отключения или ухода экрана (например, в фоновый режим)
    @Override
    public void onStop() {
        super.onStop();

        // Stops only if the theme is marked as playing, sound is on and no back press happened.
        // Clearing the flag lets onResume restart the theme when the screen returns.
        if (MainActivity.backgroundSoundOn && !backPressed && soundOn) {
            stopService(new Intent(this, BackgroundMainTheme.class));
            MainActivity.backgroundSoundOn = false; //в основном классе сообщаем, что программа
            // остановила сама
        }
    }

    public void createToast(String text) {
        Toast.makeText(this, text,
                Toast.LENGTH_SHORT).show();
    }

    //подключаем шрифты Calligraphy
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    //метрика - названия событий
    public void metricaEvent(String event) {
        // Every adventure event is reported under the one name "AllAdventure", with the given text
        // as the value of the "Adventure" attribute.
        Map<String, Object> eventAttributes = new HashMap<>();
        eventAttributes.put("Adventure", event);
        YandexMetrica.reportEvent("AllAdventure", eventAttributes);
    }
}
