/*
 * Shows the eight adventure worlds, each with a completion percentage, and opens a world's screen
 * when its button is tapped. A tap goes through adventureClick, which maps the view tag to a Paper
 * book name and a world activity. getAdventureBD then either opens the cached world when offline,
 * or downloads the world's levels, parses and caches them, and starts the activity. The flags
 * worldClick, nextScreen and backPressed are shared between the click path and the lifecycle
 * methods. They block repeated taps and decide whether onStop stops the shared background music.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.galranor.emister.all_worlds.World1Activity;
import com.galranor.emister.all_worlds.World2Activity;
import com.galranor.emister.all_worlds.World3Activity;
import com.galranor.emister.all_worlds.World4Activity;
import com.galranor.emister.all_worlds.World5Activity;
import com.galranor.emister.all_worlds.World6Activity;
import com.galranor.emister.all_worlds.World7Activity;
import com.galranor.emister.all_worlds.World8Activity;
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

public class AdventureListActivity extends AppCompatActivity {

    /**
     * allWorldsName and allProgressText are filled in the same order in onCreate, so index i pairs
     * a world's Paper book name with its percentage label.
     */
    ArrayList<String> allWorldsName = new ArrayList<>();
    ArrayList<TextView> allProgressText = new ArrayList<>();
    /**
     * These strings name the Paper books that hold each world's cached levels and progress, and
     * they also end the download path "world/<name>".
     */
    final String BASIC_LEVEL = "world1";
    final String EASY_LEVEL1 = "world2";
    final String EASY_LEVEL2 = "world3";
    final String MEDIUM_LEVEL1 = "world4";
    final String MEDIUM_LEVEL2 = "world5";
    final String HARD_LEVEL1 = "world6";
    final String HARD_LEVEL2 = "world7";
    final String HARD_LEVEL3 = "world8";
    /**
     * backPressed and nextScreen mark that leaving this screen is intended navigation, so onStop
     * keeps the music playing; worldClick is false while a world is being opened, so further taps
     * are ignored.
     */
    boolean backPressed = false;
    boolean nextScreen = false;
    boolean worldClick = true;
    /**
     * Read once in onCreate from the "settings" book, and on by default.
     */
    boolean soundOn;
    @BindView(R.id.main_linear)
    LinearLayout mainLinear;
    @BindView(R.id.main_frame)
    FrameLayout mainFrame;
    @BindView(R.id.progress_circle)
    ProgressBar progressBar;
    @BindView(R.id.adView)
    NativeExpressAdView nativeAdsView;
    @BindView(R.id.progress1)
    TextView progress1;
    @BindView(R.id.progress2)
    TextView progress2;
    @BindView(R.id.progress3)
    TextView progress3;
    @BindView(R.id.progress4)
    TextView progress4;
    @BindView(R.id.progress5)
    TextView progress5;
    @BindView(R.id.progress6)
    TextView progress6;
    @BindView(R.id.progress7)
    TextView progress7;
    @BindView(R.id.progress8)
    TextView progress8;
    GetWorldRequest getWorldRequest;
    RetrofitMainClass retrofitMainClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adventure_list);
        ButterKnife.bind(this);

        // The request interface is built from the Retrofit instance owned by retrofitMainClass,
        // which also receives the listener that getAdventureBD sets.
        retrofitMainClass = new RetrofitMainClass(this);
        getWorldRequest = retrofitMainClass.retrofit.create(GetWorldRequest.class);

        soundOn = Paper.book("settings").read("sound",true);

        // This order must match allWorldsName below, because checkAllLvlProgress indexes both
        // lists with the same i.
        allProgressText.add(progress1);
        allProgressText.add(progress2);
        allProgressText.add(progress3);
        allProgressText.add(progress4);
        allProgressText.add(progress5);
        allProgressText.add(progress6);
        allProgressText.add(progress7);
        allProgressText.add(progress8);

        allWorldsName.add(BASIC_LEVEL);
        allWorldsName.add(EASY_LEVEL1);
        allWorldsName.add(EASY_LEVEL2);
        allWorldsName.add(MEDIUM_LEVEL1);
        allWorldsName.add(MEDIUM_LEVEL2);
        allWorldsName.add(HARD_LEVEL1);
        allWorldsName.add(HARD_LEVEL2);
        allWorldsName.add(HARD_LEVEL3);

        Optimization optimization = new Optimization();
        optimization.optimizeLinear(mainLinear);
        optimization.optimize(mainFrame);

        // Percentages are filled here and again in onResume, so they update after the user returns
        // from a world.
        checkAllLvlProgress();

        // Ads load only when the "inapp" book records no premium purchase; otherwise the ad view
        // keeps its layout visibility.
        boolean premiumStatus = Paper.book("inapp").read("premium", false);
        if (!premiumStatus)
        {
            nativeAdsView.setVisibility(View.VISIBLE);
            AdRequest request = new AdRequest.Builder().build();
            nativeAdsView.loadAd(request);
            nativeAdsView.setFocusable(false);
        }
    }

    public void backClick(View view) {
        // Set before finish so that onStop sees back navigation and leaves the music service
        // running.
        backPressed = true;
        finish();
    }

    public void adventureClick(View view) {

        // A tap that arrives while a world is opening is dropped; worldClick becomes true again in
        // getAdventureBD's callbacks and offline failure path, and in onResume.
        if (!worldClick)
        {
            return;
        }
        // nextScreen is raised before the request, so the onStop caused by the new activity does
        // not stop the music.
        worldClick = false;
        nextScreen = true;
        // The view tag selects the world.
        String tag = view.getTag().toString();



        // A tag with no matching case does nothing and leaves worldClick false until onResume
        // resets it.
        switch (tag) {
            case "basicLevel":

                getAdventureBD(BASIC_LEVEL, World1Activity.class);

                // The analytics event is sent right after the world is requested, whether or not
                // opening it succeeds.
                metricaEvent("World 1");
                break;
            case "easyWorld1":

                getAdventureBD(EASY_LEVEL1, World2Activity.class);

                metricaEvent("World 2");
                break;
            case "easyWorld2":

                getAdventureBD(EASY_LEVEL2, World3Activity.class);

                metricaEvent("World 3");
                break;
            case "averageWorld1":

                getAdventureBD(MEDIUM_LEVEL1, World4Activity.class);

                metricaEvent("World 4");
                break;
            case "averageWorld2":

                getAdventureBD(MEDIUM_LEVEL2, World5Activity.class);

                metricaEvent("World 5");
                break;
            case "hardWorld1":

                getAdventureBD(HARD_LEVEL1, World6Activity.class);

                metricaEvent("World 6");
                break;
            case "hardWorld2":

                getAdventureBD(HARD_LEVEL2, World7Activity.class);

                metricaEvent("World 7");
                break;
            case "hardWorld3":

                getAdventureBD(HARD_LEVEL3, World8Activity.class);

                metricaEvent("World 8");
                break;
            default:
                break;
        }
    }

    /**
     * Any cached WorldObject stored under key "world" in the book counts as playable, so a cached
     * copy opens the world offline and also after a failed or non-200 download.
     */
    public void getAdventureBD(final String myTableName, final Class className)
    {
        // Without a connection no request is made; if nothing is cached, taps are re-enabled and
        // nextScreen is cleared so that leaving the screen can stop the music again.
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
        // The spinner stays visible until one of the two callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        createToast("Идёт загрузка текущего приключения");
        // The path is "world/" followed by the book name, for example "world/world3" for the third
        // world.
        Call<List<LevelObject>> infoCall = getWorldRequest.getWorldInfo("world/" + myTableName);
        retrofitMainClass.createRequest(infoCall);
        retrofitMainClass.setOnRequestListener(new RetrofitRequestCallback() {
            @Override
            public void onEventSuccess(Object call) {
                progressBar.setVisibility(View.GONE);
                worldClick = true;
                Response<List<LevelObject>> levelResponse = (Response<List<LevelObject>>) call;
                if (levelResponse.code() == 200)
                {
                    List<LevelObject> levelObjectList = levelResponse.body();

                    WorldObject newWorld = new WorldObject();
                    // lvlCount is the number of levels the server returned, for example 16 entries
                    // give 16.
                    newWorld.lvlCount = levelObjectList.size();

                    for (int i=0;i<levelObjectList.size();i++)
                    {
                        LevelObject levelObject = levelObjectList.get(i);
                        // Each level's rule text arrives as a single "#"-separated string and is
                        // split into its parts here.
                        levelObject.levelRule = levelObject.levelRuleSplit.split("#");
                        String[] items = levelObject.levelWordsHintSplit.split("#");
                        // The hint string alternates word#hint, e.g. "cat#кот#dog#пёс" gives
                        // {cat=кот, dog=пёс}. A last word without a hint is skipped.
                        for(int j=0; j+1<items.length; j=j+2)
                        {
                            levelObject.levelWordsHint.put(items[j],items[j + 1]);
                        }
                        // The training rules arrive as JSON and are kept in their string form.
                        levelObject.levelRuleTrain = levelObject.levelRuleTrainJson.toString();

                        newWorld.allLevels.add(levelObject);
                    }
                    newWorld.worldName = myTableName;
                    // This write replaces any earlier cached copy, so the world screen and later
                    // offline opens read the latest download.
                    Paper.book(myTableName).write("world",newWorld);

                    startActivity(new Intent(AdventureListActivity.this, className));
                }
                else
                {
                    Log.d("загрузка",String.valueOf(levelResponse.code()));
                    // A non-200 status still opens the world when an earlier download is cached.
                    if (Paper.book(myTableName).read("world",null) != null)
                    {
                        startActivity(new Intent(AdventureListActivity.this,className));
                    }
                    else
                    {
                        createToast("Произошла ошибка");
                        // worldClick was already reset above; clearing nextScreen lets onStop stop
                        // the music if the user then leaves.
                        nextScreen = false;
                    }
                }
            }

            @Override
            public void onEventFailure(Throwable t) {
                Log.d("загрузка",t.toString());
                progressBar.setVisibility(View.GONE);
                worldClick = true;
                Log.d("Проверка ошибки",t.toString());
                // This is the same fallback as for a non-200 response: a cached world opens,
                // otherwise an error toast is shown.
                if (Paper.book(myTableName).read("world",null) != null)
                {
                    startActivity(new Intent(AdventureListActivity.this,className));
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
        // For each world, counts the levels that have a stored star value and turns that count
        // into a percentage label.
        for (int i = 0; i < allWorldsName.size(); i++) {

            // With no saved progress, a 30-slot array of nulls is used, which gives a count of 0
            // and "0%".
            Integer[] lvlStars = Paper.book(allWorldsName.get(i)).read("progress", new Integer[30]);

            int x = 0;

            for (int z = 0; z < lvlStars.length; z++) {
                if (lvlStars[z] != null) {
                    x++;
                }
            }

            // world9 and world10 have 12 levels at 8.5% each, with 12 shown as 100%.
            if (allWorldsName.get(i).equals("world9") || allWorldsName.get(i).equals("world10"))
            {
                if (x==12)
                {
                    allProgressText.get(i).setText("100%");
                }
                else
                {
                    double y = x;
                    y = y*8.5;
                    allProgressText.get(i).setText(String.valueOf(Math.round(y))+"%");
                }
            }
            else
            {
                // An ordinary world counts as done at 16 levels; below that each level adds 6.5%,
                // so 15 levels give 97.5, rounded to 98%, and 10 levels give 65%.
                if (x==16)
                {
                    allProgressText.get(i).setText("100%");
                }
                else
                {
                    double y = x;
                    y = y*6.5;
                    allProgressText.get(i).setText(String.valueOf(Math.round(y))+"%");
                }
            }
        }
    }


    ///// ПРОВЕРКА ПОДКЛЮЧЕНИЯ К ИНТЕРНЕТУ
    public boolean checkInternet() {
        // Returns true when the active network is connected or connecting, and false when there is
        // no active network.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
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
        backPressed = true;
        super.onBackPressed();
    }

    @Override
    public void onResume() {

        super.onResume();
        // Returning from a world re-enables taps and clears nextScreen, so a world opened offline
        // from the cache, which never resets worldClick itself, does not leave the list locked.
        worldClick = true;
        nextScreen = false;

        checkAllLvlProgress();

        // MainActivity.backgroundSoundOn is the shared record of whether the music service is
        // running; the service starts here only when sound is enabled and it is not already
        // running.
        if (!MainActivity.backgroundSoundOn && soundOn)
        {
            startService(new Intent(this, BackgroundMainTheme.class));
            MainActivity.backgroundSoundOn = true;
        }
    }

    @Override
    public void onStop() {

        super.onStop();

        // Music stops only when the screen is left by something other than back navigation or
        // opening a world, for example pressing Home.
        if (MainActivity.backgroundSoundOn && !backPressed && !nextScreen && soundOn) {
            stopService(new Intent(this, BackgroundMainTheme.class));
            MainActivity.backgroundSoundOn = false;
        }
    }

    /**
     * Sends one "AllAdventure" event whose "Adventure" parameter names the chosen world, for
     * example "World 3".
     */
    public void metricaEvent(String levelId)
    {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("Adventure", levelId);
        YandexMetrica.reportEvent("AllAdventure", parameters);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that Calligraphy can apply custom fonts to this activity's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
