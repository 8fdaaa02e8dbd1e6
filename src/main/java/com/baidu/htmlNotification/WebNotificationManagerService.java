/*
 * Keeps one Messenger per registered app, posts system notifications on the apps' behalf, and
 * turns the notifications' click and delete broadcasts back into messages to those apps. Requests
 * arrive through ServiceHandler. eventIntent builds the broadcasts that mEventReceiver later
 * catches, and dispatchEvent is the single path back to an app. A notification is keyed by its
 * package name as tag and hashCode as id. mReplaceIds links that id to the replace id a page needs
 * in order to close.
 */
package com.baidu.htmlNotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The hub of web notifications. Web apps bind to it and talk through ServiceHandler: register
 * their reply Messenger, show and cancel notifications. A notification's events (2 shown,
 * 3 clicked, 4 closed) go back to its app as message 5 (appId, packageName; arg1 replaceId,
 * arg2 event). An HTML notification (isUrl: its appId is the page URL) opens in
 * WebContentActivity; cancelling it closes that page (WEBCONTENTCLOSE).
 */
public class WebNotificationManagerService extends Service {
    private static final String TAG = "WebNotificationManagerService";
    private static final String WEBCONTENT_CLOSE_ACTION = "android.intent.action.WEBCONTENTCLOSE";
    private static final String NOTIFICATION_CLICK_ACTION = "android.intent.action.NOTIFICATIONCLICK";
    private static final String NOTIFICATION_CLOSE_ACTION = "android.intent.action.NOTIFICATIONCLOSE";
    private static final String CHANNEL_ID = "web_notification";
    static final int MSG_DISPATCH_EVENT = 5;
    static final int EVENT_SHOW = 2;

    /**
     * Reply Messengers keyed by package name. dispatchEvent drops an entry once sending to it
     * fails.
     */
    final Map<String, Messenger> mWebApps = new HashMap<String, Messenger>();
    /** notification id (hashCode) -> replace id, so a cancel can close the right page. */
    private final Map<Integer, Integer> mReplaceIds = new HashMap<Integer, Integer>();
    private Messenger mMessenger;
    private NotificationManager mNotificationManager;

    /**
     * Runs on the main thread for the broadcasts built by eventIntent and for WebViewOnTouch's
     * click. Events without an appId are dropped.
     */
    private final BroadcastReceiver mEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String pkgName = intent.getStringExtra("com.android.notification.PackageName");
            String appId = intent.getStringExtra("com.android.notification.AppId");
            int replaceId = intent.getIntExtra("com.android.notification.ReplaceId", 0);
            int event = intent.getIntExtra("com.android.notification.Event", 0);
            if (appId != null) {
                dispatchEvent(pkgName, appId, replaceId, event);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // ServiceHandler runs on the main looper, the same thread as mEventReceiver, so incoming
        // messages and broadcasts are handled one at a time.
        mMessenger = new Messenger(new ServiceHandler(this, getMainLooper()));
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification needs a channel; creating one that already exists does
        // nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    "Web notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(NOTIFICATION_CLICK_ACTION);
        filter.addAction(NOTIFICATION_CLOSE_ACTION);
        // With a data scheme in the filter, only intents whose data is a package: URI match. This
        // is why eventIntent and WebViewOnTouch set one.
        filter.addDataScheme("package");
        // Not exported limits the receiver to broadcasts sent from this app.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mEventReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mEventReceiver, filter);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mEventReceiver);
        super.onDestroy();
    }

