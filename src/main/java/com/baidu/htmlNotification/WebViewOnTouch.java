/*
 * Turns the first finger lift on the page into a click broadcast, which
 * WebNotificationManagerService's receiver passes on to the app.
 */
package com.baidu.htmlNotification;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the HTML-notification page counts as a click on the notification: it is reported once
 * (android.intent.action.NOTIFICATIONCLICK, event 3) to the web app that showed it. The touch
 * itself goes on to the page.
 */
class WebViewOnTouch implements View.OnTouchListener {
    private static final String NOTIFICATION_CLICK_ACTION = "android.intent.action.NOTIFICATIONCLICK";
    private static final int EVENT_CLICK = 3;

    private final WebContentActivity mActivity;
    /**
     * Kept per listener, so one page reports at most one click however often it is tapped.
     */
    private boolean mClicked = false;

    WebViewOnTouch(WebContentActivity activity) {
        mActivity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP counts, so a tap sends once rather than on both down and up. A page
        // opened without a replace id or appId never reports.
        if (event.getAction() == MotionEvent.ACTION_UP && !mClicked
                && mActivity.mReplaceId != 0 && mActivity.mAppId != null) {
            mClicked = true;
            // The package: URI is what the service's receiver filter matches on. The extras give
            // it the app, the notification and the event to dispatch.
            Intent clickIntent = new Intent(NOTIFICATION_CLICK_ACTION, Uri.fromParts(
                    "package", mActivity.mPkgName, null));
            clickIntent.putExtra("com.android.notification.ReplaceId", mActivity.mReplaceId);
            clickIntent.putExtra("com.android.notification.PackageName", mActivity.mPkgName);
            clickIntent.putExtra("com.android.notification.AppId", mActivity.mAppId);
            clickIntent.putExtra("com.android.notification.Event", EVENT_CLICK);
            mActivity.sendBroadcast(clickIntent);
        }
        return false;
    }
}
