/*
 * Decides when the splash screen hands over to home. Message 1000 goes ahead only once both home
 * data and config are ready; home then starts at once, or after the rest of the splash duration
 * has passed.
 */
package com.baidu.tv.launcher.home;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {

    /** The activity. */
    final SplashActivity activity;

    /**
     * Instantiates a new splash handler.
     *
     * @param activity the activity
     */
    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }

        switch (msg.what) {
            case 1000:
                // Both flags are cleared first, so a repeated message 1000 cannot start home
                // twice.
                if (activity.homeDataReady && activity.configReady) {
                    activity.homeDataReady = false;
                    activity.configReady = false;
                    long endTime = System.currentTimeMillis();
                    // This is the time elapsed since startTime. For example, a 3000 ms duration
                    // with 1200 ms elapsed posts the start 1800 ms later.
                    long remainDuration = endTime - activity.startTime;
                    if (remainDuration > activity.splashDuration) {
                        activity.startHome2();
                    } else {
                        activity.homeHandler.postDelayed(new SplashDelayRunnable(this),
                                activity.splashDuration - remainDuration);
                    }
                }
                break;

            default:
                break;
        }
    }
}
