/*
 * Decides at launch where the user goes next, using connectivity and login data saved with Paper.
 * onCreate builds the Retrofit service first. Offline, or with an unrecognised saved login type,
 * it falls through to mainScreenEnter; with a saved type it re-authenticates by login/password, VK
 * token or Facebook token. On a 200 reply carrying a user object, each auth callback saves the
 * user info and access token, then opens profile completion, the promo code screen or the main
 * screen. Any other outcome goes to mainScreenEnter, which opens StartScreen or MainActivity
 * depending on whether loginType is empty.
 */
package com.galranor.emister;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Pair;

import com.galranor.emister.objects.AuthObject;
import com.galranor.emister.objects.UserMainObject;
import com.galranor.emister.retrofit.RetrofitRequestCallback;
import com.galranor.emister.retrofit.requests.PostRegistrationRequests;
import com.galranor.emister.retrofit.requests.RetrofitMainClass;

import io.paperdb.Paper;

import retrofit2.Call;
import retrofit2.Response;

//экран, отвечающий за авторизации
public class SplashScreen extends AppCompatActivity {

    /**
     * Service interface created in onCreate from retrofitMainClass's Retrofit instance; all three
     * auth methods build their calls from it.
     */
    PostRegistrationRequests postRegistrationRequests;
    RetrofitMainClass retrofitMainClass;
    /**
     * Sent with the VK and Facebook token requests; nothing in this class changes it, so it is
     * always 0 here.
     */
    int premium = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any request method, because they all dereference
        // postRegistrationRequests.
        retrofitMainClass = new RetrofitMainClass(this);
        postRegistrationRequests = retrofitMainClass.retrofit.create(PostRegistrationRequests.class);

