/*
 * Subclasses BroadcastReceiver so the platform can deliver broadcasts to it; onReceive ignores
 * both the context and the intent.
 */
package com.galranor.emister.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives broadcasts and takes no action.
 */
public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
