/*
 * Applies the splash config returned by the server. It reports config readiness to the activity
 * first, even for a null config. It then saves the remote-control flag, updates the splash
 * duration, and starts fetching a new splash image when the URL has changed.
 */
package com.baidu.tv.launcher.home;

import android.text.TextUtils;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.base.util.PrefsHelper;
import com.baidu.tv.launcher.library.model.home.SplashConfig;
import com.baidu.tv.volley.ResponseListener;

class SplashResponseListener implements ResponseListener<SplashConfig> {
    
    /** The activity. */
    final SplashActivity activity;

    /**
     * Instantiates a new splash response listener.
     *
     * @param activity the activity
     */
    SplashResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.baidu.tv.volley.ResponseListener#onResponse(java.lang.Object)
     */
    @Override
    public void onResponse(SplashConfig appConfig) {
        activity.onConfigReady();
        if (appConfig != null) {
            Logger2.d(appConfig.toString());
            // Stored as true only when remoteControl equals 1.
            PrefsHelper.putBoolean(activity.getBaseContext(),
                    "com.baidu.tv.launcher.KEY_HAS_REMOTE_CONTROL", appConfig.remoteControl == 1);
            
            int duration = appConfig.duration;
            // A zero or negative duration keeps the current one, and an unchanged value skips the
            // preference write.
            if (duration > 0 && duration != activity.splashDuration) {
                activity.splashDuration = duration;
                PrefsHelper.putInt(activity.getBaseContext(),
                        "com.baidu.tv.launcher.KEY_SPLASH_DURATION_TIME", activity.splashDuration);
            }
            
            String url = appConfig.imageUrl;
            // SplashImageListener records and persists the new URL only after its bitmap loads, so
            // a failed download leaves the old splash in place.
            if (!TextUtils.isEmpty(url) && !url.equals(activity.splashUrl)) {
                ImageLoaderHolder.getImageLoader().get(url,
                        new SplashImageListener(this, url), activity.screenWidth,
                        activity.screenHeight);
            }
        }
    }
}
