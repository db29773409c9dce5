// Stand-in for the Facebook Android SDK: no real SDK; initialisation just calls back.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public interface InitializeCallback {
        void onInitialized();
    }

    public static void sdkInitialize(Context context, InitializeCallback callback) {
        if (callback != null) callback.onInitialized();
    }
}
