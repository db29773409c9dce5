// Stand-in for the Pushwoosh push manager: there is no push service here; it only remembers
// whether pushes were asked for and logs it.
package com.pushwoosh;

import android.content.Context;
import android.util.Log;

public class PushManager {
    private static final String TAG = "Pushwoosh(stand-in)";
    private static PushManager instance;
    private boolean registered;

    public static synchronized PushManager getInstance(Context context) {
        if (instance == null) instance = new PushManager();
        return instance;
    }

    public void onStartup(Context context) {
        Log.i(TAG, "startup: no push service");
    }

    public void registerForPushNotifications() {
        registered = true;
        Log.i(TAG, "registered=" + registered);
    }

    public void unregisterForPushNotifications() {
        registered = false;
        Log.i(TAG, "registered=" + registered);
    }
}
