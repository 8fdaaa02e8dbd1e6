/*
 * Receives the click and close broadcasts fired by a notification's pending intents and hands each
 * to the manager, which checks package and token before acting; any other action is ignored.
 */
package com.baidu.zeus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NotificationReceiver extends BroadcastReceiver {
    final WebNotificationManager manager;

    NotificationReceiver(WebNotificationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (WebNotification.NOTIFICATION_CLICK_ACTION.equals(action)) {
            manager.onNotificationClick(intent);
        } else if (WebNotification.NOTIFICATION_CLOSE_ACTION.equals(action)) {
            manager.onNotificationClose(intent);
        }
    }
}
