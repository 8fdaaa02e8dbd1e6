/*
 * Dialog button listener that dismisses the dialog and then finishes the activity; which button
 * was pressed is ignored, so every button closes the page.
 */
package com.baidu.tv.launcher.list;

import android.content.DialogInterface;

/**
 * "Channel unavailable" acknowledged: the live-app page closes.
 */
class LiveDialogClickListener implements DialogInterface.OnClickListener {
    final LiveActivity activity;

    LiveDialogClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
