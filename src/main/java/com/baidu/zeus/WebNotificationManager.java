/*
 * Keeps a process-wide registry of posted web notifications keyed by numeric id and links it to
 * the page engine. Public show, cancel and simulateClick calls only pack arguments into a Bundle
 * and post a message; NotificationHandler then runs the matching on* method on a background
 * HandlerThread, which creates, replaces or closes WebNotification objects and reports show, click
 * and close events back through WebViewCore. Broadcasts from tapped or dismissed notifications
 * arrive through NotificationReceiver and are checked by package and token first. initInstance
 * must run before any posting method, since it creates the handler.
 */
package com.baidu.zeus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import java.util.HashMap;
import java.util.Iterator;

public class WebNotificationManager {
    // message id for handler.
    public static final int MSG_SHOW_NOTIFICATION = 1;
    public static final int MSG_SHOW_HTML_NOTIFICATION = 2;
    public static final int MSG_CANCEL_NOTIFICATION = 3;
    public static final int MSG_DISPATCH_EVENT = 4;
    public static final int MSG_SIMULATE_CLICK = 5;
    // event type
    public static final int EVENT_TYPE_ERROR = 1;
    public static final int EVENT_TYPE_SHOW = 2;
    public static final int EVENT_TYPE_CLICK = 3;
    public static final int EVENT_TYPE_CLOSE = 4;

    /**
     * Set by initInstance and cleared by destroy; receiver registration and handler creation
     * happen only while it is false.
     */
    private boolean mInit = false;
    private NotificationHandler mHandler;
    private BroadcastReceiver mBroadcastReceiver;
    // context reference
    private Context mContext;
    private String mPackageName;
    // webViewCore reference
    private WebViewCore mWebViewCore;
    // notification set
    private HashMap<Integer, WebNotification> mNotifications;
    // instance
    private static WebNotificationManager sInstance;

    /**
     * Private so getInstance is the only way in; the receiver is created once here and reused
     * across init/destroy cycles.
     */
    private WebNotificationManager() {
        mNotifications = new HashMap<Integer, WebNotification>();
        mBroadcastReceiver = new NotificationReceiver(this);
    }

    /**
     * Events are dropped when no WebViewCore has been attached.
     */
    private void dispatchEvent(int notificationP, int event) {
        if (mWebViewCore != null) {
            mWebViewCore.notificationEventDispatch(notificationP, event);
        }
    }

    public static WebNotificationManager getInstance() {
        if (null == sInstance) {
            sInstance = new WebNotificationManager();
        }
        return sInstance;
    }

    /**
     * Explicit cancel: unlike a replacement, it reports a CLOSE event for the removed
     * notification.
     */
    final void onCancelNotification(Message msg) {
        Bundle b = msg.getData();
        int notificationP = b.getInt("notificationP");
        removeNotification(notificationP, true);
    }

    final void onDispatchEvent(Message msg) {
        Bundle b = msg.getData();
        int notificationP = b.getInt("notificationP");
        int event = b.getInt("event");
        dispatchEvent(notificationP, event);
    }

    /**
     * Runs on the main thread, where the receiver delivers; the click event is posted to the
     * handler thread while the browser launch happens right away.
     */
    final void onNotificationClick(Intent intent) {
        String packageName = intent.getStringExtra("packageName");
        int notificationP = intent.getIntExtra("notificationP", 0);
        // Only intents built by this app's show() for the notification now stored under this id
        // pass; a missing id extra reads as 0, which is never stored.
        if (mPackageName.equals(packageName) && matchesToken(notificationP, intent)) {
            Message msg = mHandler.obtainMessage(MSG_DISPATCH_EVENT, this);
            Bundle b = new Bundle();
            b.putInt("notificationP", notificationP);
            b.putInt("event", EVENT_TYPE_CLICK);
            msg.setData(b);
            mHandler.sendMessage(msg);
            // user click, start browser to navigate to the url.
            // currently, this is only used on html based web notification.
            startActivityForHTMLNotification(notificationP);
        }
    }

    /**
     * Same checks as a click, but only a CLOSE event is sent and nothing is launched; the entry
     * stays in the registry.
     */
    final void onNotificationClose(Intent intent) {
        String packageName = intent.getStringExtra("packageName");
        int notificationP = intent.getIntExtra("notificationP", 0);
        if (mPackageName.equals(packageName) && matchesToken(notificationP, intent)) {
            Message msg = mHandler.obtainMessage(MSG_DISPATCH_EVENT, this);
            Bundle b = new Bundle();
            b.putInt("notificationP", notificationP);
            b.putInt("event", EVENT_TYPE_CLOSE);
            msg.setData(b);
            mHandler.sendMessage(msg);
        }
    }


