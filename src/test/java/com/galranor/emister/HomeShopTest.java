/*
 * Covers the signed-in home screen, its settings panel, the avatar dialog, logging out, the
 * billing check, the first-launch tutorial and the shop. Before each test a user is registered on
 * the local API server, and the token, login data and cached profile are written to Paper as the
 * account screens write them. Each test then seeds more Paper keys, builds an activity, lets
 * network replies settle, and checks views, stored values, started services and activities, toasts
 * or log lines. IabHelper's test-owned SKUs are static, so they are cleared after every test.
 */
package com.galranor.emister;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galranor.emister.objects.AllIcons;
import com.galranor.emister.objects.UserMainObject;
import com.galranor.emister.server.Users;
import com.galranor.emister.service.BackgroundMainTheme;
import com.galranor.emister.tutorial.CustomPresentationPagerFragment;
import com.galranor.emister.util.IabHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.paperdb.Paper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home screen, settings, avatar, log out, billing check, tutorial and shop (J9-J15). */
public class HomeShopTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same yyyy-MM-dd form the tests write to and expect in currentDay; formatting in English
     * keeps the digits independent of the device locale.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    private Users.User user;

    /** A signed-in user as the account screens leave one: on the server and in Paper. */
    @Before
    public void signedIn() {
        user = new Users.User();
        user.mail = "ivan@mail.ru";
        user.pass = "secret1";
        user.name = "Иван Петров";
        user.icon = 3;
        user.profileFull = 1;
        // Registering the user lets requests carrying the token from signIn succeed; the server
        // keeps this same object, so later tests read what was sent straight from its fields.
        server.users.add(user);
        signIn(user);
        Paper.book().write("loginType", "common");
        Paper.book().write("loginInfo", new Pair<>(user.mail, user.pass));
        // Unless this is false, opening home shows the tutorial; j14 deletes the key to get it.
        Paper.book().write("firstLaunch", false);
        // Defaults to a non-premium cached profile; tests that need premium write it again before
        // opening home.
        mainInfo(0);
    }

    @After
    public void forgetOwnedSkus() {
        // The owned SKU set outlives the test, so without this reset premium6 from j13 would make
        // later billing checks report premium.
        IabHelper.clearOwnedForTest();
    }

    private void mainInfo(int premium) {
        UserMainObject main = new UserMainObject();
        main.userName = user.name;
        main.userPic = user.icon;
        main.isPremium = premium;
        main.isProfileFull = 1;
        // This cached profile is what the home header reads; premium is stored as the int 0 or 1.
        Paper.book("user").write("mainInfo", main);
    }

    private MainActivity home() throws InterruptedException {
        // setup() runs create, start and resume; settle() then lets the server replies that home
        // requests arrive and be handled.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return home;
    }

    private static <T extends View> T view(Activity activity, int id) {
        // The unchecked generic cast lets each caller receive the view type it assigns to, without
        // writing a cast.
        return (T) activity.findViewById(id);
    }

    private static int drawn(ImageView view) {
        // Gives the resource id the drawable was loaded from, so icons are compared by resource
        // rather than by image.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void j9HomeShowsUserPremiumTodaysTasksAndOpensTheOtherScreens() throws Exception {
        mainInfo(1);
        // With currentDay set to today, no new day starts, so the seeded tasks and done marks
        // below are shown as given.
        Paper.book().write("currentDay", today);
        Paper.book("everyday").write("tasks", new int[]{1, 2, 5});
        Paper.book("everyday").write("done", new int[]{0, 1, 0});
        MainActivity home = home();

        assertEquals("Иван Петров", ((TextView) view(home, R.id.tournament_name)).getText().toString());
        // The avatar is looked up by the user's icon number, 3, as an index into the shared icon
        // array.
        assertEquals((int) new AllIcons().getIcons()[3], drawn(view(home, R.id.tournament_icon)));
        assertEquals(R.drawable.ic_check_on, drawn(view(home, R.id.premium_check)));
        assertEquals("Изучи любой урок в приключениях", ((TextView) view(home, R.id.text_task1)).getText().toString());
        assertEquals("Прими участие в любом турнире", ((TextView) view(home, R.id.text_task3)).getText().toString());
        assertEquals("Выполнено", ((TextView) view(home, R.id.btn_task2)).getText().toString());
        assertEquals("Не выполнено", ((TextView) view(home, R.id.btn_task1)).getText().toString());
        // On the same day the task ids stay exactly as seeded and are not drawn again.
        assertArrayEquals(new int[]{1, 2, 5}, Paper.book("everyday").<int[]>read("tasks"));

        View panel = view(home, R.id.frame_everyday_tasks);
        assertEquals(View.GONE, panel.getVisibility());
        view(home, R.id.img_task_flag).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        view(home, R.id.img_task_flag).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        int[] buttons = {R.id.btn_adventures, R.id.btn_train, R.id.btn_tournament, R.id.btn_bot, R.id.btn_shop};
        Class<?>[] screens = {TopicalListActivity.class, TrainScreenActivity.class, TournamentMainScreen.class,
                BotMainScreenActivity.class, ShopScreenActivity.class};
        // The two arrays are parallel; started() removes each activity from the queue, so each
        // click must start its own screen before the next click.
        for (int i = 0; i < buttons.length; i++) {
            click(home, buttons[i]);
            started((Class<? extends Activity>) screens[i]);
        }
    }

    @Test
    public void aNewDayDrawsNewTasksResetsDoneAndRatedGames() throws Exception {
        // A past date makes home treat this opening as a new day.
        Paper.book().write("currentDay", "2000-01-01");
        Paper.book("everyday").write("tasks", new int[]{0, 0, 0});
        Paper.book("everyday").write("done", new int[]{1, 1, 1});
        Paper.book("tournament").write("rate_count", 0);
        MainActivity home = home();

        int[] tasks = Paper.book("everyday").read("tasks");
        assertEquals(3, tasks.length);
        // Every new task id is positive, unlike the seeded zeros, which shows they were drawn
        // again.
        assertTrue(tasks[0] > 0 && tasks[1] > 0 && tasks[2] > 0);
        assertArrayEquals(new int[]{0, 0, 0}, Paper.book("everyday").<int[]>read("done"));
        // A new day resets rated tournament games from 0 to 3.
        assertEquals(3, (int) Paper.book("tournament").read("rate_count"));
        assertEquals(today, Paper.book().read("currentDay"));
        assertEquals("Не выполнено", ((TextView) view(home, R.id.btn_task1)).getText().toString());

        View flag = view(home, R.id.img_task_flag);
        // The flag shows its active image until the panel has been opened once.
        assertEquals(R.drawable.img_flag_active, shadowOf(flag.getBackground()).getCreatedFromResId());
        flag.performClick();
        assertEquals(R.drawable.img_flag, shadowOf(flag.getBackground()).getCreatedFromResId());
    }

    @Test
    public void premiumGetsFiveHintsANewDayUpTo30() throws Exception {
        mainInfo(1);
        Paper.book().write("currentDay", "2000-01-01");
        Paper.book().write("hintCount", 25);
        home();
        // Premium with a new day adds five hints: 25 + 5 = 30.
        assertEquals(30, (int) Paper.book().read("hintCount"));

        // The first opening stored today's date, so the old date is written again to force another
        // new day.
        Paper.book().write("currentDay", "2000-01-01");
        Paper.book().write("hintCount", 28);
        home();
        // 28 + 5 would pass 30, and the count stays at 28 rather than being capped at 30.
        assertEquals(28, (int) Paper.book().read("hintCount"));
    }

    @Test
    public void j10SwitchesStartStopMusicAndPushAndAreRemembered() throws Exception {
        MainActivity home = home();
        // The background music service starts as home opens; the receiver count is taken first so
        // the push switch's effect can be measured.
        assertEquals(BackgroundMainTheme.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        int receivers = shadowOf(app).getRegisteredReceivers().size();

        click(home, R.id.btn_settings);
        assertEquals(View.VISIBLE, view(home, R.id.settings_frame).getVisibility());
        View sound = view(home, R.id.switch_sound);
        sound.performClick();
        // Each read's default is the opposite of the expected value, so a missing key fails the
        // assertion too.
        assertFalse(Paper.book("settings").read("sound", true));
        assertEquals(BackgroundMainTheme.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        sound.performClick();
        assertTrue(Paper.book("settings").read("sound", false));
        assertEquals(BackgroundMainTheme.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        ShadowLog.clear();
        view(home, R.id.switch_push).performClick();
        assertFalse(Paper.book("settings").read("push", true));
        assertEquals("registered=false", ShadowLog.getLogsForTag("Pushwoosh(stand-in)").get(0).msg);
        // Turning push off logs the registration state and unregisters two receivers.
        assertEquals(receivers - 2, shadowOf(app).getRegisteredReceivers().size());

        // Sound is switched off again, and the started services are cleared, so the next assertion
        // can only see a service started by the new home screen.
        sound.performClick();
        shadowOf(app).clearStartedServices();
        MainActivity again = home();
        assertFalse(((android.widget.CompoundButton) view(again, R.id.switch_sound)).isChecked());
        assertFalse(((android.widget.CompoundButton) view(again, R.id.switch_push)).isChecked());
        // A fresh home screen restores both switches from Paper and, with sound off, starts no
        // music service.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void j11AvatarChosenInTheDialogIsSentAndShown() throws Exception {
        MainActivity home = home();
        view(home, R.id.tournament_icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        FrameLayout icons = (FrameLayout) dialog.findViewById(R.id.icons_frame);
        int count = 0;
        View chosen = null;
        for (int i = 0; i < icons.getChildCount(); i++) {
            View icon = icons.getChildAt(i);
            // Only children with a tag are icon choices; the tag holds the icon number, and there
            // are 34 of them.
            if (icon.getTag() == null) continue;
            count++;
            if (icon.getTag().equals(7)) chosen = icon;
        }
        assertEquals(34, count);
        chosen.performClick();
        dialog.findViewById(R.id.next_button).performClick();
        assertFalse(dialog.isShowing());
        // Lets the update request reach the server; the user object shared with the server shows
        // the new icon while the name stays unchanged.
        settle();

        assertEquals(7, user.icon);
        assertEquals("Иван Петров", user.name);
        assertEquals(7, Paper.book("user").<UserMainObject>read("mainInfo").userPic);
        assertEquals((int) new AllIcons().getIcons()[7], drawn(view(home, R.id.tournament_icon)));
        assertEquals("Иконка успешно обновлена", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j12LogOutClearsTheLoginAndOpensStartScreen() throws Exception {
        MainActivity home = home();
        click(home, R.id.btn_settings);
        view(home, R.id.exit_account_text).performClick();
        started(StartScreen.class);
        assertTrue(home.isFinishing());
        // Logging out removes the token, login type, login data and cached profile.
        assertNull(Paper.book().read("token"));
        assertNull(Paper.book().read("loginType"));
        assertNull(Paper.book().read("loginInfo"));
        assertNull(Paper.book("user").read("mainInfo"));
    }

    @Test
    public void j13UnpaidBillingKeepsPremiumOffWhileATestOwnedSkuTurnsItOn() throws Exception {
        Paper.book("inapp").write("premium", true);
        home();
        // A stale stored premium flag is cleared because billing reports no owned SKU.
        assertFalse(Paper.book("inapp").read("premium", true));

        // Marks the SKU as owned for this test only; the @After method removes it.
        IabHelper.ownSkuForTest("premium6");
        MainActivity home = home();
        assertTrue(Paper.book("inapp").read("premium", false));
        assertEquals(R.drawable.ic_check_on, drawn(view(home, R.id.premium_check)));
    }

    @Test
    public void j14FirstLaunchShowsTheTutorialOnce() throws Exception {
        // With the key missing, home reads it as a first launch.
        Paper.book().delete("firstLaunch");
        MainActivity home = home();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CustomPresentationPagerFragment);
        // The tutorial runs full screen; when it ends, the flag returns to visible.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, home.getWindow().getDecorView().getSystemUiVisibility());
        assertFalse(Paper.book().read("firstLaunch", true));
        // The first launch is recorded as done, with a time set.
        assertTrue(Paper.book().read("firstLaunchTime", 0L) > 0);

        // Three next taps go through the pages; after the last one the fragment is gone.
        for (int page = 0; page < 3; page++) {
            view(home, R.id.tutorial_next).performClick();
            settle();
        }
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.container));
        assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, home.getWindow().getDecorView().getSystemUiVisibility());

        // A second opening, with firstLaunch now false, shows no tutorial.
        assertNull(home().getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void j15ShopShowsTheOfferAndThePurchaseFailsUnpaid() throws Exception {
        ShopScreenActivity shop = Robolectric.buildActivity(ShopScreenActivity.class).setup().get();
        settle();
        // Products are found by a tag equal to their SKU, searched from the window's root view.
        shop.getWindow().getDecorView().findViewWithTag("premium6").performClick();
        assertEquals(View.VISIBLE, view(shop, R.id.inner_buy_frame).getVisibility());
        assertEquals(View.GONE, view(shop, R.id.premium2_frame).getVisibility());
        assertEquals("6 мес - 8,99$", ((TextView) view(shop, R.id.inner_buy_text_price)).getText().toString());
        assertEquals("Экономия 25%", ((TextView) view(shop, R.id.inner_buy_discount)).getText().toString());

        ShadowLog.clear();
        click(shop, R.id.btn_buy);
        settle();
        assertEquals(View.VISIBLE, view(shop, R.id.premium2_frame).getVisibility());
        // The purchase ends with a billing-unavailable result logged under the tag Setup; the
        // offer frame returns and premium stays off.
        assertTrue(ShadowLog.getLogsForTag("Setup").get(0).msg.startsWith("Error purchasing: IabResult: Billing unavailable"));
        assertFalse(Paper.book("inapp").read("premium", false));

        view(shop, R.id.btn_about_premium).performClick();
        assertEquals(View.VISIBLE, view(shop, R.id.frame_about_premium).getVisibility());
        view(shop, R.id.btn_close_premium_info).performClick();
        assertEquals(View.GONE, view(shop, R.id.frame_about_premium).getVisibility());
        click(shop, R.id.btn_back);
        assertTrue(shop.isFinishing());
    }
}
