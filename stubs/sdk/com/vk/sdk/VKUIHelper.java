// Stand-in for the VK Android SDK's UI helper: hands back the context given to VKSdk.initialize.
package com.vk.sdk;

import android.content.Context;

public class VKUIHelper {
    public static Context getApplicationContext() {
        return VKSdk.appContext;
    }
}
