/*
 * Robolectric tests of the sign-in and profile screens against the server object of AppTestBase.
 * They check which activity each screen starts and what it stores in Paper. Each test registers
 * users through user() and drives the screens with clicks, typed text and activity results. It
 * calls settle() after each action that sends a request, then checks toasts, the started activity,
 * server records and Paper keys. The tests cover the splash re-login, e-mail registration and
 * login, password restore, VK and Facebook tokens, the profile name and promo codes.
 */
package com.galranor.emister;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;

import com.galranor.emister.objects.UserMainObject;
import com.galranor.emister.server.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.paperdb.Paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {

    /**
     * Sets a field's text directly, without key events, before the click that reads it.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private Users.User user(String mail, String pass, String name) {
        Users.User user = new Users.User();
        user.mail = mail;
        user.pass = pass;
        user.name = name;
        // An empty name gives an incomplete profile; the tests expect such users to be sent to
        // UserAddInfoActivity after sign-in.
        user.profileFull = name.isEmpty() ? 0 : 1;
        // Returns what server.users.add gives back, so a test can later read fields the screens
        // change, such as name and icon.
        return server.users.add(user);
    }

    private StartScreen startScreen() {
        // setup() takes the activity through create, start and resume, so its views exist for
        // clicks.
        return Robolectric.buildActivity(StartScreen.class).setup().get();
    }

    @Test
    public void splashReauthenticatesTheStoredLoginAndRoutesByTheReply() throws Exception {
        user("full@mail.ru", "secret1", "Иван Петров");
        user("new@mail.ru", "secret1", "");
        // The stored login type "common" makes the splash log in again with the stored e-mail and
        // password pair.
        Paper.book().write("loginType", "common");

        Paper.book().write("loginInfo", new Pair<>("full@mail.ru", "secret1"));
        Robolectric.buildActivity(SplashScreen.class).setup();
        settle();
        // A full profile with promocodeScreen unset goes to the promo code screen, and the reply
        // fills "mainInfo".
        started(PromoCodeActivity.class);
        assertEquals("Иван Петров", Paper.book("user").<UserMainObject>read("mainInfo").userName);

        // Once the promo screen is marked as seen, the same login goes straight home.
        Paper.book().write("promocodeScreen", false);
        Robolectric.buildActivity(SplashScreen.class).setup();
        settle();
        started(MainActivity.class);

        // A user with an empty name is asked for profile details.
        Paper.book().write("loginInfo", new Pair<>("new@mail.ru", "secret1"));
        Robolectric.buildActivity(SplashScreen.class).setup();
        settle();
        started(UserAddInfoActivity.class);

        // a refused pair and an offline start both fall back to the stored login type
        Paper.book().write("loginInfo", new Pair<>("new@mail.ru", "wrong11"));
        Robolectric.buildActivity(SplashScreen.class).setup();
        settle();
        started(MainActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashScreen.class).setup();
        // No settle here: with no active network, the routing is checked right after setup,
        // without waiting for a request.
        started(MainActivity.class);
    }

    @Test
    public void splashSendsTheSavedSocialTokens() throws Exception {
        Paper.book().write("loginType", "vk");
        // Each social login type sends the token saved under its own key.
        Paper.book().write("vkToken", "vk-token-1");
        Robolectric.buildActivity(SplashScreen.class).setup();
        settle();
        started(UserAddInfoActivity.class);
        assertEquals("vk-token-1", server.users.find("vk", "vk-token-1").vk);

        Paper.book().write("loginType", "fb");
        Paper.book().write("fbToken", "fb-token-1");
        Robolectric.buildActivity(SplashScreen.class).setup();
        settle();
        started(UserAddInfoActivity.class);
        // The Facebook token creates a second user rather than matching the VK one.
        assertEquals(2, server.users.all.size());
    }

    @Test
    public void registerChecksTheFieldsAndStoresTheLogin() throws Exception {
        user("taken@mail.ru", "secret1", "");
        StartScreen screen = startScreen();
        click(screen, R.id.btn_registration);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.frame_registration).getVisibility());

        // Each invalid case is refused with a toast before any request, so no settle is needed.
        type(screen, R.id.input_email_registration, "no-at-sign.ru");
        type(screen, R.id.input_password_registration, "secret1");
        click(screen, R.id.btn_registration_request);
        assertEquals("Поле e-mail заполнено неверно", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.input_email_registration, "me@mail.ru");
        // Five characters is one short of the lower limit.
        type(screen, R.id.input_password_registration, "12345");
        click(screen, R.id.btn_registration_request);
        assertEquals("Пароль не может быть меньше 6 символов и больше 20", ShadowToast.getTextOfLatestToast());

        // A taken address passes the local checks and is refused by the server.
        type(screen, R.id.input_email_registration, "taken@mail.ru");
        type(screen, R.id.input_password_registration, "secret1");
        click(screen, R.id.btn_registration_request);
        settle();
        assertEquals("Данный e-mail уже занят", ShadowToast.getTextOfLatestToast());

        // The password field still holds secret1 from the earlier attempt.
        type(screen, R.id.input_email_registration, "me@mail.ru");
        click(screen, R.id.btn_registration_request);
        settle();
        started(UserAddInfoActivity.class);
        assertEquals("common", Paper.book().read("loginType"));
        assertEquals("me@mail.ru", Paper.book().<Pair<String, String>>read("loginInfo").first);
        // The start screen finishes after a successful registration.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void logInRefusesAWrongPairAndRestoresAPassword() throws Exception {
        user("me@mail.ru", "secret1", "Иван Петров");
        StartScreen screen = startScreen();
        click(screen, R.id.btn_enter);
        type(screen, R.id.input_email_enter, "me@mail.ru");
        // The right address with a wrong password.
        type(screen, R.id.input_password_enter, "secret2");
        click(screen, R.id.btn_login_request);
        settle();
        assertEquals("Проверьте правильность введённых данных", ShadowToast.getTextOfLatestToast());
        // A refused login starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());

        type(screen, R.id.input_password_enter, "secret1");
        click(screen, R.id.btn_login_request);
        settle();
        // A full profile with promocodeScreen unset leads to the promo code screen.
        started(PromoCodeActivity.class);
        assertEquals("common", Paper.book().read("loginType"));

        // A fresh screen starts the restore flow from the login form.
        screen = startScreen();
        click(screen, R.id.btn_enter);
        click(screen, R.id.btn_lost_password);
        type(screen, R.id.input_lost_password, "me@mail.ru");
        click(screen, R.id.btn_restore_password);
        settle();
        assertEquals("Инструкция по восстановлению пароля отправлена на ваш e-mail", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.input_lost_password, "nobody@mail.ru");
        click(screen, R.id.btn_restore_password);
        settle();
        assertEquals("Пользователь с таким e-mail не найден", ShadowToast.getTextOfLatestToast());
        // The exit icon on the restore form goes back to the login form.
        click(screen, R.id.ic_exit_lost_password);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.frame_enter).getVisibility());
    }

    private static Intent token(String token) {
        // A sign-in result carrying the token under "access_token", passed to onActivityResult.
        return new Intent().putExtra("access_token", token);
    }

    @Test
    public void vkSignInSendsTheTokenAndTheSameTokenSignsInTheSameUser() throws Exception {
        // Two sign-ins use one token; the user count of 1 below shows the second sign-in matched
        // the first user.
        for (int i = 0; i < 2; i++) {
            StartScreen screen = startScreen();
            click(screen, R.id.btn_vk);
            screen.onActivityResult(0, Activity.RESULT_OK, token("vk-abc"));
            settle();
            // The user has no name, so each round ends on the profile screen.
            started(UserAddInfoActivity.class);
        }
        assertEquals(1, server.users.all.size());
        assertEquals("vk", Paper.book().read("loginType"));
        assertEquals("vk-abc", Paper.book().read("vkToken"));
    }

    @Test
    public void facebookSignInAsksConsentThenSendsTheToken() throws Exception {
        StartScreen screen = startScreen();
        click(screen, R.id.btn_fb);
        // Declining consent hides the permission frame, and a token arriving afterwards starts
        // nothing.
        click(screen, R.id.btn_no);
        assertEquals(View.GONE, screen.findViewById(R.id.frame_perms).getVisibility());
        screen.onActivityResult(0, Activity.RESULT_OK, token("fb-abc"));
        settle();
        assertNull(shadowOf(screen).getNextStartedActivity());

        click(screen, R.id.btn_fb);
        click(screen, R.id.btn_yes);
        // A cancelled result shows the generic error toast.
        screen.onActivityResult(0, Activity.RESULT_CANCELED, new Intent());
        assertEquals("Произошла ошибка", ShadowToast.getTextOfLatestToast());

        click(screen, R.id.btn_fb);
        click(screen, R.id.btn_yes);
        screen.onActivityResult(0, Activity.RESULT_OK, token("fb-abc"));
        settle();
        started(UserAddInfoActivity.class);
        assertEquals("fb", Paper.book().read("loginType"));
        // The Facebook token is recorded on the only server user.
        assertEquals("fb-abc", server.users.all.get(0).facebook);
    }

    @Test
    public void profileNeedsAFreeNameOfFiveToTwentyCharacters() throws Exception {
        user("other@mail.ru", "secret1", "Занятое");
        Users.User me = user("me@mail.ru", "secret1", "");
        signIn(me);
        UserAddInfoActivity screen = Robolectric.buildActivity(UserAddInfoActivity.class).setup().get();
        // Picks the avatar tagged 5, which is expected later on the server and in "mainInfo".
        screen.findViewById(R.id.linear_icons).findViewWithTag(5).performClick();

        // "Иван" has four characters, below the five-character minimum.
        type(screen, R.id.input_user_name, "Иван");
        click(screen, R.id.btn_update_user);
        assertEquals("Имя не может быть короче 5-ти символов и длиннее 20-ти", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.input_user_name, "Занятое");
        click(screen, R.id.btn_update_user);
        settle();
        assertEquals("Это имя уже занято", ShadowToast.getTextOfLatestToast());

        // Eleven characters, space included, are accepted; the profile goes to the server, then
        // the promo screen opens.
        type(screen, R.id.input_user_name, "Иван Петров");
        click(screen, R.id.btn_update_user);
        settle();
        started(PromoCodeActivity.class);
        assertEquals("Иван Петров", me.name);
        assertEquals(5, me.icon);
        assertEquals(5, Paper.book("user").<UserMainObject>read("mainInfo").userPic);
    }

    @Test
    public void promoCodeIsRefusedBySkipLeadsHome() throws Exception {
        signIn(user("me@mail.ru", "secret1", "Иван Петров"));
        PromoCodeActivity screen = Robolectric.buildActivity(PromoCodeActivity.class).setup().get();
        // An empty code is refused locally, without a request.
        click(screen, R.id.btn_check_promocode);
        assertEquals("Промокод введён неверно", ShadowToast.getTextOfLatestToast());

        // The code has 16 single-character fields tagged "0" to "15"; once all are filled the code
        // is sent, and the server refuses it.
        for (int i = 0; i < 16; i++) ((EditText) screen.findViewById(R.id.frame_main).findViewWithTag(String.valueOf(i))).setText("A");
        click(screen, R.id.btn_check_promocode);
        settle();
        assertEquals("Промокод недействителен", ShadowToast.getTextOfLatestToast());
        assertFalse(Paper.book("inapp").read("premium", false));
        assertNull(shadowOf(screen).getNextStartedActivity());

        click(screen, R.id.btn_skip_promocode);
        started(MainActivity.class);
        // The read defaults to true, so passing shows that skip wrote false; as the splash test
        // shows, that sends later starts straight home.
        assertFalse(Paper.book().read("promocodeScreen", true));
    }
}
