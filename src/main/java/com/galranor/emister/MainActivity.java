/*
 * Runs the app's home screen. On creation it reads screen size, the user profile, settings and a
 * stored day stamp from Paper storage. It then sets up premium status, push receivers, background
 * music, the first-launch tutorial, a daily hint top-up and the three daily tasks. The stored
 * "currentDay" string is compared with today's date before it is rewritten, and that comparison
 * drives new daily tasks, extra hints and the tournament quota reset. Screen-launch handlers set
 * nextScreen so onStop keeps the music service running, and onResume clears the flag, refreshes
 * premium and task marks and restarts music when needed. The avatar dialog builds a grid of icons
 * whose tags index allIconScope, and the picked index is sent to the server and saved on success.
 */
package com.galranor.emister;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pushwoosh.BasePushMessageReceiver;
import com.pushwoosh.BaseRegistrationReceiver;
import com.pushwoosh.PushManager;
import com.pushwoosh.fragment.PushFragment;
import com.galranor.emister.objects.AllIcons;
import com.galranor.emister.objects.AuthObject;
import com.galranor.emister.objects.UserMainObject;
import com.galranor.emister.optimization.Optimization;
import com.galranor.emister.retrofit.RetrofitRequestCallback;
import com.galranor.emister.retrofit.requests.PostUpdateUserInfoRequest;
import com.galranor.emister.retrofit.requests.RetrofitMainClass;
import com.galranor.emister.service.BackgroundMainTheme;
import com.galranor.emister.tutorial.CustomPresentationPagerFragment;
import com.galranor.emister.util.IabHelper;
import com.galranor.emister.util.IabResult;
import com.galranor.emister.util.Inventory;
import com.yandex.metrica.YandexMetrica;

import io.paperdb.Paper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * One instance serves two roles: it listens to the two settings switches through onCheckedChanged
 * and to taps on the avatar icons built in createFaceIcons through onClick.
 */
public class MainActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener{
    public static final String TOURNAMENT_TOP_PLAYER = "top_players"; //рейтинг для полученых пользователей
    /**
     * Built in onCreate; postUpdateUserInfoRequest is the API interface created from its retrofit
     * instance and is used only by changeIconInBD, whose result comes back through the listener
     * set on retrofitMainClass.
     */
    RetrofitMainClass retrofitMainClass;
    PostUpdateUserInfoRequest postUpdateUserInfoRequest;
    /**
     * Set to true by the handlers that open another screen, so that onStop leaves the music
     * service running; onResume resets it to false.
     */
    boolean nextScreen; // флаг выход на новый экран
    /**
     * Three task codes from 1 to 7, indexed in step with allTaskImage, allTaskText, allDoneBtn
     * and the "done" array.
     */
    int[] currentEverydayTasks; // массив ежедневных заданий
    /**
     * Read from storage in onCreate; together with tenPxHeight and tenPxWidth they size and place
     * the avatar icons in createFaceIcons.
     */
    int height;
    int width;
    int tenPxHeight; // значение из 10 px
    int tenPxWidth; // значение из 10 px

    //главный фрейм
    @BindView(R.id.main_frame)
    FrameLayout mainFrame;

    //главный аватар
    @BindView(R.id.emister_sprite)
    ImageView emisterAnimation;

    //фрейм ежедневных заданий
    @BindView(R.id.frame_everyday_tasks)
    FrameLayout everyDayTasksFrame;

    //три контейнера - ежедневных заданий
    @BindView(R.id.linear_task1)
    LinearLayout frameTask1;
    @BindView(R.id.linear_task2)
    LinearLayout frameTask2;
    @BindView(R.id.linear_task3)
    LinearLayout frameTask3;

    //три картинки - ежедневных заданий
    @BindView(R.id.image_task1)
    ImageView imgTask1;
    @BindView(R.id.image_task2)
    ImageView imgTask2;
    @BindView(R.id.image_task3)
    ImageView imgTask3;

    //три текстовых задания - ежедневных заданий
    @BindView(R.id.text_task1)
    TextView textTask1;
    @BindView(R.id.text_task2)
    TextView textTask2;
    @BindView(R.id.text_task3)
    TextView textTask3;

    //три кнопки - ежедневных заданий
    @BindView(R.id.btn_task1)
    TextView btnTask1;
    @BindView(R.id.btn_task2)
    TextView btnTask2;
    @BindView(R.id.btn_task3)
    TextView btnTask3;

