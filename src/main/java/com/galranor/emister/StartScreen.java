/*
 * Runs the sign-in screen: a main choice panel, plus panels for e-mail registration, e-mail login
 * and password recovery, and login through VK and Facebook. Click handlers switch panels by
 * setting frames to VISIBLE or GONE, and onBackPressed walks the same steps back. Each server
 * action builds a Retrofit call, passes it to retrofitMainClass.createRequest and then registers a
 * listener with setOnRequestListener. On a 200 response with a user object, the listener stores
 * the user info, access token, login type and credentials or social token in Paper storage. It
 * then opens the profile-completion, promo-code or main screen. VK and Facebook results come back
 * through onActivityResult.
 */
package com.galranor.emister;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.galranor.emister.objects.AuthObject;
import com.galranor.emister.objects.RestorePasswordObject;
import com.galranor.emister.objects.UserMainObject;
import com.galranor.emister.optimization.Optimization;
import com.galranor.emister.retrofit.RetrofitRequestCallback;
import com.galranor.emister.retrofit.requests.GetAppInstallRequest;
import com.galranor.emister.retrofit.requests.PostRegistrationRequests;
import com.galranor.emister.retrofit.requests.RetrofitMainClass;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;

import io.paperdb.Paper;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class StartScreen extends AppCompatActivity {
    /**
     * ButterKnife fills these views in onCreate, so they stay null until ButterKnife.bind has run.
     */
    @BindView(R.id.input_lost_password)
    EditText fieldRestorePassword;
    @BindView(R.id.input_email_registration)
    EditText fieldRegistrationEmail;
    @BindView(R.id.input_password_registration)
    EditText fieldRegistrationPassword;
    @BindView(R.id.input_email_enter)
    EditText fieldEnterEmail;
    @BindView(R.id.input_password_enter)
    EditText fieldEnterPassword;
    @BindView(R.id.text_error_lost_password)
    TextView textErrorLostPassword;
    @BindView(R.id.text_error_registration)
    TextView textErrorRegistration;
    @BindView(R.id.text_error_enter)
    TextView textErrorEnter;
    /**
     * Panels of the sign-in flow. The click handlers and onBackPressed move between them by
     * toggling VISIBLE and GONE.
     */
    @BindView(R.id.frame_main_auth)
    FrameLayout mainAuthFrame;
    @BindView(R.id.frame_registration)
    FrameLayout registrationFrame;
    @BindView(R.id.frame_registration_inner)
    FrameLayout registrationFrameInner;
    @BindView(R.id.frame_enter)
    FrameLayout enterFrame;
    @BindView(R.id.frame_enter_inner)
    FrameLayout enterFrameInner;
    @BindView(R.id.main_frame)
    FrameLayout mainFrame;
    /**
     * Overlay shown by fbEnterClick before Facebook login starts; fbPermsOk hides it again.
     */
    @BindView(R.id.frame_perms)
    FrameLayout mainPerms;
    @BindView(R.id.frame_lost_password)
    FrameLayout lostPasswordFrame;
    @BindView(R.id.frame_lost_password_inner)
    FrameLayout lostPasswordFrameInner;

    /**
     * Built in onCreate with this activity. Every request method hands its call to it and then
     * registers its result listener on it.
     */
    RetrofitMainClass retrofitMainClass;//класс retrofit

    /**
     * Sent with the registration, VK and Facebook requests, and checked in onCreate before
     * auto-activation. With the value 0 that check is false and autoActivationBuild is not called.
     */
    int premium = 0; //премиум компоненты: 0 или 1

    /**
     * Receives every activity result in onActivityResult and passes it to the Facebook callback
     * registered in fbPermsOk.
     */
    CallbackManager callbackManager;
    int width;//ширина экрана пользователя

    int height;//высота экрана пользователя
    int tenPxWidth;
    int tenPxHeight;

    /**
     * Holds the dialog from the latest createProgressAlert(true). createProgressAlert(false) and
     * onDestroy dismiss whatever it refers to at that moment.
     */
    ProgressDialog alertDialog;

    /**
     * Permissions requested from VK when vkEnterClick starts login.
     */
    private String[] vkScope = new String[]{
            "email",
            "wall",
            "offline"
    };

    //запросы к серверу
    PostRegistrationRequests postRegistrationRequests;
    /**
     * Used only by autoActivationBuild.
     */
    GetAppInstallRequest getAppInstallRequest;//для автоактивации версии

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_screen);
        // Must follow setContentView, because binding looks up the views in the layout that was
        // just inflated, and the optimize calls below use them.
        ButterKnife.bind(this);
        // Pans the window instead of resizing it when the keyboard opens, so the input panels keep
        // their layout.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        //оптимизация фонов
        Optimization optimization = new Optimization();
        optimization.optimize(mainFrame);
        optimization.optimize(registrationFrameInner);
        optimization.optimize(enterFrameInner);
        optimization.optimize(lostPasswordFrameInner);

        //подключаемся к сеть
        retrofitMainClass = new RetrofitMainClass(this);
        // Both request interfaces come from the Retrofit instance held by retrofitMainClass. They
        // must exist before any click handler runs, because each request method uses them.
        postRegistrationRequests = retrofitMainClass.retrofit.create(PostRegistrationRequests.class);
        getAppInstallRequest = retrofitMainClass.retrofit.create(GetAppInstallRequest.class);
        // Created here because onActivityResult calls it on every result, including results from
        // VK login.
        callbackManager = CallbackManager.Factory.create();

        //авто-активация сборки
        if (premium == 1) if (Paper.book("vendor").read("install", true)) autoActivationBuild();
    }

    /**
     * Opens the registration panel in place of the main choice panel.
     */
    public void registrationClick(View view) {
        registrationFrame.setVisibility(View.VISIBLE);
        mainAuthFrame.setVisibility(View.GONE);
    }

    /**
     * Opens the login panel in place of the main choice panel.
     */
    public void enterClick(View view) {
        enterFrame.setVisibility(View.VISIBLE);
        mainAuthFrame.setVisibility(View.GONE);
    }

    /**
     * Shared handler for the close icons. It shows the main panel first, and each case then
     * settles the final state. Closing password recovery hides the main panel again and returns to
     * the login panel, as onBackPressed does. An unknown id leaves only the main panel change in
     * place.
     */
    public void closeFrameClick(View v) {
        mainAuthFrame.setVisibility(View.VISIBLE);
        switch (v.getId()) {
            case R.id.ic_exit_enter:
                enterFrame.setVisibility(View.GONE);
                mainAuthFrame.setVisibility(View.VISIBLE);
                break;
            case R.id.ic_exit_lost_password:
                mainAuthFrame.setVisibility(View.GONE);
                enterFrame.setVisibility(View.VISIBLE);
                lostPasswordFrame.setVisibility(View.GONE);
                break;
            case R.id.ic_exit_registration:
                registrationFrame.setVisibility(View.GONE);
                mainAuthFrame.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Registers with e-mail and password. isEmailCorrect shows its own toast when it rejects the
     * address. The password must be 6 to 20 characters inclusive: a 5-character password gets the
     * length toast, and a 20-character one is sent. A 200 response without a user object is
     * reported as an e-mail already in use. A new account always goes to UserAddInfoActivity.
     */
    public void userRegistrationRequest(View view) {
        String emailNew = fieldRegistrationEmail.getText().toString();
        String passwordNew = fieldRegistrationPassword.getText().toString();
        if (isEmailCorrect(emailNew)) {
            if ((passwordNew.length() >= 6) && (passwordNew.length() <= 20)) {
                Call<AuthObject> call = postRegistrationRequests.userRegistration(
                        emailNew,
                        passwordNew,
                        premium
                );
                retrofitMainClass.createRequest(call);
                retrofitMainClass.setOnRequestListener(new RetrofitRequestCallback() {
                    @Override
                    public void onEventSuccess(Object object) {
                        // The listener receives a plain Object. The cast assumes it is the
                        // response for the AuthObject call created above.
                        Response<AuthObject> response = (Response<AuthObject>) object;
                        if (response.code() == 200) {
                            UserMainObject userMainObject = response.body().userMainObject;
                            if (userMainObject != null) {
                                Log.d("премиум", String.valueOf(userMainObject.isPremium));
                                Paper.book("user").write("mainInfo", userMainObject);
                                Paper.book().write("token", response.body().accessToken);
                                Paper.book().write("loginType", "common");
                                // Stored in the same Pair form that autoAuth receives from
                                // loginRequestClick.
                                Pair<String, String> loginInfo = new Pair<>(emailNew, passwordNew);
                                Paper.book().write("loginInfo", loginInfo);
                                startActivity(new Intent(StartScreen.this, UserAddInfoActivity.class));
                                finish();
                            } else {
                                createProgressAlert(false);
                                createToast("Данный e-mail уже занят");
                            }
                        } else {
                            createProgressAlert(false);
                            createToast("Неизвестная ошибка");
                        }
                    }

                    @Override
                    public void onEventFailure(Throwable t) {
                        createProgressAlert(false);
                        createToast("Неизвестная ошибка");
                    }
                });
            } else {
                createToast("Пароль не может быть меньше 6 символов и больше 20");
            }
        }
    }

    /**
     * Applies the same e-mail and 6-to-20 length checks as registration before sending the login.
     * The progress dialog is shown after the request is handed off, and the listener in autoAuth
     * dismisses it.
     */
    public void loginRequestClick(View view) {
        String email = fieldEnterEmail.getText().toString();
        String password = fieldEnterPassword.getText().toString();
        if (isEmailCorrect(email)) {
            if ((password.length() >= 6) && (password.length() <= 20)) {
                autoAuth("common", new Pair<String, String>(email, password));
                createProgressAlert(true);
            } else {
                createToast("Пароль не может быть меньше 6 символов и больше 20");
            }
        }
    }

    /**
     * Sends the login when loginType is not "common" or the pair is present. For example, "common"
     * with a null pair takes the else branch, which shows the main panel and dismisses the
     * progress dialog. On success it saves the user, token, login type "common" and the pair, then
     * routes to a screen.
     */
    private void autoAuth(String loginType, Pair<String, String> loginInfo) {
        if (!loginType.equals("common") || loginInfo != null) {
            Log.d("Вход", "Начало");
            Call<AuthObject> call = postRegistrationRequests.userLogin(
                    loginInfo.first, loginInfo.second
            );
            retrofitMainClass.createRequest(call);
            retrofitMainClass.setOnRequestListener(new RetrofitRequestCallback() {
                @Override
                public void onEventSuccess(Object object) {
                    createProgressAlert(false);
                    Response<AuthObject> response = (Response<AuthObject>) object;
                    if (response.code() == 200) {
                        UserMainObject userMainObject = response.body().userMainObject;
                        if (userMainObject != null) {
                            Paper.book("user").write("mainInfo", userMainObject);
                            Paper.book().write("token", response.body().accessToken);
                            Paper.book().write("loginType", "common");
                            Paper.book().write("loginInfo", loginInfo);
                            // Routing: isProfileFull 0 opens profile completion. Otherwise the
                            // "promocodeScreen" flag, which reads as true when it was never
                            // written, chooses between the promo-code screen and the main screen.
                            if (userMainObject.isProfileFull == 0) {
                                startActivity(new Intent(StartScreen.this, UserAddInfoActivity.class));
                                finish();
                            } else {
                                if (Paper.book().read("promocodeScreen", true)) {
                                    startActivity(new Intent(StartScreen.this, PromoCodeActivity.class));
                                    finish();
                                } else {
                                    startActivity(new Intent(StartScreen.this, MainActivity.class));
                                    finish();
                                }
                            }
                        } else {
                            createToast("Проверьте правильность введённых данных");
                        }
                    } else {
                        createProgressAlert(false);
                        createToast("Проверьте правильность введённых данных");
                    }
                }

                @Override
                public void onEventFailure(Throwable t) {
                    createProgressAlert(false);
                    createToast("Проверьте правильность введённых данных");
                    Log.d("Вход", t.toString());
                }
            });
        } else {
            mainAuthFrame.setVisibility(View.VISIBLE);
            createProgressAlert(false);
        }
    }

    /**
     * Starts VK authorization. The token comes back through onActivityResult, which passes it to
     * vkLoginRequest.
     */
    public void vkEnterClick(View view) {
        VKSdk.login(this, vkScope);
    }

    /**
     * Exchanges the VK access token for a server session and sends premium along with it. On
     * success it stores the VK token and login type "vk" instead of e-mail credentials, then uses
     * the same isProfileFull and promocodeScreen routing as autoAuth.
     */
    private void vkLoginRequest(String accessToken) {
        Call<AuthObject> call = postRegistrationRequests.sendVkToken(accessToken, premium);
        retrofitMainClass.createRequest(call);
        createProgressAlert(true);
        retrofitMainClass.setOnRequestListener(new RetrofitRequestCallback() {
            @Override
            public void onEventSuccess(Object object) {
                createProgressAlert(false);
                Response<AuthObject> response = (Response<AuthObject>) object;
                if (response.code() == 200) {
                    UserMainObject userMainObject = response.body().userMainObject;
                    if (userMainObject != null) {
                        Paper.book("user").write("mainInfo", userMainObject);
                        Paper.book().write("token", response.body().accessToken);
                        Paper.book().write("loginType", "vk");
                        Paper.book().write("vkToken", accessToken);
                        if (userMainObject.isProfileFull == 0) {
                            startActivity(new Intent(StartScreen.this, UserAddInfoActivity.class));
                        } else {
                            if (Paper.book().read("promocodeScreen", true)) {
                                startActivity(new Intent(StartScreen.this, PromoCodeActivity.class));
                                finish();
                            } else {
                                startActivity(new Intent(StartScreen.this, MainActivity.class));
                                finish();
                            }
                        }
                        finish();
                    } else {
                        createToast("Произошла ошибка");
                    }
                } else {
                    createToast("При входе возникла ошибка");
                }
            }

            @Override
            public void onEventFailure(Throwable t) {
                createToast("При входе возникла ошибка");
                createProgressAlert(false);
            }
        });
    }

    /**
     * Shows the permission overlay and does not start Facebook login yet.
     */
    public void fbEnterClick(View view) {
        mainPerms.setVisibility(View.VISIBLE);
    }

    /**
     * Handles both overlay buttons. Any view other than btn_no starts Facebook login with
     * public_profile and email. The callback is registered on callbackManager, which gets the
     * login result later through onActivityResult, so registering it after the login call still
     * catches the result.
     */
    public void fbPermsOk(View view) {
        mainPerms.setVisibility(View.GONE);
        if (view.getId() != R.id.btn_no) {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    Log.d("Фб инфа id", loginResult.getAccessToken().getUserId());
                    // Only the token string goes to the server. The user id is just logged.
                    facebookLoginRequest(loginResult.getAccessToken().getToken());
                }

                @Override
                public void onCancel() {
                    createToast("Произошла ошибка");
                    Log.d("фбТокен", "кенсел");
                }

                @Override
                public void onError(FacebookException error) {
                    createToast("Произошла ошибка");
                    Log.d("фбТокен", error.toString());
                }
            });
        }
    }

    /**
     * Sends the Facebook token with premium. On success it stores the user, the server token, the
     * Facebook token and login type "fb", then routes the same way as the VK path.
     */
    private void facebookLoginRequest(String token) {
        Call<AuthObject> call = postRegistrationRequests.sendFacebookToken(token, premium);
        retrofitMainClass.createRequest(call);
        createProgressAlert(true);
        retrofitMainClass.setOnRequestListener(new RetrofitRequestCallback() {
            @Override
            public void onEventSuccess(Object object) {
                createProgressAlert(false);
                Response<AuthObject> response = (Response<AuthObject>) object;
                if (response.code() == 200) {
                    UserMainObject userMainObject = response.body().userMainObject;
                    if (userMainObject != null) {
                        Paper.book("user").write("mainInfo", userMainObject);
                        Paper.book().write("token", response.body().accessToken);
                        Paper.book().write("fbToken", token);
                        Paper.book().write("loginType", "fb");
                        if (userMainObject.isProfileFull == 0) {
                            startActivity(new Intent(StartScreen.this, UserAddInfoActivity.class));
                        } else {
                            if (Paper.book().read("promocodeScreen", true)) {
                                startActivity(new Intent(StartScreen.this, PromoCodeActivity.class));
                                finish();
                            } else {
                                startActivity(new Intent(StartScreen.this, MainActivity.class));
                                finish();
                            }
                        }
                        finish();
                    } else {
                        createToast("Произошла ошибка");
                    }
                } else {
                    createToast("При входе возникла ошибка");
                }
            }

            @Override
            public void onEventFailure(Throwable t) {
                createProgressAlert(false);
                createToast("При входе возникла ошибка");
            }
        });
    }

    /**
     * Replaces the login panel with the password-recovery panel. Closing or going back reverses
     * this.
     */
    public void restorePasswordFrameClick(View view) {
        enterFrame.setVisibility(View.GONE);
        lostPasswordFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the server to reset the password for the entered e-mail and shows the message text from
     * the response. A missing message gives a generic toast, and a non-200 response only dismisses
     * the dialog.
     */
    public void restorePasswordClick(View view) {
        if (isEmailCorrect(fieldRestorePassword.getText().toString())) {
            createProgressAlert(true);
            Call<RestorePasswordObject> call = postRegistrationRequests.userRestorePassword(
                    fieldRestorePassword.getText().toString()
            );
            retrofitMainClass.createRequest(call);
            retrofitMainClass.setOnRequestListener(new RetrofitRequestCallback() {
                @Override
                public void onEventSuccess(Object object) {
                    createProgressAlert(false);
                    Response<RestorePasswordObject> response = (Response<RestorePasswordObject>) object;
                    if (response.code() == 200) {
                        if (response.body().message != null) {
                            createToast(response.body().message);
                        } else {
                            createToast("Произошла ошибка");
                        }
                    }
                }

                @Override
                public void onEventFailure(Throwable t) {
                    createProgressAlert(false);
                    createToast("Произошла ошибка");
                }
            });
        }
    }

    /**
     * Short toast used by every handler for validation and server errors.
     */
    public void createToast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

    private boolean isEmailCorrect(String email) {
        if (!email.contains("@") || !email.contains(".")) {
            createToast("Поле e-mail заполнено неверно");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks the panels in this order: recovery, registration, login. Recovery returns to the
     * login panel, and the other two return to the main panel. When none is open, the default back
     * behavior runs.
     */
    @Override
    public void onBackPressed() {
        if (lostPasswordFrame.getVisibility() == View.VISIBLE) {
            lostPasswordFrame.setVisibility(View.GONE);
            enterFrame.setVisibility(View.VISIBLE);
        } else if (registrationFrame.getVisibility() == View.VISIBLE) {
            registrationFrame.setVisibility(View.GONE);
            mainAuthFrame.setVisibility(View.VISIBLE);
        } else if (enterFrame.getVisibility() == View.VISIBLE) {
            enterFrame.setVisibility(View.GONE);
            mainAuthFrame.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reports this install to the server. A 200 response writes "install" as false in the "vendor"
     * book, so the onCreate check, whose default is true, skips the call on later launches.
     * Failures are ignored, so the call is tried again next time.
     */
    public void autoActivationBuild() {
        Call<Void> call = getAppInstallRequest.appInstallCall();
        retrofitMainClass.createRequest(call);
        retrofitMainClass.setOnRequestListener(new RetrofitRequestCallback() {
            @Override
            public void onEventSuccess(Object object) {
                Response<Void> response = (Response<Void>) object;
                if (response.code() == 200) {
                    Paper.book("vendor").write("install", false);
                }
            }

            @Override
            public void onEventFailure(Throwable t) {
            }
        });
    }

    /**
     * true shows an indeterminate progress dialog with an empty title. false dismisses the last
     * dialog if one exists, so calling it before any dialog was shown does nothing.
     */
    public void createProgressAlert(boolean isVisibility) {
        if (isVisibility) {
            alertDialog = ProgressDialog.show(this, "", "Идёт загрузка...", true);
        } else {
            if (alertDialog != null) alertDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing so it does not outlive the activity's window.
        if (alertDialog != null && alertDialog.isShowing()) alertDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // VKSdk.onActivityResult returns true when the result belongs to VK login. super is called
        // only for results it did not handle.
        if (!VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {
            @Override
            public void onResult(VKAccessToken res) {
                // Пользователь успешно авторизовался
                vkLoginRequest(res.accessToken);
            }

            @Override
            public void onError(VKError error) {
                // The VK error is only logged. No progress dialog is open at this point, because
                // vkLoginRequest has not run yet.
                Log.d("photoMax", error.toString());
                // Произошла ошибка авторизации
            }
        })) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        // Runs for every result, whether or not VK handled it, so Facebook login results reach the
        // callback from fbPermsOk.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so custom fonts apply to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