    private PendingIntent eventIntent(String action, String pkgName, String appId, int replaceId,
            int event, int hashCode) {
        // The package: URI lets the broadcast match mEventReceiver's filter, and setPackage keeps
        // it inside this app.
        Intent intent = new Intent(action, Uri.fromParts("package", pkgName, null));
        intent.setPackage(getPackageName());
        intent.putExtra("com.android.notification.PackageName", pkgName);
        intent.putExtra("com.android.notification.AppId", appId);
        intent.putExtra("com.android.notification.ReplaceId", replaceId);
        intent.putExtra("com.android.notification.Event", event);
        // PendingIntents are told apart by action, data and request code, not extras. So the click
        // and delete intents of one notification differ by action, and a second show with the same
        // hashCode and package updates the extras in place.
        return PendingIntent.getBroadcast(this, hashCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    void showNotification(String pkgName, String appId, int replaceId, int hashCode, boolean isUrl) {
        PendingIntent contentIntent;
        // For a URL notification the click opens the page itself, with appId as its URL, instead
        // of broadcasting event 3. The page then reports clicks through WebViewOnTouch.
        if (isUrl) {
            Intent intent = new Intent(this, WebContentActivity.class);
            intent.putExtra("com.android.notification.PackageName", pkgName);
            intent.putExtra("com.android.notification.AppId", appId);
            intent.putExtra("com.android.notification.ReplaceId", replaceId);
            intent.putExtra("com.android.notification.Url", appId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            contentIntent = PendingIntent.getActivity(this, hashCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = eventIntent(NOTIFICATION_CLICK_ACTION, pkgName, appId, replaceId, 3, hashCode);
        }
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(this, CHANNEL_ID) : new Notification.Builder(this);
        // The delete intent carries event 4 for a dismissed notification; setAutoCancel removes
        // the notification when it is clicked.
        builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(appLabel(pkgName))
                .setContentText(appId)
                .setContentIntent(contentIntent)
                .setDeleteIntent(eventIntent(NOTIFICATION_CLOSE_ACTION, pkgName, appId, replaceId, 4, hashCode))
                .setAutoCancel(true);
        // Stored before notify so a later cancel can find it. For example, show("a.b", "x", 7, 42,
        // false) posts tag "a.b" id 42, maps 42 to 7, and sends "a.b" message 5 with arg1 7 and
        // arg2 2.
        mReplaceIds.put(hashCode, replaceId);
        mNotificationManager.notify(pkgName, hashCode, builder.build());
        dispatchEvent(pkgName, appId, replaceId, EVENT_SHOW);
    }

    private CharSequence appLabel(String pkgName) {
        try {
            PackageManager pm = getPackageManager();
            return pm.getApplicationLabel(pm.getApplicationInfo(pkgName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return pkgName;
        }
    }

    /**
     * Cancels by the same tag and id that showNotification used, then broadcasts WEBCONTENTCLOSE
     * so that CloseReceiver can finish an open page. The stored replace id is removed here.
     */
    void cancelNotification(String pkgName, int hashCode) {
        mNotificationManager.cancel(pkgName, hashCode);
        Integer replaceId = mReplaceIds.remove(hashCode);
        Intent close = new Intent(WEBCONTENT_CLOSE_ACTION);
        close.setPackage(getPackageName());
        close.putExtra("com.android.notification.PackageName", pkgName);
        close.putExtra("com.android.notification.ReplaceId", replaceId != null ? replaceId : 0);
        sendBroadcast(close);
    }

    void dispatchEvent(String pkgName, String appId, int replaceId, int event) {
        // A null package, or one with no registered Messenger, only logs; nothing is queued for
        // later.
        Messenger app = pkgName != null ? mWebApps.get(pkgName) : null;
        if (app == null) {
            Log.d(TAG, "dispatchEvent: no app registered for " + pkgName);
            return;
        }
        Message msg = Message.obtain(null, MSG_DISPATCH_EVENT, replaceId, event);
        Bundle data = new Bundle();
        data.putString("packageName", pkgName);
        data.putString("appId", appId);
        msg.setData(data);
        try {
            app.send(msg);
        } catch (RemoteException e) {
            Log.d(TAG, "dispatchEvent: " + pkgName + " is gone");
            mWebApps.remove(pkgName);
        }
    }
}