    //список картинок ежедневных заданий
    ArrayList<ImageView> allTaskImage = new ArrayList<>();
    //список всех текстовых заданий
    ArrayList<TextView> allTaskText = new ArrayList<>();
    //список всех кнопок
    ArrayList<TextView> allDoneBtn = new ArrayList<>();

    //картинка с флажком
    @BindView(R.id.img_task_flag)
    TextView taskFlag;

    //фрейм-настройки
    @BindView(R.id.settings_frame)
    FrameLayout settingsFrame;

    //аватар турнира
    @BindView(R.id.tournament_icon)
    ImageView tournamentIcon;
    //имя пользователя турнира
    @BindView(R.id.tournament_name)
    TextView tournamentName;

    //выход из акккаунта
    @BindView(R.id.exit_account_text)
    TextView exitAccountText;

    //свитч для выключения/сохранения пушей
    @BindView(R.id.switch_push)
    SwitchCompat switchPush;
    //свитч сохранения звука
    @BindView(R.id.switch_sound)
    SwitchCompat switchSound;

    //уведомление о отключении приложения
    @BindView(R.id.info_disable)
    TextView infoDisableText;

    //отметка премиум аккаунта
    @BindView(R.id.premium_check)
    ImageView premiumCheck;
    //инфрмация о премиум аккаунте
    @BindView(R.id.premium_acc_text)
    TextView premiumAccountText;

    //флаг-премиум
    boolean premiumUser;

    /**
     * onCreate puts the tutorial fragment into this container on the first launch.
     */
    @BindView(R.id.container)
    FrameLayout tutorialContainer;

    //покупки
    IabHelper mHelper;
    /**
     * These four SKU ids are queried in checkPremiumUser; owning any one of them makes the
     * inventory listener store premium as true.
     */
    final String SKU_PREMIUM1 = "premium3";
    final String SKU_PREMIUM3 = "premium6";
    final String SKU_PREMIUM12 = "premium12";
    final String SKU_PROMO_CODE = "promocode";
    /**
     * Filled with the four SKUs in checkPremiumUser and passed to the inventory query.
     */
    List<String> additionalSkuList = new ArrayList<>();

    /**
     * Read once in onCreate and sent with the icon update in changeIconInBD.
     */
    String token;
    int wordsBDVersion = 1;

    //пуши
    PushManager pushManager;
    /**
     * Both receivers are created in onCreate, registered by registerReceivers and released by
     * unregisterReceivers.
     */
    BroadcastReceiver mBroadcastReceiver;
    BroadcastReceiver mReceiver;

    //музыка
    boolean soundOn;
    /**
     * Static, so the value outlives this instance; it records whether the music service was
     * started, so onResume, onStop and onBackPressed start or stop it only when needed.
     */
    public static boolean backgroundSoundOn;
    //новые задания на сегодня
    boolean newTasks = false;

    //все миры
    String[] allWorldsName = new String[]{"world1","world2","world3","world4","world5","world6","world7","world8","world9","world10","world_food","world_travel","world_hotel","world_shopping"};

    //лист всех иконок в диалоге выбора иконки
    ArrayList<ImageView> allImage = new ArrayList<>();
    /**
     * The icon currently shown enlarged. It stays null until createFaceIcons selects the first
     * icon, and onClick and changeIconInBD both read it.
     */
    ImageView lastImage = null;
    /**
     * Drawable ids indexed by the stored userPic and by the integer tag on each dialog icon.
     */
    Integer[] allIconScope;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, because binding looks the @BindView
        // fields up in this layout.
        setContentView(R.layout.main_activity);

        // Every later use of a @BindView field depends on this call having run.
        ButterKnife.bind(this);

        //считаем размеры экрана
        height = (int) Paper.book().read("height");
        // 1/192 of the stored height, so for a height of 1920 tenPxHeight is 10.
        tenPxHeight = height/192;

        // Like height, width must already be in the default Paper book, or the int unboxing fails.
        // tenPxWidth is 1/108 of it, so a width of 1080 gives 10.
        width = (int) Paper.book().read("width");
        tenPxWidth = width/108;

        retrofitMainClass = new RetrofitMainClass(this);
        // Only this interface is used to send icon updates.
        postUpdateUserInfoRequest = retrofitMainClass.retrofit.create(PostUpdateUserInfoRequest.class);

        token = Paper.book().read("token", "");

        //настраиваем заднике главный
        Optimization optimization = new Optimization();
        optimization.optimize(mainFrame);
        optimization.optimizeLinear(frameTask1);
        optimization.optimizeLinear(frameTask2);
        optimization.optimizeLinear(frameTask3);

        //получаем все иконки
        allIconScope = new AllIcons().getIcons();

