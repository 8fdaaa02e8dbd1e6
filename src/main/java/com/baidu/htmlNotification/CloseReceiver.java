/*
 * Finishes the WebContentActivity it was built with when a close broadcast matches that page's
 * package and replace id.
 */
package com.baidu.htmlNotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the HTML-notification page when its notification is cancelled
 * (android.intent.action.WEBCONTENTCLOSE from WebNotificationManagerService). A broadcast naming
 * another notification (package / replace id) is ignored. The app asked for the close, so the
 * page does not report it back.
 */
class CloseReceiver extends BroadcastReceiver {
    private final WebContentActivity mActivity;

    CloseReceiver(WebContentActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String pkgName = intent.getStringExtra("com.android.notification.PackageName");
        int replaceId = intent.getIntExtra("com.android.notification.ReplaceId", 0);
        // A missing package extra, or a replace id of 0, matches any page. So a cancelNotification
        // with no stored replace id (sent as 0) closes every page of that package.
        if (pkgName != null && !pkgName.equals(mActivity.mPkgName)
                || replaceId != 0 && replaceId != mActivity.mReplaceId) {
            return;
        }
        mActivity.activityFinished = true;
        mActivity.finish();
    }
}
