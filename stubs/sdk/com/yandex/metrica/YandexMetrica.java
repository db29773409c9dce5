// Stand-in for the Yandex AppMetrica (Metrica) client: sends nothing anywhere; each event is
// written to android.util.Log under the tag "YandexMetrica".
package com.yandex.metrica;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class YandexMetrica {
    private static final String TAG = "YandexMetrica";

    public static void activate(Context context, YandexMetricaConfig config) {
        Log.i(TAG, "activate (stand-in: events go to the log only)");
    }

    public static void reportEvent(String eventName) {
        Log.i(TAG, "event " + eventName);
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        Log.i(TAG, "event " + eventName + " " + attributes);
    }
}
