/*
 * Shows two worlds, each with a completion percentage, and on a tap gets that world's level list
 * ready before opening its screen. onCreate pairs each progress TextView with its Paper book name
 * by index in two parallel lists, and checkAllLvlProgress walks them on create and on every
 * resume. adventureClick uses worldClick as a one-tap latch and passes the book name and target
 * activity to getAdventureBD. That method either opens a cached WorldObject or fetches, parses and
 * caches the levels first. backPressed and nextScreen tell onStop whether the screen is being left
 * for another screen of the app, so the shared background music keeps playing in that case and is
 * stopped otherwise.
 */
package com.galranor.emister;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galranor.emister.all_worlds.World10Activity;
import com.galranor.emister.all_worlds.World9Activity;
import com.galranor.emister.objects.LevelObject;
import com.galranor.emister.objects.WorldObject;
import com.galranor.emister.optimization.Optimization;
import com.galranor.emister.retrofit.RetrofitRequestCallback;
import com.galranor.emister.retrofit.requests.GetWorldRequest;
import com.galranor.emister.retrofit.requests.RetrofitMainClass;
import com.galranor.emister.service.BackgroundMainTheme;
import com.yandex.metrica.YandexMetrica;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Menu of the intermediate course (premium only): worlds 9 and 10 with their completion
 * percentage; a world opens after its level data is fetched from the server or found in the cache.
 */
public class AverageLevelListActivity extends AppCompatActivity {

