// Stand-in for Pushwoosh's PushFragment: no pushes arrive here, so a new intent carries none.
package com.pushwoosh.fragment;

import android.app.Activity;
import android.content.Intent;

public class PushFragment {
    public static void onNewIntent(Activity activity, Intent intent) {
    }
}
