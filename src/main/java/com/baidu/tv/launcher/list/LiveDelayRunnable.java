/*
 * Runs LiveActivity.openAppDetail when executed; the delay comes from whoever posts it, not from
 * this class.
 */
package com.baidu.tv.launcher.list;

/**
 * Three seconds after the live-app page shows a missing app, its detail opens for install.
 */
class LiveDelayRunnable implements Runnable {
    final LiveActivity activity;

    LiveDelayRunnable(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openAppDetail();
    }
}