    /**
     * Id 0 is ignored. The old entry with this id is closed without a CLOSE event, then the first
     * entry sharing replaceId is closed, and only then is the new one stored, so the replace scan
     * cannot hit the new notification.
     */
    final void onShowHTMLNotification(Message msg) {
        Bundle b = msg.getData();
        int notificationP = b.getInt("notificationP");

        String direction = b.getString("direction");
        String replaceId = b.getString("replaceId");
        String url = b.getString("url");

        if (notificationP != 0) {
            removeNotification(notificationP, false);
            removeNotification(replaceId);
            WebNotification n = new WebNotification(mContext,
                    notificationP,
                    direction,
                    replaceId,
                    url);
            n.show();
            mNotifications.put(notificationP, n);
            dispatchEvent(notificationP, EVENT_TYPE_SHOW);
        }
    }

    /**
     * Same flow as the HTML case, for a plain notification built from title, body and icon bytes.
     */
    final void onShowNotification(Message msg) {
        Bundle b = msg.getData();
        int notificationP = b.getInt("notificationP");

        String direction = b.getString("direction");
        String replaceId = b.getString("replaceId");
        byte[] icon = b.getByteArray("iconData");
        String title = b.getString("title");
        String body = b.getString("body");

        if (notificationP != 0) {
            removeNotification(notificationP, false);
            removeNotification(replaceId);
            WebNotification n = new WebNotification(mContext,
                    notificationP,
                    direction,
                    replaceId,
                    icon,
                    title,
                    body);
            n.show();
            mNotifications.put(notificationP, n);
            dispatchEvent(notificationP, EVENT_TYPE_SHOW);
        }
    }

    /**
     * Closes the first stored notification whose tag matches (the url for HTML, the title for
     * plain ones), drops it and reports a CLICK event as if tapped; no browser is launched.
     */
    final void onSimulateClick(Message msg) {
        Bundle b = msg.getData();
        String tag = b.getString("tag");
        if (tag == null || tag.isEmpty()) {
            return;
        }
        /*iterator notification map & remove*/
        Iterator<Integer> iterator = mNotifications.keySet().iterator();
        Integer notificationP;
        WebNotification ttt;
        while (iterator.hasNext()) {
            notificationP = iterator.next();
            ttt = mNotifications.get(notificationP);
            if (ttt != null) {
                if (tag.equals(ttt.getTag())) {
                    ttt.close();
                    mNotifications.remove(notificationP);
                    dispatchEvent(notificationP, EVENT_TYPE_CLICK);
                    // Stopping right after remove avoids advancing an iterator over a map changed
                    // outside it, which would throw ConcurrentModificationException.
                    break;
                }
            }
        }
    }

    /**
     * False when nothing is stored under the id, e.g. after a cancel or replace, or when the
     * intent's token differs.
     */
    private boolean matchesToken(int notificationP, Intent intent) {
        WebNotification n = mNotifications.get(notificationP);
        return n != null && n.getToken().equals(intent.getStringExtra("token"));
    }

    /**
     * The flag decides whether the page hears a CLOSE event: true for explicit cancels, false when
     * a new notification takes the id.
     */
    private void removeNotification(int notificationP, boolean simulated) {
        if (notificationP == 0) {
            return;
        }
        WebNotification n = mNotifications.get(notificationP);
        if (n != null) {
            n.close();
            mNotifications.remove(notificationP);
            if (simulated) {
                dispatchEvent(notificationP, EVENT_TYPE_CLOSE);
            }
        }
    }