        // Offline, no request is tried, but mainScreenEnter still opens MainActivity if a login
        // type was saved earlier, otherwise StartScreen.
        if (!checkInternet()) {
            mainScreenEnter();
        } else {
            // Values "vk" and "fb" are written by the social callbacks below; the "" default means
            // nothing was ever saved.
            String loginType = Paper.book().read("loginType", "");
            switch (loginType) {
                case "common":
                    // Read as a raw Pair; autoAuth passes first as the login and second as the
                    // password to userLogin.
                    Pair loginInfo = Paper.book().read("loginInfo", null);
                    if (loginInfo == null) {
                        Log.d("Вход", "2");
                        mainScreenEnter();
                    } else {
                        Log.d("Вход", "1");
                        autoAuth(loginType, loginInfo);
                    }

                    break;
                case "vk":
                    // A missing token is read as "" and still sent to the server.
                    vkLoginRequest(Paper.book().read("vkToken", ""));
                    break;
                case "fb":
                    facebookLoginRequest(Paper.book().read("fbToken", ""));
                    break;
                // No saved login type: StartScreen is opened directly, the same screen
                // mainScreenEnter would pick for an empty type.
                case "":
                    startActivity(new Intent(SplashScreen.this, StartScreen.class));
                    finish();
                    break;
                // Any other non-empty type skips authentication, and mainScreenEnter then opens
                // MainActivity.
                default:
                    mainScreenEnter();
            }
        }
    }

    //автоматический вход в основное окно для обычного логина и пароля
    //авторизация происходит с помощью сохраненных в БД данных об логене и пароле
    private void autoAuth(final String loginType, final Pair<String, String> loginInfo) {
        // onCreate already filters out a null loginInfo for "common", so this branch only matters
        // for other callers.
        if (loginType.equals("common") && loginInfo == null) {
            startActivity(new Intent(SplashScreen.this, StartScreen.class));
            finish();
        } else {
            Call<AuthObject> mCall = postRegistrationRequests.userLogin(loginInfo.first, loginInfo.second);
            retrofitMainClass.createRequest(mCall);
            retrofitMainClass.setOnRequestListener(new RetrofitRequestCallback() {
                @Override
                public void onEventSuccess(Object response) {
                    // The callback delivers a plain Object, so it is cast back to the Response
                    // type of the userLogin call.
                    Response<AuthObject> authResponse = (Response<AuthObject>) response;
                    Log.d("Вход", "3 " + String.valueOf(authResponse.code()));
                    // Only status 200 counts as success; for example, a 401 or 500 goes to
                    // mainScreenEnter, which opens MainActivity because loginType is still
                    // "common".
                    if (authResponse.code() == 200) {

                        UserMainObject userMainObject = authResponse.body().userMainObject;
                        if (userMainObject == null) {
                            mainScreenEnter();
                        } else {
                            // User info goes to the "user" book and the token to the default book.
                            Paper.book("user").write("mainInfo", userMainObject);
                            Paper.book().write("token", authResponse.body().accessToken);
                            if (userMainObject.isProfileFull == 0) { //если профиль юзвера заполнен не полностью
                                startActivity(new Intent(SplashScreen.this, UserAddInfoActivity.class));
                                finish();
                            } else if (Paper.book().read("promocodeScreen", true)) { //если пользователя нужно перенаправить на промокод
                                Intent intentPromo = new Intent(SplashScreen.this, PromoCodeActivity.class);
                                startActivity(intentPromo);
                                finish();
                            } else {
                                mainScreenEnter();
                            }
                        }
                    } else {
                        mainScreenEnter();
                    }
                }

                @Override
                public void onEventFailure(Throwable e) {
                    // A network or conversion failure is routed the same way as a non-200 reply.
                    mainScreenEnter();
                    Log.d("Вход", e.toString());
                }
            });
        }
    }

    //обработчик для логина ВК (предыдущее уже было сохранено)
    private void vkLoginRequest(final String accessToken) {
        // On success the same token is written back together with loginType "vk", so the next
        // launch takes this path again.
        Call<AuthObject> mCall = postRegistrationRequests.sendVkToken(accessToken, premium);
        retrofitMainClass.createRequest(mCall);
        retrofitMainClass.setOnRequestListener(new RetrofitRequestCallback() {
            @Override
            public void onEventSuccess(Object response) {
                Response<AuthObject> authResponse = (Response<AuthObject>) response;
                if (authResponse.code() == 200) {
                    UserMainObject userMainObject = authResponse.body().userMainObject;
                    if (userMainObject == null) {
                        mainScreenEnter();
                    } else {
                        Paper.book("user").write("mainInfo", userMainObject);
                        Paper.book().write("token", authResponse.body().accessToken);
                        Paper.book().write("loginType", "vk");
                        Paper.book().write("vkToken", accessToken);

                        // Here the finish() after the if chain closes the activity for all three
                        // outcomes, including this one, which calls finish() in autoAuth.
                        if (userMainObject.isProfileFull == 0) {
                            startActivity(new Intent(SplashScreen.this, UserAddInfoActivity.class));
                        } else if (Paper.book().read("promocodeScreen", true)) {
                            Intent intentPromo = new Intent(SplashScreen.this, PromoCodeActivity.class);
                            startActivity(intentPromo);
                            finish();
                        } else {
                            mainScreenEnter();
                        }
                        finish();
                    }
                } else {
                    // A non-200 reply keeps the stored VK token and type, so mainScreenEnter opens
                    // MainActivity.
                    mainScreenEnter();
                }
            }

            @Override
            public void onEventFailure(Throwable e) {
                mainScreenEnter();
            }
        });
    }

    //обраьотчик для фейсбука
    private void facebookLoginRequest(final String accessToken) {
        // Same flow as vkLoginRequest, but using the Facebook endpoint and the "fbToken" key.
        Call<AuthObject> mCall = postRegistrationRequests.sendFacebookToken(accessToken, premium);
        retrofitMainClass.createRequest(mCall);
        retrofitMainClass.setOnRequestListener(new RetrofitRequestCallback() {
            @Override
            public void onEventSuccess(Object response) {
                Response<AuthObject> authResponse = (Response<AuthObject>) response;
                if (authResponse.code() == 200) {
                    UserMainObject userMainObject = authResponse.body().userMainObject;
                    if (userMainObject == null) {
                        mainScreenEnter();
                    } else {
                        Paper.book("user").write("mainInfo", userMainObject);
                        Paper.book().write("token", authResponse.body().accessToken);
                        // The token and loginType "fb" are saved only after a successful reply
                        // that carries a user object.
                        Paper.book().write("fbToken", accessToken);
                        Paper.book().write("loginType", "fb");

                        if (userMainObject.isProfileFull == 0) {
                            startActivity(new Intent(SplashScreen.this, UserAddInfoActivity.class));
                        } else if (Paper.book().read("promocodeScreen", true)) {
                            Intent intentPromo = new Intent(SplashScreen.this, PromoCodeActivity.class);
                            startActivity(intentPromo);
                            finish();
                        } else {
                            mainScreenEnter();
                        }
                        // Closes the activity after any of the three routes above.
                        finish();
                    }
                } else {
                    mainScreenEnter();
                }
            }

            @Override
            public void onEventFailure(Throwable e) {
                mainScreenEnter();
            }
        });
    }


    //функция для проверки наличия подключения
    public boolean checkInternet() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when there is no active network, which the check below handles.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // A connection that is still coming up also counts as online, so requests are attempted
        // and may end in onEventFailure.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    //функция для перехода в основное окно
    public void mainScreenEnter() {
        // The screen is chosen by whether any login type was ever saved, not by whether the
        // current authentication succeeded.
        String loginType = Paper.book().read("loginType", "");
        Intent intent;
        if (loginType.equals("")) intent = new Intent(SplashScreen.this, StartScreen.class);
        else intent = new Intent(SplashScreen.this, MainActivity.class);

        startActivity(intent);
        finish();
    }
}
