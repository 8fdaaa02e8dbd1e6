/*
 * Clears the watch history on a worker thread and, 2000 ms later, sends message 4 so the handler
 * hides the progress bar, shows the done toast and refreshes the counts.
 */
package com.baidu.tv.launcher.settings;

import android.os.Message;

import com.baidu.tv.base.db.HistoryDbHelper;

class ClearDatabaseThread extends Thread {
    final DeleteCacheActivity activity;

    ClearDatabaseThread(DeleteCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HistoryDbHelper.deleteAll(this.activity);
        Message localMessage = Message.obtain();
        localMessage.what = 4;
        this.activity.handler.sendMessageDelayed(localMessage, 2000L);
        super.run();
    }
}