        //инициализируем основного пользователя
        final UserMainObject object = Paper.book("user").read("mainInfo", new UserMainObject());

        //проверяем премиум пользователя
        if (object.isPremium == 1){
            //устанавливаем значение для всего приложения
            Paper.book("inapp").write("premium", true);
            // Server-side premium is copied into the "inapp" book, where onResume and the hint
            // top-up read it, and the billing query is skipped.
            premiumUser = true;
            premiumCheck.setImageResource(R.drawable.ic_check_on);
            //отключаем нажатие
            premiumCheck.setClickable(false);
        }else{
            // Without server premium, the flag cached by an earlier billing query decides the
            // check mark for now. checkPremiumUser then queries billing asynchronously and
            // overwrites that flag with the fresh result.
            premiumUser = Paper.book("inapp").read("premium", false);
            if (premiumUser) {
                premiumCheck.setImageResource(R.drawable.ic_check_on);
                //отключаем нажатие
                premiumCheck.setClickable(false);
            }
            checkPremiumUser();
        }

        tournamentName.setText(object.userName);
        // userPic is used directly as an index into allIconScope, so it must lie within the icon
        // array.
        tournamentIcon.setImageResource(allIconScope[object.userPic]);

        pushManager = PushManager.getInstance(this);

        // Start push manager
        try {
            // Any startup failure is swallowed so the screen still opens.
            pushManager.onStartup(this);
        } catch (Exception e) {
            // игнорируем
        }
        // Push is on by default: registration runs unless the setting was stored as false.
        if (Paper.book("settings").read("push", true)){
            pushManager.registerForPushNotifications();
        }

        //приемник регистрации пушей
        mBroadcastReceiver = new BaseRegistrationReceiver()
        {
            @Override
            public  void onRegisterActionReceive(Context context, Intent intent) {
            }
        };

        //Создаем приемник уведомлений
        mReceiver =  new BasePushMessageReceiver()
        {
            @Override
            protected void onMessageReceive(Intent intent) {

            }
        };
        // Receivers are registered here and again each time the push switch is turned on;
        // onDestroy and the switch turning off release them.
        registerReceivers();

        //устанавливаем или нет звук
        soundOn = Paper.book("settings").read("sound", true);
        //запускаем фоновую музыку!
        if (soundOn) {
            // The sound setting defaults to on, and backgroundSoundOn marks that the service was
            // started.
            startService(new Intent(this, BackgroundMainTheme.class));
            backgroundSoundOn = true;
        }

        //устанавливаем положение свитча на состояние датабд
        if (Paper.book("settings").read("sound", true)){
            // Both switches are set here before their listeners are attached further down, so this
            // setChecked does not fire onCheckedChanged, rewrite settings or start a second music
            // service.
            switchSound.setChecked(true);
        }else{
            switchSound.setChecked(false);
        }
        //устанавливаем положение свитча на состояни бд
        if (Paper.book("settings").read("push", true)){
            switchPush.setChecked(true);
        }else{
            switchPush.setChecked(false);
        }

        new AllWordsTrain().putWordsBD();

