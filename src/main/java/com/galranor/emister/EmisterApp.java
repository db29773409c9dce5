/*
 * Sets up shared app services once per process as the Application starts. onCreate configures the
 * default font, activates analytics with a key, initialises Paper storage and saves the screen
 * size, starts the VK token tracker and SDK, sets up ads, loads two typefaces, starts the
 * text-to-speech engine and initialises the Facebook SDK. Other classes use the static tts and
 * Typeface fields, which stay null until onCreate has run; tts is not usable until its
 * asynchronous init callback fires. MultiDex is installed in attachBaseContext, which runs before
 * onCreate.
 */
package com.galranor.emister;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.speech.tts.TextToSpeech;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.MobileAds;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKAccessTokenTracker;
import com.vk.sdk.VKSdk;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import io.paperdb.Paper;

import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class EmisterApp extends Application {
    private final String YANDEX_KEY = "YOUR_YANDEX_METRICA_API_KEY";
    /**
     * Replaced on each TtsInit() call. Speaking before onInit has run may fail, since the engine
     * binds asynchronously.
     */
    public static TextToSpeech tts;
    public static Typeface robotoLight;
    public static Typeface robotoCondensed;

    /**
     * Reacts only by logging whether the new token is null. No app state changes when the VK
     * session is gained or lost.
     */
    VKAccessTokenTracker vkAccessTokenTracker = new VKAccessTokenTracker() {
        @Override
        public void onVKAccessTokenChanged(VKAccessToken oldToken, VKAccessToken newToken) {
            if (newToken == null) {
                // VKAccessToken is invalid
                Log.d("vkToken", "invalid");
            } else {
                Log.d("vkToken", "valid");
            }
        }
    };


    @Override
    public void onCreate () {
        super.onCreate();
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/roboto_light.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        YandexMetricaConfig.Builder builderYandex = YandexMetricaConfig.newConfigBuilder(YANDEX_KEY);
        YandexMetrica.activate(getApplicationContext(), builderYandex.build());
        // Must come before getScreenParams(), which writes through Paper.book().
        Paper.init(this);
        getScreenParams();
        vkAccessTokenTracker.startTracking();
        VKSdk.initialize(this);
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_key));
        // createFromAsset throws if the font file is missing from assets, which would stop
        // onCreate at this point.
        robotoLight = Typeface.createFromAsset(getAssets(),"fonts/roboto_light.ttf");
        robotoCondensed = Typeface.createFromAsset(getAssets(),"fonts/roboto_condensed.ttf");
        TtsInit();
        FacebookSdk.sdkInitialize(getApplicationContext(), new FacebookSdk.InitializeCallback() {
            @Override
            public void onInitialized() {
                if (AccessToken.getCurrentAccessToken() == null) {
                    Log.d("фбТокен", "Токена нет");
                }else
                {Log.d("фбТокен", "Токен есть");

                }
            }
        });
    }

   public void TtsInit()
    {
        tts = new TextToSpeech(getApplicationContext(),new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // SUCCESS is 0 and ERROR is -1, so on success both this block and the one below
                // run, while any other non-error status skips the listener but still sets the rate
                // and language.
                if(status == TextToSpeech.SUCCESS){
                    tts.setOnUtteranceCompletedListener(new TextToSpeech.OnUtteranceCompletedListener() {
                        public void onUtteranceCompleted(String uttId) {
                            // пустой обработчик
                        }
                    });
                }
                if (status != TextToSpeech.ERROR) {
                    // 0.8 slows speech to 80% of the engine's normal rate of 1.0.
                    tts.setSpeechRate((float) 0.8);
                    try {
                        tts.setLanguage(Locale.ENGLISH);
                    }catch (Exception e)
                    {
                        try {
                            tts.setLanguage(Locale.ENGLISH);
                        }catch (Exception e2)
                        {

                        }
                    }
                }
            }
        });

    }

    public void getScreenParams()
    {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // getSize fills in the display size in pixels for the orientation at startup. A 1080x1920
        // portrait screen stores height 1920 and width 1080, and the values swap if the app starts
        // in landscape.
        display.getSize(size);
        int height = size.y;
        int width = size.x;
        Paper.book().write("height",height);
        Paper.book().write("width",width);
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before onCreate, so the classes from the libraries set up
        // there can be found.
        MultiDex.install(this);
    }

}
