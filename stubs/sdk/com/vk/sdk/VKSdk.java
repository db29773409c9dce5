// Stand-in for the VK Android SDK: no real sign-in. login() only records that a login was asked
// for; the answer arrives later as an activity result carrying an "access_token" extra.
package com.vk.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.vk.sdk.api.VKError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VKSdk {
    /** Request code of the (never started) VK login screen; any code is accepted while a login is pending. */
    public static final int VK_REQUEST_CODE = 10485;
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    private static final String TAG = "VKSdk(stand-in)";

    static Context appContext;
    static final List<VKAccessTokenTracker> trackers = new ArrayList<>();
    private static boolean loginPending;
    private static VKAccessToken currentToken;

    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    public static void login(Activity activity, String... scope) {
        loginPending = true;
        Log.i(TAG, "login asked for, scope " + Arrays.toString(scope) + "; waiting for an activity result");
    }

    /** Returns true when the result was a VK login answer (a login was pending or the code is VK_REQUEST_CODE). */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data,
                                           VKCallback<VKAccessToken> callback) {
        if (!loginPending && requestCode != VK_REQUEST_CODE) return false;
        loginPending = false;
        String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
        if (resultCode == Activity.RESULT_OK && token != null && !token.isEmpty()) {
            VKAccessToken old = currentToken;
            currentToken = new VKAccessToken(token);
            for (VKAccessTokenTracker t : new ArrayList<>(trackers)) {
                t.onVKAccessTokenChanged(old, currentToken);
            }
            if (callback != null) callback.onResult(currentToken);
        } else if (callback != null) {
            callback.onError(resultCode == Activity.RESULT_OK
                    ? new VKError(VKError.NO_TOKEN, "login result without access_token")
                    : new VKError(VKError.CANCELED, "login canceled"));
        }
        return true;
    }
}