        //проверяем дату
        Calendar calendar = Calendar.getInstance();
        // A fixed pattern with an English locale keeps the stored day string comparable from day
        // to day whatever the device locale is.
        String currentDay = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime());

        //запускаем обучение в приложении!!!
        if (Paper.book().read("firstLaunch", true)){
            // The status bar stays hidden while the tutorial shows; firstEnterHint shows it again.
            hideStatusBar();

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setBreadCrumbShortTitle("Далее");

            //запускаем визард
            fragmentTransaction.replace(R.id.container,
                        new CustomPresentationPagerFragment());

            fragmentTransaction.commit();

            // The flag is cleared right after the commit, so the tutorial appears only on the
            // first onCreate, even if the user does not finish it; the launch time is stored in
            // milliseconds.
            Paper.book().write("firstLaunch", false);
            Paper.book().write("firstLaunchTime", calendar.getTimeInMillis());
        }

        //проверяем дату и добавляем 5 подсказок если это премиум
        if (Paper.book("inapp").read("premium", false)){
            // On a new day a premium user gets 5 more hints, starting from a default of 10. For
            // example, a stored 10 becomes 15. A stored 28 would become 33, which is over the cap
            // of 30, so nothing is written and the count stays 28.
            int currentHintCount = Paper.book().read("hintCount", 10);
            if (!(currentDay.equals(Paper.book().read("currentDay", "0")))){
                currentHintCount = currentHintCount + 5;
                if (currentHintCount <= 30) {
                    Paper.book().write("hintCount", currentHintCount);
                }
            }
        }

        // The order of these adds ties index i of each list to index i of currentEverydayTasks and
        // of the stored "done" array.
        allTaskImage.add(imgTask1);
        allTaskImage.add(imgTask2);
        allTaskImage.add(imgTask3);
        allTaskText.add(textTask1);
        allTaskText.add(textTask2);
        allTaskText.add(textTask3);
        allDoneBtn.add(btnTask1);
        allDoneBtn.add(btnTask2);
        allDoneBtn.add(btnTask3);

        //проверяем если сегодня новый день - то ежедневные задания новые, если нет то берм старые
        if (!(currentDay.equals(Paper.book().read("currentDay", "0")))){
            // сегодня новый день, обновим список
            // всего три случайных задания + сброс прогресса заданий + желтый флаг
            currentEverydayTasks = getEverydayTasks();
            // The active flag marks fresh tasks; newTasks lets the first opening of the panel swap
            // it back to the plain flag.
            taskFlag.setBackgroundResource(R.drawable.img_flag_active);

            //ставим новые задания на сегодня
            newTasks = true;

            // Index i of "done" belongs to task i; a value of 1 marks that task as finished, and
            // checkEverydayTasks reads it.
            Paper.book("everyday").write("tasks", currentEverydayTasks);
            Paper.book("everyday").write("done", new int[]{0,0,0});
        }else{
            //день тот же - берем сохраненные задания
            currentEverydayTasks = Paper.book("everyday").read("tasks", getEverydayTasks());
        }

        // The task array and the three view lists must both be filled before this call, because
        // the views are looked up by task index.
        changeEverydayUI();
        checkEverydayTasks();

        //меняем текущий день
        if (!(currentDay.equals(Paper.book().read("currentDay", "0")))){
            //кол-во бесплатных запросов турнирика...
            Paper.book("tournament").write("rate_count", 3);
            // The day stamp is written only after all three new-day checks (hints, tasks,
            // tournament quota) have compared against the old value. Writing it earlier would make
            // the later checks see the same day and skip their resets.
            Paper.book().write("currentDay", currentDay);
        }
        //слушаем свитч пушей
        switchPush.setOnCheckedChangeListener(this);
        //слушаем свитч звука
        switchSound.setOnCheckedChangeListener(this);

        UserProgress userProgress = new UserProgress(this);
        userProgress.getServerProgress();
        // Reports a "startSession" analytics event on each onCreate.
        metricaEvent();

        //если зашел через фб - проверяем разрешения
        if (Paper.book().read("loginType", "").equals("fb")){
            facebookPerms();
        }

    }

    private void facebookPerms(){
    }

    //открываем экран бота
    public void botScreenClick(View view){
        startActivity(new Intent(this, BotMainScreenActivity.class));
    }

    public void registerReceivers()
    {
        // Action strings are built from the package name. Only senders holding the package's
        // C2D_MESSAGE permission can reach the message receiver.
        IntentFilter intentFilter = new IntentFilter(getPackageName() + ".action.PUSH_MESSAGE_RECEIVE");

        registerReceiver(mReceiver, intentFilter, getPackageName() + ".permission.C2D_MESSAGE", null);

        // The registration receiver is registered without a permission requirement.
        IntentFilter intentFilter2 = new IntentFilter(getPackageName() + ".com.pushwoosh.REGISTER_BROAD_CAST_ACTION");
        registerReceiver(mBroadcastReceiver, intentFilter2);
    }

    public void unregisterReceivers()
    {
        try
        {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example after the push switch turned off and then onDestroy runs.
            // Each call is caught separately so the second one still runs.
            unregisterReceiver(mReceiver);
        }
        catch (Exception e)
        {
            // pass.
        }

        try
        {
            unregisterReceiver(mBroadcastReceiver);
        }
        catch (Exception e)
        {
            //pass through
        }
    }


    //открытие ежедневных задач
    public void everydayTasksClick(View view){
        // Tapping toggles the panel between gone and visible; the flag is swapped to the plain
        // image only when today's tasks are new.
        if (everyDayTasksFrame.getVisibility() == View.GONE){
            everyDayTasksFrame.setVisibility(View.VISIBLE);
            if (newTasks) {
                taskFlag.setBackgroundResource(R.drawable.img_flag);
            }
        }else{
            everyDayTasksFrame.setVisibility(View.GONE);
        }
    }

    //нажатие на приключения
    public void startTest(View view){
        startActivity(new Intent(this, TopicalListActivity.class));
        // Marks the departure as a move to another screen, so onStop keeps the music playing.
        nextScreen = true;
    }

    //нажатие выхода из акккаунта
    public void accountExitClick(View view){
        //удаляем данные пользователя
        Paper.book("inapp").delete("premium");
        // Signing out removes the account data and the progress of every world book. The settings
        // book, the day stamp, the daily tasks and the hint count are left in place.
        Paper.book("user").delete("mainInfo");
        Paper.book().delete("trainWords");
        Paper.book().delete("saveGrama");
        Paper.book().delete("token");
        Paper.book().delete("loginType");
        Paper.book().delete("loginInfo");
        //удаляем прогресс
        for (int i = 0; i<allWorldsName.length; i++){
            // Each world name is its own Paper book, holding its own "progress" entry.
            Paper.book(allWorldsName[i]).delete("progress");
        }
        //выбрасываем на стартовый эран
        startActivity(new Intent(this, StartScreen.class));
        // finish removes this screen, so going back from the start screen does not return here.
        finish();
    }

    //открываем ввод промо-кода
    public void promocodeEnterClick(View view){
        startActivity(new Intent(this, PromoCodeActivity.class));
        finish();
    }

    //нажатие на турнир
    public void tournamentClick(View view){
        //проверяем инет
        if (checkInternet()) {
            // The tournament screen opens only when a network is active; otherwise a toast is
            // shown.
            startActivity(new Intent(this, TournamentMainScreen.class));
            nextScreen = true;
        }else{
            createToast("Отсутствует интернет соединение");
        }
    }

    //нажатие на тренировка
    public void trainClick(View view){
        startActivity(new Intent(this, TrainScreenActivity.class));
        nextScreen = true;
    }

    public void shopClick(View view){
        // Opens the shop with a "rating" extra of 0, while shopClickSettings opens the same screen
        // without that extra.
        startActivity(new Intent(this, ShopScreenActivity.class).putExtra("rating", 0));
        nextScreen = true;
    }

    public void shopClickSettings(View view){
        startActivity(new Intent(this, ShopScreenActivity.class));
        nextScreen = true;
    }

    //настройки входящие
    public void settingsClick(View view){
        if (settingsFrame.getVisibility() == View.GONE){
            settingsFrame.setVisibility(View.VISIBLE);
        }else{
            settingsFrame.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        // в зависимости от кнопки
        switch (buttonView.getId()) {
            case R.id.switch_push:
                // The stored choice is what onCreate reads on the next launch to decide on
                // registration and the switch position.
                Paper.book("settings").write("push", isChecked);
                if (isChecked){
                    // Turning push on registers both local receivers and the server registration;
                    // turning it off undoes both.
                    registerReceivers();//подписываемся
                    //вкл пуш на сервер
                    pushManager.registerForPushNotifications();
                } else {
                    unregisterReceivers();//отписываемся от всех уведомлений
                    //отк пуш на сервер
                    pushManager.unregisterForPushNotifications();
                }
                break;
            case R.id.switch_sound:
                //пишем в настройки
                Paper.book("settings").write("sound", isChecked);
                //событие вкл или выкл звука!
                if (isChecked){
                    //запускаем фоновую музыку!
                    startService(new Intent(MainActivity.this, BackgroundMainTheme.class));
                    backgroundSoundOn = true;
                    // soundOn is what onStop, onResume and onBackPressed consult before touching
                    // the music service.
                    soundOn = true;
                } else {
                    stopService(new Intent(MainActivity.this, BackgroundMainTheme.class));
                    backgroundSoundOn = false;
                    soundOn = false;
                }
                break;
            default:
                break;
        }
    }

    public int[] getEverydayTasks(){
        int[] tasks = new int[3];
        // nextInt(6) yields 0 to 5, so each of the six preset triples is equally likely. Every one
        // of them holds three distinct codes from 1 to 7 and includes code 1.
        switch (new Random().nextInt(6)){
            case 0:
                tasks[0] = 1;
                tasks[1] = 2;
                tasks[2] = 5;
                break;
            case 1:
                tasks[0] = 6;
                tasks[1] = 2;
                tasks[2] = 1;
                break;
            case 2:
                tasks[0] = 7;
                tasks[1] = 1;
                tasks[2] = 4;
                break;
            case 3:
                tasks[0] = 1;
                tasks[1] = 4;
                tasks[2] = 6;
                break;
            case 4:
                tasks[0] = 2;
                tasks[1] = 1;
                tasks[2] = 5;
                break;
            case 5:
                tasks[0] = 1;
                tasks[1] = 7;
                tasks[2] = 2;
                break;
            case 6:
                tasks[0] = 6;
                tasks[1] = 1;
                tasks[2] = 4;
                break;
            default:break;
        }
        return tasks;
    }

    //отображение текущих заданий полученных ежедневнных
    public void changeEverydayUI(){
        //текущий массив изменяем
        for (int i = 0; i<currentEverydayTasks.length; i++){
            // Codes map as follows: 1 is an adventure lesson, 2 and 3 are trainings, and 4 to 7
            // are tournament tasks. Any other code leaves that slot's image and text unchanged.
            switch (currentEverydayTasks[i]){
                case 1:
                    allTaskImage.get(i).setImageResource(R.drawable.ic_tutorial_adventure);
                    allTaskText.get(i).setText("Изучи любой урок в приключениях");
                    break;
                case 2:
                    allTaskImage.get(i).setImageResource(R.drawable.ic_tutoriak_train);
                    allTaskText.get(i).setText("Пройди любую тренировку слов");
                    break;
                case 3:
                    allTaskImage.get(i).setImageResource(R.drawable.ic_tutoriak_train);
                    allTaskText.get(i).setText("Пройди тренировку грамматики");
                    break;
                case 4:
                    allTaskImage.get(i).setImageResource(R.drawable.ic_tutorial_tournament);
                    allTaskText.get(i).setText("Займи первое место в турнире");
                    break;
                case 5:
                    allTaskImage.get(i).setImageResource(R.drawable.ic_tutorial_tournament);
                    allTaskText.get(i).setText("Прими участие в любом турнире");
                    break;
                case 6:
                    allTaskImage.get(i).setImageResource(R.drawable.ic_tutorial_tournament);
                    allTaskText.get(i).setText("Прими участие в рейтинговом турнире");
                    break;
                case 7:
                    allTaskImage.get(i).setImageResource(R.drawable.ic_tutorial_tournament);
                    allTaskText.get(i).setText("Прими участие в простом турнире");
                    break;
                default: break;
            }
        }
    }
    //проверка на выполнение заданий
    public void checkEverydayTasks(){
        // A missing record counts as all undone. The buttons are only ever switched to the done
        // style here, and this runs from both onCreate and onResume, so tasks finished on other
        // screens show up on return.
        int[] doneTasks = Paper.book("everyday").read("done", new int[]{0,0,0});
        for (int i = 0; i < doneTasks.length; i++){
            if (doneTasks[i] == 1){
                allDoneBtn.get(i).setBackgroundResource(R.drawable.shape_white_stroke_fill);
                allDoneBtn.get(i).setText("Выполнено");
                allDoneBtn.get(i).setTextColor(Color.parseColor("#0272BC"));
            }
        }

    }

    public boolean checkInternet(){
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so that case counts
        // as offline.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    //главные подсказки приложения
    public void firstEnterHint(){
        // Only undoes hideStatusBar.
        showStatusBar();
    }

    //проверка полученных покупок
    public void checkPremiumUser(){
        // The billing public key comes from a string resource.
        mHelper = new IabHelper(MainActivity.this, getResources().getString(R.string.billing_key));
        additionalSkuList.add(SKU_PREMIUM1);
        additionalSkuList.add(SKU_PREMIUM3);
        additionalSkuList.add(SKU_PREMIUM12);
        additionalSkuList.add(SKU_PROMO_CODE);
        mHelper.enableDebugLogging(false);


        // Setup runs asynchronously. Its callback queries the inventory even if setup failed, and
        // an exception from the query is swallowed, which leaves the cached premium flag
        // unchanged.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    Log.d("Setup", "Problem setting up In-app Billing: " + result);
                }

                // запрашиваем покупки даже при ошибке настройки
                try {
                    // The result for the listed SKUs arrives in mGotInventoryListener.
                    mHelper.queryInventoryAsync(true, additionalSkuList, mGotInventoryListener);
                    Log.d("Setup", "No problem " + result);
                } catch (Exception e) {
                }


            }});
    }
    //проверяем покупки
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {
            // On a failed query the stored flag is left alone. On success the flag is rewritten
            // from the four SKUs, so a cached true becomes false when none of them is owned.
            if (!result.isFailure()) {
                boolean premium = false;
                // Each SKU is checked on its own, and any match turns the check mark on.
                if (inventory.hasPurchase(SKU_PREMIUM1)) {
                    Log.d("Премиум 1 месяц", "КУПЛЕНА");
                    premiumCheck.setImageResource(R.drawable.ic_check_on);
                    premium = true;
                } else{
                    Log.d("Премиум 1 месяц", "НЕ КУПЛЕНА");
                }
                if (inventory.hasPurchase(SKU_PREMIUM3)) {
                    Log.d("Премиум 3 месяца", "КУПЛЕНА");
                    premiumCheck.setImageResource(R.drawable.ic_check_on);
                    premium = true;
                } else{
                    Log.d("Премиум 3 месяца", "НЕ КУПЛЕНА");
                }
                if (inventory.hasPurchase(SKU_PREMIUM12)) {
                    Log.d("Премиум 12 месяцев", "КУПЛЕНА");
                    premiumCheck.setImageResource(R.drawable.ic_check_on);
                    premium = true;
                } else{
                    Log.d("Премиум 12 месяцев", "НЕ КУПЛЕНА");
                }
                if (inventory.hasPurchase(SKU_PROMO_CODE)) {
                    Log.d("Промо Код", "КУПЛЕН");
                    premiumCheck.setImageResource(R.drawable.ic_check_on);
                    premium = true;
                } else{
                    Log.d("Промо Код", "НЕ КУПЛЕН");
                }

                // onResume reads this flag to update the check mark after the query finishes.
                Paper.book("inapp").write("premium", premium);

            }
        }
    };

    //равно тосту
    public void createToast(String message){
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    @SuppressWarnings("deprecation")
    public boolean checkInternetConnection(){
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Uses the same test as checkInternet: an active network that is connected or connecting.
        return (activeNetwork != null) && activeNetwork.isConnectedOrConnecting();
    }

    //диалог с заменой иконки пользователя

    public void changeAccountIcon(View view){
        if (checkInternetConnection()) {
            final Dialog openDialog = new Dialog(this);
            openDialog.setContentView(R.layout.custom_alertdialog_changeicon);
            // A transparent window background lets the dialog layout's own shape show.
            openDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            openDialog.setCancelable(true);
            openDialog.show();

            Optimization optimization = new Optimization();
            optimization.optimize((FrameLayout) openDialog.findViewById(R.id.frame_alert_icons));

            //тут добавляем все иконки
            FrameLayout iconsFrame = (FrameLayout) openDialog.findViewById(R.id.icons_frame);
            //создаем динамически все иконки
            createFaceIcons(iconsFrame);

            // The selection is sent only through this button. Cancelling the dialog by tapping
            // outside or pressing back discards it.
            Button nextBtn = (Button) openDialog.findViewById(R.id.next_button);
            nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeIconInBD();
                    openDialog.dismiss();
                }
            });
        }else{
            createToast("Отсутствует соединение с интернетом");
        }
    }

    //иконки авы
    public void createFaceIcons(FrameLayout frameLayout){
        // Each dialog builds fresh icon views, so the views of an earlier dialog are dropped from
        // the list.
        allImage.clear();
        // This is the gap between four icons of 15 tenPxWidth each. For a width of 1080,
        // tenPxWidth is 10, so (1080 - 600) / 5 = 96.
        int edge_view = (width - (10*tenPxWidth*6))/5;
        int w = 0;
        int h = 0;
        int lastH = 0;

        for (int i = 0; i < allIconScope.length; i++) {
            ImageView oneFace = new ImageView(MainActivity.this);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(tenPxWidth*15, tenPxWidth*15);

            // With width 1080 and height 1920, the x positions for w = 0 to 3 are 96, 342, 588 and
            // 834, and y is 20 + 196·h, plus 50 once lastH is 1.
            params.setMargins(edge_view + w*(tenPxWidth*15 + edge_view), tenPxHeight*2 + lastH*(5*tenPxHeight) + h*(tenPxHeight*10 + edge_view ), 0, 0);
            oneFace.setBackgroundResource(allIconScope[i]);
            frameLayout.addView(oneFace, params);
            oneFace.setOnClickListener(MainActivity.this);
            oneFace.setTag(i);
            allImage.add(oneFace);
            w++;
            // Four icons per row; the column counter wraps to 0 and the row counter grows.
            if (w == 4){
                h++;
                w = 0;
            }
            // Once five rows are full a white divider is drawn under them.
            if (h == 5){
                ImageView line = new ImageView(this);
                FrameLayout.LayoutParams paramsLine = new FrameLayout.LayoutParams(width-width/10,1);
                paramsLine.gravity = Gravity.CENTER_HORIZONTAL;
                // The divider sits at the top of row 5; at height 1920 that is 20 + 5·196 = 1000.
                paramsLine.setMargins(0, tenPxHeight*2 + h*(tenPxHeight*10 + edge_view ), 0, 0);
                line.setBackgroundColor(Color.parseColor("#ffffff"));
                frameLayout.addView(line, paramsLine);
                // From here on every row is shifted down by 5·tenPxHeight to leave room below the
                // divider.
                lastH = 1;
            }
        }

        // The first icon starts selected and enlarged, which requires at least one icon in
        // allIconScope.
        lastImage = allImage.get(0);
        lastImage.setScaleX(1.2f);
        lastImage.setScaleY(1.2f);
    }

    //шрифт для оверрайдов
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the font library apply its fonts to views inflated by
        // this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View view) {
        // Only the avatar icons from createFaceIcons register this listener, so view is one of
        // them and lastImage is already set. The previous pick shrinks back and the new one grows
        // to 1.2.
        lastImage.setScaleX(1.0f);
        lastImage.setScaleY(1.0f);
        view.setScaleX(1.2f);
        view.setScaleY(1.2f);
        Log.d("Таги", lastImage.getTag().toString() + " " + view.getTag().toString());
        lastImage = (ImageView) view;
    }

    //меняет все по бд прям
    public void changeIconInBD() {
        // The icon's tag is its index into allIconScope, and it is sent together with the stored
        // token.
        Call<AuthObject> authObjectCall = postUpdateUserInfoRequest.updateUserIcon(token, Integer.valueOf(lastImage.getTag().toString()));
        retrofitMainClass.createRequest(authObjectCall);
        // Failures are ignored. A success only counts with HTTP 200 and a non-null profile in the
        // body.
        retrofitMainClass.setOnRequestListener(new RetrofitRequestCallback() {
            @Override
            public void onEventFailure(Throwable t) {
            }

            @Override
            public void onEventSuccess(Object response) {
                Response<AuthObject> authObjectResponse = (Response<AuthObject>) response;
                if (authObjectResponse.code() == 200) {
                    AuthObject authObject = authObjectResponse.body();
                    if (authObject.userMainObject != null) {
                        // The returned profile replaces the stored one, which onCreate reads for
                        // the name and icon on the next launch.
                        Paper.book("user").write("mainInfo", authObject.userMainObject);
                        createToast("Иконка успешно обновлена");

                        // The index is read again from lastImage when the response arrives.
                        final int faceId = Integer.valueOf(lastImage.getTag().toString());

                        tournamentIcon.setImageResource(allIconScope[faceId]);

                    }
                }
            }

        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The intent is passed to the push library's fragment helper.
        PushFragment.onNewIntent(this, intent);
    }

    @Override
    public void onStop(){
        super.onStop();
        // Music stops when the user leaves the app, but not when a handler has just opened another
        // screen.
        if (!nextScreen && soundOn){
            stopService(new Intent(MainActivity.this, BackgroundMainTheme.class));
            backgroundSoundOn = false;
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // This picks up a premium flag written by the asynchronous billing query or by another
        // screen.
        if (Paper.book("inapp").read("premium", false)){
            premiumCheck.setImageResource(R.drawable.ic_check_on);
        }
        // Cleared so that the next onStop is judged afresh.
        nextScreen = false;
        checkEverydayTasks();
        // Restarts the music that onStop stopped, as long as sound is enabled.
        if (!backgroundSoundOn && soundOn) {
            startService(new Intent(this, BackgroundMainTheme.class));
            backgroundSoundOn = true;
        }
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // Going back leaves the screen, so the music is stopped if it is playing.
        if (backgroundSoundOn && soundOn) {
            stopService(new Intent(MainActivity.this, BackgroundMainTheme.class));
            backgroundSoundOn = false;
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // The service is stopped without checking any flags, and the receivers are released.
        stopService(new Intent(this, BackgroundMainTheme.class));
        unregisterReceivers();
    }

    // сворачивает панель с вермя пользователя телефона
    public void hideStatusBar(){
        int currentApiVersion = Build.VERSION.SDK_INT;
        // на старых версиях android используем флаг окна
        if(currentApiVersion < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else{
            // скрыть строку статуса
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    // раскрывает панель с временем
    public void showStatusBar(){
        int currentApiVersion = Build.VERSION.SDK_INT;
        // на старых версиях android используем флаг окна
        if(currentApiVersion < Build.VERSION_CODES.JELLY_BEAN) {
            // Mirrors hideStatusBar, clearing whichever mechanism that method set for the running
            // API level.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else{
            // показываем строку статуса
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    //яндекс метрика - старт сессии
    public void metricaEvent(){
        YandexMetrica.reportEvent("startSession");
    }
}
