/*
 * Runnable that sets the delete-cache activity's dialogShowCount back to 0 whenever it executes.
 */
package com.baidu.tv.launcher.settings;

class CacheFlagResetTask implements Runnable {
    final DeleteCacheActivity activity;

    CacheFlagResetTask(DeleteCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dialogShowCount = 0;
    }
}
