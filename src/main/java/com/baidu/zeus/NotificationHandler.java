/*
 * Routes messages queued on a background looper to the matching WebNotificationManager callback,
 * so every show, cancel, event and simulated-click step runs on that looper's thread in the order
 * posted. The manager creates this handler in initInstance and posts all its messages through it.
 */
package com.baidu.zeus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class NotificationHandler extends Handler {
    final WebNotificationManager manager;

    NotificationHandler(WebNotificationManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message codes not listed here are dropped silently.
        switch (msg.what) {
            case WebNotificationManager.MSG_SHOW_NOTIFICATION: {
                manager.onShowNotification(msg);
            }
            break;
            case WebNotificationManager.MSG_SHOW_HTML_NOTIFICATION: {
                manager.onShowHTMLNotification(msg);
            }
            break;
            case WebNotificationManager.MSG_CANCEL_NOTIFICATION: {
                manager.onCancelNotification(msg);
            }
            break;
            case WebNotificationManager.MSG_DISPATCH_EVENT: {
                manager.onDispatchEvent(msg);
            }
            break;
            case WebNotificationManager.MSG_SIMULATE_CLICK: {
                manager.onSimulateClick(msg);
            }
            break;
        }
    }
}