    /**
     * Book names in the same order as allProgressText, so index i pairs a world with its
     * percentage text.
     */
    ArrayList<String> allWorldsName = new ArrayList<>();
    ArrayList<TextView> allProgressText = new ArrayList<>();
    // Paper book names, also the server request suffix ("world/" + name)
    final String AVERAGE_LEVEL1 = "world9";
    final String AVERAGE_LEVEL2 = "world10";
    /**
     * backPressed and nextScreen mark in-app navigation for onStop; worldClick is false while a
     * world is opening and blocks further taps.
     */
    boolean backPressed = false;
    boolean nextScreen = false;
    boolean worldClick = true;
    /**
     * Read once in onCreate from the settings book, defaulting to true.
     */
    boolean soundOn;
    @BindView(R.id.main_linear)
    LinearLayout mainLinear;
    @BindView(R.id.main_frame)
    FrameLayout mainFrame;
    @BindView(R.id.progress_circle)
    ProgressBar progressBar;
    @BindView(R.id.progress1)
    TextView progress1;
    @BindView(R.id.progress2)
    TextView progress2;
    GetWorldRequest getWorldRequest;
    RetrofitMainClass retrofitMainClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_average_level_list);
        ButterKnife.bind(this);

        // The GetWorldRequest service is built from the Retrofit instance held by
        // RetrofitMainClass, and getAdventureBD later sends its calls through that same object.
        retrofitMainClass = new RetrofitMainClass(this);
        getWorldRequest = retrofitMainClass.retrofit.create(GetWorldRequest.class);

        soundOn = Paper.book("settings").read("sound",true);

        // Order must match allWorldsName below: progress1 shows world9 and progress2 shows
        // world10.
        allProgressText.add(progress1);
        allProgressText.add(progress2);

        allWorldsName.add(AVERAGE_LEVEL1);
        allWorldsName.add(AVERAGE_LEVEL2);

        Optimization optimization = new Optimization();
        optimization.optimizeLinear(mainLinear);
        optimization.optimize(mainFrame);

        checkAllLvlProgress();
    }

    public void backClick(View view) {
        backPressed = true;
        finish();
    }

    /**
     * Handles taps on the world buttons by their view tag, which must be set because toString is
     * called on it. worldClick is cleared before loading and set back by the request callbacks, by
     * the no-internet-no-cache case or by onResume; nextScreen is set so that onStop keeps the
     * music playing while the world screen opens.
     */
    public void adventureClick(View view) {

        if (!worldClick)
        {
            return;
        }
        worldClick = false;
        nextScreen = true;
        String tag = view.getTag().toString();

        switch (tag) {
            case "middleWorld1":

                getAdventureBD(AVERAGE_LEVEL1, World9Activity.class);

                // Reports the picked world as a metrics event as soon as loading starts, whether
                // or not the world screen then opens.
                metricaEvent("World 9");
                break;
            case "middleWorld2":

                getAdventureBD(AVERAGE_LEVEL2, World10Activity.class);

                metricaEvent("World 10");
                break;
            default:
                break;
        }
    }

    /**
     * Loads a world's levels and then starts className: offline from the cache, online from the
     * server, falling back to the cache on a non-200 response or a network failure.
     */
    public void getAdventureBD(final String myTableName, final Class className)
    {
        // Offline, a WorldObject cached under key "world" in the world's book is enough to open
        // the screen; without one a toast asks for a connection and both flags are reset so
        // another tap works.
        if (!checkInternet())
        {
            if (Paper.book(myTableName).read("world",null) != null)
            {
                startActivity(new Intent(this,className));
            }
            else
            {
                createToast("Для загрузки текущего уровня отсутствует интернет соединение");
                worldClick=true;
                nextScreen=false;
            }
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        createToast("Идёт загрузка текущего приключения");
        // The request path is "world/" plus the book name, e.g. "world/world9".
        Call<List<LevelObject>> infoCall = getWorldRequest.getWorldInfo("world/" + myTableName);
        retrofitMainClass.createRequest(infoCall);
        retrofitMainClass.setOnRequestListener(new RetrofitRequestCallback() {
            @Override
            public void onEventSuccess(Object call) {
                progressBar.setVisibility(View.GONE);
                worldClick = true;
                // Unchecked cast: the callback hands the Retrofit Response back as Object.
                Response<List<LevelObject>> levelResponse = (Response<List<LevelObject>>) call;
                if (levelResponse.code() == 200)
                {
                    List<LevelObject> levelObjectList = levelResponse.body();

                    WorldObject newWorld = new WorldObject();
                    newWorld.lvlCount = levelObjectList.size();

                    for (int i=0;i<levelObjectList.size();i++)
                    {
                        LevelObject levelObject = levelObjectList.get(i);
                        // levelRuleSplit is cut at every "#" into rule lines. The hint string
                        // alternates word and hint, so "a#x#b#y" gives {a: x, b: y}; with an odd
                        // item count, as in "a#x#b", the j+1 bound skips the last unpaired item.
                        levelObject.levelRule = levelObject.levelRuleSplit.split("#");
                        String[] items = levelObject.levelWordsHintSplit.split("#");
                        for(int j=0; j+1<items.length; j=j+2)
                        {
                            levelObject.levelWordsHint.put(items[j],items[j + 1]);
                        }
                        // The training JSON is kept as a string in levelRuleTrain, which
                        // CommonLevel hands to the grammar tasks.
                        levelObject.levelRuleTrain = levelObject.levelRuleTrainJson.toString();

                        newWorld.allLevels.add(levelObject);
                    }
                    newWorld.worldName = myTableName;
                    // Overwrites any earlier copy; CommonLevel reads this WorldObject back from
                    // the same book under key "world" and picks a level by index.
                    Paper.book(myTableName).write("world",newWorld);

                    startActivity(new Intent(AverageLevelListActivity.this, className));
                }
                else
                {
                    // Any non-200 status falls back to the cached world if there is one, just as
                    // onEventFailure does for a network failure.
                    Log.d("загрузка",String.valueOf(levelResponse.code()));
                    if (Paper.book(myTableName).read("world",null) != null)
                    {
                        startActivity(new Intent(AverageLevelListActivity.this,className));
                    }
                    else
                    {
                        createToast("Произошла ошибка");
                        nextScreen = false;
                    }
                }
            }

            @Override
            public void onEventFailure(Throwable t) {
                Log.d("загрузка",t.toString());
                progressBar.setVisibility(View.GONE);
                worldClick = true;
                if (Paper.book(myTableName).read("world",null) != null)
                {
                    startActivity(new Intent(AverageLevelListActivity.this,className));
                }
                else
                {
                    createToast("Произошла ошибка");
                    nextScreen = false;
                }
            }
        });
    }

    ///// ОТВЕЧАЕТ ЗА ИЗМЕНЕНИЕ ПРОЦЕНТА ПРОЙДЕННОСТИ ПРИКЛЮЧЕНИЯ
    public void checkAllLvlProgress() {
        // Uses the same index into allWorldsName and allProgressText, so the two lists must keep
        // the same length and order.
        for (int i = 0; i < allWorldsName.size(); i++) {

            // The progress array has one non-null entry per finished level; when no array is
            // saved, a 30-slot all-null default gives 0%.
            Integer[] lvlStars = Paper.book(allWorldsName.get(i)).read("progress", new Integer[30]);

            int x = 0;

            for (int z = 0; z < lvlStars.length; z++) {
                if (lvlStars[z] != null) {
                    x++;
                }
            }

            // 12 levels at 8.5% each, with 12 shown as 100%
            if (x==12)
            {
                allProgressText.get(i).setText("100%");
            }
            else
            {
                // Example: 5 finished levels give 5 * 8.5 = 42.5, which Math.round turns into 43,
                // shown as "43%"; 11 levels give 93.5, shown as "94%".
                double y = x;
                y = y*8.5;
                allProgressText.get(i).setText(String.valueOf(Math.round(y))+"%");
            }
        }
    }


    ///// ПРОВЕРКА ПОДКЛЮЧЕНИЯ К ИНТЕРНЕТУ
    public boolean checkInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // isConnectedOrConnecting also counts a network that is still connecting as online, so a
        // request may still fail and take the onEventFailure path.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    ///// ТОАСТ
    public void createToast(String text) {
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    ///// ПРОВЕРКА НАЖАТИЙ НА СИСТЕМНЫЕ КНОПКИ
    @Override
    public void onBackPressed() {
        // Marks the exit as in-app so that onStop leaves the background music running.
        backPressed = true;
        super.onBackPressed();
    }

    @Override
    public void onResume() {

        super.onResume();
        // On return from a world screen, taps are re-armed and the percentages are recomputed,
        // since they may have changed while the world was open.
        worldClick = true;
        nextScreen = false;

        checkAllLvlProgress();

        // MainActivity.backgroundSoundOn is shared across screens; the theme service is started
        // only if the user has sound on and the flag shows it is not already running.
        if (!MainActivity.backgroundSoundOn && soundOn)
        {
            startService(new Intent(this, BackgroundMainTheme.class));
            MainActivity.backgroundSoundOn = true;
        }
    }

    @Override
    public void onStop() {

        super.onStop();

        // Stops the shared music only when this screen is left by something other than Back or
        // opening a world, e.g. the app going to the background; clearing the flag lets the next
        // onResume restart it.
        if (MainActivity.backgroundSoundOn && !backPressed && !nextScreen && soundOn) {
            stopService(new Intent(this, BackgroundMainTheme.class));
            MainActivity.backgroundSoundOn = false;
        }
    }

    public void metricaEvent(String levelId)
    {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("Adventure", levelId);
        YandexMetrica.reportEvent("AllAdventure", parameters);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context so the activity's text views get its fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