    /**
     * Closes at most one notification whose replaceId equals the given non-empty one: the first
     * match in map order.
     */
    private void removeNotification(String replaceId) {
        /*use replace mechanism ?*/
        if (replaceId != null && !replaceId.isEmpty()) {
            /*iterator notification map & remove*/
            Iterator<Integer> iterator = mNotifications.keySet().iterator();
            Integer notificationP;
            WebNotification ttt;
            while (iterator.hasNext()) {
                notificationP = iterator.next();
                ttt = mNotifications.get(notificationP);
                if (ttt != null) {
                    if (replaceId.equals(ttt.getReplaceId())) {
                        ttt.close();
                        mNotifications.remove(notificationP);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Only HTML notifications open their url, in a fixed browser activity; a new task is needed
     * because the context is the application context.
     */
    private void startActivityForHTMLNotification(int notificationP) {
        WebNotification n = mNotifications.get(notificationP);
        if (n != null && n.isHTML()) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(n.getUrl()));
            intent.setClassName("com.baidu.browser.apps", "com.baidu.browser.apps.BrowserActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * Always returns true; the cancel happens later on the handler thread, where an unknown id is
     * ignored.
     */
    public boolean cancelNotification(int notificationP) {
        Message msg = mHandler.obtainMessage(MSG_CANCEL_NOTIFICATION, this);
        Bundle b = new Bundle();
        b.putInt("notificationP", notificationP);
        msg.setData(b);
        mHandler.sendMessage(msg);
        return true;
    }

    /**
     * Unregisters the receiver and cancels every stored notification without reporting events; a
     * second call, or one before init, does nothing.
     */
    public void destroy() {
        if (mInit) {
            mContext.unregisterReceiver(mBroadcastReceiver);
            Integer notificationP;
            WebNotification ttt;
            Iterator<Integer> iterator = mNotifications.keySet().iterator();
            while (iterator.hasNext()) {
                notificationP = iterator.next();
                ttt = mNotifications.get(notificationP);
                if (ttt != null) {
                    ttt.close();
                }
            }
            mNotifications.clear();
            mInit = false;
        }
    }

    /**
     * Passes straight to the attached WebViewCore, so initInstance must have run first.
     */
    public void grantPermission(String permission) {
        mWebViewCore.grantWebNotificationPermission(permission);
    }

    /**
     * Context and core are replaced on every call, but receiver and handler thread are set up only
     * on the first call after creation or destroy. Keeping the application context stops the
     * singleton holding an Activity.
     */
    public void initInstance(Context context, WebViewCore webViewCore) {
        mContext = context.getApplicationContext();
        mWebViewCore = webViewCore;
        mPackageName = mContext.getPackageName();
        if (!mInit) {
            mInit = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(WebNotification.NOTIFICATION_CLICK_ACTION);
            filter.addAction(WebNotification.NOTIFICATION_CLOSE_ACTION);
            mContext.registerReceiver(mBroadcastReceiver, filter);
            HandlerThread handlerThread = new HandlerThread("WebNotificationManagerThread",
                    Process.THREAD_PRIORITY_BACKGROUND);
            handlerThread.start();
            mHandler = new NotificationHandler(this, handlerThread.getLooper());
        }
    }

    /**
     * Returns true at once; whether anything is shown is decided later on the handler thread.
     */
    public boolean showHTMLNotification(int notificationP,
                                        String direction,
                                        String replaceId,
                                        String url) {
        Message msg = mHandler.obtainMessage(MSG_SHOW_HTML_NOTIFICATION, this);
        Bundle b = new Bundle();
        b.putInt("notificationP", notificationP);
        b.putString("direction", direction);
        b.putString("replaceId", replaceId);
        b.putString("url", url);
        msg.setData(b);
        mHandler.sendMessage(msg);
        return true;
    }

    /**
     * The icon bytes travel in the Bundle and are decoded only when the notification is built.
     */
    public boolean showNotification(int notificationP,
                                    String direction,
                                    String replaceId,
                                    byte[] iconData,
                                    String title,
                                    String body) {
        Message msg = mHandler.obtainMessage(MSG_SHOW_NOTIFICATION, this);
        Bundle b = new Bundle();
        b.putInt("notificationP", notificationP);
        b.putString("direction", direction);
        b.putString("replaceId", replaceId);
        b.putByteArray("iconData", iconData);
        b.putString("title", title);
        b.putString("body", body);
        msg.setData(b);
        mHandler.sendMessage(msg);
        return true;
    }

    /**
     * False only for a null or empty tag; otherwise true even if no notification has that tag.
     */
    public boolean simulateClick(String tag) {
        if (tag == null || tag.isEmpty()) {
            return false;
        }
        Message msg = mHandler.obtainMessage(MSG_SIMULATE_CLICK, this);
        Bundle b = new Bundle();
        b.putString("tag", tag);
        msg.setData(b);
        mHandler.sendMessage(msg);
        return true;
    }
}
