/*
 * Shows the list of topic worlds, hides the lock icons when the stored premium flag is set, and
 * turns a tap on a world into either a direct screen change or a download of that world's levels.
 * A download builds a WorldObject from the server's level list, caches it in Paper under the
 * world's name and opens that world's activity. When there is no network, or the request fails, or
 * the server answers with anything but 200, the cached copy is used if there is one. The
 * worldClick, nextScreen and backPressed flags block repeated taps and tell onStop whether to stop
 * the background music service, whose state is shared with MainActivity through a static flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galranor.emister.all_worlds.topical.FoodWorldActivity;
import com.galranor.emister.all_worlds.topical.HotelWorldActivity;
import com.galranor.emister.all_worlds.topical.ShoppingWorldActivity;
import com.galranor.emister.all_worlds.topical.TravelWorldActivity;
import com.galranor.emister.objects.LevelObject;
import com.galranor.emister.objects.WorldObject;
import com.galranor.emister.optimization.Optimization;
import com.galranor.emister.retrofit.RetrofitRequestCallback;
import com.galranor.emister.retrofit.requests.GetWorldRequest;
import com.galranor.emister.retrofit.requests.RetrofitMainClass;
import com.galranor.emister.service.BackgroundMainTheme;
import com.yandex.metrica.YandexMetrica;

import io.paperdb.Paper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TopicalListActivity extends AppCompatActivity {

    @BindView(R.id.main_linear)
    LinearLayout mainLinear;
    @BindView(R.id.main_frame)
    FrameLayout mainFrame;
    @BindView(R.id.frame_base)
    FrameLayout baseFrame;
    @BindView(R.id.frame_food)
    FrameLayout foodFrame;
    @BindView(R.id.frame_travel)
    FrameLayout travelFrame;
    @BindView(R.id.frame_shopping)
    FrameLayout shoppingFrame;
    @BindView(R.id.frame_hotel)
    FrameLayout hotelFrame;
    @BindView(R.id.ic_lock_hotel)
    ImageView icLockHotel;
    @BindView(R.id.ic_lock_shopping)
    ImageView icLockShopping;
    @BindView(R.id.ic_lock_travel)
    ImageView icLockTravel;
    @BindView(R.id.ic_lock_average)
    ImageView icLockAverage;
    @BindView(R.id.progress_circle)
    ProgressBar progressBar;

    /**
     * Created in onCreate from the Retrofit instance held by retrofitMainClass.
     */
    GetWorldRequest getWorldRequest;
    RetrofitMainClass retrofitMainClass;

    /**
     * Each name is used three ways: as the Paper book that caches the world, as the suffix of the
     * request path and as the stored worldName.
     */
    final String BASIC_LEVEL = "base_level";
    final String FOOD_LEVEL = "world_food";
    final String TRAVEL_LEVEL = "world_travel";
    final String SHOPPING_LEVEL = "world_shopping";
    final String HOTEL_LEVEL = "world_hotel";

    /**
     * backPressed and nextScreen tell onStop that leaving this screen is a navigation inside the
     * app, so the music keeps playing.
     */
    boolean backPressed = false;
    boolean nextScreen = false;
    boolean soundOn;

    boolean premiumUser;
    /**
     * Set to false while a tap is being handled so that a second tap does nothing; it is set back
     * on rejection, when a request finishes and in onResume.
     */
    boolean worldClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        ButterKnife.bind(this);

        retrofitMainClass = new RetrofitMainClass(this);
        getWorldRequest = retrofitMainClass.retrofit.create(GetWorldRequest.class);

        // If nothing is stored yet, sound defaults to on and premium defaults to off.
        soundOn = Paper.book("settings").read("sound", true);
        premiumUser = Paper.book("inapp").read("premium", false);

        // Hiding the icons is only visual; the premium checks in adventureClick do the actual
        // blocking.
        if(premiumUser){
            icLockHotel.setVisibility(View.GONE);
            icLockShopping.setVisibility(View.GONE);
            icLockTravel.setVisibility(View.GONE);
            icLockAverage.setVisibility(View.GONE);
        }

        Optimization optimization = new Optimization();
        optimization.optimizeLinear(mainLinear);
        optimization.optimize(mainFrame);
        optimization.optimize(baseFrame);
        optimization.optimize(foodFrame);
        optimization.optimize(travelFrame);
        optimization.optimize(shoppingFrame);
        optimization.optimize(hotelFrame);
    }

    /**
     * The flag is set before finish() so that onStop treats this as a back navigation and keeps
     * the music playing.
     */
    public void backClick(View view){
        backPressed = true;
        finish();
    }

    public void adventureClick(View view){

        // A tag that matches no case leaves worldClick false and nextScreen true until the next
        // onResume.
        if(worldClick){

            worldClick = false;
            // This is set before the outcome is known and cleared again when no screen opens.
            nextScreen = true;

            // The view's tag selects the world, so the layout tags must match these case strings
            // exactly.
            switch (view.getTag().toString()){
                // The basic list opens without a premium check and without any download.
                case "baseLevel" : startActivity(new Intent(this, AdventureListActivity.class)); break;
                case "averageLevel" :

                    if (premiumUser){
                        startActivity(new Intent(this, AverageLevelListActivity.class));
                    }
                    else{
                        createToast("Доступно только премиум пользователям");
                        worldClick = true;
                        nextScreen = false;
                    }

                    break;
                // The food world is the only topic world without a premium check.
                case "foodLevel" :

                    getAdventureBD(FOOD_LEVEL, FoodWorldActivity.class);

                    metricaEvent("FoodLevel");

                    break;
                case "travelLevel" :

                    if (premiumUser){
                        getAdventureBD(TRAVEL_LEVEL, TravelWorldActivity.class);

                        metricaEvent("TravelLevel");
                    }
                    else{
                        createToast("Доступно только премиум пользователям");
                        worldClick = true;
                        nextScreen = false;
                    }

                    break;
                case "shoppingLevel" :

                    if (premiumUser){
                        getAdventureBD(SHOPPING_LEVEL, ShoppingWorldActivity.class);

                        metricaEvent("ShoppingLevel");
                    }
                    else{
                        createToast("Доступно только премиум пользователям");
                        worldClick = true;
                        nextScreen = false;
                    }

                    break;
                case "hotelLevel" :

                    if(premiumUser){
                        getAdventureBD(HOTEL_LEVEL, HotelWorldActivity.class);

                        metricaEvent("HotelLevel");
                    }
                    else{
                        createToast("Доступно только премиум пользователям");
                        worldClick = true;
                        nextScreen = false;
                    }

                    break;
            }
        }
    }

    public void speakingClick(View view){
        createToast("Данный функционал находится в разработке");
    }

    /**
     * Callers must already have set worldClick to false and nextScreen to true; every path that
     * opens no screen sets them back.
     */
    public void getAdventureBD(String myTableName, Class className){

        // When offline, no request is made: the screen opens only if an earlier download cached
        // this world.
        if(!checkInternet()){
            if(Paper.book(myTableName).read("world", null) == null){

                createToast("Для загрузки текущего уровня отсутствует интернет соединение");
                worldClick = true;
                nextScreen = false;

            }else{
                startActivity(new Intent(this, className));
            }
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        createToast("Идёт загрузка текущего приключения");

        // Requests a path built from the name, for example "world/world_food" for FOOD_LEVEL.
        Call<List<LevelObject>> worldInfo = getWorldRequest.getWorldInfo("world/" + myTableName);

        retrofitMainClass.createRequest(worldInfo);
        retrofitMainClass.setOnRequestListener(new RetrofitRequestCallback() {

            @Override
            public void onEventSuccess(Object result) {

                progressBar.setVisibility(View.GONE);

                // Taps are enabled again on every server answer, whether or not a screen opens.
                worldClick = true;

                Response<List<LevelObject>> response = (Response<List<LevelObject>>) result;

                Log.d("Миры", String.valueOf(response.code()));
                Log.d("Миры", String.valueOf(response.message()));

                // Only a 200 answer is parsed; any other code falls back to the cache, just like a
                // network failure does.
                if(response.code() == 200){

                    List<LevelObject> levelObjectList = response.body();

                    WorldObject worldObject = new WorldObject();
                    worldObject.lvlCount = levelObjectList.size();

                    for(int i = 0; i < levelObjectList.size(); i++ ){

                        LevelObject levelObject = levelObjectList.get(i);

                        // For example, "a#b" gives a rule array of ["a", "b"].
                        levelObject.levelRule = levelObject.levelRuleSplit.split("#");

                        // Hints come as alternating word/hint entries separated by '#'
                        String[] subjects = levelObject.levelWordsHintSplit.split("#");

                        // A last word without a hint is skipped. For example,
                        // "cat#animal#sun#star" gives cat→animal and sun→star.
                        for (int u = 0; u + 1 < subjects.length; u+=2) {
                            levelObject.levelWordsHint.put(subjects[u], subjects[u + 1]);
                        }
                        // Stores the JSON value in its string form.
                        levelObject.levelRuleTrain = levelObject.levelRuleTrainJson.toString();

                        worldObject.allLevels.add(levelObject);
                    }

                    worldObject.worldName = myTableName;

                    // Overwrites any older cache for this world, so later offline or failed loads
                    // open this copy.
                    Paper.book(myTableName).write("world", worldObject);
                    startActivity(new Intent(TopicalListActivity.this, className));

                }else{
                    if(Paper.book(myTableName).read("world", null) == null){
                        createToast("Произошла ошибка");
                        // worldClick was already set back above, so only nextScreen needs clearing
                        // here.
                        nextScreen = false;
                    }else{
                        startActivity(new Intent(TopicalListActivity.this, className));
                    }
                }
            }

            @Override
            public void onEventFailure(Throwable t) {

                Log.d("Миры", String.valueOf(t.getMessage()));

                progressBar.setVisibility(View.GONE);

                worldClick = true;

                // Uses the same cache fallback as a non-200 answer.
                if(Paper.book(myTableName).read("world", null) == null){
                    createToast("Произошла ошибка");
                    nextScreen = false;
                }else{
                    startActivity(new Intent(TopicalListActivity.this, className));
                }
            }

        });
    }

    /**
     * A network that is still connecting counts as online, so the request is sent and may end in
     * onEventFailure.
     */
    public boolean checkInternet(){
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if(activeNetwork != null && activeNetwork.isConnectedOrConnecting()){
            return true;
        }else{
            return false;
        }
    }

    public void createToast(String text){
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Set before the activity finishes so that onStop does not stop the music.
        backPressed = true;
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Coming back from a world screen lands here, which makes taps work again.
        worldClick = true;

        // The static flag, shared with MainActivity, keeps the service from being started twice
        // when it is already playing.
        if (!MainActivity.backgroundSoundOn && soundOn){
            startService(new Intent(this, BackgroundMainTheme.class));
            MainActivity.backgroundSoundOn = true;
        }

        nextScreen = false;

    }

    @Override
    public void onStop() {
        super.onStop();

        // The music stops only when the screen is left neither by back nor by opening another
        // screen, for example when the app goes to the background. Opening FoodWorldActivity sets
        // nextScreen first, so the music continues.
        if(MainActivity.backgroundSoundOn && !backPressed && !nextScreen && soundOn){
            stopService(new Intent(this, BackgroundMainTheme.class));
            MainActivity.backgroundSoundOn = false;
        }

    }

    /**
     * Sends an "AllAdventure" event with a single attribute, for example Adventure = "FoodLevel".
     */
    public void metricaEvent(String levelId){

        Map<String, Object> eventAttributes = new HashMap<>();
        eventAttributes.put("Adventure", levelId);
        YandexMetrica.reportEvent("AllAdventure", eventAttributes);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that its font handling applies to the views
        // this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
