// Stand-in for the Facebook SDK's login manager: no real sign-in. logInWithReadPermissions only
// records that a login was asked for; the answer arrives later as an activity result carrying an
// "access_token" extra (and optionally "user_id").
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

public class LoginManager {
    /** Request code of the (never started) login screen; any code is accepted while a login is pending. */
    public static final int LOGIN_REQUEST_CODE = 10486;
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_USER_ID = "user_id";
    private static final String TAG = "LoginManager(stand-in)";
    private static LoginManager instance;

    private final Map<CallbackManager, FacebookCallback<LoginResult>> callbacks = new WeakHashMap<>();
    private boolean loginPending;

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    /**
     * Opens no login screen and ignores the activity, unlike the Facebook SDK, which starts its
     * login activity.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        loginPending = true;
        Log.i(TAG, "login asked for, permissions " + permissions + "; waiting for an activity result");
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbacks.put(callbackManager, callback);
    }

    /** Stand-in plumbing for CallbackManager.onActivityResult; true when the result was a login answer. */
    public boolean deliverResult(CallbackManager manager, int requestCode, int resultCode, Intent data) {
        if (!loginPending && requestCode != LOGIN_REQUEST_CODE) return false;
        loginPending = false;
        FacebookCallback<LoginResult> callback = callbacks.get(manager);
        if (resultCode == Activity.RESULT_CANCELED) {
            if (callback != null) callback.onCancel();
            return true;
        }
        String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
        if (resultCode != Activity.RESULT_OK || token == null || token.isEmpty()) {
            if (callback != null) callback.onError(new FacebookException("login result without access_token"));
            return true;
        }
        String userId = data.getStringExtra(EXTRA_USER_ID);
        AccessToken accessToken = new AccessToken(token, userId != null ? userId : "");
        AccessToken.setCurrentAccessToken(accessToken);
        if (callback != null) callback.onSuccess(new LoginResult(accessToken));
        return true;
    }
}
