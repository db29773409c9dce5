// Stand-in for the Facebook SDK's callback manager: hands activity results to the stand-in
// LoginManager, which calls the FacebookCallback registered on this manager.
package com.facebook;

import android.content.Intent;

import com.facebook.login.LoginManager;

public class CallbackManager {
    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private CallbackManager() {
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return LoginManager.getInstance().deliverResult(this, requestCode, resultCode, data);
    }
}
